/*
 * Waits two seconds on its own thread and then calls continuar on the given Application1. datos
 * must be called before init, because datos creates the thread that init starts.
 */
package project;

import javax.swing.JLabel;

public class RetardoCargando extends JLabel implements Runnable {

	Thread tarea ;
	int contador;
	Application1 applicacion;

	public void init() {
    	// Throws NullPointerException if datos has not run first; starting the same thread a
    	// second time throws IllegalThreadStateException.
    	tarea.start();
  	}


	public void datos(Application1 aplicacion) {
		this.applicacion=aplicacion;
        contador = 0;
        tarea = new Thread(this);
        init();
	}

	public void run(){
	  	try{
        Thread.sleep(2000);
		// continuar runs on this background thread, not on the event dispatch thread.
		applicacion.continuar();
		}catch(InterruptedException e){e.printStackTrace();}
	}
}
