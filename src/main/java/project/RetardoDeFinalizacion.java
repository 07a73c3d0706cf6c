/*
 * Runs the closing sequence on a background thread: it waits, gives focus to Fin's content pane,
 * waits again, optionally constructs an ImprimirCertificado, and then either exits or opens a
 * centred VentanaDelTest. empezar stores every value that run reads and then starts the thread, so
 * it must be called before run has anything to work with.
 */
package project;

import java.awt.Dimension;
import java.awt.Toolkit;
import javax.swing.JLabel;

public class RetardoDeFinalizacion extends JLabel implements Runnable {

	Thread tarea ;
	int contador,estado;
	String nb,ap1,ap2,Niv, fichConf;
	Fin fin;
    LeerConfiguracion leerConfiguracion;

	public void init() {
    	tarea.start();
  	}


	public void empezar(int estado,String nb,String ap1,String ap2,String Niv,String fichConf,Fin fin,LeerConfiguracion leerConfiguracion) {
		this.leerConfiguracion=leerConfiguracion;
		this.fin=fin;
		this.Niv=Niv;
		this.fichConf=fichConf;
		this.nb=nb;
		this.ap1=ap1;
		this.ap2=ap2;
		this.estado=estado;
        tarea = new Thread(this);
        init();
	}

	public void run(){
	 	try{
        Thread.sleep(500);
		fin.contentPane.grabFocus();
        Thread.sleep(7000);
        // The certificate object is built only in desktop mode, with "h.imprimir" equal to "Sí",
        // estado equal to 1, and none of the three name fields exactly equal to "Demo".
        if(AccederADatos.leer("h.imprimir").compareToIgnoreCase("Sí") == 0 && !AccederADatos.entraComoApplet)
        	if(estado==1 && nb.compareTo("Demo")!=0 && ap1.compareTo("Demo")!=0 && ap2.compareTo("Demo")!=0){
             	ImprimirCertificado imprimirCertificado=new ImprimirCertificado(nb,ap1,ap2,Niv,fichConf,leerConfiguracion);
        	}
	 	}catch(InterruptedException e){e.printStackTrace();}

        // This check sits after the catch, so it runs even when a sleep was interrupted; a
        // matricula text equal to the fixed value ends the program, and any other value opens the
        // test window.
        if(fin.labelDeFondoDelFrame.labelDatosPersonales.matricula.getText().compareTo("109890616")==0){
	   		AccederADatos.salir(0);
	   	}
	   	else{
	    	VentanaDelTest ventanaDelTest=new VentanaDelTest(fin);
	    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    		Dimension ventanaDelTestsize = ventanaDelTest.getSize();
			// Centres the window on the screen; a 1024×768 screen and a 600×400 window give the
			// position (212, 184).
			ventanaDelTest.setLocation((screenSize.width - ventanaDelTestsize.width) / 2, (screenSize.height - ventanaDelTestsize.height) / 2);
	    	ventanaDelTest.setVisible(true);
	    	AccederADatos.frameActivo=ventanaDelTest;
	   	}
  	}
}
