/*
 * Paints a label's enabled text with a dark blue shadow two pixels deep. The string is drawn twice
 * in a fixed dark blue, offset by (1,1) and by (2,2), and then once in the label's own foreground
 * at its normal position, with antialiasing on.
 */
package project;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Pinta el texto de los resultados con una sombra oscura debajo, como APPTittleUI.
 */
public class APPLabelUI extends BasicLabelUI {

	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY)
	{
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The same mnemonic index is passed to all three draws, so an underlined character is
		// underlined in the shadow copies too. When there is no mnemonic, the index is -1 and no
		// underline is drawn.
		int mnemIndex = l.getDisplayedMnemonicIndex();
		g.setColor(new Color(39,46,128));
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, mnemIndex, textX+1, textY+1);
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, mnemIndex, textX+2, textY+2);
		// The foreground copy is drawn last so that it sits on top of both shadow copies.
		g.setColor(l.getForeground());
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, mnemIndex, textX, textY);
	}
}
