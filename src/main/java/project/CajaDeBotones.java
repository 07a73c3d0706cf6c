/*
 * Horizontally scrolling wrapper around one shared PanelDeLaCajaDeBotones, with all of its state
 * held in static fields. The calls must come in order: antiguoConstructor creates the panel,
 * darCaja hands it the screen parts and builds the buttons, and only then does cogerBotoncitos
 * return them. Instances only wrap whatever panel exists when they are created.
 */
package project;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import org.w3c.dom.Document;

public class CajaDeBotones extends JScrollPane {
	private static Botoncitos[] array;
	private static NumAlea alea;
	private static Caja caja;
	private static ClasePantalla areaActiva;
	private static PanelDelAreaInteractiva AreAct;
	private static BotonSiguiente botonSiguiente;
	private static BotonInicio botonInicio;
	private static Mensajes mensajes;

	private static PanelDeLaCajaDeBotones Pdlcdb1;
	private static LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	private static Document doc;
	private static LeerConfiguracion leerConfiguracion;
	private static BarraDeProgreso bdp;
	private static NRespuesta nRespuesta;

	public CajaDeBotones() {
		// The static panel becomes the scroll pane's view, so antiguoConstructor must run before
		// this constructor or the view is null.
		super(Pdlcdb1);
		this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		horizontalScrollBar.setUnitIncrement(50);
		this.setPreferredSize(new Dimension(463, 50));
	}

	/**
	 * Stores the configuration, messages, document, progress bar and answer objects, then creates
	 * the shared panel from them. Calling it again replaces the panel.
	 */
	public static void antiguoConstructor(LeerConfiguracion leerConfiguracion2, Mensajes mensajes2, Document doc2, BarraDeProgreso bdp2, NRespuesta nRespuesta2) {
		nRespuesta = nRespuesta2;
		bdp = bdp2;
		leerConfiguracion = leerConfiguracion2;
		doc = doc2;
		mensajes = mensajes2;

		Pdlcdb1 = new PanelDeLaCajaDeBotones(leerConfiguracion, mensajes, doc, bdp, nRespuesta);
	}

	/**
	 * Needs antiguoConstructor to have run first, because it calls into the shared panel. It
	 * passes the screen parts on, builds the buttons, then caches the resulting array.
	 */
	public static void darCaja(Caja caja2, ClasePantalla areaActiva2, PanelDelAreaInteractiva AreAct2, BotonSiguiente botonSiguiente2, BotonInicio botonInicio2, NumAlea alea2, LabelDeFondoDelFrame2 labelDeFondoDelFrame2) {
		labelDeFondoDelFrame = labelDeFondoDelFrame2;
		alea = alea2;
		botonSiguiente = botonSiguiente2;
		botonInicio = botonInicio2;
		AreAct = AreAct2;
		caja = caja2;
		areaActiva = areaActiva2;
		Pdlcdb1.darCaja(caja, areaActiva, AreAct, botonSiguiente, botonInicio, alea, labelDeFondoDelFrame);
		Pdlcdb1.construirCajaDeBotones();
		array = Pdlcdb1.cogerBotoncitos();
	}

	/**
	 * Returns null until darCaja has run.
	 */
	public static Botoncitos[] cogerBotoncitos() {
		return array;
	}

	public static PanelDeLaCajaDeBotones getPanelDeLaCajaDeBotones() {
		return Pdlcdb1;
	}
}
