package project;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.swing.ImageIcon;

/**
 * Descifra los módulos y sus imágenes con la clave recibida del servidor (decriptData.jsp). Sin
 * clave los ficheros van sin cifrar y pasan tal cual.
 */
public class Crypto
{
	private static final byte[] SAL = {(byte) 0x47, (byte) 0x55, (byte) 0x43, (byte) 0x31,
			(byte) 0x9a, (byte) 0x2b, (byte) 0x7c, (byte) 0x05};
	private static final int ITERACIONES = 1000;

	String password;

	public Crypto(String password)
	{
		this.password = password;
	}

	/** Cifrador de clave derivada de la contraseña, para cifrar o descifrar. */
	Cipher cifrador(int modo) throws Exception
	{
		SecretKeyFactory factoria = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
		Cipher cifrador = Cipher.getInstance("PBEWithMD5AndDES");
		cifrador.init(modo, factoria.generateSecret(new PBEKeySpec(password.toCharArray())),
				new PBEParameterSpec(SAL, ITERACIONES));
		return cifrador;
	}

	public InputStream decrypt(InputStream entrada)
	{
		if (entrada == null || password.length() == 0)
			return entrada;
		try {
			return new CipherInputStream(entrada, cifrador(Cipher.DECRYPT_MODE));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public ImageIcon convert(InputStream entrada, String nombre)
	{
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int leidos;
			while ((leidos = entrada.read(buffer)) != -1)
				bytes.write(buffer, 0, leidos);
			entrada.close();
			return new ImageIcon(bytes.toByteArray(), nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
