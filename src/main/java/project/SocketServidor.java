package project;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import traduccion.Traducir;

/**
 * Starts its own thread from the constructor. That thread accepts one client on port 23489 and
 * writes back every byte it reads.
 */
public class SocketServidor implements Runnable{
    
    private boolean aplicacionCerrada;
    private Thread tarea;
    private ServerSocket ss;
    private Socket s;
    private InputStream is;
    private OutputStream os;
    
    public SocketServidor(){
        tarea = new Thread(this);
        aplicacionCerrada = false;
        init();
    }
    public void establecerConexion(){
        try{
            //se crea el socket servidor
            ss = new ServerSocket(23489);
            //Queda a la espera de algun cliente
            s = ss.accept();
            is = s.getInputStream();
            os = s.getOutputStream();
            //Se devuelven al cliente los datos recibidos
            while (true) {                
                // Echoes one byte at a time. The loop only ends through an exception.
                os.write(is.read());
            }
        }
        catch (Exception e){
            // Closing ss from cerrarConexion makes the server thread throw. This flag keeps that
            // expected exception from showing an error message.
            if(this.aplicacionCerrada == false){
                MensajeDeError mensaje = new MensajeDeError();
                mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.SocketServidor","200411151829",AccederADatos.idioma));
                mensaje = null;
            }
            return;
        }
    }
       /**
    *  Se cierra el socket una vez acabado el programa.
    */
    public void cerrarConexion(){
   		try {
   		    // The flag is set before closing so that the exception raised in the server thread is
   		    // treated as a shutdown.
   		    this.aplicacionCerrada = true;
   			this.ss.close();
   		} catch (Exception e) {
   			e.printStackTrace();
   		}
    }
   
   /**
    * Se inicia el hilo.
    */
    public void init() {
	    tarea.start();
    }

   /**
    * Es la funcion que ejecuta el Thread.
    */
    public void run() {
        establecerConexion();		
    }
	public static void main(String[] args) throws Exception{
	    
	}
}
