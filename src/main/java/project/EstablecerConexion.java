/*
 * Holds the single HttpURLConnection that callers fill with headers and then read from.
 * parametrosConexion replaces it for each request, and salir reports a failure to the user.
 */
package project;

import java.net.HttpURLConnection;
import java.net.URL;

import traduccion.Traducir;

public class EstablecerConexion
{
	URL url;
	HttpURLConnection connection;
	String jsp="";
	boolean proxy;
	public void parametrosConexion(String direccion, String jspNuevo)
	{
		try
		{
				// If building the URL or opening the connection fails, the trace is printed and
				// connection keeps its previous value.
				url = new URL(direccion+jspNuevo);
				connection = (HttpURLConnection) url.openConnection();
		}
		catch(Exception excepcion)
		{
			excepcion.printStackTrace();
		}

	}

	public void salir(Exception excepcion, LabelDeFondoDelFrame2 labelDeFondoDelFrame)
	{
    	excepcion.printStackTrace();
    	MensajeDeError mensaje = new MensajeDeError();
		mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.EstablecerConexion", "200411171713", AccederADatos.idioma));
		mensaje = null;
	}
}
