/*
 * Records one answered question: updates the hit or miss count on the shared background label,
 * rebuilds a snapshot of the student's progress from that label, and sends the answer plus the
 * snapshot as encrypted request headers to the server page salvar.jsp. escribir is the entry point
 * and always calls escribirBackup first, so every header carries values read from the label at
 * that moment. The server reply is decrypted and parsed as XML only to compare the IP it reports
 * with the local one. Any failure during the exchange is handed to the connection object's salir
 * together with the label.
 */
package project;

import java.io.BufferedInputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import traduccion.Traducir;

class EscribirBDTipoC {
	String modulo = "";
	
	/**
	 * Sent as the password header; escribirBackup replaces it with the matricula label text, so
	 * the constructor value only decides the skip check until the first call.
	 */
	String codigoAlumno;
	String respuesta;
	BotonSiguiente bSiguiente;
	/**
	 * Holds the question reference joined with a space and the area, for example "Q7" and "A"
	 * become "Q7 A".
	 */
	String codPreg;				// Referencia de la pregunta que se va a escribir en la base de datos
	String Area; 				// Área a la que pertenece la pregunta
	
	// Variables que empleamos para el backup del alumno
	String matricula="";
	/**
	 * Each backup field is refilled by escribirBackup on every call and encrypted into the header
	 * of the same lower-case name.
	 */
	String correctas="";
	String inCorrectas="";
	String porcentajeCorrectas="";
	String porcentajeIncorrectas="";
	/**
	 * acWin/faWin hold the tema 1 hit and miss label texts, acWor/faWor tema 2, acPow/faPow tema
	 * 3, acExc/faExc tema 4, acAcc/faAcc tema 5, acIex/faIex tema 6 and acOut/faOut tema 7.
	 */
	String acWin="";
	String faWin="";
	String acWor="";
	String faWor="";
	String acPow="";
	String faPow="";
	String acExc="";
	String faExc="";
	String acAcc="";
	String faAcc="";
	String acIex="";
	String faIex="";
	String acOut="";
	String faOut="";
	String acg1="";
	String acg2="";
	String acg3="";
	String hechas1="";
	String hechas2="";
	String orden1="";
	String orden2="";
	String hechas3="";
	String orden3="";
	String version="";
	Botoncitos [] arrayDeBotones;
	
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;		// Referencia al label de fondo que contiene los datos a salvar
	
	/**
	 * 1 means the answer was right and 2 that it was wrong; any other value only raises an error
	 * message.
	 */
	int estado=0;
	
