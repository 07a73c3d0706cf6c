/*
 * Starts the application and builds its question windows. The constructor applies proxy settings
 * from AccederADatos and stores today's date as a yyyymmdd integer. It then shows either
 * PantallaPrincipal or, through primerPaso and sigue, a loading screen and the AccionARealizar
 * window. continuar must run after sigue, because it uses the progress bar sigue takes from
 * Cargando and hides that loading screen. continuar builds LeerConfiguracion, loads the topic XMLs
 * with cargarXMLs and cargarTodas, and creates and cross-links Fin, DeseaTerminar, Frame2 and
 * Frame1. It also restores saved progress from LeerBackup into labels and the question-button
 * array, then shows the frames and records the active one in AccederADatos.frameActivo.
 */
package project;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import traduccion.Traducir;

public class Application1 {

	/**
	 * Shared by the whole program and built once, when the class loads, from
	 * AccederADatos.decryptPassword.
	 */
	public static Crypto crypto = new Crypto(AccederADatos.decryptPassword);
	
	private boolean isStandalone = false;

	boolean demo;


	/**
	 * Pads to two digits, so month and day always add exactly two characters to the date number
	 * built in the constructor.
	 */
	DecimalFormat formatter = new DecimalFormat("00");
	/**
	 * Formats the percentages in continuar with exactly two decimals, e.g. 30 becomes "30.00".
	 */
	DecimalFormat formateador = new DecimalFormat("0.00");	


	/**
	 * Each topic structure stays null unless cargarXMLs loads it, and cargarTodas skips the null
	 * ones.
	 */
	EstructuraDeLosXMLs estructuraDelTema1 = null;
	EstructuraDeLosXMLs estructuraDelTema2 = null;
	EstructuraDeLosXMLs estructuraDelTema3 = null;
	EstructuraDeLosXMLs estructuraDelTema4 = null;
	EstructuraDeLosXMLs estructuraDelTema5 = null;
	EstructuraDeLosXMLs estructuraDelTema6 = null;
	EstructuraDeLosXMLs estructuraDelTema7 = null;


	int cantidadTotalDePreguntas = 0;	//Total de preguntas de todos los temas, sin importar si se usaran o no


	String textoTema1 = "";
	String textoTema2 = "";
	String textoTema3 = "";
	String textoTema4 = "";
	String textoTema5 = "";
	String textoTema6 = "";
	String textoTema7 = "";

	LeerBackup leerBackup;

	String ficheroResp = "";


	/**
	 * These hold whatever they hold when continuar pushes them into Pdai1; the saved order strings
	 * are copied into them only later in continuar.
	 */
	String orden1 = "";
	String orden2 = "";
	String orden3 = "";

	/**
	 * Same timing as the orden fields: they reach Pdai1 before continuar overwrites them with the
	 * saved values.
	 */
	String hechas1 = "";
	String hechas2 = "";
	String hechas3 = "";

	/**
	 * Field initializers run in declaration order, so ficheroResp is already "" when this runs.
	 * continuar then hands this one instance to Pdai1 and to the Siguiente and Inicio buttons, so
	 * all three share it.
	 */
	NRespuesta nRespuesta = new NRespuesta(ficheroResp);


	//*************************variables de la pantalla de carga

	Cargando cargando;
	/**
	 * Set in sigue from the static Cargando.bdp and passed to Frame1 in continuar, so sigue must
	 * have run before continuar.
	 */
	BarraDeProgreso bdp;
    //************************************
	Dimension screenSize;

	//********Datos del usuario********
	String nnbb="";
	String iidd=""; 
	String iidd2="";
	String aapp11="";
	String aapp22="";
	//*******************************
	Frame1 frame;

	String cod_matr="";
	PantallaPrincipal pantallaPrincipal;
	AccionARealizar accionARealizar;
	MatriculaUsuario matriculaUsuario;
	InsertarDni insertarDni;
	String dni = "";

	/**
	 * false as initialized, so continuar takes the validate branch and the windows keep their
	 * preset sizes.
	 */
	boolean packFrame = false;

	LeerConfiguracion leerConfiguracion;

