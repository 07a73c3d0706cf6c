/*
 * Options window that wraps a LabelDeFondoDelFrame2 built from the end handler, the configuration,
 * the application's main frame and an id string. The constructor stores its arguments and builds
 * the label, then runs jbInit. jbInit sets the translated icon and title, picks a fixed size from
 * the note setting and applet mode, and places the label at the top.
 */
package project;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import traduccion.Traducir;

public class Frame2 extends JFrame {
	Fin fin;
	
	JPanel contentPane;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame2;
	Application1 application;
	LeerConfiguracion leerConfiguracion;

	public Frame2(Fin fin,Application1 application,LeerConfiguracion leerConfiguracion,String iidd) {
		this.leerConfiguracion=leerConfiguracion;
		this.application=application;
		this.fin=fin;
		// Reads application.frame here, so the application must be non-null and its frame must
		// already be set.
		labelDeFondoDelFrame2=new LabelDeFondoDelFrame2(fin, leerConfiguracion, application.frame,iidd,application);
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setIconImage(new ImageIcon(Frame1.class.getResource(
				Traducir
						.getTraduccion(AccederADatos.leer("h.proyecto"),
								"project.Frame2", "200411221714", AccederADatos.idioma))).getImage());
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());
//		con h.nota a "Sí" la ventana se agranda para mostrar bien la nota
		if (!AccederADatos.entraComoApplet) {
			if (AccederADatos.leer("h.nota").compareToIgnoreCase("Sí")==0)
				this.setSize(330, 573);
			else
				this.setSize(330, 158);
		} else {
			if (AccederADatos.leer("h.nota").compareToIgnoreCase("Sí")==0)
				this.setSize(330, 591);
			else
				this.setSize(330, 158);
		}
		this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
				"project.Frame2", "200411171720", AccederADatos.idioma));
		this.setResizable(false);
		contentPane.add(labelDeFondoDelFrame2,BorderLayout.NORTH);
		
		// The title-bar close does nothing, so the frame goes away only when code hides or
		// disposes it.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}


}
