/*
 * Start button of the menu bar. A click plays the sound when it is on, records button number 1 as
 * the last one clicked in BotonSiguiente, and then runs BotonSiguiente.actuar, so the shared logic
 * there carries out the start. Hovering writes or clears a hint through Mensajes. Press, release
 * and exit pass false or true to the crono of the background label. darCaja and darMensajes must
 * be called before any click or hover, because the listeners read bSiguiente and mensajes
 * directly.
 */
package project;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class BotonInicio extends BotonBarraDeMenus {

	String orden1				= "";
	String orden2				= "";
	String hechas1				= "";
	String hechas2				= "";
	String modulo				= "";

	PanelDelAreaInteractiva	panelDelAreaInteractiva;       
	NRespuesta				nRespuesta;

	Color c;
	String buscar;

	NumAlea alea;
	BotonSiguiente bSiguiente;

	Caja caja1;
	JLabel areaActiva;

	String PrimeraPregunta;

	Border		borde = BorderFactory.createEmptyBorder(0,0,0,0);

	ControlDeLasPreguntas controlDeLasPreguntas;
	ControlDeLasPreguntasTipoB controlDeLasPreguntasTipoB;
	PanelDelAreaInteractiva	AreAct; 

	Mensajes	mensajes;

	int num;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;

	Document doc;
	AudioClip audio;
	
	public BotonInicio(LabelDeFondoDelFrame2 l, Document doc, AudioClip audio) 
	{
		super(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonInicio","200411161731",AccederADatos.idioma));
		this.audio	= audio;
		this.doc	= doc; 
		this.labelDeFondoDelFrame = l;
		addMouseListener(new MouseAdapter() 
		{
			public void mouseExited(MouseEvent e) 
			{
				escribirToolTip2();
	        		labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}
			public void mouseEntered(MouseEvent e) 
			{
				escribirToolTip();
			}
			public void mouseReleased(MouseEvent event) 
			{
				labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}
			public void mousePressed(MouseEvent event) 
			{
	        		labelDeFondoDelFrame.crono.losBotMeDejan(false);
			}
		}); 


		addActionListener(new ActionListener() 
		{
            		public void actionPerformed (ActionEvent e) 
			{
	        		try 
				{
					if (bSiguiente.sonido.compareTo("si") == 0)
						audio.play();

                			// The old last click moves to penultimoBotonPinchado before 1 is
                			// stored, so actuar can tell this click from the one before it.
                			bSiguiente.penultimoBotonPinchado = bSiguiente.ultimoBotonPinchado;
                			bSiguiente.ultimoBotonPinchado = 1;

                			bSiguiente.actuar();			
				}
				catch (Exception ex) 
				{
	 				ex.printStackTrace();
				}
            		}			
        });
	}

	public void desabilitar()
	{
		setEnabled(false);
	}
	/**
	 * Stores the references used after construction. The click listener reads only bSiguiente from
	 * these.
	 */
	public void darCaja (Caja caja1, JLabel AreActiva, PanelDelAreaInteractiva AreAct, BotonSiguiente bSiguiente, NumAlea alea)
	{
		this.alea = alea; 
		this.bSiguiente = bSiguiente;
		this.AreAct = AreAct;
		this.caja1 = caja1;
		this.areaActiva = AreActiva;
	}

	public void darMensajes(Mensajes m)
	{
		mensajes = m; 
	}
	public void escribirToolTip() 
	{
		mensajes.ponerMensaje(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonInicio","200411161735",AccederADatos.idioma));
		panelDelAreaInteractiva.areaActiva.grabFocus();
	}
	public void escribirToolTip2() 
	{
		mensajes.ponerMensaje("");
		panelDelAreaInteractiva.areaActiva.grabFocus();
	}
		
 	public boolean isFocusTraversable()
	{   
		return false;  
	}
  

}
