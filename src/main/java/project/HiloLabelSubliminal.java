/*
 * Thread subclass that keeps the JLabel passed to its constructor.
 */
package project;

import javax.swing.JLabel;

public class HiloLabelSubliminal extends Thread  {
	JLabel subliminal;
	public HiloLabelSubliminal (JLabel sub)
	{
		subliminal=sub;
	}
	
	public void run ()
	{
  		
	}
}
