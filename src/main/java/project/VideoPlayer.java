/*
 * Plays one video file in a modal dialog using the Java Media Framework. The constructor builds a
 * file URL under the working directory's java folder, init creates the Player, and start asks it
 * to realize. Realization finishes asynchronously, and controllerUpdate then adds the video and
 * control components and sizes the dialog. mostrar shows the dialog and starts playback from time
 * zero, guarded by playingVideo, which end of media, stop and window closing reset. Mouse clicks
 * on the video toggle the fullscreen flag between setFullscreen and normalize.
 */
package project;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DurationUpdateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.SizeChangeEvent;
import javax.media.Time;
import javax.swing.JDialog;

public class VideoPlayer extends JDialog
				implements ControllerListener, WindowListener, MouseListener
				{

	/**
	 * Toggled by mouseClicked: true after setFullscreen, false after normalize.
	 */
	private boolean fullscreen;
	private Player player;
	Component visualComponent = null;
	Component controlComponent = null;
	Component progressBar = null;

	long CachingSize =0;
	Panel panel = null;
	Panel vPanel = null;
	int controlPanelHeight = 0;

	Image showmeImage[] = null;
	Image zoomImageUp[] = null;
	Image zoomImageDn[] = null;

	CPanel cPanel = null;
    /**
     * Keeps mostrar from restarting a video that is already showing; mostrar sets it, and it is
     * cleared on end of media and in stop.
     */
    boolean playingVideo = false;
    String direccionDelVideo = "";

	public VideoPlayer(String direccion)
	{
		super(AccederADatos.frameActivo, "IT Txartela", true);
		direccionDelVideo = direccion;
		// The given path is taken as relative: "Videos/a.avi" with user.dir "/app" becomes
		// file:/app/java/Videos/a.avi.
		direccionDelVideo = "file:" + System.getProperties().getProperty("user.dir") + "/java/" +direccionDelVideo;

		Toolkit toolkit = Toolkit.getDefaultToolkit();
        this.init();
		this.getContentPane().setLayout(null);
		this.addWindowListener(this);
		// realize() returns at once; the components are attached later in controllerUpdate on
		// RealizeCompleteEvent, and the one-second sleep blocks the constructing thread while that
		// proceeds.
		start();
		try{Thread.sleep(1000);
		}catch(Exception ex){ex.printStackTrace();}
	}

public void mostrar()
{
	if(playingVideo == false)
	{
    playingVideo = true;
	// The dialog is the video's preferred size plus 5 horizontally and 26 vertically, the same
	// margins reSize uses.
	this.setSize(player.getVisualComponent().getPreferredSize().width + 5,player.getVisualComponent().getPreferredSize().height + 26);

	Dimension d=Toolkit. getDefaultToolkit().getScreenSize();
	// Centres the dialog by video size: a 320x240 video on a 1024x768 screen is placed at (352,
	// 264).
	this.setLocation((d.width - player.getVisualComponent().getPreferredSize().width)/2,(d.height - player.getVisualComponent().getPreferredSize().height)/2);
	this.setResizable(false);

	(player).prefetch();
	(player).setMediaTime(new Time(0));
    player.start();
	this.setVisible(true);
    }
}

public static void main(String argv[])
{
	String mediaFile = "file:C:/versionesGuc/Gv/Working/project/java/Videos/changeorient.avi";
	VideoPlayer n = new VideoPlayer(mediaFile);
}

public void init()
{
	this.getContentPane().setLayout(null);
	this.setBackground(Color.white);

	cPanel = new CPanel(this);
    this.getContentPane().add(cPanel);

	// Now create a player for this video.
	String mediaFile = null;
	URL codeBase = null;
	try {
		mediaFile = direccionDelVideo;
		codeBase = new URL(mediaFile);
		// A malformed URL or a media type with no player is only printed and leaves player null,
		// so start and controllerUpdate then do nothing.
		player = Manager.createPlayer(codeBase);
		// Add ourselves as a listener for ControllerEvents
		(player).addControllerListener(this);

	} catch (Exception e)
	{
		e.printStackTrace();
	}

}


	/**
	 * Synchronized, as is reSize, so layout changes driven by player events do not interleave.
	 */
	public synchronized void controllerUpdate(ControllerEvent event)
	{

		if (player == null)
			return;

		if (event instanceof RealizeCompleteEvent)
		{

			// Get the visual component
			if ((visualComponent = player.getVisualComponent()) != null)
			{
				visualComponent.addMouseListener(this);
			    this.cPanel.add(visualComponent);
			}
			// Get the control panel(progress bar, play button, volume control...)
			controlComponent = player.getControlPanelComponent();
			if (controlComponent != null)
			{
				(player).setMediaTime(new Time(0));
				(player).prefetch();
				controlComponent.repaint();
			    this.getContentPane().add(controlComponent);
			}
			reSize();
			(player).prefetch();

		} else if (event instanceof EndOfMediaEvent)
		{
			(player).setMediaTime(new Time(0));
			(player).prefetch();
			this.setVisible(false);
			playingVideo = false;

		} else if (event instanceof ControllerErrorEvent)
		{
			// Clearing player first makes every later event return at the top of this method;
			// Fatal then throws an Error out of the listener.
			this.player = null;
			this.Fatal(((ControllerErrorEvent)event).getMessage());

		} else if (event instanceof PrefetchCompleteEvent)
		{
			if (this.visualComponent != null);
		} else if (event instanceof SizeChangeEvent)
		{
			reSize();
		} else if (event instanceof DurationUpdateEvent)
		{

		}
	}

	public void normalize()
		{
			this.reSize();
			this.fullscreen = false;
		}



	public void setFullscreen()
	{
		this.fullscreen = true;
		this.setSize(player.getVisualComponent().getPreferredSize().width + 5,player.getVisualComponent().getPreferredSize().height + 26);
		this.controlComponent.invalidate();
		repaint();
	}

	public void start()
	{
		if (player != null)
			player.realize();
	}

	public void stop()
	{
		if (player != null)
		{
			(player).stop();
			(player).deallocate();
			playingVideo = false;
		}
	}

	public void destroy()
	{
		(player).close();
	}

	void Fatal(String s)
	{
		// Applications should do some clean up here...
		System.err.println("FATAL ERROR: " + s);
		throw new Error(s);
	}

	public static class CPanel extends Panel
	{
		private final VideoPlayer owner;

		public CPanel(VideoPlayer d)
		{
			this.owner = d;
			this.setBackground(Color.black);
			setLayout(null);
		}

	}

	/**
	 * Lays out by the video's preferred size: a 320x240 video puts cPanel and the video at
	 * (0,0,320,240) and the control bar at (0,240,320,24) inside a 325x266 dialog.
	 */
	public synchronized void reSize() {

		this.setSize(player.getVisualComponent().getPreferredSize().width + 5 ,player.getVisualComponent().getPreferredSize().height + 26);

		this.cPanel.setBounds(0,0,player.getVisualComponent().getPreferredSize().width,player.getVisualComponent().getPreferredSize().height);
		if (this.visualComponent != null)
			this.visualComponent.setBounds(0,0,player.getVisualComponent().getPreferredSize().width,player.getVisualComponent().getPreferredSize().height);
		if (this.controlComponent != null) {
			this.controlComponent.setBounds(0,player.getVisualComponent().getPreferredSize().height,player.getVisualComponent().getPreferredSize().width,24);
			this.controlComponent.invalidate();
		}

		repaint();
	}

	public void windowDeactivated(WindowEvent event){}
	public void windowClosed(WindowEvent event){}
	public void windowDeiconified(WindowEvent event){}
	public void windowOpened(WindowEvent event){}
	public void windowIconified(WindowEvent event){}
	public void windowClosing(WindowEvent event){
		// stop deallocates the player but does not close it, so a later mostrar prefetches it
		// again.
		stop();
		this.setVisible(false);

		}
	public void windowActivated(WindowEvent event){}
	public void mouseReleased(MouseEvent event){}
	public void mouseEntered(MouseEvent event){}
	public void mouseClicked(MouseEvent event)
	{
		if (fullscreen)
			normalize();
		else
			setFullscreen();
	}
	public void mousePressed(MouseEvent event){}
	public void mouseExited(MouseEvent event){}

}
