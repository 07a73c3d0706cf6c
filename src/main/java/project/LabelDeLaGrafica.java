package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

import traduccion.Traducir;

/**
 * Bar chart of hits (green) and misses (red) in seven pairs, on an axis from 0 to 70, with rotated
 * titles under the bars.
 */
public class LabelDeLaGrafica extends JPanel 
{
	/**
	 * Rotation state, set in comenzarRotar and read by rotar and terminarRotar.
	 */
	Point2D invertedZero;
	Point2D zeroPoint;
	AffineTransform transform;
	Graphics2D g2;
	AffineTransform oldTransform;
	
	/**
	 * Counts drawn by paint. Only actualizar changes them, so until it runs every bar has height
	 * 0.
	 */
	int aciertosWord = 0;
 	int fallosWord =0;
 	int aciertosWindows = 0;
 	int fallosWindows=0;
 	int aciertosExcel=0;                
 	int fallosExcel=0;
 	int aciertosOutlook=0;
 	int fallosOutlook=0;
 	int aciertosIExplorer=0;            
 	int fallosIExplorer=0;
 	int aciertosPower=0;
 	int fallosPower=0;
 	int aciertosAccess=0;
 	int fallosAccess=0;
 	
 	/**
 	 * posIniX is the left edge of the first bar and posIniY the pixel row of value 0. posIniY2
 	 * positions only the legend.
 	 */
 	int posIniX=19;					//Posiciones iniciales de ejes
 	int posIniY=185;
 	int posIniY2=190;
 	int desplazamientoY;
 	String modulo="";
	
 	Graphics graficos;
 	Font f1;
 	Font f2;
 	
 	TableIt tabla;
 	
 	String textoTema1="";
 	String textoTema2="";
 	String textoTema3="";
 	String textoTema4="";
 	String textoTema5="";
 	String textoTema6="";
 	String textoTema7="";
 	
	/**
	 * Constructor 
	 */
	public LabelDeLaGrafica(TableIt tabla) 
	{
		this.tabla=tabla;
		setPreferredSize(new Dimension(200, 190));
        setOpaque( false );
        // Titles are read once here, so later reassignment of the tabla fields does not reach this
        // panel.
        textoTema1=tabla.textoTema1;
        textoTema2=tabla.textoTema2;
        textoTema3=tabla.textoTema3;
        textoTema4=tabla.textoTema4;
        textoTema5=tabla.textoTema5;
        textoTema6=tabla.textoTema6;
        textoTema7=tabla.textoTema7;
    }

