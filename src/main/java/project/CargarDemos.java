/*
 * Builds the list of demo modules to offer. The identifiers come from configuration, or from
 * module jars whose XML resource can be opened, and are then filtered by ComprobarSiPoseeDemo. The
 * identifiers are split into vectorDeModulosNumerico, and each one's translated label plus module
 * name goes into vectorDeModulos at the same index.
 */
package project;

import java.io.File;
import java.io.InputStream;
import java.util.Vector;

import traduccion.Traducir;

public class CargarDemos {
	InputStream stream;
    public Vector vectorDeModulos = new Vector();
    public Vector vectorDeModulosNumerico = new Vector();
    static Class claseObject;

	public CargarDemos() {
		String demos = conseguirListadoDeModulos();
int posicion = 0, posicionPrevia = 0;
String nombreDemo;

// Both vectors begin with an empty entry, so index 0 is blank and index i refers to the same
// module in both.
vectorDeModulos.add("");
vectorDeModulosNumerico.add("");
		// Every identifier, including the last, must end with ';'. For "3;7;" (length 4) the loop
		// takes "3" (separator at 1), then "7" (separator at 3), then stops because 3 is not below
		// 3. An empty list adds nothing.
		while (posicion < demos.length() - 1) {
			posicion = demos.indexOf(";",posicionPrevia);
			vectorDeModulosNumerico.add(demos.substring(posicionPrevia,posicion));
			nombreDemo = "";
			nombreDemo = (new LeerConfiguracion(AccederADatos.idioma,demos.substring(posicionPrevia,posicion),true)).NModulo;
			vectorDeModulos.add(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.CargarDemos", "200411171445", AccederADatos.idioma)+nombreDemo);
			posicionPrevia = posicion + 1;
		}

	}

	public Vector darVector() {
		return vectorDeModulos;
	}

	public static void main (String [] args) {
		new CargarDemos();
	}
		
		/**
		 * Uses the configured list in applet mode or when it is non-empty. Otherwise it scans the
		 * java folder under the working directory.
		 */
		private String conseguirListadoDeModulos() {
		String demosAMostrar = "";
		if (AccederADatos.entraComoApplet
		|| AccederADatos.leer("h.modulosDemo").compareToIgnoreCase("") != 0) {
			demosAMostrar = AccederADatos.leer("h.modulosDemo");
		} else {
			File dir = 
				new File(System.getProperties().getProperty("user.dir")+"/java/");
	 		String [] demos = dir.list();
	 		// el directorio puede no existir
	 		for (int i=0;demos != null && i<demos.length;i++) {
		 		// For "modulo12.jar", removing the 6-character prefix and the 4-character suffix
		 		// gives "12", which names the resource /project/modulo12.xml.
		 		if (demos[i].startsWith("modulo") && demos[i].endsWith(".jar")) {
						try {
							stream = Application1.crypto
								.decrypt((claseObject == null
									? claseObject = claseDe("project.Frame1")
									: claseObject)
									.getResourceAsStream("/project/modulo"
									+demos[i].substring(6,demos[i].length()-4)
									+".xml"));
		 					// A module counts only if its decrypted XML stream exists, and the
		 					// stream is closed straight away.
		 					if (stream != null) {
		 						demosAMostrar += demos[i].substring(6,demos[i].length()-4) + ";";
		 						stream.close();
		 					}
		 				} catch (Exception e) {
		 					e.printStackTrace();
		 				}
		 		}
	 		}
	 	}
	 	
	 	demosAMostrar = ComprobarSiPoseeDemo.modulosConDemo(AccederADatos.idioma,demosAMostrar);
	 	
	 	System.out.println("    demosAMostrar: "+demosAMostrar);
	 	return demosAMostrar;
	 }
	 
	  static Class claseDe(String nombre) {
			try {
				return Class.forName(nombre);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		} 
}
