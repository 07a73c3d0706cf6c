/*
 * Header label that shows a translated image with a PanelDeLosBotones laid over its centre. The
 * constructor builds the panel from the configuration, options frame, background label, exit
 * dialog and XML document, then keeps references to the panel's four buttons. darCaja and darArray
 * store their arguments and forward them to the panel, which receives these objects only through
 * these calls.
 */
package project;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import traduccion.Traducir;

public class ImagenDeLaCabecera extends JLabel{
	NumAlea alea;
	PanelDeLosBotones Pdlb1;
	Caja caja1;
	ClasePantalla areaActiva;
	PanelDelAreaInteractiva panAreaActiva;
	
	BotonSiguiente bSiguiente;
	BotonInicio bInicio;
	BotonOpciones bOpciones;
	BotonTerminar bTerminar;
	Botoncitos[] array; 
	
	Frame2 frameOpciones;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	DeseaTerminar deseaTerminar;
	
	org.w3c.dom.Document doc;
	LeerConfiguracion leerConfiguracion;
	
	public ImagenDeLaCabecera(LeerConfiguracion leerConfiguracion,Frame2 frameOpciones,LabelDeFondoDelFrame2 labelDeFondoDelFrame,DeseaTerminar deseaTerminar,org.w3c.dom.Document doc)
	{
		this.leerConfiguracion=leerConfiguracion;
		this.doc=doc;
		this.deseaTerminar=deseaTerminar;
		this.labelDeFondoDelFrame=labelDeFondoDelFrame;
		this.frameOpciones=frameOpciones;	
		Pdlb1=new PanelDeLosBotones(this.leerConfiguracion, this.frameOpciones, this.labelDeFondoDelFrame, this.deseaTerminar,this.doc); 
		
		this.setLayout(new BorderLayout());
		this.setIcon(new ImageIcon(project.Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ImagenDeLaCabecera", "200411221435", AccederADatos.idioma))));
		this.add(Pdlb1,BorderLayout.CENTER);
		this.setOpaque(false);
		// Copies the references the panel holds right after its constructor; if the panel later
		// replaces a button, these fields keep the old one.
		bSiguiente=Pdlb1.bs1;
		bInicio=Pdlb1.bi1;
		bOpciones=Pdlb1.bo1;
		bTerminar=Pdlb1.bt1;
		
	}
	
	public void darCaja (Caja caja,ClasePantalla areaActiva,PanelDelAreaInteractiva panAreaActiva,NumAlea alea)
	{
	
		this.alea=alea;
		this.panAreaActiva=panAreaActiva;
		this.caja1=caja;
		this.areaActiva=areaActiva;
		Pdlb1.darCaja(caja1, this.areaActiva, this.panAreaActiva,this.alea);
		

	}
	
	public void darArray (Botoncitos[] array)
	{
		this.array=array;
		Pdlb1.darArray(this.array);
		
	}
}
