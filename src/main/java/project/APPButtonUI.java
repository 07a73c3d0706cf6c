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

/**
 * Button look whose text gets a dark two-layer shadow and shifts 2 px right and down while
 * pressed. It also has helpers that draw a string rotated by half a turn.
 */
public class APPButtonUI extends BasicButtonUI {

    /**
     * paintButtonPressed sets this during a paint, and paintText clears it again, so the pressed
     * look lasts for one paint only.
     */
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
    
    int accChar=b.getDisplayedMnemonicIndex();

    // Order matters here: the shadow layers go down first and the top layer is drawn last over
    // them. The baselines are fixed offsets from the top of textRect (14 to 16), not derived from
    // the font.
    if (!b.isEnabled()){      
      g.setColor(Color.gray);
      BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+1, textRect.y+15);
      BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+2, textRect.y+16);
      g.setColor(new Color(222,222,236));
      BasicGraphicsUtils.drawString(g, s,accChar, textRect.x, textRect.y+14);
    }
   else if (!buttonPressed){      
      
      g.setColor(new Color(39,46,128));
      BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+1, textRect.y+15);
      BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+2, textRect.y+16);
      g.setColor(b.getForeground());
      BasicGraphicsUtils.drawString(g, s,accChar, textRect.x, textRect.y+14);
    }
    else {
       // Pressed state uses the same three layers, each moved by 2 px. For example, the top
       // layer's baseline goes from textRect.y+14 to textRect.y+16.
       g.setColor(new Color(39,46,128));
       BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+1+2, textRect.y+15+2);
       BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+2+2, textRect.y+16+2);
       g.setColor(b.getForeground());
       BasicGraphicsUtils.drawString(g, s,accChar, textRect.x+2, textRect.y+14+2);
    }
    buttonPressed=false;
  }
  
  /**
   * This paints no pressed background. It only records the state for the next paintText.
   */
  protected void paintButtonPressed(Graphics g, AbstractButton b)
  {
    buttonPressed = true;
  }

  /**
   * Call this before rotar and terminarRotar, which rely on g2, oldTransform and transform set
   * here. A copy of the current transform is kept so it can be restored after the half-turn
   * rotation.
   */
  public void comenzarRotar(Graphics s) { 
                       
                       g2 = (Graphics2D) s; 
                       oldTransform = new AffineTransform(g2.getTransform());
                    
                       //Here we get the transformation matrix 
                       
                       transform = g2.getTransform(); 
                       
                       //Concatenate to the one obtained the rotation according to the angle we want 
                       
                       transform.concatenate(AffineTransform.getRotateInstance(Math.PI)); 
                       
                       //Change the transformation matrix to use the one with the conacenated rotation 
                       
                       g2.setTransform(transform); 
   } 
  
  /**
   * Puts back the transform saved by comenzarRotar and leaves f1 as the font of the given
   * graphics.
   */
  public void terminarRotar(Graphics s)
  {
      
      g2.setTransform(oldTransform);
      s.setFont(f1);
      
  }
            
  /**The string is the string to draw, posx is the x position you want to write in, posy "y" position. 
   * Here for example the font is setted each time it is called 
   * -- maybe something outside can be usefull to improve speed. 
   * Here rotation is cancelled and writing is draw string is applied**/ 
           
 public void rotar(final Graphics s, String textoDelTema, int posxDelTexto, int posyDelTexto) { 
                         // The point is mapped to device space through the saved transform, then
                         // back through the inverse of the rotated one. The string therefore
                         // starts at the same screen point, upside down. The +25 is in rotated
                         // space, so on screen it moves 25 px up. If inversion fails, the text is
                         // drawn from the rotated origin.
                         s.setFont(f2); 
                           
                         //Apply the current transformed environement -> invertedZero 
                        
                         zeroPoint = new Point2D.Float(posxDelTexto,posyDelTexto); 
                           
                         //Apply the current transformation matrix to the used coordinates 

                         zeroPoint = oldTransform.transform(zeroPoint, zeroPoint); 
                         invertedZero = new Point2D.Float(); 
                         
                        try {   
                                invertedZero = transform.inverseTransform(zeroPoint, invertedZero); 
                            } catch (Exception ex) { 
                                ex.printStackTrace(); 
                            } 
                       
                           
                         //draw the given string 
                           
                         g2.drawString(textoDelTema, (int) invertedZero.getX(), (int) invertedZero.getY()+25); 
                           
                       } 
  
}
