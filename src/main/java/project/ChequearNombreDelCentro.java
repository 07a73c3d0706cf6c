/*
 * Warns the user when the school name setting is empty. This runs only in application mode and
 * only when h.controlarNombreCentro is "Sí". The check reads gucupdate.properties in the working
 * directory and looks for f.center lines.
 */
package project;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import traduccion.Traducir;

public class ChequearNombreDelCentro
{
    public ChequearNombreDelCentro()
    {
        //si entran como una application
        if (!AccederADatos.entraComoApplet)
        {
      		if (AccederADatos.leer("h.controlarNombreCentro").compareToIgnoreCase("Sí")==0)
            {
                File fich = new File(System.getProperties().getProperty("user.dir") + "/gucupdate.properties");
                String linea = "";
    			BufferedReader br;
                try
                {
                    br = new BufferedReader(new FileReader(fich));
    			    while ((linea = br.readLine())!=null)
                    {
                        linea = linea.trim();
                        // Takes the text after the last '='; every matching line with an empty
                        // value raises its own warning.
                        if (linea.startsWith("f.center"))
                        {
    				    	String centro = linea.substring(linea.lastIndexOf("=")+1).trim();
                            if (centro.compareToIgnoreCase("")==0)
                                mostrarMensaje();
    					}
                    }
                    br.close();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    mostrarMensaje();
                }
            }
       }
    }
    
    private void mostrarMensaje()
    {
		MensajeDeError mensaje = new MensajeDeError();
		mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.ChequearNombreDelCentro", "200411151519", AccederADatos.idioma));
		mensaje = null;
    }
    
    /**
     * Runs the check on its own.
     */
    public static void main(String args[])
    {
        new ChequearNombreDelCentro();
    }
}
