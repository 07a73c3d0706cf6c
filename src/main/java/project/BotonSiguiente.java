/*
 * A menu-bar button that moves the exam on by picking one of the numbered question buttons and
 * handing that question to ControlDeLasPreguntas. The constructor builds the helpers and registers
 * the listeners. darCaja, darArray and darMensajes must supply the display area, the question
 * buttons and the help-message sink before actuar or the tooltips run. actuar acts only while the
 * button is enabled and the interactive area shows its empty label; it resets the interactive
 * panel, marks the chosen button, loads its question and disables itself and the start button. The
 * sonido field is shared with BotonSonido, which toggles it.
 */
package project;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

import org.w3c.dom.Document;

public class BotonSiguiente extends BotonBarraDeMenus {

	/**
	 * Set to true by this button's own click; from then on actuar looks for a question button with
	 * no icon instead of one that is still enabled.
	 */
	boolean llamaElBoton = false;

	EZIPImageLoader eZIPImageLoader;
	EstablecerConexion establecerConexion;
	LeerXML leerxml;

	/**
	 * Holds "si" or "no"; actuar plays the click sound only while it equals "si".
	 */
	String sonido = "si";

	int realizadas = 0;
	int quedan = 0;

	String orden1 = "";
	String orden2 = "";

	String orden3 = "";

	String hechas1 = "";
	String hechas2 = "";

	String hechas3 = "";

	String modulo = "";

	Frame1 frame1;
	Frame2 frame2;

	PanelDelAreaInteractiva panelDelAreaInteractiva;

	NRespuesta nRespuesta;

	int UltimaSeleccionada = 1;
	int anteriorUltimaSeleccionada = 1;

	Color c;

	String buscar;

	Botoncitos[] array;

	CajaDeTextoDeLasPreguntas cdtdlp;

	String pregunta_S;
	int pregunta_I;

	ControlDeLasPreguntas controlDeLasPreguntas;

