/*
 * Toggles the shared sound setting held in BotonSiguiente.sonido between "si" and "no", swapping
 * this button's icon to match. Turning sound back on plays the click once as feedback. The mouse
 * handlers pause and release the timer through losBotMeDejan, as BotonSiguiente's do. darMensajes
 * must be called before the pointer first enters the button.
 */
package project;

import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

public class BotonSonido extends JButton {
	Border borde = javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0);

	Mensajes mensajes;

	BotonSiguiente bSig;

	public BotonSonido(BotonSiguiente bSig2) {
		this.bSig = bSig2;

		setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

		setFocusPainted(false);

		setOpaque(false);

		// Starts with the same icon that cambiarIcono2 sets, matching sonido's initial "si".
		setIcon(new ImageIcon(Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.BotonSonido", "200411221631", AccederADatos.idioma))));

		setBorder(null);

		addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseExited(MouseEvent e)
			{
				escribirToolTip2();

				bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}

			public void mouseEntered(MouseEvent e)
			{
				escribirToolTip();
			}

			public void mouseReleased(MouseEvent event)
			{
				bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}

			public void mousePressed(MouseEvent event)
			{
				bSig.labelDeFondoDelFrame.crono.losBotMeDejan(false);
			}
		});

		addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				try
				{
					// A value other than "si" or "no" falls through both branches and leaves the
					// sound setting and the icon unchanged.
					if (bSig.sonido.compareTo("si") == 0)
					{
						cambiarIcono1();

						bSig.sonido = "no";
					}
					else if (bSig.sonido.compareTo("no") == 0)
					{
						cambiarIcono2();

						bSig.sonido = "si";

						bSig.audio.play();
					}

				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			} // Fin actionPerfomed
		});
	}

	public void darMensajes(Mensajes mensajes) {
		this.mensajes = mensajes;
	}

	public void cambiarIcono1() {
		setIcon(new ImageIcon(Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.BotonSonido", "200411221409", AccederADatos.idioma))));
	}

	public void cambiarIcono2() {
		setIcon(new ImageIcon(Frame1.class.getResource(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.BotonSonido", "200411221631", AccederADatos.idioma))));
	}

	public void escribirToolTip() {
		// The message is chosen from the current sonido value each time the pointer enters, so it
		// follows every toggle.
		if (this.bSig.sonido.compareTo("si") == 0) {
			this.mensajes.ponerMensaje(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
					"project.BotonSonido", "200411161757", AccederADatos.idioma));
		} else if (this.bSig.sonido.compareTo("no") == 0) {
			this.mensajes.ponerMensaje(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
					"project.BotonSonido", "200411161756", AccederADatos.idioma));
		}
	}

	public void escribirToolTip2() {
		this.mensajes.ponerMensaje("");
	}

	public boolean isFocusTraversable() {
		return false;
	}
}
