/*
 * Checks a user's exam registration against a server and prepares the application to start the
 * exam, to review an exam already taken, or to run a demo. The constructor builds a local date,
 * then either sets up demo data or asks persons.jsp for the user's record. The request carries the
 * encrypted password and IP, and the encrypted reply is decrypted and parsed into "question"
 * elements kept in list. One record's attributes are copied into fields and into AccederADatos,
 * then compared with the typed name and password to pick a case, which sets valido. examenNoValido
 * and controlarLaHora run afterwards and read valido, so they depend on that order.
 */
package project;

import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JPasswordField;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import repeat.ArbolDeFicheros;

import traduccion.Traducir;

public class ChequearRegistroDos {


	URL proxyurl;
	String pagina;
	MensajeDeAutentificacion mensajeAutentif;

	ArbolDeFicheros arbolDelFichero ;

	Document doc = null;

	RetardoCargando retardoCargando;

	Calendar calendario ;

	Element nextQuestion;

	String name, id, nombre;

	JPasswordField codigo;

	JFrame frame;

	/**
	 * Outcome of the check: 0 while nothing has been accepted, 1 when the exam or demo may start,
	 * 2 when a finished exam is opened for review. examenNoValido and controlarLaHora branch on
	 * it.
	 */
	int valido = 0;

	Frame2 frameOpciones;

	LabelDeFondoDelFrame2 labelDeFondoDelFrame2;

	String cod, identificador;

	Application1 application;


	/**
	 * fechaprov first holds the local date built in the constructor and is later replaced by the
	 * server's fechaActual; cod_matr keeps its initial value and is passed on as is.
	 */
	String intentos ="", fechaprov="", fecha = "", matriculaModulo = "", email="", cod_matr = "0", dni = "";
	HttpURLConnection connection;

	String hora = "", horaActual="", realizadas="";
	
	NodeList list;

	String idioma = "";

	/**
	 * With puedeSerDemo false the server is always queried. Otherwise the demo runs when a module
	 * past index 0 is selected or h.demo is Sí; with index 0 or less and any other setting, the
	 * server is queried as well.
	 */
	public ChequearRegistroDos (boolean puedeSerDemo, String nombreRecibido, JPasswordField codigoRecibido, Application1 applicationRecibida){
 		int dia;
		calendario = Calendar.getInstance();
		dia =				calendario.get(Calendar.DAY_OF_MONTH);
		fechaprov = 		String.valueOf(dia);
		// Calendar months are zero-based, hence the increment; the parts are not zero-padded, so a
		// one-digit day or month stays one character.
		dia =				calendario.get(Calendar.MONTH);
		dia ++;
		fechaprov =			fechaprov + "/" +String.valueOf(dia);
		dia =				calendario.get(Calendar.YEAR);
		fechaprov =			fechaprov + "/" +String.valueOf(dia);

		application = applicationRecibida;

		nombre = nombreRecibido;
		codigo = codigoRecibido;
		// The typed password, later compared with the server's password attribute and sent
		// encrypted in continuar.
		identificador = String.valueOf(codigo.getPassword());

		if (puedeSerDemo == false){
			buscarDatos();
		}else{
			if ((application.matriculaUsuario.textCentroEsteNorte.getSelectedIndex() <= 0) &&
					(AccederADatos.leer("h.demo").compareToIgnoreCase("Sí") != 0)){
				buscarDatos();
			}else{
				// Demo data sets valido to 1, so examenNoValido shows nothing. hora and realizadas
				// keep their empty defaults, so controlarLaHora skips the time window and goes
				// straight to controlarIP and the loading step.
				rellenarDatosDemo();

				examenNoValido();
				controlarLaHora();
			}
		}

	}