	Border borde = javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0);

	PanelDelAreaInteractiva AreAct;

	Caja caja1;

	ClasePantalla areaActiva;

	JButton botonInicio;

	NumAlea alea;

	/** Último botón de pregunta elegido */
	int ultimoBotonPinchado = 1;

	int penultimoBotonPinchado = 1;

	/** Índice de la pregunta que se está examinando */
	int i = 1;

	/** Mientras sea distinto de 0 se sigue buscando pregunta */
	int j = 1;

	@SuppressWarnings("unused")
	int num;

	LabelDeFondoDelFrame2 labelDeFondoDelFrame;

	Mensajes mensajes;

	Document doc;

	LeerConfiguracion leerConfiguracion;

	EscribirBDTipoC escribirBDTipoC;

	AudioClip audio;

	AumentarAciertosYFallos aumentarAciertosYFallos;

	public BotonSiguiente(LeerConfiguracion leerConfiguracion, LabelDeFondoDelFrame2 labelDeFondoDelFrame2, Document doc, AudioClip audio) {
		super(
				traduccion.Traducir
						.getTraduccion(AccederADatos.leer("h.proyecto"), "project.BotonSiguiente", "200411161751",
								AccederADatos.idioma));

		// The ZIP image loader is created only when the program is not running as an applet.
		if (!AccederADatos.entraComoApplet) {
			this.eZIPImageLoader = new EZIPImageLoader();
		}

		this.establecerConexion = new EstablecerConexion();
		this.leerxml = new LeerXML();

		this.controlDeLasPreguntas = new ControlDeLasPreguntas();

		this.aumentarAciertosYFallos = new AumentarAciertosYFallos();

		this.audio = audio;

		this.leerConfiguracion = leerConfiguracion;

		this.modulo = this.leerConfiguracion.modulo;

		this.doc = doc;

		this.labelDeFondoDelFrame = labelDeFondoDelFrame2;

		// Gives the background label the exam's question count, the same count actuar uses as the
		// highest button index.
		this.labelDeFondoDelFrame.todas = this.leerConfiguracion.todasExamen;

		// BEGIN esto para tipo C
		this.escribirBDTipoC = new EscribirBDTipoC(labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(), this, this.labelDeFondoDelFrame,
				this.leerConfiguracion.modulo, this.orden1, this.orden2, this.hechas1, this.hechas2, this.orden3, this.hechas3);

		// END esto para tipo C

		addMouseListener(new java.awt.event.MouseAdapter()
		{
			// Leaving clears the help message and calls losBotMeDejan(true) on the timer;
			// mousePressed sends false and mouseReleased sends true again.
			public void mouseExited(MouseEvent e)
			{
				escribirToolTip2();

				labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}

			public void mouseEntered(MouseEvent e)
			{
				escribirToolTip();
			}

			public void mouseReleased(MouseEvent event)
			{
				labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}

			public void mousePressed(MouseEvent event)
			{
				labelDeFondoDelFrame.crono.losBotMeDejan(false);
			}
		});

		addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The flag is set before actuar runs, because it decides which search mode actuar
				// uses.
				llamaElBoton = true;
				actuar();
			}
		});
	} // Fin del constructor

	public BotonSiguiente dame() {
		return this;
	}

	public void desact() {
		this.setEnabled(false);
	}

	/**
	 * Stores the display area, start button and random helper that actuar reads, so it must be
	 * called before the first actuar.
	 */
	public void darCaja(Caja caja, ClasePantalla areaActiva, PanelDelAreaInteractiva AreAct, JButton botonInicio, NumAlea alea) {
		this.alea = alea;

		this.botonInicio = botonInicio;

		this.AreAct = AreAct;

		this.caja1 = caja;

		this.areaActiva = areaActiva;
	}

	/**
	 * Buttons are read from index 1 up to leerConfiguracion.todasExamen, so the array needs
	 * todasExamen + 1 slots; index 0 is never chosen.
	 */
	public void darArray(Botoncitos[] array) {
		this.array = array;
	}

	/** Dar objeto para escribir los mensajes de la ayuda dinámica */

	public void darMensajes(Mensajes mensajes) {
		this.mensajes = mensajes;
	}

	public void escribirToolTip() {
		this.mensajes.ponerMensaje(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
				"project.BotonSiguiente", "200411161755", AccederADatos.idioma));

		// Focus returns to the interactive area so keyboard input keeps reaching it after the
		// pointer visits the button.
		this.panelDelAreaInteractiva.areaActiva.grabFocus();
	}

	public void escribirToolTip2() {
		this.mensajes.ponerMensaje("");

		this.panelDelAreaInteractiva.areaActiva.grabFocus();
	}

	/**
	 * Flips the visibility of the noQuiero control; actuar calls it once for each question it
	 * loads.
	 */
	public void mostrarNmostrar() {
		if (this.cdtdlp.noQuieroHacela.noQuiero.isVisible()) {
			this.cdtdlp.noQuieroHacela.noQuiero.setVisible(false);
		} else {
			this.cdtdlp.noQuieroHacela.noQuiero.setVisible(true);
		}
	}

	public void esconder() {
		this.cdtdlp.noQuieroHacela.noQuiero.setVisible(false);
	}

	/** Sirve para elegir las preguntas entre los botones */
	public void actuar() {

		// Nothing happens while disabled or while a question fills the area; a new question loads
		// only when component 0 is the empty LabelClasePantalla.
		if (this.isEnabled()) {
			// getComponent(0) es LabelClasePantalla -> área interactiva vacía
			if (this.areaActiva.getComponent(0) instanceof LabelClasePantalla) {
				// Establecer variables del panel interactivo a los valores iniciales
				panelDelAreaInteractiva.leerxml2 = null;

				panelDelAreaInteractiva.xmlLeido = 0;

				if (this.sonido.compareTo("si") == 0) {
					this.audio.play();
				}

				this.leerxml.botonesCreados = false;

				this.panelDelAreaInteractiva.ejecutandoTipoR = false;
				this.panelDelAreaInteractiva.hecha = "no";

				// The three pulsada slots return to -1 and pulsada to "(nada)", the values each
				// new question starts from.
				this.panelDelAreaInteractiva.pulsada1 = -1;

				this.panelDelAreaInteractiva.buscado = 0;

				this.panelDelAreaInteractiva.pulsada2 = -1;

				this.panelDelAreaInteractiva.pulsada3 = -1;

				this.panelDelAreaInteractiva.pulsada = "(nada)";
				// FIN Establecer variables del panel interactivo a los valores iniciales
				this.panelDelAreaInteractiva.areaActiva.grabFocus();

				this.panelDelAreaInteractiva.areaActiva.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

				// A null layout lets the loaded question place its components at absolute bounds.
				this.panelDelAreaInteractiva.areaActiva.setLayout(null);

				try
				{
					this.j = 1; // Para poder entrar en el while

					// Si la última pinchada está al final y deshabilitada,
					// volver a empezar desde la primera.
					if ((this.ultimoBotonPinchado >= this.leerConfiguracion.todasExamen) && (this.array[this.ultimoBotonPinchado].isEnabled() == false)) {
						// Example: with todasExamen 5, ultimoBotonPinchado 5 and button 5
						// disabled, the search restarts at 1. If button 5 is still enabled, the
						// search starts at 5 and may pick it again.
						this.ultimoBotonPinchado = 1;
					} else {
						if (this.ultimoBotonPinchado == 0) {
							// A stored 0 would start the scan at index 0, so it is raised to 1.
							this.ultimoBotonPinchado = 1;
						}
					}

					this.realizadas = 0;
					this.quedan = 0;

					// lo igualo con la última, hasta que encuentre libre
					this.i = this.ultimoBotonPinchado;

					// i climbs from ultimoBotonPinchado until j becomes 0. Passing todasExamen
					// sets i to 0, which the i++ below turns into 1, so the scan wraps. Example:
					// todasExamen 5, start 4, buttons 4 and 5 unusable, button 1 usable: i runs 4,
					// 5, 6, then 0 becomes 1, and button 1 is picked.
					while (this.j != 0) {
						if (!this.llamaElBoton) { // No lo llama el botón: busca la siguiente habilitada
							if (this.i > this.leerConfiguracion.todasExamen) {
								this.ultimoBotonPinchado = 0;
								this.i = this.ultimoBotonPinchado;
							} else {
								// The first enabled button wins. It gets the same icon for its
								// enabled and disabled states and is disabled when h.repetir is
								// "No", so it cannot be picked again.
								if (this.array[this.i].isEnabled() == true) {
									this.array[this.i]
											.setIcon(new ImageIcon(
													Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
															"project.BotonSiguiente", "20041221626", AccederADatos.idioma))));

									this.array[this.i]
											.setDisabledIcon(new ImageIcon(
													Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
															"project.BotonSiguiente", "20041221626", AccederADatos.idioma))));

									if (AccederADatos.leer("h.repetir").compareTo("No") == 0) {
										this.array[this.i].setEnabled(false);
									}

									this.j = 0;

									// penultimoBotonPinchado keeps the previous pick before
									// ultimoBotonPinchado moves to the new one.
									this.penultimoBotonPinchado = this.ultimoBotonPinchado;

									this.ultimoBotonPinchado = this.i;
								}

							}
						}
						else if (this.llamaElBoton) { // Lo llama el botón: busca la siguiente sin icono
							if (this.i > this.leerConfiguracion.todasExamen) {
								this.ultimoBotonPinchado = 0;
								this.i = this.ultimoBotonPinchado;
							} else if (this.array[this.i].getIcon() == null) {

								this.array[this.i]
										.setIcon(new ImageIcon(
												Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
														"project.BotonSiguiente", "20041221626", AccederADatos.idioma))));

								this.array[this.i]
										.setDisabledIcon(new ImageIcon(
												Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
														"project.BotonSiguiente", "20041221626", AccederADatos.idioma))));

								if (AccederADatos.leer("h.repetir").compareTo("No") == 0) {
									this.array[this.i].setEnabled(false);
								}

								this.j = 0;

								this.penultimoBotonPinchado = this.ultimoBotonPinchado;

								this.ultimoBotonPinchado = this.i;

							}
						}

						// The increment also runs after a pick, which is why the chosen button is
						// array[i - 1] below.
						this.i++;
					}
					panelDelAreaInteractiva.controlDeLasPreguntasTipoI = null;

					// Example: if button 3 was picked, i is 4 here and the question number and
					// file come from array[3].
					this.pregunta_I = this.array[i - 1].pregunta_I;
					String fich = this.array[i - 1].fich;

					this.labelDeFondoDelFrame.ayudaPregunta = this.pregunta_I;

					this.labelDeFondoDelFrame.nPregunta.nuevo(this.pregunta_I); // Contador de preguntas

					this.labelDeFondoDelFrame.fichero = fich;

					// Passes the question number, its file and the escribirBDTipoC writer built in
					// the constructor to ControlDeLasPreguntas2, with 0 as its second argument.
					this.controlDeLasPreguntas.ControlDeLasPreguntas2(this.pregunta_I, 0, this.caja1, this.areaActiva, this.panelDelAreaInteractiva,
							dame(), this.labelDeFondoDelFrame, this.alea, this.buscar, this.doc, fich, this.nRespuesta, this.leerConfiguracion.modulo,
							this.orden1, this.orden2, this.hechas1, this.hechas2, this.escribirBDTipoC, this.orden3, this.hechas3);

					// para el panel del nivel de la pregunta
					this.labelDeFondoDelFrame.nNivel.mas();

					// The start button and this button are disabled after a load, so further
					// clicks are stopped by the isEnabled test at the top.
					this.botonInicio.setEnabled(false);

					this.mostrarNmostrar();

					this.desact();

				}
				catch (Exception ex)
				{
					// An exception during the search or the load is printed and the method ends;
					// icons and enabled states changed before it stay as they are.
					ex.printStackTrace();
				}
			} // getComponent(0) es LabelClasePantalla -> área interactiva vacía
		}
	}

	/**
	 * Returning false keeps the button out of keyboard focus traversal.
	 */
	public boolean isFocusTraversable() {
		return false;
	}
}
