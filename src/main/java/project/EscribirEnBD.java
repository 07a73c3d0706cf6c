/*
 * Reports one answered question to the server and keeps a local snapshot of the student's
 * progress. escribir first updates the hit or miss counter on the shared LabelDeFondoDelFrame2. It
 * then calls escribirBackup, which records the question in the done lists and copies every
 * counter, percentage and order string from that label into this object's fields. Next it opens a
 * new connection through the BotonSiguiente's EstablecerConexion and sends each field as an
 * encrypted request header to salvar.jsp. Finally it decrypts and parses the XML reply to check
 * the reported IP address; every failure is passed to EstablecerConexion.salir.
 */
package project;

import java.io.BufferedInputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import traduccion.Traducir;

class EscribirEnBD
{
	//Inicializamos los contadores a cero
	String modulo = ""; //Guardará que módulo está visualizando el alumno
	/**
	 * Starts as the constructor argument, but escribirBackup replaces it with the matricula label
	 * text; that refreshed value is what is checked against the skipped code and sent as the
	 * "password" header.
	 */
	String codigoAlumno;
	String respuesta;
	BotonSiguiente bSiguiente;
	String codPreg;
	String Area;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	/**
	 * Snapshot fields filled by escribirBackup; each one except matricula becomes one encrypted
	 * request header in escribir, so a new value to send needs both a field copied here and a
	 * header set there.
	 */
	String matricula="",correctas="",inCorrectas="",porcentajeCorrectas="",porcentajeIncorrectas="",acWin="",faWin="",acWor="",faWor="",
	acPow="",faPow="",acExc="",faExc="",acAcc="",faAcc="",acIex="",faIex="",acOut="",faOut="",acg1="",acg2="",acg3="", hechas1="", orden1="",hechas2="", orden2="", hechas3="", orden3="", version="";
	Botoncitos [] arrayDeBotones;
	/**
	 * 1 means the answer was correct and 2 that it was wrong; any other value only shows an error
	 * message.
	 */
	int estado = 0;
  public EscribirEnBD(String codigo, BotonSiguiente boton, LabelDeFondoDelFrame2
          label, String mod, String ordenUno, String ordenDos, String hechasUno,
		  String hechasDos, String ordenTres, String hechasTres)
  {
  	orden1=ordenUno;
  	orden2=ordenDos;
  	orden3=ordenTres;
  	hechas1=hechasUno;
  	hechas2=hechasDos;
  	hechas3=hechasTres;
    modulo = mod;
    labelDeFondoDelFrame = label;
    codigoAlumno = codigo;
    bSiguiente = boton;
    // Read once when the object is built and sent unchanged with every save.
    version=AccederADatos.leer("h.version");
  }

  public void cargarOrden()
  {
  }