	/**
	 * Runs only for non-demo entries when h.controlIP is Sí. A stored IP (an attribute other than
	 * the text null) must match the current one, or a confirmation message naming the id is shown;
	 * with no stored IP, the current one is saved for this id through CambiarIp.
	 */
	private void controlarIP() {

		//NO se utiliza esta función si se puede entrar como demo
		if ((AccederADatos.entraComoDemo == false) &&
				(AccederADatos.leer("h.controlIP").compareToIgnoreCase("Sí") == 0)){

			if (nextQuestion.getAttribute("ip").compareTo("null") != 0){
				if (nextQuestion.getAttribute("ip").compareTo(GetIp.GetMyIp()) != 0){
			
					MensajeDeConfirmacion mensaje = new MensajeDeConfirmacion ();
					mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411171451",AccederADatos.idioma), id);
					mensaje = null;
				}
			}else{
				CambiarIp.CambiarIpEnBD(id, GetIp.GetMyIp());
			}
		}

	}

	/**
	 * Fills the application with fixed demo identity values; iidd2 is taken from the numeric
	 * module list at the combo's selected index.
	 */
	private void rellenarDatosDemo() {

		application.cargando.setVisible (true);
		AccederADatos.frameActivo = application.cargando;

		application.nnbb = "Demo";
		application.iidd = "109890616";
		application.demo = true;
		application.iidd2 = String.valueOf(application.matriculaUsuario.cargarDemos.vectorDeModulosNumerico.elementAt(application.matriculaUsuario.textCentroEsteNorte.getSelectedIndex()));
		application.dni = "109890616";
		application.cod_matr = "1";
		application.aapp11 = "Demo";
		application.aapp22 = "Demo";

		retardoCargando = new RetardoCargando ();
		valido = 1;
	}

	/**
	 * Copies the user's identity from the current record into the shared AccederADatos fields;
	 * nextQuestion must already be set by cogerDatosDeLaListaEnviadaPorElServidor.
	 */
	private void rellenarDatos(){

		AccederADatos.frameActivo = application.cargando;

		AccederADatos.nombreUsuario = nextQuestion.getAttribute("name");
		AccederADatos.apellido1Usuario = nextQuestion.getAttribute("apellido1");
		AccederADatos.apellido2Usuario = nextQuestion.getAttribute("apellido2");
		AccederADatos.password = nextQuestion.getAttribute("password");
		AccederADatos.email = nextQuestion.getAttribute("emailaddress");


	}

	/**
	 * Stores the address, then either shows the authentication dialog with this object instead of
	 * calling continuar here, or calls continuar directly. Callers must check list for null
	 * afterwards.
	 */
	private void cogerDatosDelServidor(String paginaDestino) {

		pagina = paginaDestino;
		// list stays null unless this request's reply is read.
		list = null;
		if ((AccederADatos.username.compareToIgnoreCase("") == 0) &&
				(AccederADatos.leer("h.administrador").compareToIgnoreCase("600123456") == 0)){
			//pedir que meta la contraseña autentificacion
			mensajeAutentif = new MensajeDeAutentificacion();

			mensajeAutentif.mensajeInicial (false, this); //esto es para que se conecte al proxy
		}else{
			continuar();
		}

		mensajeAutentif = null;

	}

