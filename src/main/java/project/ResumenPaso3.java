/*
 * A label UI that paints enabled text at the position BasicLabelUI works out, shifted by the pixel
 * offsets given to the constructor. The text is drawn in the label's foreground colour with
 * antialiasing on.
 */
package project;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Pinta el texto del resumen desplazado incrementoX e incrementoY píxeles, como
 * APPClasePantallasUI pero sin girarlo.
 */
public class ResumenPaso3 extends BasicLabelUI {

	private int incrementoX = 0;
	private int incrementoY = 0;

	public ResumenPaso3 (int incrementoX, int incrementoY) {
		this.incrementoX = incrementoX;
		this.incrementoY = incrementoY;
	}

	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(l.getForeground());
		// No mnemonic underline is drawn here. Negative offsets move the text left or up.
		g.drawString(s, textX + incrementoX, textY + incrementoY);
	}
}
