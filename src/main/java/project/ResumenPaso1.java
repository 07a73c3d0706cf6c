/*
 * Builds a transparent panel that shows a translated summary text one piece per line. A spacer
 * panel comes first, followed by one ResumenPaso2 label for each "-br-" separated piece. Both the
 * spacer height and the font size are translated values parsed as integers, so a non-numeric
 * translation makes the constructor throw NumberFormatException.
 */
package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import traduccion.Traducir;

public class ResumenPaso1 extends JPanel{

	  public ResumenPaso1(Dimension dim) {
	  	
	  	String texto=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
			                           "project.ResumenPaso1",
      								  "200411261406",
      								  AccederADatos.idioma);
      								  
	  	this.setOpaque(false);
    	this.setBorder(null);
	  	String[] array=texto.split("-br-");
	  	// Zero gaps and left alignment, combined with a spacer as wide as dim, make the spacer
	  	// fill a whole row so the labels start below it.
	  	this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
	  	JPanel relleno=new JPanel();
	  	// Spacer height is a translated number, which lets each language set its own top offset.
	  	relleno.setPreferredSize(new Dimension((int)dim.getWidth(),Integer.parseInt(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
		                                              "project.ResumenPaso1",
												      "200411261407",
												      AccederADatos.idioma))));
	  	relleno.setOpaque(false);
	  	this.add(relleno);
	  	for (int i=0;i<array.length;i++){
	    	ResumenPaso2 label = new ResumenPaso2(
	    		 				array[i], new Font("Serif", Font.BOLD,Integer.parseInt(
										                     Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
														                            "project.ResumenPaso1",
														                            "200411261408",
														                            AccederADatos.idioma))));
			label.setVerticalAlignment(SwingConstants.NORTH);
			label.setForeground(new Color(5,19,116));
	    	this.add(label);
	  	}
	}
	
	/**
	 * Empty entry point.
	 */
	public static void main(String[] Args){
	}
}
