/*
 * Builds a transparent, centred text label with side padding and a hand cursor, painted by
 * APPLabelUI; main only constructs one without showing it.
 */
package project;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.BorderFactory;

public class LabelResultados extends javax.swing.JLabel 
{

	public LabelResultados(String Enunciado)
	{
		setEnabled(true);
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        setDoubleBuffered(true);
        setOpaque(false);
        setBackground(Color.white);
        setCursor(new Cursor( Cursor.HAND_CURSOR ));
        setText(Enunciado);
        setHorizontalAlignment( CENTER ); 
        setUI( new APPLabelUI() );
	}
    public static void main(String[] args) 
    {
    	new LabelResultados("Prueba");
    }
}
