package project;

import java.awt.Font;

import javax.swing.JProgressBar;

import traduccion.Traducir;

/**
 * Barra de progreso que se usa mientras se cierran todas las ventanas de la 
 * aplicación.
 */

public class BarraDeProgresoCerrando extends JProgressBar
{

    String texto;
    Font f1 = new Font("Arial",Font.BOLD,10);
    
	/**
	 * The text is fixed at construction. setStringPainted shows it instead of a percentage.
	 */
	public BarraDeProgresoCerrando()
	{
	    setOpaque(false);
        setFont(f1);
        texto=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BarraDeProgresoCerrando","200411161651", AccederADatos.idioma);
        setString(texto);
        setStringPainted(true);
    }
    
    /**
     * The bar counts from 0 to maximo.
     */
    public void longitud(int maximo) {
       setMinimum(0);
       setMaximum(maximo);
       }
}
