/*
 * STAND-IN for the browser that runs project.Applet1 as an applet: it plays the AppletStub and
 * the AppletContext and calls init, so the program runs in applet mode (entraComoApplet). Its
 * showDocument hands the URL on as the desktop path does, to "rundll32 url.dll,FileProtocolHandler"
 * (stubs/rundll32 on the PATH). From the install folder:
 *
 *   PATH="$PWD/../stubs:$PATH" java -cp ../target/examen-1.0.jar ../stubs/NavegadorDeApplet.java
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NavegadorDeApplet implements AppletStub, AppletContext {

	final Applet applet;
	final Map<String, InputStream> flujos = new HashMap<>();

	NavegadorDeApplet(Applet applet) {
		this.applet = applet;
	}

	public static void main(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName("project.Applet1").getDeclaredConstructor().newInstance();
		applet.setStub(new NavegadorDeApplet(applet));
		applet.init();
		applet.start();
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase() {
		try {
			return new File(System.getProperty("user.dir")).toURI().toURL();
		} catch (Exception e) {
			return null;
		}
	}
	public String getParameter(String nombre) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int ancho, int alto) { applet.setSize(ancho, alto); }

	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String nombre) { return applet; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String destino) {
		try {
			Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url.toString()});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void showStatus(String estado) { System.out.println(estado); }
	public void setStream(String clave, InputStream flujo) { flujos.put(clave, flujo); }
	public InputStream getStream(String clave) { return flujos.get(clave); }
	public Iterator<String> getStreamKeys() { return flujos.keySet().iterator(); }
}
