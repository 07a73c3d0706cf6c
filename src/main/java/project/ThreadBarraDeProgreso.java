package project;

import javax.swing.JLabel;

public class ThreadBarraDeProgreso extends JLabel implements Runnable {

    /**
    * Es el hilo de la barra de progreso
    */
    
    /**
    *tarea es un Thread
    */
    Thread tarea;
    private BarraDeProgresoCerrando bdp;
    
    /**
     *Inicia el <i>Thread</i>.
     *
     */
    public void init() {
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
     * La funcion que se ejecuta al arrancar el <i>Thread</i>.
     * Cada vuelta del lazo for espera 200 ms y avanza la barra de progreso.
     * Al terminar se espera un segundo y se cierra el programa.
     *
     */
    public void run() {
        try {
            // Sixteen steps of 200 ms move the bar from 0 to 15, about 3.2 s in total. One more
            // second follows before the exit.
            for (int j = 0; j < 16 ; j++){
                //Paramos el Thread para dar margen al cierre del programa.
                Thread.currentThread().sleep(200);
                bdp.setValue(j);
            }
            Thread.currentThread().sleep(1000);
            // Ends the whole JVM with status 1, whatever windows are still open.
            System.exit(1);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }
}
