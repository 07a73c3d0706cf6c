/*
 * Help button for the menu bar. A click plays the click sound when sound is on, then opens a help
 * document. As a desktop program it asks the Windows shell to open a path under the working
 * directory; as an applet it shows a URL in a browser window named "Help". Hovering writes or
 * clears a hint through Mensajes. Press passes false, and release or exit pass true, to
 * losBotMeDejan on the crono reached through bSig. darMensajes must be called before the mouse
 * first enters, since the hint methods use mensajes directly.
 */
package project;

import java.applet.AudioClip;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import traduccion.Traducir;

public class BotonAyuda extends BotonBarraDeMenus{

	Border		borde = BorderFactory.createEmptyBorder(0,0,0,0);       
	Mensajes	mensajes;
	URL			url;
	PanelDelAreaInteractiva	panelDelAreaInteractiva;
	AudioClip	audio;
	BotonSiguiente bSig; 


	public BotonAyuda(AudioClip audio, BotonSiguiente bSig) {
		super(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonAyuda","200411161654",AccederADatos.idioma));

		this.audio	= audio;
		this.bSig	= bSig;   
		addActionListener(Guardian); 

   		this.addMouseListener(new MouseAdapter() 
		{
			public void mouseExited(MouseEvent e) 
			{
				escribirToolTip2();
	        	BotonAyuda.this.bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}
			public void mouseEntered(MouseEvent e) 
			{
				escribirToolTip();
			}
			public void mouseReleased(MouseEvent event) 
			{
				BotonAyuda.this.bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}
			public void mousePressed(MouseEvent event) 
			{
				BotonAyuda.this.bSig.labelDeFondoDelFrame.crono.losBotMeDejan(false);
			}
		}); 
	}
     
	private ActionListener Guardian = new ActionListener() 
	{
		public void actionPerformed(ActionEvent e) 
		{
			try 
			{
				// Sound plays only when bSig.sonido is exactly "si".
				if (bSig.sonido.compareTo("si") == 0)				
                		audio.play();

				if(!AccederADatos.entraComoApplet)
				{
		   			// The translated path is appended to user.dir with nothing in between, so any
		   			// separator has to come from the translated text.
		   			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+ System.getProperties ().getProperty ("user.dir") + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonAyuda","200411161703",AccederADatos.idioma));
				}
				else
				{
    	      			AccederADatos.currentApplet.getAppletContext().showDocument(new URL(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonAyuda","200411161706",AccederADatos.idioma)),"Help");
				}
			}

			catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	};

	public void darMensajes(Mensajes m)
	{
		mensajes = m; 
	}

	public void escribirToolTip() 
	{
		mensajes.ponerMensaje(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonAyuda","200411161707",AccederADatos.idioma));
		panelDelAreaInteractiva.areaActiva.grabFocus();
	}
	public void escribirToolTip2() 
	{
		mensajes.ponerMensaje("");
		panelDelAreaInteractiva.areaActiva.grabFocus();
	}
 	/**
 	 * Returning false keeps the button out of keyboard focus traversal, so focus stays on the
 	 * interactive area that the hint methods grab.
 	 */
 	public boolean isFocusTraversable()
	{   
		return false;  
	}
  

}
