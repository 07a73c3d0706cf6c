/*
 * Reads every main source file of project as one text and checks, by regex, that each translation
 * and setting the code asks for exists in the installed data; a last test checks the demo module's
 * configuration and topics. leerFuentes fills fuentes once, after user.dir points at the install
 * folder.
 */
package project;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import traduccion.Traducir;

public class RecursosTest {

	static String fuentes = "";

	@BeforeClass
	public static void leerFuentes() throws Exception {
		Instalacion.usar();
		StringBuilder todo = new StringBuilder();
		// Files are read as UTF-8 and joined in listFiles order.
		for (File f : new File(Instalacion.RAIZ, "src/main/java/project").listFiles())
			todo.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		fuentes = todo.toString();
	}

	@Test
	public void cadaTraduccionQuePideElCodigoExisteYSusImagenesTambien() {
		// Matches getTraduccion calls whose second argument is a string literal or
		// ClasePantalla.class.getName(), capturing the class (group 1, null in the latter case)
		// and the literal key after it (group 2); calls written any other way are not counted.
		Matcher m = Pattern.compile("getTraduccion\\s*\\([^,]*?,\\s*(?:\"([^\"]+)\"|ClasePantalla.class.getName\\(\\))\\s*,\\s*\"([^\"]+)\"").matcher(fuentes);
		List<String> faltan = new ArrayList<String>();
		int pares = 0;
		while (m.find()) {
			String clase = m.group(1) == null ? "project.ClasePantalla" : m.group(1);
			// A key giving null, or a .png text with no class path resource, is gathered in
			// faltan.
			String texto = Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), clase, m.group(2), AccederADatos.idioma);
			pares++;
			if (texto == null)
				faltan.add(clase + "." + m.group(2));
			else if (texto.endsWith(".png") && Frame1.class.getResource(texto) == null)
				faltan.add(texto);
		}
		// Guards against the regex matching too little: more than 250 calls must be found.
		assertTrue(pares > 250);
		assertEquals(new ArrayList<String>(), faltan);
		// Each language in h.idiomas, separated by semicolons, must have the main screen text;
		// language 2 gives a fixed name, and an unknown code gives null.
		for (String idioma : AccederADatos.leer("h.idiomas").split(";"))
			assertNotNull(Traducir.getTraduccion("examen", "project.PantallaPrincipal", "200411231318", idioma));
		assertEquals("Euskara", Traducir.getTraduccion("examen", "project.PantallaPrincipal", "200411231318", "2"));
		assertNull(Traducir.getTraduccion("examen", "project.PantallaPrincipal", "200411231318", "9"));
	}

	@Test
	public void cadaAjusteQueLeeElCodigoExiste() {
		// Only leer calls with a literal h. key of letters and digits are checked.
		Matcher m = Pattern.compile("leer\\(\"(h\\.[A-Za-z0-9]+)\"\\)").matcher(fuentes);
		while (m.find())
			assertNotNull(m.group(1), AccederADatos.leer(m.group(1)));
		// Page names such as salvar.jsp are appended straight to this address, so it must end with
		// a slash.
		assertTrue(AccederADatos.leer("h.proxyAddress").endsWith("/"));
	}

	@Test
	public void laDemoDelModuloCargaSuConfiguracionYSusTemas() {
		// Demo mode is static and stays set for later tests in the same JVM.
		AccederADatos.entraComoDemo = true;
		assertEquals("1;", ComprobarSiPoseeDemo.modulosConDemo("1", "1;"));
		LeerConfiguracion demo = new LeerConfiguracion("1", "1", true);
		assertEquals("Ofimática básica", demo.NModulo);
		assertEquals(1, demo.ET1N1);
		assertEquals(1, demo.ET2N3);
		assertEquals(1, demo.ET3N1);
		assertEquals(0, demo.ET4N1);
		assertEquals(9, demo.todasExamen);
		// Without demo, the same module gives 2 level 1 questions for topic 1 instead of 1.
		assertEquals(2, new LeerConfiguracion("1", "1", false).ET1N1);
		EstructuraDeLosXMLs tema2 = new EstructuraDeLosXMLs("1", "2");
		assertEquals(7, tema2.cantidadTotalDelTema);
		assertEquals(3, tema2.arrayTemaN3.length);
		// identificativos is indexed by position in the question list, so the first level 3
		// position of topic 2 maps to id 5.
		assertEquals("5", tema2.identificativos[tema2.arrayTemaN3[0]]);
	}
}
