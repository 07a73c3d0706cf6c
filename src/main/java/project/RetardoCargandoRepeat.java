/*
 * Waits two seconds on its own thread and then calls continuar on the given ArbolDeFicheros. datos
 * creates and starts the thread, so calling it twice creates two threads and leads to two
 * continuar calls.
 */
package project;

import repeat.ArbolDeFicheros;
import javax.swing.JLabel;

public class RetardoCargandoRepeat extends JLabel implements Runnable {

	Thread tarea ;
	int contador;
	ArbolDeFicheros arbolDeFicheros;

	public void init() {
    	tarea.start();
  	}


	public void datos(ArbolDeFicheros arbolDeFicheros) {
		this.arbolDeFicheros=arbolDeFicheros;
        contador = 0;
        tarea = new Thread(this);
        init();
	}

	public void run(){
	  	try{
        Thread.sleep(2000);
		// continuar runs on this background thread; if the sleep is interrupted, the stack trace
		// is printed and continuar is skipped.
		arbolDeFicheros.continuar();
		}catch(InterruptedException e){e.printStackTrace();}

	}
}
