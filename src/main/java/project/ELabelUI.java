/*
 * Draws enabled label text twice, first in white offset one pixel down and right, then in the
 * label's foreground colour on top, giving a light shadow.
 */
package project;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

public class ELabelUI extends BasicLabelUI{

protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY)
{
    // Passed to both draws so the mnemonic underline also gets the shadow.
    int mnemIndex = l.getDisplayedMnemonic();
    g.setColor(Color.white);
    BasicGraphicsUtils.drawString(g, s, mnemIndex, textX+1, textY+1);
    g.setColor(l.getForeground());
    BasicGraphicsUtils.drawString(g, s, mnemIndex, textX, textY);
}

}