  public void paint( Graphics g ) 
  {
	  graficos=g;
	  f1= new Font("Berdana",Font.PLAIN,9);
	  f2= new Font("Berdana",Font.PLAIN,14);		 
	  
	  
	  //Pintar el eje de coordenadas	   
	  graficos.setFont(f1);
	  graficos.setColor(Color.black);
	  // The axis top at posIniY-140 is value 70 at 2 px per unit, matching the bar cap.
	  graficos.drawLine(posIniX-5,posIniY+2,posIniX-5,posIniY-140);                       //Dibuja el eje Y
	  graficos.drawLine(posIniX-5,posIniY+2,posIniX+310,posIniY+2);                       //Dibuja el eje X
	  graficos.drawString("0",posIniX-15,posIniY+5);                                   //Valor 0 del eje 
	  // Every 10 units is 20 px higher, matching the tick marks below.
	  graficos.drawString("10",posIniX-17,posIniY-15);                                  //Valor 10 del eje 
	  graficos.drawString("20",posIniX-17,posIniY-35);                                        //Valor 20 del eje 
	  graficos.drawString("30",posIniX-17,posIniY-55);                                	//Valor 30 del eje 
	  graficos.drawString("40",posIniX-17,posIniY-75);                                        //Valor 40 del eje 
	  graficos.drawString("50",posIniX-17,posIniY-95);                                        //Valor 50 del eje 	
	  graficos.drawString("60",posIniX-17,posIniY-115);
	  graficos.drawString("70",posIniX-17,posIniY-135);
	  graficos.drawLine(posIniX-7,posIniY,posIniX-3,posIniY);                                //linea 0 eje Y
	  graficos.drawLine(posIniX-7,posIniY-20,posIniX-3,posIniY-20);                                //linea 10 eje Y
	  graficos.drawLine(posIniX-7,posIniY-40,posIniX-3,posIniY-40);                                //linea 20 eje Y
	  graficos.drawLine(posIniX-7,posIniY-60,posIniX-3,posIniY-60);                                //linea 30 eje Y
	  graficos.drawLine(posIniX-7,posIniY-80,posIniX-3,posIniY-80);                                //linea 40 eje Y
	  graficos.drawLine(posIniX-7,posIniY-100,posIniX-3,posIniY-100);                                //linea 50 eje Y
	  graficos.drawLine(posIniX-7,posIniY-120,posIniX-3,posIniY-120);                                //linea 60 eje Y
	  graficos.drawLine(posIniX-7,posIniY-140,posIniX-3,posIniY-140);                                //linea 70 eje Y
	  
	  
	  
	  //Barra Aciertos Windows		
	  graficos.setColor(Color.green);
	  // Heights are 2 px per unit, capped at 70 (140 px) so no bar rises above the axis top.
	  // Example: 25 hits gives height 50 and top edge at 185-50=135. Values below zero are not
	  // clamped.
	  if(aciertosWindows<=70)
	  {
		  desplazamientoY=posIniY-(aciertosWindows*2);       //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX,desplazamientoY,20,aciertosWindows*2,true); // Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos	
	  }
	  else
	  {
		  desplazamientoY=posIniY-140;       //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX,desplazamientoY,20,140,true); // Pintar barra con ancho fijo 20 y alto maximo
	  }
	  
	  //Barra Fallos Windows		
	  graficos.setColor(Color.red);
	  
	  // The miss bar sits 20 px right of its hit bar. Each pair starts 43 px after the previous
	  // one: 0, 43, 86, 129, 172, 215, 258.
	  if(fallosWindows<=70)
	  {
		  desplazamientoY=posIniY-(fallosWindows*2);       //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+20,desplazamientoY,20,fallosWindows*2,true); // Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos	
	  }
	  else
	  {
		  desplazamientoY=posIniY-140;       //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+20,desplazamientoY,20,140,true); // Pintar barra con ancho fijo 20 y alto maximo
	  }
	  
	  //Barra Aciertos Word
	  graficos.setColor(Color.green);
	  
	  if(aciertosWord<=70)
	  {
		  desplazamientoY=posIniY-(aciertosWord*2);       //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+43,desplazamientoY,20,aciertosWord*2,true); // Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos	
	  }
	  else
	  {
		  desplazamientoY=posIniY-140;       //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+43,desplazamientoY,20,140,true); // Pintar barra con ancho fijo 20 y alto maximo
	  }
	  
	  //Barra Fallos Word
	  graficos.setColor(Color.red);
	  if(fallosWord<=70)
	  {
		  desplazamientoY=posIniY-(fallosWord*2);                  //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+63,desplazamientoY,20,fallosWord*2,true);    //Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos
	  }
	  else
	  {
		  desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+63,desplazamientoY,20,140,true);    //Pintar barra con ancho fijo 20 y alto maximo	
	  }    

	  //Barra Aciertos PowerPoint
	  graficos.setColor(Color.green);
	  if(aciertosPower<=70)
	  {
		  desplazamientoY=posIniY-(aciertosPower*2);                  //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+86,desplazamientoY,20,aciertosPower*2,true);    //Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos
	  }
	  else
	  {
		  desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		  graficos.fill3DRect(posIniX+86,desplazamientoY,20,140,true);    //Pintar barra con ancho fijo 20 y alto maximo
	  }
	  
	   //Barra Fallos PowerPoint
	   graficos.setColor(Color.red);
	   if(fallosPower<=70)
	   {
		   desplazamientoY=posIniY-(fallosPower*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+106,desplazamientoY,20,fallosPower*2,true);    //Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+106,desplazamientoY,20,140,true);    //Pintar barra con ancho fijo 20 y alto maximo
	   }
	   
	   //Barra Aciertos Excel
	   graficos.setColor(Color.green);              
	   if(aciertosExcel<=70)
	   {
		   desplazamientoY=posIniY-(aciertosExcel*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+129,desplazamientoY,20,aciertosExcel*2,true);   //Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+129,desplazamientoY,20,140,true);   //Pintar barra con ancho fijo 20 y alto maximo
	   }   
       
	   //Barra Fallos Excel
	   graficos.setColor(Color.red);              
	   if(fallosExcel<=70)
	   {
		   desplazamientoY=posIniY-(fallosExcel*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+149,desplazamientoY,20,fallosExcel*2,true);   //Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+149,desplazamientoY,20,140,true);   //Pintar barra con ancho fijo 20 y alto maximo
	   }    
	   
