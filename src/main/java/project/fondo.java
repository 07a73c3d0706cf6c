/*
 * Builds a coloured background label with a header panel at the top, created from the same
 * collaborators passed in. At the bottom it places a transparent panel holding the messages
 * component above a small spacer. The constructor arguments are also kept in fields.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class fondo extends JLabel
{
	PanelDeLaCabecera Pdlc1;
	Frame2 frameOpciones;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	DeseaTerminar deseaTerminar;
	LeerConfiguracion leerConfiguracion;
	BarraDeProgreso bdp;
	NRespuesta nRespuesta;
	Mensajes mensajes;
	
	public fondo(LeerConfiguracion leerConfiguracion, Frame2 frameOpciones, LabelDeFondoDelFrame2 labelDeFondoDelFrame, DeseaTerminar deseaTerminar, BarraDeProgreso bdp, NRespuesta nRespuesta, Mensajes mensajes)
	{
		this.mensajes = mensajes;
		this.nRespuesta = nRespuesta;
		this.bdp = bdp;
		this.leerConfiguracion = leerConfiguracion;
		this.deseaTerminar = deseaTerminar;
		this.labelDeFondoDelFrame = labelDeFondoDelFrame;
		this.frameOpciones = frameOpciones;
		this.Pdlc1 = new PanelDeLaCabecera(leerConfiguracion, frameOpciones, labelDeFondoDelFrame, deseaTerminar, bdp, nRespuesta, mensajes);
		setOpaque(true);
		setBackground(new Color(158,158,196));
		setLayout(new BorderLayout());
		setPreferredSize(super.getSize());
		add(Pdlc1,BorderLayout.NORTH);
		JPanel bulto = new JPanel();
		bulto.setOpaque(false);
		bulto.setLayout(new BorderLayout());
		add(bulto,BorderLayout.SOUTH);
		JLabel bulto2 = new JLabel();
        bulto2.setOpaque(false);
        // Under BorderLayout this spacer is stretched to full width but adds only 2 pixels of
        // height beneath mensajes.
        bulto2.setPreferredSize(new Dimension(12,2));
		bulto.add(mensajes,BorderLayout.NORTH);
		bulto.add(bulto2,BorderLayout.SOUTH);
	}
}
