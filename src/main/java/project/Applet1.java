/*
 * Starts the program either as an applet through init or standalone through main, and both paths
 * run jbInit. Outside demo mode, when decryption is configured, jbInit fetches encrypted text from
 * the proxy page, decrypts it and keeps it in AccederADatos.decryptPassword; demo mode stores a
 * fixed value instead. The startup steps and an inactivity-watching thread follow in every case.
 */
package project;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xml.sax.InputSource;

import traduccion.Traducir;

 /**
 * Applet de entrada de la aplicación.
 */
@SuppressWarnings("serial")
public class Applet1 extends Applet  {
  private boolean isStandalone = false;

  //Get a parameter value
  public String getParameter(String key, String def) {
    // Standalone runs read a system property; as an applet the HTML parameter is used, falling
    // back to def when it is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }
  
  /**
   * init is not called here, so entraComoApplet stays false and AccederADatos.salir exits the JVM
   * rather than hiding the frame.
   */
  public static void main(String[] args) throws Exception{
      Applet1 app=new Applet1();    
      app.jbInit();
      Crono.losBotMeDejan(true);
 } 
  

  //Construir el applet
  public Applet1() {
  }
  //Inicializar el applet
  public void init() {
    try {
      // Both flags are set before jbInit so anything run during startup already sees applet mode.
      AccederADatos.entraComoApplet=true;
      AccederADatos.currentApplet=this;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Componente inicializar
  private void jbInit() throws Exception {
    
      // leo de la aplicación para ver si es para demo u oficial
      if (AccederADatos.leer("h.demo").compareToIgnoreCase("No")==0) {
          if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí")==0) {        
            // comunicarse con el servidor para pedirle los datos encriptados.
            try {
                // The request goes to the configured proxy address plus the page name, carrying
                // the h.encriptar setting as the encriptar request header.
                URL proxyurl = new URL(AccederADatos.leer("h.proxyAddress")+"decriptData.jsp");
                HttpURLConnection connection = (HttpURLConnection) proxyurl.openConnection();
                connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
                connection.connect(); 
                BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
                String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);
                String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);
                AccederADatos.decryptPassword=textoDesencriptado.trim();
                InputSource stream = new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado.trim()));
                connection.getInputStream().close();
            }
            catch (Exception ex)  {
                ex.printStackTrace();
                MensajeDeError mensaje = new MensajeDeError();
                // A failed fetch or decryption only shows this message; startup continues with
                // decryptPassword unchanged.
                mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Applet1","200411151439", AccederADatos.idioma));
                mensaje=null;
            }
          }      
      }
      else AccederADatos.decryptPassword="ESI";
      
      Application1.primerosPasosARealizar();
      
      // Activamos el control de inactividad del usuario
      
      ThreadInactividad ti = new ThreadInactividad();
      // The inactivity check runs on its own thread so jbInit returns without waiting for it.
      new Thread(ti).start();
          
  }
 
  //Información sobre el Applet
  public String getAppletInfo() {
    return "Applet Information";
  }
  
  //Parameter info
  public String[][] getParameterInfo() {
    return null;
  }
  
}