	public Application1() {

		//Configura el proxy del sistema si está definido en la configuración
		try{
			// The proxy is applied only when proxySet reads "true" (any case) and both host and
			// port are non-empty. The three values go into the JVM system properties for later
			// network calls.
			if (
				(AccederADatos.leer("h.proxySet").compareToIgnoreCase("true")==0) && 
				(AccederADatos.leer("h.proxyHost").compareToIgnoreCase("")!=0) &&
				(AccederADatos.leer("h.proxyPort").compareToIgnoreCase("")!=0)
			){
				System.getProperties().put("proxySet", AccederADatos.leer("h.proxySet"));
				System.getProperties().put("proxyHost", AccederADatos.leer("h.proxyHost"));
				System.getProperties().put("proxyPort", AccederADatos.leer("h.proxyPort"));
			}
		}catch(Exception e){
			e.printStackTrace();
			// If reading the configuration fails, the stack trace is printed and a false
			// h.proxySet is recorded in the system properties. Proxy properties already put stay
			// in place.
			System.getProperties().put("h.proxySet", "false");
		}


		// Month is zero-based in Calendar, hence the +1. With padding, month index 2 becomes "03"
		// and day 5 becomes "05", so year, month and day join into one eight-digit number that
		// parseInt turns into an int.
		AccederADatos.fecha = Integer.parseInt(Calendar.getInstance().get(Calendar.YEAR)+formatter.format(Calendar.getInstance().get(Calendar.MONTH) + 1)+formatter.format(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));

		// Stored before any window is created, because sigue and the mostrar methods centre their
		// windows with it.
		screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		// With language selection enabled, PantallaPrincipal is shown first and primerPaso is not
		// called from here; otherwise the loading and action screens come up directly.
		if(AccederADatos.leer("h.seleccionDeIdiomas").compareToIgnoreCase("Sí")==0){
			pantallaPrincipal = new PantallaPrincipal(this);
	
			Dimension pantallaPrincipalsize = pantallaPrincipal.getSize();
			pantallaPrincipal.setLocation(
				(screenSize.width - pantallaPrincipalsize.width) / 2,
				(screenSize.height - pantallaPrincipalsize.height) / 2
			);
			pantallaPrincipal.setVisible(true);
			AccederADatos.frameActivo = pantallaPrincipal;
		}else{
			primerPaso();
		}
	}

    /**
     * Shows the loading screen and then a newly built AccionARealizar, centred as (screen −
     * window)/2 on each axis. For example, a 1024-wide screen and a 400-wide window give x = 312.
     */
    public void sigue(){
		// Creating Cargando makes its static bdp available on the next line; that bar is later
		// passed to Frame1.
		cargando = new Cargando();
		bdp = Cargando.bdp;
		// Both branches build a fresh AccionARealizar, so calling sigue again replaces the
		// previous window object.
		if(accionARealizar==null){
			accionARealizar = new AccionARealizar(this, false);
		}else{
			accionARealizar = null;
			accionARealizar = new AccionARealizar(this, false);
		}
			Dimension accionARealizarSize = accionARealizar.getSize();
			accionARealizar.setLocation(
				(screenSize.width - accionARealizarSize.width) / 2,
				(screenSize.height - accionARealizarSize.height) / 2
			);
			accionARealizar.setVisible(true);
			AccederADatos.frameActivo = accionARealizar;
    }

    public void primerPaso(){
   			sigue();
    }

