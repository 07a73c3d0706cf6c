package traduccion;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * Tabla de traducciones de un proyecto: el texto de (clase, id) en un idioma se lee de
 * /traduccion/<proyecto>_<idioma>.properties, con claves "clase.id", en UTF-8.
 */
public class Traducir
{
	private static HashMap tablas = new HashMap();

	public static String getTraduccion(String proyecto, String clase, String id, String idioma)
	{
		return tabla(proyecto + "_" + idioma).getProperty(clase + "." + id);
	}

	private static synchronized Properties tabla(String nombre)
	{
		Properties tabla = (Properties) tablas.get(nombre);
		if (tabla == null) {
			tabla = new Properties();
			try {
				InputStream entrada = Traducir.class.getResourceAsStream("/traduccion/" + nombre + ".properties");
				if (entrada != null) {
					tabla.load(new InputStreamReader(entrada, "UTF-8"));
					entrada.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			tablas.put(nombre, tabla);
		}
		return tabla;
	}
}
