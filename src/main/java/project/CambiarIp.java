/*
 * Sends a password and an IP address to a server page and reads back its encrypted reply. Both
 * values are encrypted with EncriptarDesencriptar before being sent as request headers. The reply
 * is read in full, decrypted and trimmed. Any failure is printed and shown to the user as a
 * translated error message.
 */
package project;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import traduccion.Traducir;

class CambiarIp {
	Element nextQuestion;

public static void CambiarIpEnBD(String password, String ip) {
		try {
			// The page name is appended directly to the configured address, so that value must end
			// with a path separator.
			URL proxyurl = new URL(AccederADatos.leer("h.proxyAddress")+"ip.jsp");
		    
			HttpURLConnection connection = (HttpURLConnection) proxyurl.openConnection();
	        // The configured "encriptar" value is forwarded unchanged, while the password and IP
	        // values are encrypted.
	        connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
			connection.setRequestProperty("password", EncriptarDesencriptar.encriptar(password));
			connection.setRequestProperty("ip", EncriptarDesencriptar.encriptar(ip));
			

			connection.connect();
			
			BufferedInputStream  bis = new BufferedInputStream(connection.getInputStream());
			
			String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);
			String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);
			
			
		    new InputSource(
		    		EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado.trim()));
			connection.getInputStream().close();
			
		} catch (Exception ex) {
			// Any exception, from connecting through decrypting, ends up here, so the caller never
			// sees a failure.
			ex.printStackTrace();
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(
					true,
					Traducir.getTraduccion(
							AccederADatos.leer("h.proyecto"),
							"project.CambiarIp",
							"200411151439",
							AccederADatos.idioma));
			mensaje = null;
		}
	}
}
