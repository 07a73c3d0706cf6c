package project;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look that draws enabled text rotated by the angle in comenzarRotar, in radians. It then
 * shifts the text by incrementoX and incrementoY.
 */
public class APPClasePantallasUI extends BasicLabelUI {

    
    private Point2D invertedZero;
    private Point2D zeroPoint;
    private AffineTransform transform;
    private Graphics2D g2;
    private AffineTransform oldTransform;
    private int incrementoX = 0;
    private int incrementoY = 0;
    
    /**
     * The offsets are in pixels of the rotated coordinate system, not of the screen.
     */
    public APPClasePantallasUI (int incrementoX, int incrementoY) {
        this.incrementoX = incrementoX;
        this.incrementoY = incrementoY;
    }
    
    /**
     * Only enabled text is rotated; disabled text keeps the BasicLabelUI drawing. comenzarRotar,
     * rotar and terminarRotar must run in this order. Otherwise the transform would stay rotated
     * for the rest of the paint.
     */
    protected void paintEnabledText(javax.swing.JLabel l, Graphics g, String s,int textX, int textY) {
        Graphics2D g2=(Graphics2D)g; 
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON); 
        l.getDisplayedMnemonic();
        g.setColor(l.getForeground());
        l.getFont().getStringBounds(s, g2.getFontRenderContext());
        comenzarRotar(g);
        rotar(g,s,textX,textY);
        terminarRotar(g);
    }
 
   
public void comenzarRotar(Graphics s) { 
                       
   //Here we get the transformation matrix 
   g2 = (Graphics2D) s; 
   // A copy is needed because getTransform's result is then modified by concatenate.
   oldTransform = new AffineTransform( g2.getTransform());
   transform = g2.getTransform(); 
   
   //Concatenate to the one obtained the rotation according to the angle we want 
   
   transform.concatenate(AffineTransform.getRotateInstance(6.0415926535897935)); 
   
   //Change the transformation matrix to use the one with the conacenated rotation 

   g2.setTransform(transform); 
}
  
public void terminarRotar(Graphics s) {

    g2.setTransform(oldTransform);
}
            
  /**The string is the string to draw, posx is the x position you want to write in, posy "y" position. 
   * Here rotation is cancelled and writing is draw string is applied**/ 
           
 public void rotar(final Graphics s, String textoDelTema, int posxDelTexto, int posyDelTexto) {
     
    //Apply the current transformed environement -> invertedZero 
                        
    zeroPoint = new Point2D.Float(posxDelTexto,posyDelTexto); 
                           
    //Apply the current transformation matrix to the used coordinates 

    zeroPoint = oldTransform.transform(zeroPoint, zeroPoint); 
    invertedZero = new Point2D.Float(); 
    try {   
            // Maps the screen position of (textX, textY) back into rotated space, so the text
            // starts where the unrotated label would place it.
            invertedZero = transform.inverseTransform(zeroPoint, invertedZero);
    } catch (Exception ex) { 
            ex.printStackTrace(); 
    } 
                       
    //draw the given string 
    g2.drawString(textoDelTema, (int) invertedZero.getX() + incrementoX, (int) invertedZero.getY() + incrementoY); 
                           
 }     
  
}