	/**
	 * Sends the request for pagina with four headers, reads the whole reply, decrypts it and
	 * parses it as XML, after which list holds every question element. Any failure is printed and
	 * shown in a message, and list stays as cogerDatosDelServidor left it.
	 */
	public void continuar() {

		try {

			proxyurl = new URL (pagina);
			connection = (HttpURLConnection) proxyurl.openConnection();
			connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
			connection.setRequestProperty("password", EncriptarDesencriptar.encriptar(identificador));
			connection.setRequestProperty("ip", EncriptarDesencriptar.encriptar(GetIp.GetMyIp()));
			connection.setRequestProperty("idioma", AccederADatos.idioma);

			connection.connect();

			DOMParser parser = new DOMParser();
			BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());

			String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);
			String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);



			System.out.println("pagina: "+pagina);




			// The DOM parser reads the decrypted text, not the raw response stream.
			InputSource stream = new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado));

			parser.parse(stream);
			doc = parser.getDocument();
			list = doc.getElementsByTagName("question");
			connection.getInputStream().close();
		}catch (Exception ex){
			ex.printStackTrace();
			MensajeDeError mensaje = new MensajeDeError ();
			mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411151522",AccederADatos.idioma));
			mensaje = null;
		}

	}

	/**
	 * Only for non-applet runs when h.controlarUpdates is Sí. Each update name from the server is
	 * matched, ignoring case, against the files in the local updates folder. An update that is
	 * missing locally and dated before today triggers an error message.
	 */
	private void chequearEstadoActualizaciones(String fechaDeHoy) {

		int i = 0, s = 0;
		if ((AccederADatos.entraComoApplet == false) &&
				(AccederADatos.leer("h.controlarUpdates").compareToIgnoreCase("Sí") == 0)){

			boolean encontrado ;
			File carpeta = new File (System.getProperties().getProperty("user.dir") + "/java/updates");
			// A missing folder holds no updates.
			String arrayDeFicheros[] = carpeta.exists() ? carpeta.list() : new String[0];
			ChequearUpdates chequearUpdates = new ChequearUpdates ();
			String datos[] = chequearUpdates.recogerDatos();
			for (i = 0; i < datos.length; i ++){
				encontrado = false;
				for (s = 0; s < arrayDeFicheros.length; s++){
					// Entries are taken to end in an 8-digit date plus a 4-character extension, so
					// their last 12 characters are the local file name to look for.
					if (arrayDeFicheros[s].compareToIgnoreCase(datos[i].substring(datos[i].length()-12)) == 0){
						encontrado = true;
					}
				}

				//la fecha del update (aaaammdd) va en el nombre del fichero, antes de la extensión
				if ( ! encontrado){
					// fechaDeHoy must be dd/mm/yyyy: substring(6), (3,5) and (0,2) rebuild it as
					// yyyymmdd so both sides compare as numbers. It is the server's fechaActual,
					// not the unpadded local date.
					if(Integer.parseInt(
							datos[i].substring(datos[i].length()-12, datos[i].length()-4)) <
							Integer.parseInt(fechaDeHoy.substring(6) + 	fechaDeHoy.substring(3,5) +
									fechaDeHoy.substring(0,2))){
						MensajeDeError mensaje = new MensajeDeError ();
						mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411171452",AccederADatos.idioma));
						mensaje = null;
					}
				}
			}

		}

	}

	/**
	 * Keeps the record in nextQuestion and copies its attributes into fields and AccederADatos;
	 * realizarCalculos, controlarLaHora and controlarIP read them afterwards.
	 */
	private void cogerDatosDeLaListaEnviadaPorElServidor (Element nextQuestionRecibido){
		nextQuestion = nextQuestionRecibido;

		if (AccederADatos.leer("h.controlarIdioma").compareToIgnoreCase("Sí") == 0){
			idioma = nextQuestion.getAttribute("idioma");
			// On a language mismatch the user is told and the loading frame switches language, and
			// processing then goes on.
			if (idioma.compareToIgnoreCase(AccederADatos.idioma)!=0){
				MensajeDeError mensaje = new MensajeDeError ();
				mensaje.mensaje(false, 
						Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200501181521",AccederADatos.idioma));

				application.cargando.cambiarIdioma();

				mensaje = null;
			}
		}

		name = nextQuestion.getAttribute("name");
		id = nextQuestion.getAttribute("password");
		intentos = nextQuestion.getAttribute("intentos");
		fecha = nextQuestion.getAttribute("fecha");
		matriculaModulo = nextQuestion.getAttribute("matriculaModulo");
		fechaprov = nextQuestion.getAttribute("fechaActual");

		// Updates are checked here, once the server's date is known.
		chequearEstadoActualizaciones(fechaprov);

		// Reorders a/b/c into the digits of c, then b, then a, splitting at the first and last
		// slash, so day and month may have one or two digits.
		AccederADatos.fecha = Integer.parseInt(fecha.substring(fecha.lastIndexOf("/") + 1) +
				fecha.substring(fecha.indexOf("/") + 1,fecha.lastIndexOf("/")) +
				fecha.substring(0, fecha.indexOf("/")));

		AccederADatos.fechaDelExamen = fecha;
		AccederADatos.sfecha = fechaprov;

		AccederADatos.dni = nextQuestion.getAttribute("dni");

		email = nextQuestion.getAttribute("email");


		hora = nextQuestion.getAttribute("hora");
		horaActual = nextQuestion.getAttribute("horaactual");

		realizadas = nextQuestion.getAttribute("realizadas");

	}

	/**
	 * All three cases require the typed name to equal the server's email and the typed password to
	 * equal its password attribute; if either differs, no case is chosen and valido stays 0. With
	 * intentos 0 the dates, compared as plain strings, decide between starting and the not-today
	 * message; any other intentos means the exam was already taken.
	 */
	private void realizarCalculos (){


		if ((nombre.compareTo(email) == 0) &&
				(identificador.compareTo(id) == 0) &&
				(intentos.compareTo("0") == 0) &&
				(fecha.compareTo(fechaprov) == 0)){

			datosCorrectos ();

		}else if ((nombre.compareTo(email) == 0) && (identificador.compareTo(id) == 0) &&
				(intentos.compareTo("0") != 0 )){
			examenYaRealizado ();

		}else if ((nombre.compareTo(email) == 0) &&
				(identificador.compareTo(id) == 0) &&
				(intentos.compareTo("0") == 0) &&
				(fecha.compareTo(fechaprov) != 0))
		{
			elExamenNoEsHoy ();
		}
	}

	/**
	 * Accepted case: hands the record to the application, starts RetardoCargando and sets valido
	 * to 1 so controlarLaHora goes on.
	 */
	private void datosCorrectos(){

		rellenarDatos();
		application.cargando.setVisible (true);
		AccederADatos.frameActivo = application.cargando;
		application.nnbb = name;
		application.iidd = id;
		application.iidd2 = matriculaModulo;
		application.cod_matr = cod_matr;
		application.aapp11 = nextQuestion.getAttribute("apellido1");
		application.aapp22 = nextQuestion.getAttribute("apellido2");
		application.dni = nextQuestion.getAttribute("dni");


		retardoCargando = new RetardoCargando ();
		valido = 1;
	}

	/**
	 * With h.repeat Sí, the loading frame is centred, the exam is marked finished and a file tree
	 * for this id and module opens. valido becomes 2, so neither the not-valid message nor the
	 * time check runs. Otherwise an error is shown and valido stays 0.
	 */
	private void examenYaRealizado(){

		if (AccederADatos.leer("h.repeat").compareToIgnoreCase("Sí") == 0){

			//se abre el árbol de ficheros del examen ya realizado
			application.cargando.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width -
					application.cargando.getSize().width)/2, (
							Toolkit.getDefaultToolkit().getScreenSize().height -
							application.cargando.getSize().height)/2);

			rellenarDatos();

			AccederADatos.examenTerminado = true;
			arbolDelFichero = new ArbolDeFicheros (
					application.cargando, id, matriculaModulo);

			valido = 2;
		}else{
			MensajeDeError mensaje = new MensajeDeError ();
			mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411151526",AccederADatos.idioma));
			mensaje = null;
		}

	}


	private void elExamenNoEsHoy(){


		MensajeDeError mensaje = new MensajeDeError ();
		mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411151528",AccederADatos.idioma));
		mensaje = null;
	}

	/**
	 * The repeat lookup runs only while nothing has been accepted and a repeat date is set; if
	 * valido is still 0 after it, the not-valid message is shown.
	 */
	private void examenNoValido(){

		if ((AccederADatos.leer("h.repeatIvap").compareToIgnoreCase("Sí") == 0) &&
				(valido == 0) &&
				(AccederADatos.fechaRepeatIVAP.compareToIgnoreCase("") != 0)){
			chequearSiEsDeIvap();
		}

		if (valido == 0){
			mensajeExamenNoValido ();
		}
	}

	/**
	 * Only for valido 1. The window applies when realizadas is empty or 0 and hora looks like
	 * HH:MM, with both times turned into minutes since midnight. For hora 10:00 the window is 585
	 * to 690: a current time of 09:40 (580) gets the too-early message with hora appended, and
	 * 11:31 (691) gets the too-late one. The messages do not stop the flow; controlarIP and the
	 * loading step always follow.
	 */
	private void controlarLaHora(){
		int horaActualEntero, minutosActualEntero, horaEntero, minutosEntero;
		if (valido == 1){
			if (((realizadas.compareTo("") == 0) || (realizadas.compareTo("0") == 0)) &&
					(hora.length() > 2)){

				// Hours are the first two characters, and minutes are everything after the
				// separator at index 2.
				horaActualEntero = Integer.parseInt(horaActual.substring(0,2));
				minutosActualEntero = Integer.parseInt(horaActual.substring(3));

				horaEntero = Integer.parseInt(hora.substring(0,2));
				minutosEntero = Integer.parseInt(hora.substring(3));

				try{


					System.out.print("horaActual: "+horaActualEntero+":"+minutosActualEntero);
					System.out.print("horaExamen: "+horaEntero+":"+minutosEntero);

					//se permite entrar desde 15 minutos antes hasta 90 minutos después de la hora del examen
					if ((horaActualEntero * 60 + minutosActualEntero) < (horaEntero * 60 + minutosEntero - 15) ||
							(horaActualEntero * 60 + minutosActualEntero) > (horaEntero * 60 + minutosEntero + 90)){

						if (horaActualEntero * 60 + minutosActualEntero > (horaEntero * 60 + minutosEntero + 90)){

							MensajeDeError mensaje = new MensajeDeError ();
							mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411151531",AccederADatos.idioma));
							mensaje = null;
						}else{

							MensajeDeError mensaje = new MensajeDeError ();
							mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411151538",AccederADatos.idioma) + hora);
							mensaje = null;
						}
					}
				}catch (Exception ex){
					ex.printStackTrace();
				}

			}

			controlarIP ();
			retardoCargando.datos(application);
		}
	}


	/**
	 * Queries personsRepeat.jsp at the repeat or proxy address, depending on h.administrador. Each
	 * record whose fecha equals fechaRepeatIVAP, ignoring case, is processed in turn with
	 * cambiarPassword set, so a later match overwrites the fields set by an earlier one. An empty
	 * reply shows the not-valid message.
	 */
	private void chequearSiEsDeIvap() {

		if (AccederADatos.leer("h.administrador").compareToIgnoreCase("600123456") == 0){
			cogerDatosDelServidor(AccederADatos.leer("h.repeatAddress")+"personsRepeat.jsp");
		}else{
			cogerDatosDelServidor(AccederADatos.leer("h.proxyAddress")+"personsRepeat.jsp");
		}

		if(list == null) return;
		if(list.getLength()>0){
			for(int i=0;i<list.getLength();i++){
				nextQuestion = (Element)list.item(i);

				if (nextQuestion.getAttribute("fecha").compareToIgnoreCase(AccederADatos.fechaRepeatIVAP) == 0){
					AccederADatos.cambiarPassword = true;
					cogerDatosDeLaListaEnviadaPorElServidor (nextQuestion);

					realizarCalculos ();
				}
			}
		}else{
			mensajeExamenNoValido ();
		}
	}


	/**
	 * Exactly one record is processed; none leads to examenNoValido; more than one does nothing
	 * further. A failed request leaves list null and returns before any of these steps.
	 */
	private void buscarDatos(){

		cogerDatosDelServidor (AccederADatos.leer("h.proxyAddress")+"persons.jsp");

		if(list == null) return;
		if(list.getLength()==1){
			nextQuestion = (Element)list.item(0);

			cogerDatosDeLaListaEnviadaPorElServidor (nextQuestion);

			realizarCalculos ();

			examenNoValido ();

			controlarLaHora ();

		}else if(list.getLength()==0){
			examenNoValido ();
		}

	}

	private void mensajeExamenNoValido (){
		MensajeDeError mensaje = new MensajeDeError ();
		mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ChequearRegistroDos","200411151543",AccederADatos.idioma));
		mensaje = null;
	}
}
