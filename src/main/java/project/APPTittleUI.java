/*
 * Button look that paints its label as shadowed text: two copies in a fixed dark colour, shifted
 * down and right, then the button's foreground colour on top, with antialiasing turned on.
 */
package project;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class APPTittleUI extends BasicButtonUI {

    private boolean buttonPressed = false;
    private Point2D invertedZero;
    private Point2D zeroPoint;
    private AffineTransform transform;
    private Graphics2D g2;
    private AffineTransform oldTransform;
    private Font f1=new Font("Berdana",Font.PLAIN,9);
    private Font f2=new Font("Berdana",Font.PLAIN,14);
    
    
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect,String s)
    {
        Graphics2D g2=(Graphics2D)g; 
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON); 
    
    // The mnemonic index goes to every copy so each one underlines the same character; -1 draws no
    // underline.
    int accChar=b.getDisplayedMnemonicIndex();

    g.setColor(new Color(39,46,128));
    // The shadows sit one and two pixels below and to the right of the main text at (x, y+14),
    // which is drawn last so it covers them.
    BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+1, textRect.y+15);
    BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+2, textRect.y+16);
    g.setColor(b.getForeground());
    BasicGraphicsUtils.drawString(g, s,accChar, textRect.x, textRect.y+14);
      
    buttonPressed=false;
  }

  
  
}
