/*
 * Plays a video file in a media Player and shows it in a Video frame centred on the screen.
 * cargarYComenzar builds the file URL, creates the player, registers this label as its listener
 * and starts it. The realize event then adds the visual component, and colocar sizes and centres
 * the frame. When the media ends, or stop is called, the player is released, the frame is hidden
 * off screen and the question controller's video button is enabled again.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.Player;
import javax.media.RealizeCompleteEvent;

import traduccion.Traducir;
import javax.swing.JLabel;

public class LabelDelVideo extends JLabel implements ControllerListener
{
		
  EZIPImageLoader eZIPImageLoader = new EZIPImageLoader();
  Player player = null;
  Dimension screenSize;
  Component comp;
  Dimension tamañoVideo;
  Video fr;
  ControlDeLasPreguntasTipoV vid;
  InputStream stream;
  

  public LabelDelVideo (Video fr)
  {
	  this.fr=fr;
	  setLayout (new BorderLayout());
      // Kept off screen until colocar can place it once the video size is known.
      setLocation (-1000, -1000);
  }

  public void start() 
  {
    try 
    {
      // player stays null until cargarYComenzar creates it; the resulting exception is caught and
      // printed here.
      player.start();
    }
    catch (Exception e) 
    {
      e.printStackTrace ();
      System.err.println ("Got exception "+e);
    }
  }

  public void stop() {
    try 
    {
      player.stop();
      player.deallocate();
      fr.setLocation (-1000, -1000);
      vid.visible=0;
      vid.vid.setEnabled(true);
      vid.labelDeFondoDelFrame.vid=true;
      fr.setVisible(false);
    }
    catch(Exception e)
    {
    	e.printStackTrace();
    }
  }

  public void destroy() 
  {
  }

  /**
   * Same teardown as stop, except the player has already stopped by itself.
   */
  public synchronized void controllerUpdate(ControllerEvent e) 
  {
    if (e instanceof EndOfMediaEvent) 
    {
      player.deallocate();
      fr.setLocation (-1000, -1000);
      vid.visible=0;
      vid.vid.setEnabled(true);
      vid.labelDeFondoDelFrame.vid=true;
      fr.setVisible(false);
    }
    if (e instanceof RealizeCompleteEvent)
    {
      if ((comp = player.getVisualComponent()) != null) {
        add (BorderLayout.CENTER, comp);
        
        tamañoVideo=player.getVisualComponent().getPreferredSize();
        
        colocar();
      }
      if ((comp = player.getControlPanelComponent()) != null) 
      {
      }
      validate ();
    }
  }

  public void cargarYComenzar(String rutaMedia,ControlDeLasPreguntasTipoV vid2)
  {
	   vid=vid2;
	   String mediaFile = null;
	   try
	   { 
		   // Only paths starting with "Videos" get a URL, as file:<user.dir>/java/<rutaMedia>; any
		   // other path leaves mediaFile null, so new URL below throws and is caught. A null
		   // rutaMedia fails startsWith and shows the error message instead.
		   if(rutaMedia.startsWith("Videos"))
		   {
			   mediaFile = "file:"+ System.getProperties().getProperty("user.dir")+"/java/"+rutaMedia;
		   }    
	   }catch (Exception e) 
	   {
		   e.printStackTrace();	
		   MensajeDeError mensaje=new MensajeDeError();
		   mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDelVideo","200411301748",AccederADatos.idioma)+rutaMedia);
		   mensaje=null;
	   }     
	   try 
	   {
	       URL mediaURL = new URL(mediaFile);
	       player = Manager.createPlayer(mediaURL);	    	  
	       player.addControllerListener(this);
	       start();
	   }
	   catch (Exception e) 
	   {
		   e.printStackTrace ();
		   System.err.println ("Got exception "+e);
	   }
  }
  public void colocar ()
  {
    try 
    {
      
      setPreferredSize(tamañoVideo);
      
      fr.setSize(tamañoVideo);
      screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // For example, a 1024-wide screen and a 320-wide video give x = (1024-320)/2 = 352.
      fr.setLocation ((screenSize.width-tamañoVideo.width)/2,
      (screenSize.height-tamañoVideo.height)/2);
      setVisible(true);
      fr.setVisible (true);
    }
    catch (Exception e) 
    {
    	e.printStackTrace();
    }
  }  
}
