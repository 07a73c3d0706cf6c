/*
 * Button with a shared look: a raised bevel border in fixed greys, a light background, bold
 * 12-point Dialog text in a dark colour, a hand cursor, no focus outline and a 95 by 20 preferred
 * size.
 */
package project;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class Boton	extends JButton {
    public int idioma=0;
	public
	Boton(String caption){
		super(caption);
		Border lineBorder = BorderFactory.createBevelBorder
			(    BevelBorder.RAISED, 
			     Color.lightGray, 
			     Color.white,
			     new Color(103,101,98),  
			     new Color(148,145,140)
			    );

		// The inner empty border adds 5 pixels on the left and right so the caption does not touch
		// the bevel.
		Border completeBorder = BorderFactory.createCompoundBorder
		(lineBorder,
		 BorderFactory.createEmptyBorder(0,5,0,5)
		 );

		this.setBackground(new Color(236,242,249));

		this.setFont(new Font("Dialog",Font.BOLD,12));

		this.setForeground(new Color(39,79,118));

		this.setBorder(completeBorder);
	
		this.setFocusPainted(false);
		
		this.setText(caption);
	
		this.setVisible(true);
		
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		this.setPreferredSize(new Dimension(95, 20));
	
	}
	public static void main(String [] args){
		Boton b=new Boton("Prueba");
	}
}
