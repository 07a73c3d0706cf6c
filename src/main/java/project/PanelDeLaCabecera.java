/*
 * Builds the header area of the main window in one constructor. It creates the header image panel
 * and the scroll-pane panel, and lays them out with nested BorderLayout panels. It then shares
 * objects between them: buttons owned by the header image panel are pulled out and given the
 * messages object and the interactive area panel, and the question text box is passed to both
 * child panels. Below this, a row of colored topic buttons built from the configuration sits
 * beside a logo.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;

public class PanelDeLaCabecera extends JPanel                   // Este jpanel es el que contiene el resto del jpanel del área interactiva.
 {
    PanelDelAreaInteractiva panelDelAreaInteractiva;
    Mensajes mensajes;
    Botoncitos[] array;
    NumAlea alea;
    Caja jTextArea;
    PanelDelAreaInteractiva Pdai1;
    CajaDeTextoDeLasPreguntas Cdtdlp1;
    ImagenDeLaCabecera Idlc1;
    PanelQueContieneElScrollPane Pqcesp1;

JPanel panel2=new JPanel();                        // Este JPanel es el panel que contiene el resto del panel de la barra superior.
JPanel panel3=new JPanel();				         // Este JPanel es el panel que contiene el panelQueContieneElScrollPane.

    BotonSiguiente bSiguiente;
    BotonInicio bInicio;
    BotonOpciones bOpciones;
    BotonTerminar bTerminar;
    BotonAyuda bAyuda;
    JPanel pan;
 Frame2 frameOpciones;
 LabelDeFondoDelFrame2 labelDeFondoDelFrame;
 DeseaTerminar deseaTerminar;
Document doc;
LeerConfiguracion leerConfiguracion;
 BarraDeProgreso bdp;
 NRespuesta nRespuesta;

BotonSonido bSonido;

public PanelDeLaCabecera(LeerConfiguracion config,
						 Frame2 frameOpc,
						 LabelDeFondoDelFrame2 etiquetaFondo,
						 DeseaTerminar desea,
						 BarraDeProgreso barra,
						 NRespuesta respuesta,
						 Mensajes mens
                        )
{
mensajes=mens;
nRespuesta=respuesta;
bdp=barra;
leerConfiguracion=config;
frameOpciones=frameOpc;
// NumAlea is built once here, and the same instance is later passed to both child panels through
// darCaja, so they share it.
alea= new NumAlea(frameOpciones,leerConfiguracion);
deseaTerminar=desea;
labelDeFondoDelFrame=etiquetaFondo;
labelDeFondoDelFrame.darmensajes(mensajes);
Pqcesp1= new PanelQueContieneElScrollPane(leerConfiguracion,labelDeFondoDelFrame,mensajes,doc,bdp,nRespuesta);
Idlc1= new ImagenDeLaCabecera(leerConfiguracion,frameOpciones,labelDeFondoDelFrame,deseaTerminar,doc);

this.setOpaque(false);
this.setLayout(new BorderLayout());
panel2.setLayout(new BorderLayout());
panel2.setOpaque(false);
panel3.setLayout(new BorderLayout());
panel3.setOpaque(false);

// Layout nesting: panel2, north of this panel, holds the header image on its west side and panel3
// on its south side. panel3 in turn holds the scroll-pane panel on top and the question box in the
// center.
panel2.add(Idlc1,BorderLayout.WEST);
this.add(panel2,BorderLayout.NORTH);

panel3.add(Pqcesp1,BorderLayout.NORTH);
panel2.add(panel3,BorderLayout.SOUTH);
// The navigation buttons are created inside ImagenDeLaCabecera. These fields only keep references
// to them, so configuring them below changes the buttons shown in the header.
bInicio=Idlc1.bInicio;
bSiguiente=Idlc1.bSiguiente;
bOpciones=Idlc1.bOpciones;
bTerminar=Idlc1.bTerminar;
bAyuda=Idlc1.Pdlb1.bta1;
bSonido=Idlc1.Pdlb1.bSond;
// The interactive area panel needs bSiguiente, so it can only be built after the buttons are read
// from Idlc1. It is also stored in the frame label, and the question box needs it in turn.
Pdai1= new PanelDelAreaInteractiva(bSiguiente,labelDeFondoDelFrame);
labelDeFondoDelFrame.panelDelAreaInteractiva=Pdai1;
Cdtdlp1=new CajaDeTextoDeLasPreguntas(mensajes,bSiguiente,Pdai1);
panel3.add(Cdtdlp1,BorderLayout.CENTER);

// Two empty labels act as fixed side margins of 15 and 12 pixels around the question box inside
// panel3.
JLabel bulto1=new JLabel();
bulto1.setPreferredSize(new Dimension(15,5));
bulto1.setOpaque(false);
JLabel bulto2=new JLabel();
bulto2.setPreferredSize(new Dimension(12,5));
bulto2.setOpaque(false);
panel3.add(bulto1,BorderLayout.EAST);
panel3.add(bulto2,BorderLayout.WEST);

// The text area comes from the question box and is handed to the interactive panel and to both
// child panels, so all of them work on the same Caja. The Siguiente button gets the question box
// itself.
jTextArea=Cdtdlp1.darCaja();
Pdai1.dartexto(jTextArea);
bSiguiente.cdtdlp=Cdtdlp1;
this.add(Pdai1,BorderLayout.WEST);

ClasePantalla areaActiva=Pdai1.darLabel();

Idlc1.darCaja(jTextArea,areaActiva,Pdai1,alea);
Pqcesp1.darCaja(jTextArea,areaActiva,Pdai1,bSiguiente,bInicio,alea);
// The button array is taken from the scroll-pane panel and given to the header image panel, so
// both hold the same array.
array=Pqcesp1.cogerBotoncitos();
Idlc1.darArray(array);
JLabel labelLogo=new JLabel();
labelLogo.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
 // The logo path is looked up by translation key for the current language. If resolving or loading
 // it throws, a second key is tried, and if that also fails the label stays without an icon.
 try {                                
				labelLogo.setIcon(
			new ImageIcon(project.Frame1.class.getResource(
traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDeLaCabecera", "200411221823",AccederADatos.idioma))));
				}
				catch (Exception ex) {
				try{
	labelLogo.setIcon(
				new ImageIcon(project.Frame1.class.getResource(
traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDeLaCabecera", "200411221504",AccederADatos.idioma))));
				}
				catch (Exception e) {
//Si no existe la imagen implicada no ocurre nada, simplemente no se ve.
 }
				}

labelLogo.setVerticalAlignment(SwingConstants.TOP);


// A left-aligned flow with gaps of 8 by 3 pixels in a 291 by 90 box holds the topic buttons. Empty
// topic names are skipped, so with NTema3 empty the magenta button is absent and the following
// buttons shift left.
JPanel conFlow=new JPanel();
conFlow.setLayout(new FlowLayout(FlowLayout.LEFT,8,3));
conFlow.setOpaque(false);
conFlow.setPreferredSize(new Dimension(291,90));

if(leerConfiguracion.NTema1.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas1= new BotonTemas(leerConfiguracion.NTema1,Color.red);
	conFlow.add(botonTemas1);
	}

if(leerConfiguracion.NTema2.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas2= new BotonTemas(leerConfiguracion.NTema2,Color.yellow);
	conFlow.add(botonTemas2);
	}

if(leerConfiguracion.NTema3.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas3= new BotonTemas(leerConfiguracion.NTema3,Color.magenta);
	conFlow.add(botonTemas3);
	}

if(leerConfiguracion.NTema4.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas4= new BotonTemas(leerConfiguracion.NTema4,Color.blue);
	conFlow.add(botonTemas4);
	}

if(leerConfiguracion.NTema5.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas5= new BotonTemas(leerConfiguracion.NTema5,new Color(140,102,54));
	conFlow.add(botonTemas5);
	}

if(leerConfiguracion.NTema6.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas6= new BotonTemas(leerConfiguracion.NTema6,Color.cyan);
	conFlow.add(botonTemas6);
	}
if(leerConfiguracion.NTema7.compareToIgnoreCase("")!=0)
	{
	BotonTemas botonTemas7= new BotonTemas(leerConfiguracion.NTema7,Color.green);
	conFlow.add(botonTemas7);
	}


// The colored buttons sit on the west side of the bottom strip and the logo on the east side.
JPanel panelDeLosBotonesDEColores=new JPanel();
panelDeLosBotonesDEColores.setLayout(new BorderLayout());
panelDeLosBotonesDEColores.setOpaque(false);
panelDeLosBotonesDEColores.add(conFlow,BorderLayout.WEST);
panelDeLosBotonesDEColores.add(labelLogo,BorderLayout.EAST);
this.add(panelDeLosBotonesDEColores,BorderLayout.SOUTH);



// Each header button gets the messages object and the interactive panel, while the sound button
// only gets its messages field.
bInicio.darMensajes(mensajes);
bInicio.panelDelAreaInteractiva=Pdai1;
bSiguiente.darMensajes(mensajes);
bSiguiente.panelDelAreaInteractiva=Pdai1;

bOpciones.darMensajes(mensajes);
bOpciones.panelDelAreaInteractiva=Pdai1;

bTerminar.darMensajes(mensajes);
bTerminar.panelDelAreaInteractiva=Pdai1;

bAyuda.darMensajes(mensajes);
bAyuda.panelDelAreaInteractiva=Pdai1;

bSonido.mensajes=mensajes;               // PARA EL PRIMER BOTON SONIDO
}
}
