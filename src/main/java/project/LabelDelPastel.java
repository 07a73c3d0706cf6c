package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import traduccion.Traducir;

public class LabelDelPastel extends JPanel 
{
	
  int todas=1;
  int bien=0;
  int mal=0;
  int posIniX=45;
  int posIniY=190;
  /**
   * z is the total both angles divide by; a total of 0 makes paint throw ArithmeticException.
   */
  public LabelDelPastel(int z) 
  {
	 todas=z;
	  
	 
    setPreferredSize(new Dimension(200, 190));
    setOpaque( false );
  }

  public void paint( Graphics g ) 
  {
	  
	  //Colores de la derecha
	  Font f1= new Font("Arial",Font.PLAIN,9);
	  g.setFont(f1);
		  g.setColor(Color.black);
		  g.fillRect(posIniX+199, posIniY-184, 10, 10);
		  g.setColor(Color.green);
		  g.fillRect(posIniX+200, posIniY-183, 10, 10);
		  g.setColor(Color.black);
		  g.drawString(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDelPastel","200411181249",AccederADatos.idioma), posIniX+212, posIniY-175);
		  g.setColor(Color.black);
		  g.fillRect(posIniX+199, posIniY-169, 10, 10);
		  g.setColor(Color.red);
		  g.fillRect(posIniX+200, posIniY-168, 10, 10);
		  g.setColor(Color.black);
		  g.drawString(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDelPastel","200411181251",AccederADatos.idioma), posIniX+212, posIniY-160);
		  
	  //Pastel
    int pieChartyOffset = 50;   //El margen
    int pieChartOffset  = 60;  //Cuanto nos desplazamos a la izquierda desde la x
    int angleOffset = 90;   //Angulo para colocar bien el pastel
    
    // Bounds of the pie chart area
    Dimension dim = new Dimension(324,240);
    // Height of the pie chart
    int ySize = dim.height-pieChartOffset-100; //Calcula el alto del diagrama circular
    // Width of the pie chart
    int xSize = dim.width-pieChartOffset*2;  //Calcula el ancho del diagrama circular
    Graphics2D g2;
    g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Integer angles, negative so the arcs sweep clockwise from the top. Example: mal=1, bien=3,
    // todas=4 gives -90 and -270. When bien+mal is below todas, part of the top face is not drawn.
    int redAngle = -(mal*360/todas); //El parentesis es multiplicar y dividir los aciertos y errores de todas.
    int greenAngle=-(bien*360/todas);
 	// Five blue ellipses, each shifted up one pixel, form the base under the slices.
 	for (int i=0; i<5; i++)
 	{
     g.setColor(new Color(0,0,150+(i*20)));
     g.fillArc(pieChartOffset,pieChartyOffset+10-i, xSize, ySize,0,360); //Grosor 5 y angulo 360 para cerrar el pastel
 	}
 	// Ten layers, each one pixel higher and brighter, so the top face is the lightest. Green
 	// starts where red ends.
 	for (int i=0; i<10; i++)
 	{
     g.setColor(new Color(200+(i*5),0,0));
     g.fillArc(pieChartOffset,pieChartyOffset-i, xSize, ySize,angleOffset,redAngle); //comienza desde 90º, el grosor son 10 puntos y angulo proporcional a los fallos
     g.setColor(new Color(0,200+(i*5),0));
     g.fillArc(pieChartOffset,pieChartyOffset-i, xSize, ySize,angleOffset+redAngle,greenAngle); //igual que el anterior, empezando donde acaban los fallos y con angulo proporcional a los aciertos
 	}
  }
  /**
   * Stores new counts and repaints; the total set in the constructor is unchanged.
   */
  public void aumentar (int bien, int mal)
  {
	  this.bien=bien;
	  this.mal=mal;
	  repaint(); 
	  
	  
  }
}