	/**
	 * Builds and shows the main quiz windows. It reads the user fields nnbb, iidd, iidd2, aapp11,
	 * aapp22, dni and cod_matr as they are at call time and does not set them, so they must be
	 * filled first.
	 */
	public void continuar(){

		// BlindUsers runs only outside demo mode and only when h.checkBlindUsers is "Sí".
		if(
			(AccederADatos.entraComoDemo == false) &&
			(AccederADatos.leer("h.checkBlindUsers").compareToIgnoreCase("Sí")==0)
		){
			BlindUsers.getBlindUsers(dni);
		}

		char[] ale = iidd.toCharArray();
		// Must come before cargarXMLs, which reads the per-topic, per-level counts (ET1N1 … ET7N3)
		// and the module from this object.
		leerConfiguracion = new LeerConfiguracion(AccederADatos.idioma, iidd2, demo);
		
		// Runs before Fin and the frames are built, so they see the counts that cargarTodas may
		// have replaced.
		cargarXMLs();	//Carga los XML de los temas configurados

		// Fin is built first because DeseaTerminar and Frame2 both take it; Fin's background label
		// is set from Frame2 right afterwards.
		Fin fin = new Fin(leerConfiguracion, nnbb, aapp11, aapp22, iidd);

		DeseaTerminar deseaTerminar = new DeseaTerminar(fin);
        
	    Frame2 frameOpciones = null;
        // Frame2 owns the background label, which is then shared with Fin and Frame1. That label's
        // own back-references to Frame1 and dni can only be set once Frame1 exists.
        frameOpciones = new Frame2(fin, this, leerConfiguracion, iidd2);

		LabelDeFondoDelFrame2 labelDeFondoDelFrame2 = frameOpciones.labelDeFondoDelFrame2;
		fin.labelDeFondoDelFrame = labelDeFondoDelFrame2;

		// Frame1 receives the progress bar from sigue and the shared nRespuesta.
		frame = new Frame1(leerConfiguracion, frameOpciones, labelDeFondoDelFrame2, deseaTerminar, bdp, nRespuesta);

		labelDeFondoDelFrame2.frame = frame;
		labelDeFondoDelFrame2.dni = dni;


		deseaTerminar.bt = frame.fondo1.Pdlc1.Idlc1.Pdlb1.bt1;
		//Cargo los datos del backup
		if(iidd.compareTo("109890616")!=0) {

			// LeerBackup is created under exactly the same iidd test that guards the restore block
			// below, so that block only reads a backup made here.
			leerBackup = new LeerBackup(iidd, leerConfiguracion);
		
		}

		//Validate frames that have preset sizes
		//Pack frames that have useful preferred size info, e.g. from their layout
		if (packFrame) {
			frame.pack();
			frameOpciones.pack();
			deseaTerminar.pack();
			fin.pack();
			matriculaUsuario.pack();
		}
		else {
			// validate lays out each window at its existing size without resizing it.
			frame.validate();
			frameOpciones.validate();
			deseaTerminar.validate();
			fin.validate();
		}
		//Center the window

		Dimension frameSize = frame.getSize();
		// The size is clamped to the screen, so the options window placed next to it never starts
		// beyond the right edge.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		Dimension deseaTerminarSize = deseaTerminar.getSize();
		deseaTerminar.setLocation(
			(screenSize.width - deseaTerminarSize.width) / 2,
			(screenSize.height - deseaTerminarSize.height) / 2
		);
		Dimension finSize = fin.getSize();
		fin.setLocation(
			(screenSize.width - finSize.width) / 2,
			(screenSize.height - finSize.height) / 2
		);

		frame.setLocation(0,0);
		
		// The options window sits directly to the right of the main frame at the top. If the main
		// frame is wider than the screen, it starts at the screen's right edge.
		frameOpciones.setLocation(frameSize.width, 0);

		// Every window, and the loading screen, is hidden while state is copied in; the end of
		// continuar shows the main frame, and the options window only when configured.
		frame.setVisible(false);
		frameOpciones.setVisible(false);
		deseaTerminar.setVisible(false);
		fin.setVisible(false);
		cargando.setVisible(false);

		// The order and done strings must be set on Pdai1 before cargarescribirBD runs, along with
		// the Siguiente button and the module.
		frame.fondo1.Pdlc1.Pdai1.orden1=orden1;
		frame.fondo1.Pdlc1.Pdai1.orden2=orden2;
		frame.fondo1.Pdlc1.Pdai1.orden3=orden3;
		frame.fondo1.Pdlc1.Pdai1.hechas1=hechas1;
		frame.fondo1.Pdlc1.Pdai1.hechas2=hechas2;
		frame.fondo1.Pdlc1.Pdai1.hechas3=hechas3;
		frame.fondo1.Pdlc1.Pdai1.bSiguiente = frame.fondo1.Pdlc1.Idlc1.Pdlb1.bs1;
		frame.fondo1.Pdlc1.Pdai1.modulo = iidd2;
		// Runs with the orden and hechas values held at this point, before any backup restore
		// below.
		frame.fondo1.Pdlc1.Pdai1.cargarescribirBD();

		frame.fondo1.Pdlc1.Idlc1.Pdlb1.bs1.frame1 = frame;
		frame.fondo1.Pdlc1.Idlc1.Pdlb1.bs1.frame2 = frameOpciones;

		frame.fondo1.Pdlc1.Idlc1.Pdlb1.bt1.frame1 = frame;
		frame.fondo1.Pdlc1.Idlc1.Pdlb1.bt1.frame2 = frameOpciones;

		deseaTerminar.frame1 = frame;
		deseaTerminar.frame2 = frameOpciones;



		try {
			// The bytes of each name are decoded again with the charset named by the translation
			// lookup. If that name is not a usable charset, the exception is caught, its trace
			// printed, and the labels stay unset.
			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales
				.nombre.setText(new String(nnbb.getBytes(), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200606051344", AccederADatos.idioma)));

			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales
				.nombre.setToolTipText(new String(nnbb.getBytes(), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200606051344", AccederADatos.idioma)));

			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales
				.apellido1.setText(new String(aapp11.getBytes(), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200606051344", AccederADatos.idioma)));

			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales
				.apellido1.setToolTipText(new String(aapp11.getBytes(), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200606051344", AccederADatos.idioma)));

			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales
				.apellido2.setText(new String(aapp22.getBytes(), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200606051344", AccederADatos.idioma)));

			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales
				.apellido2.setToolTipText(new String(aapp22.getBytes(), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200606051344", AccederADatos.idioma)));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales.matricula.setText(iidd);
		frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales.matricula.setToolTipText(iidd);

		frameOpciones.labelDeFondoDelFrame2.cod_matr=cod_matr;

		// The same nRespuesta instance goes to Pdai1 and to both buttons, so they all see the same
		// answer state.
		frame.fondo1.Pdlc1.Pdai1.nRespuesta = nRespuesta;

		frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().botonSiguiente.nRespuesta = nRespuesta;
		frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().botonInicio.nRespuesta = nRespuesta;

		frame.fondo1.Pdlc1.Idlc1.Pdlb1.bs1.escribirBDTipoC.modulo = iidd2;
		frame.fondo1.Pdlc1.Idlc1.Pdlb1.bi1.modulo = iidd2;

		// Restores saved progress. Every Integer.parseInt and Double.parseDouble here throws on a
		// non-numeric backup value, and nothing in this block catches it.
		if(iidd.compareTo("109890616")!=0) {
			// Hit and miss totals and per-level hits are copied into the options label before its
			// table is updated and redrawn.
			frameOpciones.labelDeFondoDelFrame2.ac=Integer.parseInt(leerBackup.correctas);
			frameOpciones.labelDeFondoDelFrame2.fa=Integer.parseInt(leerBackup.incorrectas);


			frameOpciones.labelDeFondoDelFrame2.grado1 = Integer.parseInt(leerBackup.acg1);
			frameOpciones.labelDeFondoDelFrame2.grado2 = Integer.parseInt(leerBackup.acg2);
			frameOpciones.labelDeFondoDelFrame2.grado3 = Integer.parseInt(leerBackup.acg3);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema1.setText(leerBackup.acT1);
			frameOpciones.labelDeFondoDelFrame2.fallosTema1.setText(leerBackup.faT1);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema2.setText(leerBackup.acT2);
			frameOpciones.labelDeFondoDelFrame2.fallosTema2.setText(leerBackup.faT2);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema3.setText(leerBackup.acT3);
			frameOpciones.labelDeFondoDelFrame2.fallosTema3.setText(leerBackup.faT3);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema4.setText(leerBackup.acT4);
			frameOpciones.labelDeFondoDelFrame2.fallosTema4.setText(leerBackup.faT4);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema5.setText(leerBackup.acT5);
			frameOpciones.labelDeFondoDelFrame2.fallosTema5.setText(leerBackup.faT5);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema6.setText(leerBackup.acT6);
			frameOpciones.labelDeFondoDelFrame2.fallosTema6.setText(leerBackup.faT6);

			frameOpciones.labelDeFondoDelFrame2.aciertosTema7.setText(leerBackup.acT7);
			frameOpciones.labelDeFondoDelFrame2.fallosTema7.setText(leerBackup.faT7);

			frameOpciones.labelDeFondoDelFrame2.actualizarTabla();


			frameOpciones.labelDeFondoDelFrame2.totac = Double.parseDouble(leerBackup.pcorrectas);
			frameOpciones.labelDeFondoDelFrame2.totfa = Double.parseDouble(leerBackup.pincorrectas);

            // Each percentage is 100 × count ÷ todasExamen. For example, 12 correct out of 40
            // gives 30.0, shown as "30.00%".
            frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales.porcentCorrectas.setText(formateador.format(((double)(100*Integer.parseInt(leerBackup.correctas))/leerConfiguracion.todasExamen))+"%");
			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales.porcentIncorrectas.setText(formateador.format(((double)(100*Integer.parseInt(leerBackup.incorrectas))/leerConfiguracion.todasExamen))+"%");
                        	
			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales.totCorrectas.setText(leerBackup.correctas);
			frameOpciones.labelDeFondoDelFrame2.labelDatosPersonales.totIncorrectas.setText(leerBackup.incorrectas);
			
			fin.Actualizar(	Integer.parseInt(leerBackup.correctas),
					Integer.parseInt(leerBackup.incorrectas),
					Integer.parseInt(leerBackup.acg1),
					Integer.parseInt(leerBackup.acg2),
					Integer.parseInt(leerBackup.acg3),
					frameOpciones.labelDeFondoDelFrame2
			);

			frameOpciones.labelDeFondoDelFrame2.redibujarTabla();

			// A non-empty saved order disables the Inicio button, so the stored question order is
			// kept rather than restarted.
			if(leerBackup.orden1.compareTo("")!=0){
				frameOpciones.labelDeFondoDelFrame2.orden1 = leerBackup.orden1;	//renuévate las orden
				frameOpciones.labelDeFondoDelFrame2.orden2 = leerBackup.orden2;
				frameOpciones.labelDeFondoDelFrame2.orden3 = leerBackup.orden3;

				frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().botonInicio.setEnabled(false);
			}



			frameOpciones.labelDeFondoDelFrame2.hechas1=leerBackup.hechas1;
			frameOpciones.labelDeFondoDelFrame2.hechas2=leerBackup.hechas2;
			frameOpciones.labelDeFondoDelFrame2.hechas3=leerBackup.hechas3;


			// From here on the class fields match the backup, unlike the empty values pushed into
			// Pdai1 earlier.
			hechas1=leerBackup.hechas1;
			hechas2=leerBackup.hechas2;
			hechas3=leerBackup.hechas3;

			orden1=leerBackup.orden1;
			orden2=leerBackup.orden2;
			orden3=leerBackup.orden3;

			int com=0;
			int s;
			int finar=0;
			int bcitos=1;
			String numBt="";
			String totOrden="";
			//Esto es para que coloque correctamente los botones por niveles
			totOrden=orden1+orden2+orden3;

			// Only one trailing comma is added to the joined string, so tokens are split only by
			// commas already inside it. An empty string gets no comma and the loop does nothing.
			if(totOrden.compareTo("")!=0){
				totOrden=totOrden+",";
			}
			char[] caracteres=totOrden.toCharArray();
			// Walks the string, and at each comma takes the text between the previous token start
			// and that comma as one token.
			for(s=0;s<caracteres.length;s++){
				if((caracteres[s]==',')||(s==caracteres.length)){
					finar=s;
					numBt="";
					// Starting at com+2 drops the first two characters of each token. For
					// "xy15,xy7,", the tokens give numBt "15" and then "7", and com moves past
					// each comma.
					for(int z=com+2;z<finar;z++){
						numBt=numBt+(caracteres[z]);
					}
					// The k-th token (counting from 1) sets array[k]: its pregunta_I comes from
					// looking numBt up with darPosicion in that button's own structure.
					frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[bcitos]
						.pregunta_I = frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[bcitos].alea.darEstructura(frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[bcitos].buscar).darPosicion(numBt);
					// When localization is on, the tooltip shows the button's file and the
					// question number, pregunta_I+1, so the display counts from 1.
					if(AccederADatos.leer("h.localizacion").compareToIgnoreCase("Sí")==0){
							frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[bcitos]
								.setToolTipText(
									Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200411151645", AccederADatos.idioma)
									+" "
									+frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[bcitos].fich
									+"  "
									+Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200411151646", AccederADatos.idioma)
									+" "
									+(frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[bcitos].pregunta_I+1)
								)
							;
					}
					bcitos++;
					com=finar+1;
				}
			}



			com=0;
			finar=0;
			bcitos=1;
			numBt="";
			// Uses the same token format as the order loop, but here each numBt is itself the
			// index of a button already answered.
			totOrden=leerBackup.hechas1+leerBackup.hechas2+leerBackup.hechas3;

			if(totOrden.compareTo("")!=0){
				totOrden=totOrden+",";
			}
			caracteres=totOrden.toCharArray();
			for(s=0;s<caracteres.length;s++){
				if((caracteres[s]==',')||(s==caracteres.length)){
					finar=s;
					numBt="";
					for(int z=com+2;z<finar;z++){
						numBt=numBt+(caracteres[z]);
					}

					try {

						// Failure to load the icon resource is caught; an error message names the
						// image and the loop goes on to the next token.
						frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[Integer.parseInt(numBt)]
							.setIcon(
								new ImageIcon(
									Frame1.class.getResource(
										Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "20041221624", AccederADatos.idioma)
									)
								)
							);
						frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[Integer.parseInt(numBt)]
							.setDisabledIcon(
								new ImageIcon(
									Frame1.class.getResource(
										Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "20041221624", AccederADatos.idioma)
									)
								)
							);

					}catch(Exception e){
						e.printStackTrace();
						MensajeDeError mensaje = new MensajeDeError();
						mensaje.mensaje(
							true, 
							"La imagen "
							+Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "20041221624", AccederADatos.idioma)
							+" ha sido modificada"
						);
						mensaje=null;
					}

					// With h.repetir set to "No", answered buttons are disabled so they can't be
					// asked again; otherwise they stay clickable.
					if(
						(AccederADatos.leer("h.repetir").compareToIgnoreCase("No")==0)
					){
						frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[Integer.parseInt(numBt)]
							.setEnabled(false);
					}

					// Marks the button as answered whatever the repetir setting.
					frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array[Integer.parseInt(numBt)].preguntaRealizada=true;

					bcitos++;
					com=finar+1;
				}
			}
		}	



		frame.deseaTerminar = deseaTerminar;

		frameOpciones.labelDeFondoDelFrame2.crono.frame = frame;

		// The timer starts from zero on each call of continuar rather than from any saved time.
		frameOpciones.labelDeFondoDelFrame2.crono.recuperarHora(
			0,0,0 //Son la hora, minutos y segundos contados
		);


		labelDeFondoDelFrame2.jRadioButton1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200411151434", AccederADatos.idioma));
		labelDeFondoDelFrame2.jRadioButton2.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Application1", "200411151435", AccederADatos.idioma));

		// Clears the Pdlc1 reference after all button lookups above have used the structures
		// reached through each button.
		frame.fondo1.Pdlc1.alea=null;
		
		// The options window is shown only when configured; the main frame is always shown and
		// becomes the active window.
		if(AccederADatos.leer("h.ventanaOpciones").compareToIgnoreCase("Sí")==0){
			frameOpciones.setVisible(true);
		}

			frame.setVisible(true);
		      
			AccederADatos.frameActivo = frame;

        // Set last, after both frames are visible and the timer has its frame and start time.
        frameOpciones.labelDeFondoDelFrame2.crono.ya=1;
	}

	//Lee el XML de cada tema que tenga preguntas configuradas
	public void cargarXMLs(){
		// A topic is loaded only when its three configured level counts add up to more than zero.
		if((leerConfiguracion.ET1N1+leerConfiguracion.ET1N2+leerConfiguracion.ET1N3)>0){
			estructuraDelTema1 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"1");
			// Adds every level of the loaded topic, not just the configured counts. For example,
			// levels of 10, 5 and 5 add 20.
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema1.cantTemaN1 + estructuraDelTema1.cantTemaN2 + estructuraDelTema1.cantTemaN3;
		}
		if((leerConfiguracion.ET2N1+leerConfiguracion.ET2N2+leerConfiguracion.ET2N3)>0){
			estructuraDelTema2 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"2");
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema2.cantTemaN1 + estructuraDelTema2.cantTemaN2 + estructuraDelTema2.cantTemaN3;
		}
		if((leerConfiguracion.ET3N1+leerConfiguracion.ET3N2+leerConfiguracion.ET3N3)>0){
			estructuraDelTema3 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"3");
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema3.cantTemaN1 + estructuraDelTema3.cantTemaN2 + estructuraDelTema3.cantTemaN3;
		}
		if((leerConfiguracion.ET4N1+leerConfiguracion.ET4N2+leerConfiguracion.ET4N3)>0){
			estructuraDelTema4 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"4");
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema4.cantTemaN1 + estructuraDelTema4.cantTemaN2 + estructuraDelTema4.cantTemaN3;
		}
		if((leerConfiguracion.ET5N1+leerConfiguracion.ET5N2+leerConfiguracion.ET5N3)>0){
			estructuraDelTema5 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"5");
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema5.cantTemaN1 + estructuraDelTema5.cantTemaN2 + estructuraDelTema5.cantTemaN3;
		}
		if((leerConfiguracion.ET6N1+leerConfiguracion.ET6N2+leerConfiguracion.ET6N3)>0){
			estructuraDelTema6 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"6");
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema6.cantTemaN1 + estructuraDelTema6.cantTemaN2 + estructuraDelTema6.cantTemaN3;
		}
		if((leerConfiguracion.ET7N1+leerConfiguracion.ET7N2+leerConfiguracion.ET7N3)>0){
			estructuraDelTema7 = new EstructuraDeLosXMLs(leerConfiguracion.modulo,"7");
			cantidadTotalDePreguntas = cantidadTotalDePreguntas + estructuraDelTema7.cantTemaN1 + estructuraDelTema7.cantTemaN2 + estructuraDelTema7.cantTemaN3;
		}

		//Si está configurado, selecciona todas las preguntas de los temas
		cargarTodas();

		// The updates folder is read only when not running as an applet.
		if(!(AccederADatos.entraComoApplet)){
			// listFiles gives null when the folder is missing or is not a directory, and that null
			// is passed to GuardarVideo unchanged.
			File carpeta = new File(System.getProperties().getProperty("user.dir")+"/java/updates");	//Leo la carpeta para ver si
			File[] arrayDeFicheros = carpeta.listFiles();
			GuardarVideo guardarVideo = new GuardarVideo(arrayDeFicheros);						//Hay algún video nuevo.
			carpeta=null;
			arrayDeFicheros=null;
			guardarVideo=null;
		}
	}
	/**
	 * When mostrarTodas is "Sí", each loaded topic's configured counts are replaced by all its
	 * questions, and todasExamen becomes the sum of the loaded topics' totals.
	 */
	public void cargarTodas(){
		// Applies only when h.mostrarTodas is "Sí"; otherwise the configured counts and
		// todasExamen are left as they are.
		if(AccederADatos.leer("h.mostrarTodas").compareToIgnoreCase("Sí")==0){
			leerConfiguracion.todasExamen=0;
			// Only topics already loaded by cargarXMLs are widened. Raising the counts here does
			// not load further topics.
			if(estructuraDelTema1!=null){
				leerConfiguracion.ET1N1=estructuraDelTema1.cantTemaN1;
				leerConfiguracion.ET1N2=estructuraDelTema1.cantTemaN2;
				leerConfiguracion.ET1N3=estructuraDelTema1.cantTemaN3;
				estructuraDelTema1.cantidadTotalDelTema=(estructuraDelTema1.cantTemaN1+estructuraDelTema1.cantTemaN2+estructuraDelTema1.cantTemaN3);
				// Topic 1 assigns rather than adds, which matches the reset just above. For
				// example, topics 1 and 3 with totals 20 and 12 leave todasExamen at 32.
				leerConfiguracion.todasExamen=estructuraDelTema1.cantidadTotalDelTema;
			}
			if(estructuraDelTema2!=null){
				leerConfiguracion.ET2N1=estructuraDelTema2.cantTemaN1;
				leerConfiguracion.ET2N2=estructuraDelTema2.cantTemaN2;
				leerConfiguracion.ET2N3=estructuraDelTema2.cantTemaN3;
				estructuraDelTema2.cantidadTotalDelTema=(estructuraDelTema2.cantTemaN1+estructuraDelTema2.cantTemaN2+estructuraDelTema2.cantTemaN3);
				leerConfiguracion.todasExamen=leerConfiguracion.todasExamen+estructuraDelTema2.cantidadTotalDelTema;
			}
			if(estructuraDelTema3!=null){
				leerConfiguracion.ET3N1=estructuraDelTema3.cantTemaN1;
				leerConfiguracion.ET3N2=estructuraDelTema3.cantTemaN2;
				leerConfiguracion.ET3N3=estructuraDelTema3.cantTemaN3;
				estructuraDelTema3.cantidadTotalDelTema=(estructuraDelTema3.cantTemaN1+estructuraDelTema3.cantTemaN2+estructuraDelTema3.cantTemaN3);
				leerConfiguracion.todasExamen=leerConfiguracion.todasExamen+estructuraDelTema3.cantidadTotalDelTema;
			}
			if(estructuraDelTema4!=null){
				leerConfiguracion.ET4N1=estructuraDelTema4.cantTemaN1;
				leerConfiguracion.ET4N2=estructuraDelTema4.cantTemaN2;
				leerConfiguracion.ET4N3=estructuraDelTema4.cantTemaN3;
				estructuraDelTema4.cantidadTotalDelTema=(estructuraDelTema4.cantTemaN1+estructuraDelTema4.cantTemaN2+estructuraDelTema4.cantTemaN3);
				leerConfiguracion.todasExamen=leerConfiguracion.todasExamen+estructuraDelTema4.cantidadTotalDelTema;
			}
			if(estructuraDelTema5!=null){
				leerConfiguracion.ET5N1=estructuraDelTema5.cantTemaN1;
				leerConfiguracion.ET5N2=estructuraDelTema5.cantTemaN2;
				leerConfiguracion.ET5N3=estructuraDelTema5.cantTemaN3;
				estructuraDelTema5.cantidadTotalDelTema=(estructuraDelTema5.cantTemaN1+estructuraDelTema5.cantTemaN2+estructuraDelTema5.cantTemaN3);
				leerConfiguracion.todasExamen=leerConfiguracion.todasExamen+estructuraDelTema5.cantidadTotalDelTema;
			}
			if(estructuraDelTema6!=null){
				leerConfiguracion.ET6N1=estructuraDelTema6.cantTemaN1;
				leerConfiguracion.ET6N2=estructuraDelTema6.cantTemaN2;
				leerConfiguracion.ET6N3=estructuraDelTema6.cantTemaN3;
				estructuraDelTema6.cantidadTotalDelTema=(estructuraDelTema6.cantTemaN1+estructuraDelTema6.cantTemaN2+estructuraDelTema6.cantTemaN3);
				leerConfiguracion.todasExamen=leerConfiguracion.todasExamen+estructuraDelTema6.cantidadTotalDelTema;
			}
			if(estructuraDelTema7!=null){
				leerConfiguracion.ET7N1=estructuraDelTema7.cantTemaN1;
				leerConfiguracion.ET7N2=estructuraDelTema7.cantTemaN2;
				leerConfiguracion.ET7N3=estructuraDelTema7.cantTemaN3;
				estructuraDelTema7.cantidadTotalDelTema=(estructuraDelTema7.cantTemaN1+estructuraDelTema7.cantTemaN2+estructuraDelTema7.cantTemaN3);
				leerConfiguracion.todasExamen=leerConfiguracion.todasExamen+estructuraDelTema7.cantidadTotalDelTema;
			}
		}
	}

	/**
	 * Builds and centres the enrolment window and makes it the active frame; it is not made
	 * visible here.
	 */
	public void mostrarMatriculaUsuario(boolean demo){
		matriculaUsuario = new MatriculaUsuario(this, demo);
		Dimension matriculaUsuarioSize = matriculaUsuario.getSize();
		matriculaUsuario.setLocation(
			(screenSize.width - matriculaUsuarioSize.width) / 2,
			(screenSize.height - matriculaUsuarioSize.height) / 2
		);

		AccederADatos.frameActivo = matriculaUsuario;
	}

	/**
	 * Builds and centres the DNI window and marks it active, without a setVisible call here.
	 */
	public void mostrarInsertarDni(){
		insertarDni = new InsertarDni(this);
		Dimension insertarDniSize = insertarDni.getSize();
		insertarDni.setLocation(
			(screenSize.width - insertarDniSize.width) / 2,
			(screenSize.height - insertarDniSize.height) / 2
		);
		AccederADatos.frameActivo = insertarDni;
	}

	/**
	 * Static start-up sequence. The system look and feel is set before any window is built, so
	 * every window uses it; if that fails, the trace is printed and the default look stays.
	 */
	static void primerosPasosARealizar(){
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) {
			e.printStackTrace();
		}
		// The constructor returns once the first window is set up, and only then are the socket
		// server and the centre-name check created.
		new Application1();
		AccederADatos.socket = new SocketServidor(); 
		ChequearNombreDelCentro cndc = new ChequearNombreDelCentro(); 
		cndc=null;
	}
}
