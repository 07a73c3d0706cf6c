/*
 * Loads the question file of one module and indexes its questions by difficulty grade. The
 * resource /project/modulo<modulo>.xml is decrypted, parsed and converted for the current language
 * and tema; outside applet mode the list is then replaced by BuscadorDeModificaciones. A first
 * pass stores every id and counts the questions of grades 1 to 3 to size three arrays. A second
 * pass fills those arrays with the questions' list positions.
 */
package project;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EstructuraDeLosXMLs
{
	/**
	 * Sum of the grade 1, 2 and 3 counts; questions with another Grado or left out by the filter
	 * are not included.
	 */
	int cantidadTotalDelTema;
	Document doc1;
	NodeList listOfQuestions1;
	/**
	 * One id for every question in the list, filtered or not, stored at the question's list
	 * position.
	 */
	String[] identificativos;
	int cantTemaN1=0;
	int cantTemaN2=0;
	int cantTemaN3=0;

	/**
	 * List positions of the grade 1 questions in list order; the grade 2 and 3 arrays work the
	 * same way.
	 */
	int[] arrayTemaN1;
	int[] arrayTemaN2;
	int[] arrayTemaN3;

	/**
	 * Counts questions that pass the filter, including those with a Grado outside 1 to 3.
	 */
	int s=0;

	 DocumentBuilderFactory m_dbf;
	 DocumentBuilder db1;
	 Element nextQuestion;
	 InputStream stream;
	 String modulo;
	 String direccionTema="";
	 String tema="";

	public EstructuraDeLosXMLs(String nuevoModulo, String nuevoTema){
		cantidadTotalDelTema=0;

		tema=nuevoTema;
		modulo=nuevoModulo;
		direccionTema="/project/modulo"+modulo+".xml";
		contarTema();
	}

	public void contarTema()
	{
		// The resource stream is decrypted by Application1.crypto before parsing.
		stream = Application1.crypto.decrypt(Frame1.class.getResourceAsStream(direccionTema));
		try
		{
			m_dbf = DocumentBuilderFactory.newInstance();
			db1 = m_dbf.newDocumentBuilder();

			doc1 = db1.parse(stream);
			doc1=ConvertirXML.aFormatoAntiguo(doc1, AccederADatos.idioma, modulo, tema);

			listOfQuestions1 = doc1.getElementsByTagName("question");
			if(!AccederADatos.entraComoApplet)
			{
				BuscadorDeModificaciones buscadorDeModificaciones=new BuscadorDeModificaciones(listOfQuestions1, modulo, tema);
				listOfQuestions1=buscadorDeModificaciones.createNewNodeList();
			}

			identificativos = new String[listOfQuestions1.getLength()];

		}
		catch(Exception excepcion)
		{
			excepcion.printStackTrace();
		}

		//Primera pasada: guarda los identificativos y cuenta las preguntas de cada grado
		s=0;
		for (int i=0; i<listOfQuestions1.getLength(); i++)
		{
			nextQuestion = (Element)listOfQuestions1.item(i);
			identificativos[i]=nextQuestion.getAttribute("id");
			// A question is left out only when all four hold: not in demo mode, h.checkBlindUsers
			// is "Sí", the user's dni is a blind user, and the question type is BT (case ignored).
			if(	AccederADatos.entraComoDemo || AccederADatos.leer("h.checkBlindUsers").compareToIgnoreCase("Sí")!=0 ||
				!BlindUsers.isBlindUser(AccederADatos.dni) ||
				nextQuestion.getAttribute("type").compareToIgnoreCase("BT")!=0)
			{
				if(nextQuestion.getAttribute("Grado").equals("1"))
				{
                    cantTemaN1++;
				}
				else if(nextQuestion.getAttribute("Grado").equals("2"))
				{
					cantTemaN2++;
				}
				else if(nextQuestion.getAttribute("Grado").equals("3"))
				{
					cantTemaN3++;
				}
				s++;
			}
		}
		// The arrays are sized from the first pass and the counters reset, so the second pass
		// reuses them as write positions; both passes must apply the same filter or an index falls
		// outside an array.
		arrayTemaN1=new int[cantTemaN1];
		arrayTemaN2=new int[cantTemaN2];
		arrayTemaN3=new int[cantTemaN3];
		cantTemaN1=0;
		cantTemaN2=0;
		cantTemaN3=0;
		s=0;
		//Segunda pasada: guarda la posición de cada pregunta según su grado
		for(int i=0;i<listOfQuestions1.getLength();i++)
		{
			nextQuestion=(Element)listOfQuestions1.item(i);
			if(	AccederADatos.entraComoDemo || AccederADatos.leer("h.checkBlindUsers").compareToIgnoreCase("Sí")!=0 ||
				!BlindUsers.isBlindUser(AccederADatos.dni) ||
				nextQuestion.getAttribute("type").compareToIgnoreCase("BT")!=0)
			{
				if(nextQuestion.getAttribute("Grado").equals("1"))
				{
					// E.g. grades 1, 2, 1, 3 give arrayTemaN1 {0, 2}, arrayTemaN2 {1}, arrayTemaN3
					// {3} and a total of 4.
					arrayTemaN1[cantTemaN1]=i;
					cantTemaN1++;
				}
				else if(nextQuestion.getAttribute("Grado").equals("2"))
				{
					arrayTemaN2[cantTemaN2]=i;
					cantTemaN2++;
				}
				else if(nextQuestion.getAttribute("Grado").equals("3"))
				{
					arrayTemaN3[cantTemaN3]=i;
					cantTemaN3++;
				}
				s++;
			}
		}

		cantidadTotalDelTema=cantTemaN1+cantTemaN2+cantTemaN3;
	}

	public static void main(String[] args) throws Exception
	{
	}

	/**
	 * Linear search ignoring case; an unknown ID returns 0, the same value as the first question.
	 */
	public int darPosicion(String ID)
	{
		int i=0;
	   	for(i=0;i<identificativos.length;i++)
	   	{
	   		if(identificativos[i].compareToIgnoreCase(ID)==0)
	   			return i;
   		}
	   	return 0;
	}
}
