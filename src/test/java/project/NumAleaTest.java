/*
 * Tests NumAlea's drawing of questions and Examen1's keeping of an answer in progress, on objects
 * built without their constructors. The first test loads topic 1 of module 1 and expects each
 * level 1 position exactly once, then -1. The second writes an answer record, passes it through
 * seguir and terminarMal, and checks the text that nRespuesta ends with.
 */
package project;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class NumAleaTest {

	@BeforeClass
	public static void carpetaDeInstalacion() {
		Instalacion.usar();
	}

	@Test
	public void daCadaPreguntaDelGradoUnaVezYLuegoMenosUno() throws Exception {
		// Constructors are skipped, so only the fields set here are filled; NumAlea sees the
		// structure of topic 1 alone.
		Application1 application = Reglas.sinConstructor(Application1.class);
		application.estructuraDelTema1 = new EstructuraDeLosXMLs("1", "1");
		Frame2 frameOpciones = Reglas.sinConstructor(Frame2.class);
		frameOpciones.application = application;
		NumAlea alea = new NumAlea(frameOpciones, null);

		int enElGrado = application.estructuraDelTema1.arrayTemaN1.length;
		// The installed topic 1 has two level 1 questions, so the loop draws twice.
		assertEquals(2, enElGrado);
		Set<Integer> dadas = new HashSet<Integer>();
		for (int i = 0; i < enElGrado; i++) {
			int posicion = alea.otroNumero("tema1", "1", 0);
			assertEquals("1", ((org.w3c.dom.Element) application.estructuraDelTema1.listOfQuestions1.item(posicion)).getAttribute("Grado"));
			// HashSet.add gives false on a repeat, which fails with that position.
			assertTrue("repetida: " + posicion, dadas.add(posicion));
		}
		// Once every level 1 question has been given, -1 comes back; level 2 still gives one, and
		// topic 3, whose structure was never set, gives -1.
		assertEquals(-1, alea.otroNumero("tema1", "1", 0));
		assertTrue(alea.otroNumero("tema1", "2", 0) >= 0);
		assertSame(application.estructuraDelTema1, alea.darEstructura("tema1"));
		assertEquals(-1, alea.otroNumero("tema3", "1", 0));
	}

	@Test
	public void laRespuestaEnCursoSeMantieneEntreLlamadas() throws Exception {
		NRespuesta nRespuesta = new NRespuesta("");
		Examen1 examen = new Examen1(null, nRespuesta);
		LeerXML pantalla = Reglas.sinConstructor(LeerXML.class);
		pantalla.Imagen = "Imagenes/1-1-1/b1b.png";
		nRespuesta.escribir(",B,1,b1.png,(20-30)");
		examen.seguir("(nada)", pantalla, 12, 7);
		examen.terminarMal(pantalla);
		// Expected: status 2 in front of the record written before, then a second pair and the
		// image name without its folder.
		assertEquals("2,B,1,b1.png,(20-30),(20-10),b1b.png", nRespuesta.leer());
	}
}