	/**
	 * The orden and hechas arguments are stored but are overwritten from the label by
	 * escribirBackup before any header is built.
	 */
	public EscribirBDTipoC(String codigo,BotonSiguiente botonSiguiente,LabelDeFondoDelFrame2 labelFondo, String nuevoModulo, String nuevoOrden1, String nuevoOrden2, String nuevasHechas1, String nuevasHechas2, String nuevoOrden3, String nuevasHechas3){
		orden1=nuevoOrden1;
		orden2=nuevoOrden2;
		orden3=nuevoOrden3;
		hechas1=nuevasHechas1;
		hechas2=nuevasHechas2;
		hechas3=nuevasHechas3;
		modulo=nuevoModulo;
		labelDeFondoDelFrame=labelFondo;
		codigoAlumno=codigo;
		bSiguiente=botonSiguiente;
		// The version setting is read once here and sent unchanged with every answer this instance
		// writes.
		version=AccederADatos.leer("h.version");
	}
	
	
	/**
	 * Counting, backup and sending run in that order, so the headers always reflect the counter
	 * just updated; a null respuesta throws before anything is counted.
	 */
	public void escribir(String zip,String nuevaArea,String nuevoCodPreg,String nuevaRespuesta,int nuevoEstado) {		
		estado=nuevoEstado;
		respuesta=nuevaRespuesta;
		
		String frase2="";
		char[] ar=respuesta.toCharArray();
		
		if (estado==1)
			// Nos indica que se ha acertado la pregunta por lo que tenemos que aumentar el conrtador de aciertos
			labelDeFondoDelFrame.aumentarAciertos();
		else if (estado==2)
			// En este caso tenemos que aumentar los fallos
			labelDeFondoDelFrame.aumentarFallos();
		else {
			// Salta este mensaje si el valor de "estado" que se le pasa a la función es incorrecto
			MensajeDeError mensaje= new MensajeDeError();
			// The error is only shown; the call still goes on to write the backup and send the
			// answer.
			mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.EscribirBDTipoC","200411301804",AccederADatos.idioma));
			mensaje=null;
		}
		
		// Must run before the headers are set, because it fills every backup field and resets
		// codigoAlumno from the matricula label.
		escribirBackup();
		
		// Le cambiamos el valor a codPreg (codPreg es como nos referenciamos a la pregunta en la base de datos)
		codPreg=nuevoCodPreg;
		Area=nuevaArea;
		// With nuevoCodPreg "Q7" and nuevaArea "A" this gives "Q7 A".
		codPreg=codPreg+" "+Area;
			
		// Conectamos con la base de datos y preguntamos
		if (codigoAlumno.compareTo("109890616")!=0){
			// Each null character becomes the digit 0, so an answer "1", NUL, NUL, "1" is sent as
			// "1001".
			try {
				// Sustituimos los caracteres nulos de la respuesta por "0".
				for(int i=0;i<ar.length;i++)
					if (ar[i]=='\0')
						frase2=frase2+"0";
					else
						frase2=frase2+ar[i];
				
				// Prepares the connection to salvar.jsp through the proxy address setting; every
				// header below goes on that connection before its reply is read.
				bSiguiente.establecerConexion.parametrosConexion(AccederADatos.leer("h.proxyAddress"),"salvar.jsp");
				// This flag is the only header sent without going through encriptar.
				bSiguiente.establecerConexion.connection.setRequestProperty("encriptar",AccederADatos.leer("h.encriptar"));
				bSiguiente.establecerConexion.connection.setRequestProperty("cod_preg",EncriptarDesencriptar.encriptar(codPreg));
				bSiguiente.establecerConexion.connection.setRequestProperty("respuesta",EncriptarDesencriptar.encriptar(frase2));
				bSiguiente.establecerConexion.connection.setRequestProperty("password",EncriptarDesencriptar.encriptar(codigoAlumno));
				bSiguiente.establecerConexion.connection.setRequestProperty("zip",EncriptarDesencriptar.encriptar(zip));

				bSiguiente.establecerConexion.connection.setRequestProperty("correctas",EncriptarDesencriptar.encriptar(correctas));
				bSiguiente.establecerConexion.connection.setRequestProperty("incorrectas",EncriptarDesencriptar.encriptar(inCorrectas));
				bSiguiente.establecerConexion.connection.setRequestProperty("porcentajecorrectas",EncriptarDesencriptar.encriptar(porcentajeCorrectas));
				bSiguiente.establecerConexion.connection.setRequestProperty("porcentajeincorrectas",EncriptarDesencriptar.encriptar(porcentajeIncorrectas));
				bSiguiente.establecerConexion.connection.setRequestProperty("acwin",EncriptarDesencriptar.encriptar(acWin));
				bSiguiente.establecerConexion.connection.setRequestProperty("fawin",EncriptarDesencriptar.encriptar(faWin));
				bSiguiente.establecerConexion.connection.setRequestProperty("acwor",EncriptarDesencriptar.encriptar(acWor));
				bSiguiente.establecerConexion.connection.setRequestProperty("fawor",EncriptarDesencriptar.encriptar(faWor));
				bSiguiente.establecerConexion.connection.setRequestProperty("acpow",EncriptarDesencriptar.encriptar(acPow));
				bSiguiente.establecerConexion.connection.setRequestProperty("fapow",EncriptarDesencriptar.encriptar(faPow));
				bSiguiente.establecerConexion.connection.setRequestProperty("acexc",EncriptarDesencriptar.encriptar(acExc));
				bSiguiente.establecerConexion.connection.setRequestProperty("faexc",EncriptarDesencriptar.encriptar(faExc));
				bSiguiente.establecerConexion.connection.setRequestProperty("acacc",EncriptarDesencriptar.encriptar(acAcc));
				bSiguiente.establecerConexion.connection.setRequestProperty("faacc",EncriptarDesencriptar.encriptar(faAcc));
				bSiguiente.establecerConexion.connection.setRequestProperty("aciex",EncriptarDesencriptar.encriptar(acIex));
				bSiguiente.establecerConexion.connection.setRequestProperty("faiex",EncriptarDesencriptar.encriptar(faIex));
				bSiguiente.establecerConexion.connection.setRequestProperty("acout",EncriptarDesencriptar.encriptar(acOut));
				bSiguiente.establecerConexion.connection.setRequestProperty("faout",EncriptarDesencriptar.encriptar(faOut));
				bSiguiente.establecerConexion.connection.setRequestProperty("acg1",EncriptarDesencriptar.encriptar(acg1));
				bSiguiente.establecerConexion.connection.setRequestProperty("acg2",EncriptarDesencriptar.encriptar(acg2));
				bSiguiente.establecerConexion.connection.setRequestProperty("acg3",EncriptarDesencriptar.encriptar(acg3));
				bSiguiente.establecerConexion.connection.setRequestProperty("hechas1",EncriptarDesencriptar.encriptar(hechas1));
				bSiguiente.establecerConexion.connection.setRequestProperty("hechas2",EncriptarDesencriptar.encriptar(hechas2));
				bSiguiente.establecerConexion.connection.setRequestProperty("hechas3",EncriptarDesencriptar.encriptar(hechas3));
				bSiguiente.establecerConexion.connection.setRequestProperty("orden1",EncriptarDesencriptar.encriptar(orden1));
				bSiguiente.establecerConexion.connection.setRequestProperty("orden2",EncriptarDesencriptar.encriptar(orden2));
				bSiguiente.establecerConexion.connection.setRequestProperty("orden3",EncriptarDesencriptar.encriptar(orden3));
				// The elapsed seconds for the question are taken from the label's chronometer at
				// send time.
				bSiguiente.establecerConexion.connection.setRequestProperty("tiempo",EncriptarDesencriptar.encriptar(String.valueOf(labelDeFondoDelFrame.crono.segundosPorPregunta)));
				bSiguiente.establecerConexion.connection.setRequestProperty("version",EncriptarDesencriptar.encriptar(version));

				// Reset to zero once the request is complete and before the reply is awaited.
				ThreadInactividad.contador=0;
			
				try {
					// Leemos todo el stream de bytes obtenidos para guardarlo en un String en UniCode
					try {
						// External general and parameter entities and external DTD loading are
						// switched off before parsing the server reply.
						DOMParser parser = new DOMParser();
						parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
						parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						// Reading the input stream is where the reply is obtained; the whole body
						// is read as text, decrypted, and then parsed as XML.
						BufferedInputStream bis = new BufferedInputStream(bSiguiente.establecerConexion.connection.getInputStream());
						String textoEncriptado=EncriptarDesencriptar.getStringFromInputStream(bis);
						String textoDesencriptado=EncriptarDesencriptar.desencriptar(textoEncriptado);
						InputSource stream= new InputSource (EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado));

						parser.parse(stream);
						Document doc = parser.getDocument();
						NodeList list = doc.getElementsByTagName("question");
						
						// Each question element is checked on its own, so several mismatching
						// elements raise several messages.
						if (list.getLength()>0){
							for (int i =0; i < list.getLength(); i ++) {
								Element nextQuestion = (Element) list.item(i);
								// Si la IP que devuelve el servidor no coincide con la nuestra, mostramos un error
								if ((AccederADatos.leer("h.controlIP").compareToIgnoreCase("Sí")==0) && (nextQuestion.getAttribute("ip").compareTo(GetIp.GetMyIp())!=0)){
									MensajeDeError mensaje= new MensajeDeError();
									mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.EscribirBDTipoC","200411171709",AccederADatos.idioma));
									mensaje=null;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Parse, decrypt and read failures all end here and are passed to salir
						// with the label so the connection object handles them.
						bSiguiente.establecerConexion.salir(e,labelDeFondoDelFrame);
					}
				} catch (Exception s) {
					s.printStackTrace();
					bSiguiente.establecerConexion.salir(s,labelDeFondoDelFrame);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Failures while setting up the connection or encrypting headers reach this outer
				// handler instead.
				bSiguiente.establecerConexion.salir(e,labelDeFondoDelFrame);
			}
		}
	}
			
        	

	/**
	 * Adds the last clicked button to the list of questions done and then copies every progress
	 * value from the label into the fields that escribir sends.
	 */
	public void escribirBackup(){
		// Vamos a escribir en el backup los botones pinchados
		arrayDeBotones=bSiguiente.array;
		String texto="";
		// The button index is recorded as the number after the theme prefix.
		int i=bSiguiente.ultimoBotonPinchado;
		
		// Nos guardamos en qué tema estamos.
		if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema1")==0)
			texto="T1";
		else if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema2")==0)
			texto="T2";	
		else if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema3")==0)
			texto="T3";	
		else if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema4")==0)
			texto="T4";	
		else if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema5")==0)
			texto="T5";	
		else if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema6")==0)
			texto="T6";	
		else if (arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema7")==0)
			texto="T7";
		
		// Los botones pinchados se reparten en tres cadenas de menos de 225 caracteres cada una
		if (labelDeFondoDelFrame.hechas1.compareTo("")==0){
			labelDeFondoDelFrame.hechas1=""+texto+i;
		}
		else{
			if (labelDeFondoDelFrame.hechas1.length()<225){
				// With hechas1 "T12,T35" and button 8 in tema3 this gives "T12,T35,T38".
				labelDeFondoDelFrame.hechas1=labelDeFondoDelFrame.hechas1+","+texto+i;
			}
			else if (labelDeFondoDelFrame.hechas2.length()<225){
				labelDeFondoDelFrame.hechas2=labelDeFondoDelFrame.hechas2+","+texto+i;
			}
			else if (labelDeFondoDelFrame.hechas3.length()<225){
				labelDeFondoDelFrame.hechas3=labelDeFondoDelFrame.hechas3+","+texto+i;
			}
		}
		
		// Recogemos del label de fondo los datos que se envían como backup
		matricula=labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
		correctas=String.valueOf(labelDeFondoDelFrame.ac);
		inCorrectas=String.valueOf(labelDeFondoDelFrame.fa);
		// The label text is expected to end with a separator, two decimals and one trailing
		// character; a text shorter than four characters makes substring throw.
		if (AccederADatos.leer("h.porcentCompCon20030317").compareToIgnoreCase("Sí")==0){
			// In compatibility mode only the integer part is kept, so "45,67%" becomes "45".
			porcentajeCorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-4));
			porcentajeIncorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-4));
		}
		else{
			// Parte entera y dos decimales separados por un punto
			porcentajeCorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-4))
				+"."
				+labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().substring(labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-3,labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-1);
			// Here "45,67%" becomes "45" plus "." plus "67", that is "45.67".
			porcentajeIncorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-4))
				+"."
				+labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().substring(labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-3,labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-1);
		}
		acWin=labelDeFondoDelFrame.aciertosTema1.getText();
		faWin=labelDeFondoDelFrame.fallosTema1.getText();
		acWor=labelDeFondoDelFrame.aciertosTema2.getText();
		faWor=labelDeFondoDelFrame.fallosTema2.getText();
		acPow=labelDeFondoDelFrame.aciertosTema3.getText();
		faPow=labelDeFondoDelFrame.fallosTema3.getText();
		acExc=labelDeFondoDelFrame.aciertosTema4.getText();
		faExc=labelDeFondoDelFrame.fallosTema4.getText();
		acAcc=labelDeFondoDelFrame.aciertosTema5.getText();
		faAcc=labelDeFondoDelFrame.fallosTema5.getText();
		acIex=labelDeFondoDelFrame.aciertosTema6.getText();
		faIex=labelDeFondoDelFrame.fallosTema6.getText();
		acOut=labelDeFondoDelFrame.aciertosTema7.getText();
		faOut=labelDeFondoDelFrame.fallosTema7.getText();
		// The three grado values are sent as acg1 to acg3.
		acg1=String.valueOf(labelDeFondoDelFrame.grado1);
		acg2=String.valueOf(labelDeFondoDelFrame.grado2);
		acg3=String.valueOf(labelDeFondoDelFrame.grado3);
		orden1=labelDeFondoDelFrame.orden1;
		orden2=labelDeFondoDelFrame.orden2;
		orden3=labelDeFondoDelFrame.orden3;
		hechas1=labelDeFondoDelFrame.hechas1;
		hechas2=labelDeFondoDelFrame.hechas2;
		hechas3=labelDeFondoDelFrame.hechas3;
		// From here on the password header uses the matricula text, not the code passed to the
		// constructor.
		codigoAlumno=labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
	}
	
}