	   //Barra Aciertos Access
	   graficos.setColor(Color.green);              
	   if(aciertosAccess<=70)
	   {
		   desplazamientoY=posIniY-(aciertosAccess*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+172,desplazamientoY,20,aciertosAccess*2,true);   //Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+172,desplazamientoY,20,140,true);   //Pintar barra con ancho fijo 20 y alto maximo
	   }    
	   
	   //Barra Fallos Access
	   graficos.setColor(Color.red);              
	   if(fallosAccess<=70)
	   {
		   desplazamientoY=posIniY-(fallosAccess*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+192,desplazamientoY,20,fallosAccess*2,true);   //Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+192,desplazamientoY,20,140,true);   //Pintar barra con ancho fijo 20 y alto maximo
	   }    
	   
	   //Barra Aciertos IExplorer
	   graficos.setColor(Color.green);
	   if(aciertosIExplorer<=70)
	   {
		   desplazamientoY=posIniY-(aciertosIExplorer*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+215,desplazamientoY,20,aciertosIExplorer*2,true);       //Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+215,desplazamientoY,20,140,true);       //Pintar barra con ancho fijo 20 y alto maximo
	   }   
       
	   //Barra Fallos IExplorer
	   graficos.setColor(Color.red);
	   if(fallosIExplorer<=70)
	   {
		   desplazamientoY=posIniY-(fallosIExplorer*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+235,desplazamientoY,20,fallosIExplorer*2,true);       //Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+235,desplazamientoY,20,140,true);       //Pintar barra con ancho fijo 20 y alto maximo
	   }    
       
	   //Barra Aciertos Outlook
	   graficos.setColor(Color.green);          
	   if(aciertosOutlook<=70)
	   {
		   desplazamientoY=posIniY-(aciertosOutlook*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+258,desplazamientoY,20,aciertosOutlook*2,true);          //Pintar barra con ancho fijo 20 y alto proporcional a los aciertos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;
		   graficos.fill3DRect(posIniX+258,desplazamientoY,20,140,true);          //Pintar barra con ancho fijo 20 y alto maximo
	   }   
      
	   //Barra Fallos Outlook
	   graficos.setColor(Color.red);          
	   if(fallosOutlook<=70)
	   {
		   desplazamientoY=posIniY-(fallosOutlook*2);                  //Desplazamiento a partir de la coordenada Y anterior
		   graficos.fill3DRect(posIniX+278,desplazamientoY,20,fallosOutlook*2,true);          //Pintar barra con ancho fijo 20 y alto proporcional a los fallos obtenidos
	   }
	   else
	   {
		   desplazamientoY=posIniY-140;
		   graficos.fill3DRect(posIniX+278,desplazamientoY,20,140,true);          //Pintar barra con ancho fijo 20 y alto maximo
	   }   
	   
	   graficos.setColor (Color.green);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   // rotar reads the transforms saved by comenzarRotar, so every rotar call must sit between
	   // comenzarRotar and terminarRotar.
	   comenzarRotar();
	   // Each title is drawn twice: white first, then the pale colour one pixel right and down, so
	   // the white shows as an edge around the pale text. The x offsets (-1, 42, 84, 128, 171,
	   // 215, 257) follow the bar pairs.
	   rotar(textoTema1,posIniX-1, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema1,posIniX, posIniY+12);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   
	   rotar(textoTema2,posIniX+42, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema2,posIniX+43, posIniY+12);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   rotar(textoTema3,posIniX+84, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema3,posIniX+85, posIniY+12);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   rotar(textoTema4,posIniX+128, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema4,posIniX+129, posIniY+12);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   rotar(textoTema5,posIniX+171, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema5,posIniX+172, posIniY+12);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   rotar(textoTema6,posIniX+215, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema6,posIniX+216, posIniY+12);
	   graficos.setColor (Color.white); 									//color de fuente
	   
	   rotar(textoTema7,posIniX+257, posIniY+11);
	   graficos.setColor (new Color(215,217,232));
	   rotar(textoTema7,posIniX+258, posIniY+12);
	   
	   // Must follow the last rotar so the legend is drawn unrotated and in f1.
	   terminarRotar();
	   
	   
	   
	   //Leyenda de la grafica
	   
