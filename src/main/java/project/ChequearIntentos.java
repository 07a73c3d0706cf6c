/*
 * Sends a code to the server's escribirIntentos.jsp endpoint and parses the encrypted XML reply.
 * The code goes out encrypted in a request header. The reply is decrypted and then parsed as XML,
 * and the parsed document is not stored. Any failure shows a translated error message.
 */
package project;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import traduccion.Traducir;

class ChequearIntentos 
{
    Element nextQuestion;
    String codigo, numero;
    int num;
    public ChequearIntentos(String codigo2) 
    {
        num = 1;
		codigo = codigo2;
		String version="";
		try
		{
			// The endpoint name is appended directly to h.proxyAddress, so that value must already
			// end with a path separator.
			URL proxyurl = new URL(AccederADatos.leer("h.proxyAddress")+"escribirIntentos.jsp");
			HttpURLConnection connection = (HttpURLConnection) proxyurl.openConnection();
			connection.setRequestProperty("encriptar",AccederADatos.leer("h.encriptar"));
			// The server receives the encryption setting and the encrypted code as headers, not in
			// a request body.
			connection.setRequestProperty("password",EncriptarDesencriptar.encriptar(codigo));
			connection.connect();
		
			DOMParser parser = new DOMParser();
			// Disabling external entities and external DTD loading keeps the decrypted reply from
			// pulling in outside resources while it is parsed.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
			//se lee la respuesta cifrada
			String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);
			
			//desencriptar el texto y parsearlo
			String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);
			InputSource stream = new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado));
			
			parser.parse(stream);
			parser.getDocument();
			//closing the connection
			connection.getInputStream().close();
		}
		catch (Exception ex)
		{
			// Any network, decryption or parse error ends up here.
			ex.printStackTrace();
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.ChequearIntentos", "200411171449", AccederADatos.idioma));
			mensaje = null;
		}
    }
}
