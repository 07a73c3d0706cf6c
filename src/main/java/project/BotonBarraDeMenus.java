/*
 * Base look shared by the menu-bar buttons: transparent, with a hand cursor, bold 16-point serif
 * text in a light blue-grey, the custom APPButtonUI, and the given caption.
 */
package project;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class BotonBarraDeMenus extends JButton {

	public BotonBarraDeMenus(String Enunciado) 
	{
		setEnabled( true );    		
		// The border is only padding, 5 pixels left and right and none above or below, so no
		// outline is painted.
		setBorder(BorderFactory.createEmptyBorder(0,5,0,5));			    		
		setDoubleBuffered( true );
		setFocusPainted(false);

 
		setCursor(new Cursor(Cursor.HAND_CURSOR));
 	
		setFont(new Font("Serif", Font.BOLD, 16));					
		setForeground(new Color(181,188,218));
		   		
		setText(Enunciado);
		  
		setUI(new APPButtonUI());
		setOpaque( false );
  	}

	public static void main(String[] args) 
	{
		new BotonBarraDeMenus("Prueba");

	}


}
