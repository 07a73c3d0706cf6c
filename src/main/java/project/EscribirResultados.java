/*
 * Sends the totals for one completed level to escribirResultados.jsp as soon as the object is
 * built. Level, student code, hits, misses, total and total time go out as plain request headers.
 * The response body is never read, and any failure only prints its trace and shows a translated
 * error message.
 */
package project;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import traduccion.Traducir;

class EscribirResultados
{
	Element nextQuestion;
	String codigo, numero, modulo, nivel, aciertos, fallos, total;

	int num = 1;
	/**
	 * All work happens in the constructor, so building the object is the send; of the fields, only
	 * codigo, nivel, aciertos, fallos and total are set.
	 */
	public EscribirResultados(LabelDeFondoDelFrame2 labelDeFondoDelFrame, String codigoAlumno, String nivelNuevo, String aciertosNuevos, String fallosNuevos, String totalNuevo, String tiempoTotal)
	{
		/*Guarda en resultados las preguntas que acertó y las que falló del nivel*/
		codigo = codigoAlumno;
		nivel = nivelNuevo;
		aciertos = aciertosNuevos;
		fallos = fallosNuevos;
		total = totalNuevo;

		try
		{
				URL proxyurl = new URL(AccederADatos.leer("h.proxyAddress")+"escribirResultados.jsp");
				HttpURLConnection connection = (HttpURLConnection)proxyurl.openConnection();

				// Unlike the per-question save, no value here passes through
				// EncriptarDesencriptar, even though the "encriptar" setting is sent.
				connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
				connection.setRequestProperty("cod_nivel", nivel);
				connection.setRequestProperty("password", codigo);
				connection.setRequestProperty("ncorrect", aciertos);
				connection.setRequestProperty("nincorrect", fallos);
				connection.setRequestProperty("total", total);
				connection.setRequestProperty("tiempototal", tiempoTotal);

				// connect sends the request; getInputStream then waits for the reply, and the
				// stream is closed without being read.
				connection.connect();

				DOMParser parser = new DOMParser();
				InputSource stream = new InputSource(connection.getInputStream());
				InputStream inputStream = connection.getInputStream();
				inputStream.close();
		}
		catch (Exception excepcion)
		{
			excepcion.printStackTrace();
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.EscribirResultados", "200411151721", AccederADatos.idioma));
			mensaje = null;
		}
	}
}