	   graficos.setColor (Color.black);
	   // A black square one pixel up and left of the coloured square gives it a dark edge. Green
	   // keys the hit bars; the red square below keys the misses.
	   graficos.fillRect(posIniX+225, posIniY2-184, 10, 10);
	   graficos.setColor (Color.green);
	   graficos.fillRect(posIniX+226, posIniY2-183, 10, 10);
	   graficos.setColor (Color.black);
	   // Legend text comes from the translation lookup for the current language, not from the
	   // tabla titles.
	   graficos.drawString(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeLaGrafica","200411181254",AccederADatos.idioma), posIniX+238, posIniY2-175);
	   graficos.setColor (Color.black);
	   graficos.fillRect(posIniX+225, posIniY2-169, 10, 10);
	   graficos.setColor (Color.red);
	   graficos.fillRect(posIniX+226, posIniY2-168, 10, 10);
	   graficos.setColor (Color.black);
	   graficos.drawString(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeLaGrafica","200411181255",AccederADatos.idioma), posIniX+238, posIniY2-160);
	   
  }
  /**
   * Parameter order differs from field order: Windows, Word, Excel, IExplorer, Outlook, Power,
   * Access, each as hits then misses. Swapped arguments still compile but land on the wrong bars.
   * Calls repaint so the new counts show on the next paint.
   */
  public void actualizar(int aciertosWindows,int fallosWindows,int aciertosWord,int fallosWord,
		  int aciertosExcel,int fallosExcel,int aciertosIExplorer,int fallosIExplorer,int aciertosOutlook, int fallosOutlook,
		  int aciertosPower,int fallosPower,int aciertosAccess,int fallosAccess)
  {
	  this.aciertosWord=aciertosWord;
		this.fallosWord=fallosWord;
		this.aciertosWindows=aciertosWindows;
		this.fallosWindows=fallosWindows;
		this.aciertosExcel=aciertosExcel;
		this.fallosExcel=fallosExcel;
		this.aciertosIExplorer=aciertosIExplorer;
		this.fallosIExplorer=fallosIExplorer;
		this.aciertosOutlook=aciertosOutlook;
		this.fallosOutlook=fallosOutlook;
		this.aciertosPower=aciertosPower;
		this.fallosPower=fallosPower;
		this.aciertosAccess=aciertosAccess;
		this.fallosAccess=fallosAccess;
		//Repintar objetos
		repaint();
  }
  
  public void comenzarRotar ()
  {
	  // Swing passes a Graphics2D to paint, so this cast holds when called from paint.
	  g2 = (Graphics2D)graficos;
      //Guarda el estado de la transformacion (0º de rotacion)
      oldTransform = new AffineTransform(g2.getTransform());
      //Crea la transformada para recuperar las coordenadas
      //sin rotacion y aplica el giro 270º=-90º=4,71 radianes
      transform = g2.getTransform();
      // 4.71238898038469 rad is 3π/2 (270°). In the y-down Java2D space this makes text read
      // bottom to top. It is concatenated onto the current transform, so any translation Swing
      // already applied for this panel is kept.
      transform.concatenate(AffineTransform.getRotateInstance(4.71238898038469));
      g2.setTransform(transform);
      
  }
  public void terminarRotar()
  {
	  // Restores the transform saved in comenzarRotar. The font goes back to f1 because rotar
	  // switched to f2.
	  g2.setTransform(oldTransform);
	  graficos.setFont(f1);
  }
  
  /**
   * Rota el texto del tema en la barra a partir del estado actual pasado como parametro
   * @param textoDelTema
   * @param posxDelTexto
   * @param posyDelTexto
   */
  public void rotar(String textoDelTema, int posxDelTexto, int posyDelTexto)
  {
	  // 14-point font for the titles; terminarRotar restores f1.
	  graficos.setFont(f2);
      //Hacemos una copia del punto (0,0) para poder recuperar su
      //coordenada con el giro aplicado
      zeroPoint = new Point2D.Float (posxDelTexto, posyDelTexto);
      // Maps the requested unrotated panel position to device space through the transform saved
      // before rotating.
      zeroPoint = oldTransform.transform (zeroPoint, zeroPoint);
      //Aqui guardaremos la coordenada con el giro eliminado
      invertedZero = new Point2D.Float ();
      //Recuperacion de coordenadas sin giro
      try { 
          // Maps it back through the inverse of the rotated transform, giving the rotated-space
          // coordinates that land on that same spot. If inversion throws, invertedZero stays at
          // (0,0) and the title is drawn near the rotated origin.
          invertedZero = transform.inverseTransform (zeroPoint, invertedZero);
      } catch (Exception ex) {
          ex.printStackTrace ();
      }
      // In rotated space +x points up the screen and +y points right, so +15 starts the text 15 px
      // above the given point and +25 moves its baseline 25 px to the right.
      g2.drawString(textoDelTema, (int)invertedZero.getX()+15, (int)invertedZero.getY()+25);
  }
  
}
