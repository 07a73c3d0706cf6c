/*
 * Prints a certificate entirely from its constructor. The name parts are re-decoded, and a hidden
 * AWT frame is assembled around a labelAImprimir that is given this object. The label's imprime is
 * called last, so the fields must be set before the label is built.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import traduccion.Traducir;

public class ImprimirCertificado {

	String nb;
	String ap1;
	String ap2;
	String Niv;
	String fichConf;
	JLabel modulo = new JLabel();
	ImageIcon modIcon = new ImageIcon();
	LeerConfiguracion leerConfiguracion;

	public ImprimirCertificado(String nb, String ap1, String ap2, String Niv,
			String fichConf,LeerConfiguracion leerConfiguracion) {
		this.leerConfiguracion=leerConfiguracion;
		this.Niv = Niv;
		this.fichConf = fichConf;

		try {
			// Encodes with the platform default charset and decodes with the charset name returned
			// by the translation lookup. If that name is unsupported or a name part is null, the
			// exception skips the remaining assignments and leaves those fields null.
			this.nb = new String(nb.getBytes(), Traducir.getTraduccion(
					AccederADatos.leer("h.proyecto"), "project.Application1",
					"200606051344", AccederADatos.idioma));
			this.ap1 = new String(ap1.getBytes(), Traducir.getTraduccion(
					AccederADatos.leer("h.proyecto"), "project.Application1",
					"200606051344", AccederADatos.idioma));
			this.ap2 = new String(ap2.getBytes(), Traducir.getTraduccion(
					AccederADatos.leer("h.proyecto"), "project.Application1",
					"200606051344", AccederADatos.idioma));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		JScrollPane scrollPane = new JScrollPane();
		Frame miFrame = new Frame(
				Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
						"project.ImprimirCertificado", "200411221814",
						AccederADatos.idioma));
		miFrame.setIconImage(new ImageIcon(Frame1.class.getResource(Traducir
				.getTraduccion(AccederADatos.leer("h.proyecto"),
						"project.ImprimirCertificado", "200411221813",
						AccederADatos.idioma))).getImage());


		Panel panel0 = new Panel();
		labelAImprimir labPanel0 = new labelAImprimir(this);

		modulo.setOpaque(false);
		
		panel0.add(labPanel0);
		
		scrollPane.getViewport().add(panel0);
		miFrame.add(scrollPane, BorderLayout.CENTER);
		miFrame.setSize(545, 825);
		// The frame is set invisible; only the label's print call follows.
		miFrame.setVisible(false);
		labPanel0.imprime();
		
	}
}
