/*
 * Invisible rectangular hot spot whose corners are two points. Moving the mouse anywhere over it
 * tells the LeerXML it was given to remove its buttons.
 */
package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class BotonCorrecto extends JButton 
{
	LeerXML leer;
	private Border border1;

	
	public BotonCorrecto(Point punto1, Point punto2, LeerXML l) 
	{
		leer = l;
		try {
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
				}
		
		border1 = new EtchedBorder(0,Color.white,Color.lightGray);
		setBorder(border1);

    	setLocation((int) punto1.getX(), (int) punto1.getY());

		setOpaque(false);

		// The size is the difference between the corners. For example, (10,20) to (110,60) gives a
		// 100×40 button. punto2 must lie below and to the right of punto1, or the size is
		// negative.
		setSize(new Dimension((int)punto2.getX()-(int)punto1.getX(),(int)punto2.getY()-(int)punto1.getY()));
    }



	private void jbInit() throws Exception
	{

		addMouseMotionListener(new MouseMotionListener()
		{
			public void mouseDragged(MouseEvent event)
			{
			}
			public void mouseMoved(MouseEvent event)
			{
				leer.borrarBotones();
			}
		});
	}
}
