/*
 * Options button that toggles a second window, Frame2, beside the main application frame. When the
 * options window is hidden it is shown in normal state with its left edge at the main frame's
 * right edge. When it is visible it is hidden. In either case the main frame is then made visible,
 * restored to normal state and recorded as AccederADatos.frameActivo. The sound setting is read
 * through a chain of fields from the main frame. Hover and press handling match the other menu
 * buttons.
 */
package project;

import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import traduccion.Traducir;

public class BotonOpciones extends BotonBarraDeMenus {

	PanelDelAreaInteractiva	panelDelAreaInteractiva;       
	Border		borde = BorderFactory.createEmptyBorder(0,0,0,0);
	Frame2	frameOpciones;
	Mensajes	mensajes;

	AudioClip audio;
	
	Dimension finSize;

	public BotonOpciones(Frame2 f, AudioClip audio) 
	{
		super(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonOpciones","200411161741",AccederADatos.idioma));
		this.audio = audio;

		frameOpciones = f; 
   		this.addMouseListener(new MouseAdapter() 
		{
			public void mouseExited(MouseEvent e) 
			{
				escribirToolTip2();
	        			frameOpciones.labelDeFondoDelFrame2.crono.losBotMeDejan(true);
			}
			public void mouseEntered(MouseEvent e) 
			{
				escribirToolTip();
			}
			public void mouseReleased(MouseEvent event) 
			{
				frameOpciones.labelDeFondoDelFrame2.crono.losBotMeDejan(true);
			}
			public void mousePressed(MouseEvent event) 
			{
				frameOpciones.labelDeFondoDelFrame2.crono.losBotMeDejan(false);
			}
		}); 


        	addActionListener(new ActionListener() 
		{
			public void actionPerformed (ActionEvent e) 
			{
				try 
                			{
					if(frameOpciones.application.frame.fondo1.Pdlc1.Idlc1.Pdlb1.bs1.sonido.compareTo("si") == 0)                
                				audio.play();

					if (frameOpciones.isVisible()) 
	                			{
						frameOpciones.setVisible(false);
                			}
					else 
					{
						// The main frame's width is the horizontal offset. For example, a frame at
						// x=100 that is 640 wide puts the options window at x=740, at the same y.
						finSize	= frameOpciones.
							application.frame.getSize();
						frameOpciones.setVisible(true);
						// Para evitar que se maximice
						frameOpciones.setState(Frame2.NORMAL);
						frameOpciones.setLocation(frameOpciones.
							application.frame.getX()
							+finSize.width ,
							frameOpciones.
							application.frame.getY());
                			}
					frameOpciones.application.frame.setVisible(true);
					// Para evitar que se minimice
					AccederADatos.frameActivo = frameOpciones.application.frame;
					frameOpciones.application.frame.setState(Frame1.NORMAL);

				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}			
		});

		// The comparison ignores case, so "no", "NO" and "No" all disable the button at start. Any
		// other value leaves it enabled.
		if (AccederADatos.leer("h.ventanaOpciones").compareToIgnoreCase("No")==0)
		{
			setEnabled(false);
		}	
	}

	public void darMensajes(Mensajes m)
	{
		mensajes = m; 
	}
	public void escribirToolTip() 
	{
		mensajes.ponerMensaje(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonOpciones","200411161745",AccederADatos.idioma));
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
