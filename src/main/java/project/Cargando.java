/*
 * Non-closable loading window that shows a wait cursor, a label with translated text and icon, and
 * a progress bar beneath it. The label, the bar and the window itself are kept in static fields.
 * This lets the static cambiarIdioma re-translate them from anywhere. A window must therefore be
 * constructed before cambiarIdioma is called, and a newer window replaces the one that
 * cambiarIdioma updates.
 */
package project;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import traduccion.Traducir;

//clase con forma de dialog que contiene la informacion de que se esta cargando

public class Cargando extends JFrame {
	JPanel contentPane;
	JPanel inter = new JPanel();
	public static JLabel lFondoCentro;
	public static BarraDeProgreso bdp;
	private static Cargando carg;

	static Class claseFrame1;

	public Cargando() {
		// Must be set before jbInit, because jbInit calls cambiarIdioma, which uses this static
		// reference.
		carg = this;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Enabling window events sends them to processWindowEvent even when no listener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		
		jbInit();
	}

	private void jbInit() {
		// Applet mode gets 18 extra pixels of height.
		if (!AccederADatos.entraComoApplet)
			this.setSize(260, 115);
		else
			this.setSize(260, 133);

		lFondoCentro = new JLabel();
		bdp = new BarraDeProgreso(this, lFondoCentro);

		this.setResizable(false);
		// Closing is ignored, so the window stays until code elsewhere hides or disposes it.
		this.setDefaultCloseOperation(
				WindowConstants.DO_NOTHING_ON_CLOSE);

		inter.setBackground(Color.white);
		inter.setOpaque(true);
		inter.setLayout(new BorderLayout());

		inter.add(lFondoCentro, BorderLayout.CENTER);
		inter.add(bdp, BorderLayout.SOUTH);

		Font f1 = new Font("Arial", Font.BOLD, 13);
		lFondoCentro.setFont(f1);
		lFondoCentro.setBorder(
			BorderFactory.createEmptyBorder(
				0,
				13,
				0,
				0
			)
		);
		lFondoCentro.setOpaque(false);
		f1 = new Font("Arial", Font.BOLD, 11);

		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		contentPane.add(
			inter,
			BorderLayout.CENTER
		);

		
		// Texts and icons are loaded before pack so that their sizes count toward the packed size
		// used for centring.
		cambiarIdioma();
		this.pack();
		
	    // Centres on screen from the packed size, e.g. a 1024x768 screen and a 260x115 size
	    // give (382, 326).
	    this.setLocation(
	        (Toolkit.getDefaultToolkit().getScreenSize().width - this.getPreferredSize().width) / 2,
	        (Toolkit.getDefaultToolkit().getScreenSize().height - this.getPreferredSize().height) / 2
	      );
	}

	//cambia el idioma por el que este puesto
	public static void cambiarIdioma() {
		// The progress bar is re-translated first, then the label text and the window title, using
		// fixed translation keys.
		bdp.escribirTextoInicial(); //carga el texto de las etiquetas de la ventana equivalentes al idioma
		lFondoCentro.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
				"project.Cargando", "200411161810", AccederADatos.idioma));
		carg.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Cargando",
				"200411161811", AccederADatos.idioma));

		// The icon paths themselves come from translations. They are resolved as resources
		// relative to the Frame1 class, which is looked up once and cached in claseFrame1.
		carg.setIconImage(
			new ImageIcon((claseFrame1 == null
					? claseFrame1 = claseDe("project.Frame1")
					: claseFrame1)
					.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
							"project.Cargando", "200411221633", AccederADatos.idioma))
			).getImage()
		);
		lFondoCentro.setIcon(
		 new ImageIcon((claseFrame1 == null
					? claseFrame1 = claseDe("project.Frame1")
					: claseFrame1)
					.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
							"project.Cargando", "200411221635", AccederADatos.idioma))));
		
	}
	
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		}
	}
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so that the lookup can sit
	 * inside an expression.
	 */
	static Class claseDe(String nombre) {
		try {
			return Class.forName(nombre);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	} 
}
