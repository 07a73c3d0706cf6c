/*
 * Button on the start screen PantallaPrincipal. A click hides that screen and calls primerPaso on
 * the application to begin. While the pointer moves over the button, its position is stored in the
 * screen's x and y and a translated hint is shown in mensajitos; leaving the button clears the
 * hint. The hint's language is the number given at construction, passed as text.
 */
package project;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import traduccion.Traducir;

public class BotonPantallaPrincipal extends JButton
{
    	public PantallaPrincipal pantallaPrincipal;
	public int	idioma;
    	public BotonPantallaPrincipal(String caption, PantallaPrincipal p, int i)
    	{
	    	super(caption);
	    	pantallaPrincipal =	p;
		idioma = i;
		// An outer raised bevel in four fixed shades, with 5 pixels of padding inside it on the
		// left and right.
		Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.lightGray,Color.white,new Color(103,101,98), new Color(148,145,140)) , BorderFactory.createEmptyBorder( 0, 5, 0, 5));  

		setBackground(new Color(236,242,249));

		setFont(new Font("Dialog", Font.BOLD, 12));
		setForeground(new Color(39,79,118));

		setBorder(border1);							    		

		setFocusPainted(false);
		setText(caption);
		setVisible(true);
     		setCursor(new Cursor(Cursor.HAND_CURSOR));
    		setPreferredSize(new Dimension(110,20)); 


		addMouseListener(new MouseAdapter()
    		{
			public void mouseExited(MouseEvent e)
			{
	        			pantallaPrincipal.mensajitos.setText("");
			}

    		});
							


    		addActionListener(new ActionListener()
    		{
		    		public void actionPerformed(ActionEvent e)
		    		{
						pantallaPrincipal.aplicacion.pantallaPrincipal.setVisible(false);

						pantallaPrincipal.aplicacion.primerPaso();
		    		}
    		});

    		addMouseMotionListener(new MouseMotionListener()
    		{
		    		public void mouseDragged(MouseEvent event)
		    		{
		    		}
		    		public void mouseMoved(MouseEvent event)
		    		{
		    			// These are coordinates within this button, not within the screen, because
		    			// MouseEvent positions are given in the source component's space.
		    			pantallaPrincipal.x	= event.getX();
		    			pantallaPrincipal.y	= event.getY();
					pantallaPrincipal.mensajitos.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PantallaPrincipal","200412151214",String.valueOf(idioma)));
		    		}
    		});

    	}

	public static void main(String[] args) 
	{
		
	}


}
