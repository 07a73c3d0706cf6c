/*
 * Checks which demo modules offer a demo for a given language and returns their ids. The only
 * method splits a semicolon-separated id list, then for each id decrypts and parses the classpath
 * resource /project/modulo<id>.xml. It keeps the id when the "idioma" element whose id matches the
 * language holds a "grado" element with en_demo above zero. The parser objects and the current
 * node list live in static fields, which every call overwrites.
 */
package project;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ComprobarSiPoseeDemo {
    private static DocumentBuilderFactory m_dbf;
private static DocumentBuilder db1;
private static Document doc;
private static NodeList listOfQuestions;
private static Element nextTag;
private static InputStream stream;

	private static String fichero="";
public static String modulosConDemo(String idioma, String demos)
{

	System.out.println("demos: "+demos);
	// String.split drops trailing empty strings, so "2;" gives the single id "2".
	String[] aDemos=demos.split(";");
	System.out.println("aDemos.length: "+aDemos.length);
	String demosValidas = new String();
	for (int i=0;i<aDemos.length;i++)
	{
		fichero="/project/modulo"+aDemos[i]+".xml";
		System.out.println("ficherito: "+fichero);
		// This sits outside the try, so a failure to open or decrypt a resource leaves the method
		// instead of skipping that module.
		stream = Application1.crypto.decrypt(Frame1.class.getResourceAsStream(fichero));
		try
		{
			m_dbf = DocumentBuilderFactory.newInstance();
			// no external entities are resolved while parsing
			m_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			m_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            
	        db1 = m_dbf.newDocumentBuilder();
			doc = db1.parse(stream);
			listOfQuestions = doc.getElementsByTagName("idioma");
			// Stops both scans at the first matching grade, so each id is appended at most once.
			boolean encontrado=false;
			for (int s = 0; s < listOfQuestions.getLength() && !encontrado; s++) {
	
				nextTag = (Element) listOfQuestions.item(s);
	
				if (nextTag != null && nextTag.getAttribute("id").compareTo(idioma)==0)
				{
					listOfQuestions=nextTag.getElementsByTagName("grado");
					if (listOfQuestions != null)
					{
						for (int r = 0; r < listOfQuestions.getLength() && !encontrado; r++)
						{
							nextTag = (Element) listOfQuestions.item(r);
							// An empty or non-numeric en_demo throws NumberFormatException; the
							// catch below prints it and that module is left out of the result.
							if (nextTag != null && Integer.parseInt(nextTag.getAttribute("en_demo"))>0)
							{
								// Result keeps the input order with a trailing separator, e.g.
								// "2;" when module 2 qualifies.
								demosValidas+=aDemos[i]+";";
								encontrado=true;
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();	
		}
		
	}
	try
	{
		// Runs once after the loop, on whatever stream the last iteration opened.
		stream.close();
		fichero=null;
		stream=null;
		m_dbf=null;
		db1=null;
		doc=null;
		listOfQuestions=null;
		nextTag=null;
	}
	catch (Exception ex)
	{
		ex.printStackTrace();	
	}
	return demosValidas;
}

public static void main(String[] args)
{
	// Checks module "2" for language "3".
	modulosConDemo("3","2;");
}

}
