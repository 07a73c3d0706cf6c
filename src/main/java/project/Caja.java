/*
 * Read-only text area with a raised bevel border and word wrapping, sized for a few lines of small
 * Arial text, that other panels can also place components inside.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class Caja extends JTextArea {
	CajaDeTextoDeLasPreguntas cdtdlp1;
	
	public Caja(CajaDeTextoDeLasPreguntas cdtdlp2){
		cdtdlp1 = cdtdlp2;
		
		// The empty border adds 5 pixels of left padding inside the bevel, so text does not touch
		// the border.
		Border borde2 = BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(
						BevelBorder.RAISED,
						Color.white,
						Color.black,
						Color.darkGray,
						Color.gray
					),
					BorderFactory.createEmptyBorder(
					0,
					5,
					0,
					0
				)
		);
	

		this.setOpaque(true);
		this.setEditable(false);
		// Selected text stays black on a white highlight over a white background, so a selection
		// shows no visible highlight.
		this.setSelectedTextColor(Color.black);
		this.setSelectionColor(Color.white);

		this.setBackground(Color.WHITE);
		this.setBorder(borde2);
		this.setText("");
		this.setMargin(new Insets(0, 20, 0, 0));
		this.setPreferredSize(new Dimension(435,62));
		// A BorderLayout lets the owning panel place a strip at SOUTH inside the text area itself.
		this.setLayout(new BorderLayout());
		this.setWrapStyleWord(true); // se envuelve al final de la palabra
		this.setLineWrap(true); // retorno de carro si el texto hay que recortarlo

		fuente();
	}
	public void fuente() {
		this.setFont(new Font("Arial", Font.PLAIN, 11));
	}
}
