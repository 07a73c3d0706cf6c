/*
 * Builds the main exam window around a fondo panel. It passes that panel the shared configuration,
 * options frame, background label, end dialog, progress bar, response holder and a Mensajes
 * instance. Construction resets the question and level counters and keeps the input area focused
 * whenever the mouse crosses the frame edge. It also sets a fixed size that depends on whether the
 * program runs as an applet.
 */
package project;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class Frame1 extends JFrame {
  Video video = new Video();
  /** Segundo frame */
  Frame2 frameOpciones;
  LabelDeFondoDelFrame2 labelDeFondoDelFrame;
  Mensajes mensajes=new Mensajes();
  DeseaTerminar deseaTerminar;
  /** Contiene el panel central */
  fondo fondo1;
  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  Document doc;
  LeerConfiguracion leerConfiguracion;
  
  /** Barra de progreso */
  BarraDeProgreso bdp;  
  
  NRespuesta nRespuesta;
  
  String iidd="";
  
  //Construct the frame
  public Frame1(LeerConfiguracion leerConfiguracionNuevo,Frame2 frameOpcionesNuevo,LabelDeFondoDelFrame2 labelDeFondoDelFrame2,DeseaTerminar deseaTerminarNuevo,BarraDeProgreso bdpNuevo,NRespuesta nRespuestaNuevo) {
  	remove(video);
  	nRespuesta=nRespuestaNuevo;
  	bdp=bdpNuevo;
  	leerConfiguracion=leerConfiguracionNuevo;
  	deseaTerminar=deseaTerminarNuevo;
  	labelDeFondoDelFrame=labelDeFondoDelFrame2;
  	frameOpciones=frameOpcionesNuevo;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    fondo1 = new fondo(leerConfiguracion,frameOpciones,labelDeFondoDelFrame,deseaTerminar,bdp,nRespuesta,mensajes);
    
    // Entering or leaving the frame returns focus to the active area inside the fondo panel, so
    // keyboard input keeps going there.
    this.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseExited(MouseEvent e) {
			fondo1.Pdlc1.Pdai1.areaActiva.grabFocus();	
		}
		public void mouseEntered(MouseEvent e) {
			fondo1.Pdlc1.Pdai1.areaActiva.grabFocus();	
		}
    });

    // The counters on the shared background label restart at zero each time this window is built.
    labelDeFondoDelFrame.nPregunta.cero();
    labelDeFondoDelFrame.nNivel.cero();
    this.setIconImage(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Frame1","200411221712",AccederADatos.idioma))).getImage());

    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    contentPane.add(fondo1, BorderLayout.CENTER);
    // Applet mode gets a slightly taller fixed window, 591 instead of 573 pixels.
    if(AccederADatos.entraComoApplet==false) {
    this.setSize(470,573);
    }
    else
    {    	
    	this.setSize(470,591);
    }
    this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Frame1","200411171717",AccederADatos.idioma));
    this.setResizable(false);
    // The close button does not hide or dispose of the window by itself.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }
}
