package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Holds the prompt area and a bottom label that the Runnable part blinks between two blues.
 */
public class CajaDeTextoDeLasPreguntas extends JPanel implements Runnable {
	volatile Thread hilo;
	Font f1;

	volatile boolean ejecutarHilo = false;
	PanelDelAreaInteractiva panelDelAreaInteractiva;
	/**
	 * Built at field initialisation, before the constructor body, so noQuieroHacela receives an
	 * existing area.
	 */
	Caja areaDeTexto = new Caja(this);
	NoQuieroHacela noQuieroHacela;
	Mensajes mensajes;
	BotonSiguiente bSig;
	PanelDelAreaInteractiva Pdai1;
	JLabel subliminal; // JLabel que se encuentra en la esquina inferior
						// izquierda de la caja de texto de indicaciones, se usa
						// para ir cambiando de colores.

	public CajaDeTextoDeLasPreguntas(Mensajes mensajes2, BotonSiguiente bSig2, PanelDelAreaInteractiva Pdai2) {
		Border borde3 = BorderFactory.createEmptyBorder(4, 0, 0, 0);
		this.setBorder(borde3);

		Pdai1 = Pdai2;
		mensajes = mensajes2;
		bSig = bSig2;

		noQuieroHacela = new NoQuieroHacela(mensajes, bSig, areaDeTexto, Pdai1);
		f1 = new Font("Arial", Font.PLAIN, 11);
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		this.add(areaDeTexto, BorderLayout.WEST);

		JPanel panelSubliminal = new JPanel(); // se pone para cubrir totalmente
												// el lado inferior de la caja
												// de texto

		panelSubliminal.setLayout(new BorderLayout());
		panelSubliminal.setOpaque(false);

		subliminal = new JLabel();

		subliminal.setForeground(Color.blue);
		subliminal.setFont(f1);
		subliminal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		panelSubliminal.add(subliminal, BorderLayout.WEST);
		panelSubliminal.add(noQuieroHacela, BorderLayout.EAST);
		subliminal.setVerticalAlignment(SwingConstants.BOTTOM);
		areaDeTexto.add(panelSubliminal, BorderLayout.SOUTH);
	}

	// devuelve la caja de texto de las indicaciones
	public Caja darCaja() {
		return areaDeTexto;
	}

	// este proceso parpadea el texto de la izquierda
	public void run() {
		Thread myThread = Thread.currentThread();
		// The loop ends once hilo is replaced or cleared. Each pass takes two seconds: one second
		// light blue, one second blue. ejecutarHilo stops a thread that is ending from recolouring
		// the label.
		while (hilo == myThread) {
			try {
				Thread.sleep(1000);
				if (ejecutarHilo)
					subliminal.setForeground(new Color(165, 171, 248));
				Thread.sleep(1000);
				if (ejecutarHilo)
					subliminal.setForeground(new Color(0, 0, 255));

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	//se para el hilo
	protected void pararHilo() {
		// Clearing hilo ends run's loop within at most two seconds. The label goes back to plain
		// blue so it does not stay on the light shade.
		try {
			ejecutarHilo = false;
			hilo = null;
			super.finalize();
			subliminal.setForeground(new Color(0, 0, 255));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// arranca un hilo nuevo
	protected void arrancarHilo() {
		// Replacing hilo makes any previous thread leave its loop after its current sleep.
		ejecutarHilo = true;
		hilo = new Thread(this, "Crono"); //creación del hilo
		hilo.start(); // arrancando el hilo
	}
}
