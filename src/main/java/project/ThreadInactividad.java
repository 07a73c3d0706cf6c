package project;

import traduccion.Traducir;
import javax.swing.JLabel;

public class ThreadInactividad extends JLabel implements Runnable {

    /**
    * Es un Thread que cada segundo incrementa un contador de inactividad y,
    * al llegar a 1800, muestra un aviso al usuario
    */
    
    /**
    *Tarea es un Thread para poder hacer trozos de codigo de manera concurrente al programa principal
    */
    Thread tarea;
    /**
    *Contador de inactividad
    */
    public static int contador = 0;
    public static int cont = 0;
    private BarraDeProgresoCerrando bdp;
    
    /**
     *Inicia el <i>Thread</i>.
     *
     */
    public void init(){
        tarea.start();
    }
    /**
     * Se definen la barra de progreso, se crea el hilo y se inicia.
     */
    public void empezar(BarraDeProgresoCerrando b){
        bdp=b;
        tarea = new Thread(this);
        init();
    }
    
    /**
     * La funcion que se ejecuta al arrancar el hilo.
     * <br> Se compruba el contador y se presenta un mensaje de aviso en caso de ser necesario.
     */
    public void run() {
        try {
            // The loop ends only if contador becomes negative or a sleep is interrupted.
            while(contador >= 0){//Siempre
                Thread.currentThread().sleep(1000);
                // Fires only when contador is exactly 1800 and the user is not in demo mode. Once
                // the count passes 1800 the warning is not shown again until it is reset.
                if( ((contador == 1800) && (AccederADatos.entraComoDemo == false))){
                    Crono.losBotMeDejan(false);
                    DiezSegundos mensaje = new DiezSegundos();
                    mensaje.mensaje(false,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ThreadInactividad","200411151834", AccederADatos.idioma),Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ThreadInactividad","200411151835", AccederADatos.idioma),this);
                    mensaje = null;
                }//fin del IF
                // Incremented after the check. The first check sees 0 after one second, so 1800 is
                // checked after 1801 seconds.
                contador++;
            }//fin del WHILE
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
