/*
 * Module selection combo box that accepts typed entries only when h.demo is No, and reports either
 * the typed text or the chosen item.
 */
package project;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ComboSeleccionModulos extends JComboBox {
  Font f1 = new Font ("Arial", Font.PLAIN, 12);
  Border borde = BorderFactory.createCompoundBorder (
  	BorderFactory.createLineBorder (Color.black, 1), BorderFactory.createEmptyBorder (0, 2, 0, 0));
  JTextField password = null;

  public ComboSeleccionModulos (){
  		principal ();
    }

	public ComboSeleccionModulos (Vector vector){
  		super (vector);
  		principal ();
    }

    public static void main (String [] args){
      new ComboSeleccionModulos ();
    }


  private void principal (){
    // Only the value No, ignoring case, makes the box editable.
    if (AccederADatos.leer("h.demo").compareToIgnoreCase("No") == 0){
         setEditable (true);
     }
     setFont (f1);
     setPreferredSize(new Dimension  (200, 20));
     addActionListener(new JComboBox1_actionAdapter(this));
     setCursor (new Cursor (Cursor.HAND_CURSOR));
  }

  /**
   * Index 0 or no selection (-1) returns the editor's current item, which in an editable box is
   * what the user typed; a positive index returns that item from the list.
   */
  public String darTexto (){
  	if (getSelectedIndex () <= 0){
    	return (String.valueOf(getEditor ().getItem()));
    }else if (getSelectedIndex () > 0){
    	return (String.valueOf(getItemAt (getSelectedIndex ())));
    }else{
    	return "";
    }
  }

  public void recibirObjetos (JPasswordField pass){
    password = pass;
  }

}
