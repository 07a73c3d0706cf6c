package project;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;

import traduccion.Traducir;

/**
 * Esta clase mantiene algunos datos que se han ido generando a lo largo de todo el proceso.
 */

public class AccederADatos
{

    /**
     * decryptPassword: texto recibido del servidor ya desencriptado; en modo demo vale "ESI".
     */

    public static String decryptPassword="";
    
    /**
     * Cuando el usuario entre en dni y password se pone a true y así comprobamos si, una vez elegido el
     * módulo, ha querido realizar el examen como DEMO o como OFICIAL
     */
    
    public static boolean entraComoDemo = false;
    
    /**
     * Hay que recoger la variable applet del applet
     */
    public static boolean entraComoApplet = false;

   public static SocketServidor socket;  
   public static Applet currentApplet = null;
   public static String fechaRepeatIVAP = "";
   public static String lookAndFeelOriginal="";
   public static TreeMap mapaFicherosZip = new TreeMap();
   public static String username = "";
   public static String userPassword = "";
   public static boolean cambiarPassword = false;
   public static JFrame frameActivo;
   static int fecha=0;
   static boolean updateFilesFound = false;
   static String updateFiles = "";
   
   /**
    * Read when the class is loaded. If that lookup fails, the error path in leer still sees idioma
    * as null.
    */
   public static final String idioma=leer("h.idiomaPrimario");
       
   public static String nombreUsuario="";
   public static String apellido1Usuario;
   public static String apellido2Usuario;
   public static String dni;
   public static String password;
   
   public static String email="";
   public static String nombreModulo="";
   public static String sfecha="";

   public static String fechaDelExamen="";
   
   public static boolean posible=true; //Con esta variable controlamos que si ocurre un error en la máquina 
   //virtual a la hora de hacer los insert de matriculaví podamos igualmente terminar el examen. 
   
   public static boolean examenTerminado=false;
   /**
    * With cambiarPassword set, the new password is the dni followed by the exam date. For example,
    * "123" and "0412" give "1230412". A null dni becomes the text "null".
    */
   public static String cambiarElPassword(){
       if (cambiarPassword) {
           return dni+fechaDelExamen;
       }
       else return password;
   }

    private static ResourceBundle RES1;
    private static ResourceBundle RES2;
    
   
  /**
   * Devuelve un string de application.properties
   * @param String buscar. Texto que debe buscarse en properties
   */
  public static String leer(String buscar)
  {
      try {
        // Each bundle is loaded once and cached. A bundle that failed to load stays null and is
        // tried again on the next call.
        if (RES2==null) {
            RES2 = ResourceBundle.getBundle("project2.application");
        }
        return RES2.getString(buscar);
      }
      catch (Exception excepcion) {
        try {
            if (RES1==null) {
                RES1 = ResourceBundle.getBundle("project.application");
            }
            return RES1.getString(buscar);
        } 
        catch (Exception e) {
            e.printStackTrace();
            // The message below looks up h.proyecto itself; without it, there is nothing to show.
            if (buscar.compareTo("h.proyecto")==0) return null;
             MensajeDeError mensaje = new MensajeDeError();
            mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccederADatos","200411151335", idioma));
            mensaje = null;
            return null;
        }
      }      
  }
    
    /**
     * salir de la máquina virtual de java. Cierra la conexión del socket con el 
     * servidor y sale de la máquina virtual (o, si entra como applet, oculta el frame activo).
     */
    
    public static void salir(int estado) {
        // socket must already be set. In applet mode only the active frame is hidden and the VM
        // keeps running.
        socket.cerrarConexion();
        if (!entraComoApplet) {
            System.exit(estado);
            
        }
        else  {
            frameActivo.setVisible(false);
        }
    }
    
   public static Vector vectorFicherosModificados=null;

   /* 
    * Recorre recursivamente los componentes
    * @param Component comp 
    */
   public static void recorrerComponentes(Component comp)    {
       if (comp instanceof Container)
           {
               Container container=(Container)comp;
               Component [] componentes=container.getComponents();
               for (int i=0;i<componentes.length;i++)                 
                   {
                    Component componente=componentes[i];                   
                    recorrerComponentes(componente);                  
                   }
           }
    }
  
}
