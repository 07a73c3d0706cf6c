/*
 * Provides a bordered white panel, 444 by 254, that shows large centred text, a picture, a correct
 * or incorrect verdict, or a step summary. The text sits in a child label with a custom UI, and
 * each display method clears the children and resets icon and text before showing its content. The
 * default image and both UI numbers come from translated strings, so they depend on the configured
 * language.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import traduccion.Traducir;

public class ClasePantalla extends JLabel{
  public LabelClasePantalla labelTexto = new LabelClasePantalla ();
  public ResumenPaso1 resumenPaso1;

  /**
   * Resolved once when the class loads and then used as a resource path relative to Frame1.
   */
  public static String StringImagenDefecto = Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),ClasePantalla.class.getName(),"200411251427",AccederADatos.idioma);
  
  public static ImageIcon imagenDefecto = new ImageIcon(Frame1.class.getResource(StringImagenDefecto));

  public ClasePantalla (String Enunciado)
  {
	labelTexto.setPreferredSize(new Dimension (444, 254));
	// getPreferredSize is read before this panel's own preferred size is set further down, so the
	// summary receives whatever size the panel reports at this point.
	resumenPaso1 = new ResumenPaso1  (getPreferredSize());
    
	labelTexto.setEnabled(true);
    labelTexto.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    labelTexto.setDoubleBuffered (true);
    labelTexto.setOpaque(false);
    labelTexto.setBackground(Color.white);
    labelTexto.setText(Enunciado);
    labelTexto.setHorizontalAlignment (SwingConstants.CENTER);
    labelTexto.setFont (new Font ("Serif", Font.BOLD, 50));
    // Both translated strings must parse as integers, or the constructor throws
    // NumberFormatException.
    labelTexto.setUI (new APPClasePantallasUI (Integer.parseInt(
    	Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ClasePantalla","200411251425",AccederADatos.idioma)),
    	Integer.parseInt(
        Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ClasePantalla","200411251426",AccederADatos.idioma))));
    
	setLayout (new BorderLayout());
	add (labelTexto, BorderLayout.CENTER);
	setPreferredSize (new Dimension (444, 254));
  
    Border bordeImagenes = BorderFactory.createCompoundBorder(
 	BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                    Color.white, Color.black,
                                    Color.darkGray, Color.gray),
 	BorderFactory.createEmptyBorder(0, 0, 0, 0));
    
	setBorder(bordeImagenes);
    setOpaque (true);
    setBackground(Color.white);
  }

  /**
   * Restores the default state: children removed, empty text, default icon, and the text label
   * back in the centre.
   */
  public void cerrarPregunta ()
  {
    try
    {
      removeAll ();
      labelTexto.setText ("");
      setIcon (imagenDefecto);
      setLayout (new BorderLayout());
      add (labelTexto, BorderLayout.CENTER);
      repaint();
    }catch (Exception e) { e.printStackTrace();};
  }

  /**
   * removeAll also removes the text label and this method does not add it back, so the picture
   * stands alone until cerrarPregunta restores the label.
   */
  public void insertarImagen (Icon imagen)
  {
    try
    {
      removeAll ();
      setIcon (imagen);
      labelTexto.setText ("");
      repaint();
    }catch (Exception e) { e.printStackTrace();};
  }

  /**
   * Starts from the default state, then writes the translated verdict in blue for correct and red
   * for wrong.
   */
  public void mostrarResultado (boolean correcta)
  {
    cerrarPregunta ();
    try
    {
      if (correcta == true)
      {
        labelTexto.setForeground (new Color (2, 39, 127));
        labelTexto.setText (
          Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ClasePantalla","200411251423",AccederADatos.idioma));
      }
      else
      {
        labelTexto.setForeground (new Color (222, 3, 44));
        labelTexto.setText (
          Traducir.getTraduccion(AccederADatos. leer("h.proyecto"),"project.ClasePantalla","200411251424",AccederADatos.idioma));
      }
      labelTexto.repaint();
    }catch (Exception e) { e.printStackTrace();};
  }

  public void mostrarResumen ()
  {
    cerrarPregunta ();
    setIcon (imagenDefecto);
    // The summary takes the centre slot that cerrarPregunta has just given to the text label.
    add (resumenPaso1, BorderLayout.CENTER);
  }

  public static void main (String []args)
  {
    new ClasePantalla ("Prueba");
  }

}
