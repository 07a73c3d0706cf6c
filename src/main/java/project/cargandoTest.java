/*
 * Animates the test window in a background thread that the constructor starts. Every 10 ms it
 * passes a growing offset to ventanaDelTest.mover, stepping by 40, until the offset reaches the
 * window height. It then sets finalizado to end the loop, returns the window to its start, sets a
 * translated title and enables the send button.
 */
package project;

import java.awt.Dimension;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Locale;

import traduccion.Traducir;

public class cargandoTest implements Runnable
{
	int finalizado = 0;
	long secs2 = 0;
	long time;
	long secs;
	private Thread clockThread = null;
	private long zero = 0;
	Dimension dim;
	VentanaDelTest ventanaDelTest;
	int contador = 0;
	public cargandoTest(VentanaDelTest ventana)
	{
		ventanaDelTest = ventana;
		dim = ventanaDelTest.dim;
		if (clockThread == null) {
			clockThread = new Thread(this, "Crono");
			clockThread.start();
		}
	}

	// default date formatter
	DateFormat dateFormatter = DateFormat.getTimeInstance();

	DecimalFormat formatter = new DecimalFormat("00");
	private boolean isTimer = false;

	public void setZeroNow()
	{
		zero = System.currentTimeMillis();
		dateFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.UK);
		isTimer = true;
	}

	public void run()
	{
		Thread myThread = Thread.currentThread();
		while (clockThread == myThread && finalizado == 0)
		{
			time = System.currentTimeMillis() - zero;
			secs = (time / 1000) % 60;
			// With a height of 600, mover receives 0, 40, ..., 560, and the 16th pass finishes.
			if(contador<dim.height)
			{
			ventanaDelTest.mover(contador);
			contador += 40;
			}
			else
			{
				finalizado = 1;
				ventanaDelTest.alPrincipio();
				ventanaDelTest.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.cargandoTest","200411161820", AccederADatos.idioma));
				ventanaDelTest.enviar.setEnabled(true);
			}
			try{Thread.sleep(10);
			}catch(InterruptedException ex){ex.printStackTrace();}
			
		}
	}

	protected void finalize() throws Throwable
	{
		clockThread = null;
		super.finalize();
	}
}
