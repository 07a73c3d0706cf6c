package project;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import traduccion.Traducir;

/**
 * Barra de progreso que se muestra mientras se carga la aplicación.
 */

public class BarraDeProgreso extends JProgressBar
{

    public static String texto;
    JLabel frame;
    Cargando cargando;
    Font f1 = new Font("Arial",Font.BOLD,10);
    /**
     * Last instance built. escribirTextoInicial is static and writes to it, so it must not be
     * called before a bar exists.
     */
    private static BarraDeProgreso jpb;
    
	public BarraDeProgreso(Cargando cargando1, JLabel frame1)
	{
	    cargando = cargando1;
        frame = frame1;
        jpb=this;
        setOpaque(false);
        setFont(f1);
        escribirTextoInicial();
        setStringPainted(true);
    }
    
    /**
     * Este método escribe el texto que se lee en la barra mientras se carga
     */    
    
    public static void escribirTextoInicial() {
        texto=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BarraDeProgreso","200411161649", AccederADatos.idioma);
        jpb.setString(texto);
    }

    /**
     * The bar counts from 0 to maximo.
     */
    public void longitud(int maximo) {
       setMinimum(0);
       setMaximum(maximo);
       }
}