  /*
   * @param zip
   * Contendrá el valor que estaba en el pregunta.zip
   * @param area
   * Para saber a qué tema pertenece la pregunta
   * @param codigoPregunta
   * Contendrá el código de la pregunta
   * @param nuevaRespuesta
   * Contendrá la respuesta seleccionada por el alumno
   * @param nuevoEstado
   * Le llegará un 1 si ha acertado la pregunta
   * o 2 si la ha fallado
   */
  public void escribir(String zip, String area, String codigoPregunta,
                       String nuevaRespuesta, int nuevoEstado)
  {
    estado = nuevoEstado;
    String frase="";
  	respuesta = nuevaRespuesta;

  	char [] caracteres;
  	caracteres = respuesta.toCharArray();


  	//Si el alumno ha acertado la pregunta aumenta los aciertos, si ha fallado aumenta los fallos
  	if(estado == 1)
  	{
		labelDeFondoDelFrame.aumentarAciertos();
  	}
  	else
  	{
    	if (estado == 2)
    	{
			labelDeFondoDelFrame.aumentarFallos();
    	}
    	else
    	{

      		// Any state other than 1 or 2 still goes on to the backup and the save below; only the
      		// message is added.
      		MensajeDeError mensaje = new MensajeDeError();
			//No deberíamos entrar aquí nunca
			mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.EscribirEnBD", "200411301806", AccederADatos.idioma));
			mensaje = null;
    	}

  	}
  	// Must run before the headers are built, because it refreshes every snapshot field and
  	// codigoAlumno; it runs after the counter update above, so the snapshot is taken once the
  	// label has been told of this answer.
  	escribirBackup();
  	codPreg = codigoPregunta;
  	Area=area;
	// Replaces the value set two lines up, so the header carries the code and the area joined by
	// one space, e.g. code 15 and area tema2 give "15 tema2".
	codPreg=codigoPregunta+" "+area;
  	// For this one student code nothing is sent, although the counters and the backup have already
  	// changed.
  	if (codigoAlumno.compareTo("109890616") != 0)
	{
		//si el alumno es 109890616 --> NO ESCRIBE
		try
		{
			/*Quitamos los \0 de la respuesta*/

			for (int i = 0; i < caracteres.length; i++)
			{
				// Drops NUL characters from the answer, e.g. 'B' followed by two '\0' is sent as
				// "B".
				if (caracteres[i] != '\0')
				{
					frase = frase+caracteres[i];
				}
			}

			/*Se almacenan en la base de datos*/
			bSiguiente.establecerConexion.parametrosConexion(AccederADatos.leer("h.proxyAddress"), "salvar.jsp");
			// The "encriptar" setting is sent as read, while every other value passes through
			// EncriptarDesencriptar.encriptar first.
			bSiguiente.establecerConexion.connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
			bSiguiente.establecerConexion.connection.setRequestProperty("cod_preg", EncriptarDesencriptar.encriptar(codPreg));
			bSiguiente.establecerConexion.connection.setRequestProperty("respuesta", EncriptarDesencriptar.encriptar(frase));
			bSiguiente.establecerConexion.connection.setRequestProperty("password", EncriptarDesencriptar.encriptar(codigoAlumno));
			bSiguiente.establecerConexion.connection.setRequestProperty("zip", EncriptarDesencriptar.encriptar(zip));

			bSiguiente.establecerConexion.connection.setRequestProperty("correctas", EncriptarDesencriptar.encriptar(correctas));
			bSiguiente.establecerConexion.connection.setRequestProperty("incorrectas", EncriptarDesencriptar.encriptar(inCorrectas));
			bSiguiente.establecerConexion.connection.setRequestProperty("porcentajecorrectas", EncriptarDesencriptar.encriptar(porcentajeCorrectas));
			bSiguiente.establecerConexion.connection.setRequestProperty("porcentajeincorrectas", EncriptarDesencriptar.encriptar(porcentajeIncorrectas));
			bSiguiente.establecerConexion.connection.setRequestProperty("acwin", EncriptarDesencriptar.encriptar(acWin));
			bSiguiente.establecerConexion.connection.setRequestProperty("fawin", EncriptarDesencriptar.encriptar(faWin));
			bSiguiente.establecerConexion.connection.setRequestProperty("acwor", EncriptarDesencriptar.encriptar(acWor));
			bSiguiente.establecerConexion.connection.setRequestProperty("fawor", EncriptarDesencriptar.encriptar(faWor));
			bSiguiente.establecerConexion.connection.setRequestProperty("acpow", EncriptarDesencriptar.encriptar(acPow));
			bSiguiente.establecerConexion.connection.setRequestProperty("fapow", EncriptarDesencriptar.encriptar(faPow));
			bSiguiente.establecerConexion.connection.setRequestProperty("acexc", EncriptarDesencriptar.encriptar(acExc));
			bSiguiente.establecerConexion.connection.setRequestProperty("faexc", EncriptarDesencriptar.encriptar(faExc));
			bSiguiente.establecerConexion.connection.setRequestProperty("acacc", EncriptarDesencriptar.encriptar(acAcc));
			bSiguiente.establecerConexion.connection.setRequestProperty("faacc", EncriptarDesencriptar.encriptar(faAcc));
			bSiguiente.establecerConexion.connection.setRequestProperty("aciex", EncriptarDesencriptar.encriptar(acIex));
			bSiguiente.establecerConexion.connection.setRequestProperty("faiex", EncriptarDesencriptar.encriptar(faIex));
			bSiguiente.establecerConexion.connection.setRequestProperty("acout", EncriptarDesencriptar.encriptar(acOut));
			bSiguiente.establecerConexion.connection.setRequestProperty("faout", EncriptarDesencriptar.encriptar(faOut));
			bSiguiente.establecerConexion.connection.setRequestProperty("acg1", EncriptarDesencriptar.encriptar(acg1));
			bSiguiente.establecerConexion.connection.setRequestProperty("acg2", EncriptarDesencriptar.encriptar(acg2));
			bSiguiente.establecerConexion.connection.setRequestProperty("acg3", EncriptarDesencriptar.encriptar(acg3));
			bSiguiente.establecerConexion.connection.setRequestProperty("hechas1", EncriptarDesencriptar.encriptar(hechas1));
			bSiguiente.establecerConexion.connection.setRequestProperty("hechas2", EncriptarDesencriptar.encriptar(hechas2));
			bSiguiente.establecerConexion.connection.setRequestProperty("hechas3", EncriptarDesencriptar.encriptar(hechas3));
			bSiguiente.establecerConexion.connection.setRequestProperty("orden1", EncriptarDesencriptar.encriptar(orden1));
			bSiguiente.establecerConexion.connection.setRequestProperty("orden2", EncriptarDesencriptar.encriptar(orden2));
			bSiguiente.establecerConexion.connection.setRequestProperty("orden3", EncriptarDesencriptar.encriptar(orden3));
			// Seconds spent on this question, taken from the label's chronometer.
			bSiguiente.establecerConexion.connection.setRequestProperty("tiempo", EncriptarDesencriptar.encriptar(String.valueOf(labelDeFondoDelFrame.crono.segundosPorPregunta)));
			bSiguiente.establecerConexion.connection.setRequestProperty("version", EncriptarDesencriptar.encriptar(version));

			// The shared static counter is set back to zero just before the request goes out.
			ThreadInactividad.contador = 0;

			/*Comprueba que la IP devuelta coincide con la del equipo; si no, muestra un error */
			try
			{
			try
			{
			DOMParser parser = new DOMParser();


			InputSource stream = null;
			// Calling getInputStream is what sends the request with the headers above and waits
			// for the reply.
			BufferedInputStream bis = new BufferedInputStream(bSiguiente.establecerConexion.connection.getInputStream());

			// The reply is read whole as a string and decrypted, then wrapped back into a stream
			// for the parser.
			String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);

			String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);

			stream = new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado));


			parser.parse(stream);
			Element nextQuestion;
			Document doc = parser.getDocument();
			NodeList list = doc.getElementsByTagName("question");

			if(list.getLength()>0)
			{
				for(int i = 0; i<list.getLength(); i++)
				{
					nextQuestion = (Element)list.item(i);

					// Only when h.controlIP is "Sí" (case ignored) is each question element's ip
					// attribute compared with the local address; each mismatching element shows
					// the error once, and a reply without question elements skips the check.
					if(	AccederADatos.leer("h.controlIP").compareToIgnoreCase("Sí") == 0 &&
						nextQuestion.getAttribute("ip").compareTo(GetIp.GetMyIp()) != 0)
					{
						MensajeDeError mensaje = new MensajeDeError();
						mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.EscribirEnBD", "200411171711", AccederADatos.idioma));
						mensaje = null;
					}
				}
			}
			}
			catch(Exception excepcion2)
			{
				// Any failure while sending, decrypting or parsing ends here; salir prints the
				// trace again and shows the connection error, with no retry, and the counters stay
				// updated.
				excepcion2.printStackTrace();
				bSiguiente.establecerConexion.salir(excepcion2, labelDeFondoDelFrame);
			}
			}
			catch(Exception excepcion3)
			{
				excepcion3.printStackTrace();
				bSiguiente.establecerConexion.salir(excepcion3, labelDeFondoDelFrame);
			}

		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			bSiguiente.establecerConexion.salir(exception, labelDeFondoDelFrame);
		}
	}
  }

  	/**
  	 * Marks the last clicked button as done and copies the label's current values into the
  	 * snapshot fields that escribir sends.
  	 */
  	public void escribirBackup()
	{


		String texto="";
		arrayDeBotones=bSiguiente.array;
		// Position of the last clicked button in bSiguiente.array, used both as the array index
		// and as part of the done entry.
		int indice=bSiguiente.ultimoBotonPinchado;
		// Maps the button's buscar value tema1 to tema7 onto T1 to T7; any other value leaves
		// texto empty, so only the index is recorded.
		if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema1")==0)
			texto="T1";
		else if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema2")==0)
			texto="T2";
		else if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema3")==0)
			texto="T3";
		else if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema4")==0)
			texto="T4";
		else if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema5")==0)
			texto="T5";
		else if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema6")==0)
			texto="T6";
		else if(arrayDeBotones[bSiguiente.ultimoBotonPinchado].buscar.compareTo("tema7")==0)
			texto="T7";

		// Entries join the tema tag and the index, e.g. T3 with index 5 gives "T35"; only the very
		// first entry of hechas1 is written without a leading comma.
		if(labelDeFondoDelFrame.hechas1.compareTo("")==0)
		{
			labelDeFondoDelFrame.hechas1+=""+texto+indice;
		}
		else if(labelDeFondoDelFrame.hechas1.length()<225)
		{
			labelDeFondoDelFrame.hechas1+=","+texto+indice;
		}
		else if(labelDeFondoDelFrame.hechas2.length()<225)
		{
			labelDeFondoDelFrame.hechas2+=","+texto+indice;
		}
		else if(labelDeFondoDelFrame.hechas3.length()<225)
		{
			labelDeFondoDelFrame.hechas3+=","+texto+indice;
		}

		matricula=labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
		correctas=String.valueOf(labelDeFondoDelFrame.ac);
		inCorrectas=String.valueOf(labelDeFondoDelFrame.fa);
		if(AccederADatos.leer("h.porcentCompCon20030317").compareToIgnoreCase("Sí")==0)
		{
			// Keeps the label text minus its last four characters, e.g. "45,67%" gives "45".
			porcentajeCorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().substring(0, labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-4));
			porcentajeIncorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().substring(0, labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-4));
		}
		else
		{
			// Builds the integer part, a dot, then the two characters before the last one, e.g.
			// "45,67%" gives "45" + "." + "67" = "45.67"; label texts shorter than four characters
			// make substring throw.
			porcentajeCorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().substring(0, labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-4))+"."+labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().substring(labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-3, labelDeFondoDelFrame.labelDatosPersonales.porcentCorrectas.getText().length()-1);
			porcentajeIncorrectas=String.valueOf(labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().substring(0, labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-4))+"."+labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().substring(labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-3, labelDeFondoDelFrame.labelDatosPersonales.porcentIncorrectas.getText().length()-1);
		}

		// The tema labels are copied as shown; tema1 to tema7 pair with the win, wor, pow, exc,
		// acc, iex and out headers.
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
		acg1=String.valueOf(labelDeFondoDelFrame.grado1);
		acg2=String.valueOf(labelDeFondoDelFrame.grado2);
		acg3=String.valueOf(labelDeFondoDelFrame.grado3);
		// The order and done strings are re-read here, so the constructor's values are replaced
		// before escribir ever sends them.
		orden1=labelDeFondoDelFrame.orden1;
		orden2=labelDeFondoDelFrame.orden2;
		orden3=labelDeFondoDelFrame.orden3;
		hechas1=labelDeFondoDelFrame.hechas1;
		hechas2=labelDeFondoDelFrame.hechas2;
		hechas3=labelDeFondoDelFrame.hechas3;


		// The student code becomes the matricula label text, the same value stored in matricula
		// above.
		codigoAlumno = labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
	}
}
