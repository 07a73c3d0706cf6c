/*
 * A read-only, disabled text field that shows the current wall-clock time as HH:mm:ss. It
 * refreshes about once per second from a background thread that the constructor starts. That
 * thread keeps looping while clockThread still refers to it, so setting the field to null (as
 * finalize does) ends the loop at its next check.
 */
package project;

import java.awt.Dimension;
import java.awt.Font;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JTextField;

public class Reloj extends JTextField implements Runnable {
	long secs;
	long mins;
	long hours;
	long time;
	private Thread clockThread = null;
	private long zero=0;

	public Reloj() {
  		// clockThread is always null at this point because the constructor is the only place that
  		// sets it, so one thread is started per instance before the field is styled.
  		if(clockThread == null) {
      		clockThread = new Thread(this,"Clock");
			clockThread.start();
		}
  		
  	      Font f1 =new Font("Arial", Font.BOLD, 13);
        this.setFont(f1);
        this.setEditable(false);
  		this.setEnabled(false);
  		this.setPreferredSize(new Dimension(90, 20));
	}

	/**
	 * Initialised before the constructor body runs, because field initialisers execute ahead of
	 * it.
	 */
	DateFormat dateFormatter = DateFormat.getTimeInstance();
	/**
	 * Two-digit pattern that zero-pads each part, so 9 h 5 min 3 s shows as "09:05:03".
	 */
	DecimalFormat formatter = new DecimalFormat("00");
	private boolean isTimer=false;

	public void setZeroNow(){
    	zero=System.currentTimeMillis();
    	dateFormatter = DateFormat.getTimeInstance(DateFormat.SHORT,Locale.UK);
    	isTimer=true;
	}

	public void run(){
		Thread myThread=Thread.currentThread();
  		// Checking the field against the current thread on every pass lets another thread stop the
  		// loop by reassigning or clearing clockThread.
  		while(clockThread == myThread) {
    		GregorianCalendar calendar =new GregorianCalendar();
    		secs = calendar.get(Calendar.SECOND);
    		mins = calendar.get(Calendar.MINUTE);
    		hours = calendar.get(Calendar.HOUR_OF_DAY);
    		this.setText(formatter.format(hours)+":"+formatter.format(mins)+":"+formatter.format(secs));
  			this.invalidate();
  			try{
    			Thread.sleep(1000);
  			}catch(InterruptedException e) {e.printStackTrace();}
		}
	}

	protected void finalize() throws Throwable{
  		clockThread	= null;
  		super.finalize();
	}
}
