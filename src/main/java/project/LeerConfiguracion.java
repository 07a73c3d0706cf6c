/*
 * Loads one module's exam settings for one language from an encrypted XML resource into public
 * fields. The constructor does all the work. It decrypts /project/modulo<id>.xml and finds the
 * idioma element whose id matches, then the modulo element whose id matches. It stores each tema
 * as a vector of grado triples in the static vDatosTemas, with tema names in the static
 * vNombreTemas. Two private lookups then read those vectors with defaults to fill the per-tema,
 * per-level counts, the percentages and the names.
 */
package project;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class LeerConfiguracion
{
  String scontinuo="";
  int num=1;
  DocumentBuilderFactory m_dbf;
  DocumentBuilder db1;
  Document doc;
  org.w3c.dom.NodeList listOfQuestions;
  org.w3c.dom.Element nextQuestion;
  java.io.InputStream stream;
  /**
   * Shared by all instances, so each matching load replaces what earlier instances stored.
   * vDatosTemas holds one Vector per tema, each holding one Vector per grado of three strings:
   * count, porcentaje1, porcentaje2. vNombreTemas holds tema names in the same order and stays
   * null until some instance finds a matching module.
   */
  public static Vector vDatosTemas=new Vector(),vNombreTemas;
  /**
   * Number of tema elements in the matched module, left at 0 when nothing matches.
   */
  public int numero=0;
  public String NModulo="";
  public String ENModulo="";
  public String NTema1="";
  public String ENTema1="";
  public String NTema2="";
  public String ENTema2="";
  public String NTema3="";
  public String ENTema3="";
  public String NTema4="";
  public String ENTema4="";
  public String NTema5="";
  public String ENTema5="";
  public String NTema6="";
  public String ENTema6="";
  public String NTema7="";
  public String ENTema7="";
  /**
   * All six are read from the first tema's grados only. porcentaje1 fills the PCN fields and
   * porcentaje2 the SCN fields, with level N taken from grado index N-1.
   */
  public int PCN3; //Porcentaje_Completo_Nivel3 
  public int SCN3; //Porcentaje_Sencillo_Nivel3 
  public int PCN2; //Porcentaje_Completo_Nivel2 
  public int SCN2; //Porcentaje_Sencillo_Nivel2 
  public int PCN1; //Porcentaje_Completo_Nivel1 
  public int SCN1; //Porcentaje_Sencillo_Nivel1 
  public int ET1N1;//Examen_Tema1_Nivel1 
  public int ET1N2;//Examen_Tema1_Nivel2 
  public int ET1N3;//Examen_Tema1_Nivel3 
  public int ET2N1;//Examen_Tema2_Nivel1 
  public int ET2N2;//Examen_Tema2_Nivel2 
  public int ET2N3;//Examen_Tema2_Nivel3 
  public int ET3N1;//Examen_Tema3_Nivel1 
  public int ET3N2;//Examen_Tema3_Nivel2 
  public int ET3N3;//Examen_Tema3_Nivel3 
  public int ET4N1;//Examen_Tema4_Nivel1 
  public int ET4N2;//Examen_Tema4_Nivel2 
  public int ET4N3;//Examen_Tema4_Nivel3 
  public int ET5N1;//Examen_Tema5_Nivel1 
  public int ET5N2;//Examen_Tema5_Nivel2 
  public int ET5N3;//Examen_Tema5_Nivel3 
  public int ET6N1;//Examen_Tema6_Nivel1 
  public int ET6N2;//Examen_Tema6_Nivel2 
  public int ET6N3;//Examen_Tema6_Nivel3 
  public int ET7N1;//Examen_Tema7_Nivel1 
  public int ET7N2;//Examen_Tema7_Nivel2 
  public int ET7N3;//Examen_Tema7_Nivel3
  public int ET8N1;//Examen_Tema8_Nivel1 
  public int ET8N2;//Examen_Tema8_Nivel2 
  public int ET8N3;//Examen_Tema8_Nivel3   
  public String fichero="";
  /**
   * Set to 1 by the constructor, so the module is rejected only when every counted value is zero.
   */
  public int minimo;
  public String modulo="";
  /**
   * Sum of the 21 ET counts for temas 1 to 7.
   */
  public int todasExamen;

  public LeerConfiguracion(String idi,String modulo1,boolean demo)
  {
  	modulo=modulo1;
  	// For example, modulo1 "3" gives "/project/modulo3.xml", looked up as a classpath resource.
  	fichero = "/project/modulo"+modulo+".xml";
  	System.out.println("fichero: "+fichero);
  	
  	// The resource stream is decrypted before parsing. The Class for project.Frame1 is loaded
  	// once and cached in classObject.
  	stream = Application1.crypto.decrypt((classObject != null?classObject: (classObject = loadClass("project.Frame1"))).getResourceAsStream(fichero));
	    	// Get an instance of the builder factory
	  try {
	      m_dbf = DocumentBuilderFactory.newInstance();
	      // Turning off external general and parameter entities keeps the parser from loading
	      // files or URLs that a DTD in the resource refers to.
	      m_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      m_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      db1 = m_dbf.newDocumentBuilder();
	      // Using the parser, parse the file and get
	      // the originating document.
	      doc = db1.parse(stream);
	   	// getElementsByTagName searches all descendants in document order, so idioma elements at
	   	// any depth are checked, and the same holds for the modulo, tema and grado searches below.
	   	listOfQuestions = doc.getElementsByTagName("idioma");
	   	boolean encontrado=false;
	   	System.out.println("listOfQuestions.getLength(): "+listOfQuestions.getLength());
	   	for (int a = 0; a < listOfQuestions.getLength(); a++){
	   		nextQuestion = (org.w3c.dom.Element)listOfQuestions.item(a);
	   		System.out.println("nextQuestion.getAttribute(\"id\"): "+nextQuestion.getAttribute("id"));
	   		System.out.println("idi: "+idi);
	   		// Language and module ids must match exactly. If no module of the language matches,
	   		// encontrado stays false and the error message is shown after parsing.
	   		if(nextQuestion.getAttribute("id").compareTo(idi)==0){
	   			org.w3c.dom.NodeList listOfModulos = nextQuestion.getElementsByTagName("modulo");
	   			System.out.println("listOfModulos.getLength(): "+listOfModulos.getLength());
	   			for (int b = 0; b < listOfModulos.getLength(); b++) {
			   		nextQuestion = (org.w3c.dom.Element)listOfModulos.item(b);
			   		System.out.println("nextQuestion.getAttribute(\"id\"): "+nextQuestion.getAttribute("id"));
			   		System.out.println("modulo: "+modulo);
			   		if(nextQuestion.getAttribute("id").compareTo(modulo)==0){
			   			encontrado=true;
			   			// Outside demo mode, the old shared vector is emptied in place before
			   			// being replaced. This also empties it for any code still holding that
			   			// reference, while demo loads leave it intact.
			   			if(!demo)vDatosTemas.removeAllElements();
			   			NModulo=nextQuestion.getAttribute("nombre");
			   			ENModulo=nextQuestion.getAttribute("nombre");
			   			vDatosTemas=new Vector();
			   			vNombreTemas=new Vector();
			   			org.w3c.dom.NodeList listOfTemas = nextQuestion.getElementsByTagName("tema");
			   			// Tema positions in both vectors follow the tema elements' document order,
			   			// so index 0 is the first tema.
			   			numero=listOfTemas.getLength();
				   		for (int c = 0; c < listOfTemas.getLength(); c++) {
				   			Vector tema=new Vector();
					   		nextQuestion = (org.w3c.dom.Element)listOfTemas.item(c);
	   						vNombreTemas.add(c,nextQuestion.getAttribute("nombre"));
					   		org.w3c.dom.NodeList listOfGrados = nextQuestion.getElementsByTagName("grado");
							for (int d = 0; d < listOfGrados.getLength(); d++) {
						   		Vector grado=new Vector();						   	
						   		nextQuestion = (org.w3c.dom.Element)listOfGrados.item(d);
						   		// Slot 0 holds the count: en_examen for a real exam, en_demo for a
						   		// demo.
						   		if(!demo)grado.add(0,nextQuestion.getAttribute("en_examen"));
						   		else grado.add(0,nextQuestion.getAttribute("en_demo"));
						   		grado.add(1,nextQuestion.getAttribute("porcentaje1"));
						   		grado.add(2,nextQuestion.getAttribute("porcentaje2"));
						   		tema.add(d,grado);							   	
						   	}
						   	vDatosTemas.add(c,tema);
					   	}
					}
			   	}
			}
		}
		System.out.println("vDatosTemas: "+vDatosTemas.toString());
		// A missing attribute comes back from getAttribute as an empty string, which
		// Integer.parseInt rejects, so the exception goes to the catch block below. Positions
		// absent from the vectors default to "0" instead. For example, a module with two temas
		// gets 0 for every ET3 to ET7 field.
		ET1N1=Integer.parseInt(sacarValorDelVector(0,0,0));
		ET1N2=Integer.parseInt(sacarValorDelVector(0,1,0));
		ET1N3=Integer.parseInt(sacarValorDelVector(0,2,0));
		System.out.println("ET1N1: "+this.ET1N1);
		System.out.println("ET1N2: "+this.ET1N2);
		System.out.println("ET1N2: "+this.ET1N2);
		ET2N1=Integer.parseInt(sacarValorDelVector(1,0,0));
		ET2N2=Integer.parseInt(sacarValorDelVector(1,1,0));
		ET2N3=Integer.parseInt(sacarValorDelVector(1,2,0));
		System.out.println("ET2N1: "+this.ET2N1);
		System.out.println("ET2N2: "+this.ET2N2);
		System.out.println("ET2N2: "+this.ET2N2);
		ET3N1=Integer.parseInt(sacarValorDelVector(2,0,0));
		ET3N2=Integer.parseInt(sacarValorDelVector(2,1,0));
		ET3N3=Integer.parseInt(sacarValorDelVector(2,2,0));
		System.out.println("ET3N1: "+this.ET3N1);
		System.out.println("ET3N2: "+this.ET3N2);
		System.out.println("ET3N2: "+this.ET3N2);
		ET4N1=Integer.parseInt(sacarValorDelVector(3,0,0));
		ET4N2=Integer.parseInt(sacarValorDelVector(3,1,0));
		ET4N3=Integer.parseInt(sacarValorDelVector(3,2,0));
		System.out.println("ET4N1: "+this.ET4N1);
		System.out.println("ET4N2: "+this.ET4N2);
		System.out.println("ET4N2: "+this.ET4N2);
		ET5N1=Integer.parseInt(sacarValorDelVector(4,0,0));
		ET5N2=Integer.parseInt(sacarValorDelVector(4,1,0));
		ET5N3=Integer.parseInt(sacarValorDelVector(4,2,0));
		System.out.println("ET5N1: "+this.ET5N1);
		System.out.println("ET5N2: "+this.ET5N2);
		System.out.println("ET5N2: "+this.ET5N2);
		ET6N1=Integer.parseInt(sacarValorDelVector(5,0,0));
		ET6N2=Integer.parseInt(sacarValorDelVector(5,1,0));
		ET6N3=Integer.parseInt(sacarValorDelVector(5,2,0));
		System.out.println("ET6N1: "+this.ET6N1);
		System.out.println("ET6N2: "+this.ET6N2);
		System.out.println("ET6N2: "+this.ET6N2);
		ET7N1=Integer.parseInt(sacarValorDelVector(6,0,0));
		ET7N2=Integer.parseInt(sacarValorDelVector(6,1,0));
		ET7N3=Integer.parseInt(sacarValorDelVector(6,2,0));
		System.out.println("ET7N1: "+this.ET7N1);
		System.out.println("ET7N2: "+this.ET7N2);
		System.out.println("ET7N2: "+this.ET7N2);
		// For example, if only tema 1 has counts 2, 1 and 0, the sum is 3 and the check below
		// passes.
		todasExamen=ET1N1+ET1N2+ET1N3+
					ET2N1+ET2N2+ET2N3+
					ET3N1+ET3N2+ET3N3+
					ET4N1+ET4N2+ET4N3+
					ET5N1+ET5N2+ET5N3+
					ET6N1+ET6N2+ET6N3+
					ET7N1+ET7N2+ET7N3;
	   	
	   	minimo=1;
		// Level 3 reads grado index 2: slot 1 is porcentaje1 and slot 2 is porcentaje2.
		PCN3=Integer.parseInt(sacarValorDelVector(0,2,1));
		SCN3=Integer.parseInt(sacarValorDelVector(0,2,2));
		PCN2=Integer.parseInt(sacarValorDelVector(0,1,1));
		SCN2=Integer.parseInt(sacarValorDelVector(0,1,2));
		PCN1=Integer.parseInt(sacarValorDelVector(0,0,1));
		SCN1=Integer.parseInt(sacarValorDelVector(0,0,2));
	   		
	   	// If no instance has matched a module yet, vNombreTemas is still null and this lookup
	   	// throws, which also ends in the catch block.
	   	NTema1=sacarNombreDelVector(0);
	   	ENTema1=sacarNombreDelVector(0);
		NTema2=sacarNombreDelVector(1);
		ENTema2=sacarNombreDelVector(1);
		NTema3=sacarNombreDelVector(2);
		ENTema3=sacarNombreDelVector(2);
		NTema4=sacarNombreDelVector(3);
		ENTema4=sacarNombreDelVector(3);
		NTema5=sacarNombreDelVector(4);
		ENTema5=sacarNombreDelVector(4);
		NTema6=sacarNombreDelVector(5);
		ENTema6=sacarNombreDelVector(5);
		NTema7=sacarNombreDelVector(6);
		ENTema7=sacarNombreDelVector(6);
	   		
		// Shows the same translated message whether the module was not found or all counts are
		// zero. The fields still keep the values read above.
		if(todasExamen<this.minimo || !encontrado){
			MensajeDeError mensaje=new MensajeDeError();
			mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerConfiguracion","200411171723",idi));
			mensaje=null;
		}
	}catch(Exception e){
		e.printStackTrace();
		MensajeDeError mensaje=new MensajeDeError();
	 	mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerConfiguracion","200411171723",idi));
		mensaje=null;
	}
  }
  /**
   * Walks tema, then grado, then slot, checking each index against the current vector's size. Any
   * out-of-range index yields "0", so sacarValorDelVector(7,0,0) gives "0" when there are seven
   * temas.
   */
  private String sacarValorDelVector(int tema,int grado,int valorRequerido){
  	String solucion="0";
  	if(tema<vDatosTemas.size()){
  		Vector vec=(Vector)vDatosTemas.elementAt(tema);
  		if(grado<vec.size()){
  			vec=(Vector)vec.elementAt(grado);
  			if(valorRequerido<vec.size()){
  				solucion=(String)vec.elementAt(valorRequerido);
  			}
  		}
  	}
  	// Keeps the result parseable by Integer.parseInt when a stored element is null.
  	if(solucion==null)solucion="0";
  	return(solucion);
  }
  /**
   * Returns the tema name at that position, or an empty string when the index is past the end.
   */
  private String sacarNombreDelVector(int tema){
  	String solucion="";
  	if(tema<vNombreTemas.size()){
  		solucion=(String)vNombreTemas.elementAt(tema);
  	}
  	if(solucion==null)solucion="";
  	return(solucion);
  }
    /**
     * Cached Class for project.Frame1, filled on first use by the constructor so the lookup runs
     * only once.
     */
    static Class classObject;

    /**
     * Resolves a class by name. A ClassNotFoundException is rethrown as the unchecked
     * NoClassDefFoundError, keeping the message.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
