/*
 * Tests Crypto. An empty password returns the stream unchanged, and a null stream stays null. Data
 * encrypted with a password decrypts with the same password, while another password gives
 * different bytes or an IOException. convert builds an icon described by the given name.
 */
package project;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.swing.ImageIcon;

import org.junit.Test;

public class CryptoTest {

	@Test
	public void sinClaveElModuloPasaTalCual() {
		InputStream modulo = new ByteArrayInputStream("<modulos/>".getBytes());
		// assertSame proves the stream is returned as it is, not wrapped.
		assertSame(modulo, new Crypto("").decrypt(modulo));
		assertNull(new Crypto("clave").decrypt(null));
	}

	@Test
	public void conClaveSeDescifraLoCifradoConEsaClave() throws Exception {
		byte[] texto = "<modulos><idioma id=\"1\"/></modulos>".getBytes("UTF-8");
		// The data is encrypted with the package-private cifrador, which uses the same salt and
		// iteration count that decryption uses.
		byte[] cifrado = new Crypto("clave").cifrador(Cipher.ENCRYPT_MODE).doFinal(texto);
		// ISO-8859-1 maps each byte to one character, so contains checks the raw bytes for the
		// plain text.
		assertFalse(new String(cifrado, "ISO-8859-1").contains("modulos"));
		InputStream claro = new Crypto("clave").decrypt(new ByteArrayInputStream(cifrado));
		assertArrayEquals(texto, claro.readAllBytes());
		InputStream malaClave = new Crypto("otra").decrypt(new ByteArrayInputStream(cifrado));
		// With the wrong password, reading may throw IOException or return wrong bytes; the test
		// passes either way.
		try {
			assertFalse(java.util.Arrays.equals(texto, malaClave.readAllBytes()));
		} catch (java.io.IOException esperado) {
		}
	}

	@Test
	public void convertDaUnIconoConElNombreDeLaImagen() throws Exception {
		byte[] gif = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
		ImageIcon icono = new Crypto("").convert(new ByteArrayInputStream(gif), "/project/Imagenes/a.gif");
		// ImageIcon.toString returns the description, which convert sets to the name it was given.
		assertEquals("/project/Imagenes/a.gif", icono.toString());
		assertEquals(1, icono.getIconWidth());
	}
}
