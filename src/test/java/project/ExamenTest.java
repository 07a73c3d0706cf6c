/*
 * Runs a demo exam through the program's own windows: it answers topic 3's questions at levels 1,
 * 2 and 3, once right and once wrong, then checks the answer records and the hit and miss
 * counters. demo gives a fresh Application1 for each run. contestar opens each question by
 * clicking its button, finds the showing controls by walking the frame's component tree, answers,
 * and reads nRespuesta after each Aceptar.
 */
package project;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** A demo exam built by the program's own code, its G, R and V questions answered through their handlers. */
public class ExamenTest {

	/**
	 * Runs once before the tests, so every Application1 built later sees the install folder as
	 * user.dir and every dialog shown is gathered by Dialogos.
	 */
	@BeforeClass
	public static void instalacion() {
		Instalacion.usar();
		Dialogos.vigilar();
	}

	/**
	 * Sets the static demo flag before the constructor, then calls sigue, fills the candidate
	 * fields and calls continuar. Each call builds a separate application, so the right and wrong
	 * runs keep separate counters.
	 */
	static Application1 demo() {
		AccederADatos.entraComoDemo = true;
		Application1 application = new Application1();
		application.sigue();
		application.nnbb = "Demo";
		application.iidd = "109890616";
		application.demo = true;
		application.iidd2 = "1";
		application.dni = "109890616";
		application.cod_matr = "1";
		application.aapp11 = "Demo";
		application.aapp22 = "Demo";
		application.continuar();
		return application;
	}

	/** Opens the exam's question of topic 3 at the given level. */
	static void abrir(Application1 application, String grado) {
		// The button array may hold null slots, hence the null check; the first button of topic 3
		// whose grado matches is clicked, and no match fails the test.
		for (Botoncitos boton : application.frame.fondo1.Pdlc1.Pqcesp1.Cdb1.getPanelDeLaCajaDeBotones().array)
			if (boton != null && "tema3".equals(boton.buscar) && grado.equals(boton.grado)) {
				boton.doClick();
				return;
			}
		fail("no question of level " + grado);
	}

	/**
	 * Depth first, each showing component of the class is appended; hidden ones are skipped but
	 * their children are still visited. The list keeps walk order, which contestar relies on when
	 * it picks combos and options by index.
	 */
	static <T extends Component> List<T> mostrados(Container c, Class<T> clase, List<T> lista) {
		for (Component hijo : c.getComponents()) {
			if (clase.isInstance(hijo) && hijo.isShowing())
				lista.add(clase.cast(hijo));
			if (hijo instanceof Container)
				mostrados((Container) hijo, clase, lista);
		}
		return lista;
	}

	/**
	 * Matches the text exactly; an AssertionError fails the test when no showing button has it.
	 */
	static AbstractButton boton(Application1 application, String texto) {
		for (AbstractButton b : mostrados(application.frame, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (texto.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + texto);
	}

	static String contestar(Application1 application, boolean bien) {
		String registro = "";
		// Level 1 clicks two choices by their text, the second one chosen by bien.
		abrir(application, "1");
		boton(application, "Firefox").doClick();
		boton(application, bien ? "Chrome" : "Word").doClick();
		boton(application, "Aceptar").doClick();
		registro += application.nRespuesta.leer() + " ";

		abrir(application, "2");
		// Level 2 must show exactly three combos, filled in walk order: B, A, C for the right
		// answer, as the expected record (B-A-C) shows, and A, B, C otherwise.
		List<JComboBox> combos = mostrados(application.frame, JComboBox.class, new ArrayList<JComboBox>());
		assertEquals(3, combos.size());
		String[] letras = bien ? new String[] {"B", "A", "C"} : new String[] {"A", "B", "C"};
		for (int i = 0; i < 3; i++)
			combos.get(i).setSelectedItem(letras[i]);
		boton(application, "Aceptar").doClick();
		registro += application.nRespuesta.leer() + " ";

		abrir(application, "3");
		List<JToggleButton> opciones = mostrados(application.frame, JToggleButton.class, new ArrayList<JToggleButton>());
		// Level 3 selects the first shown toggle for the right answer and the third for the wrong
		// one.
		opciones.get(bien ? 0 : 2).setSelected(true);
		AbstractButton aceptar = boton(application, "Aceptar");
		// Aceptar gets a mouse-release event at (5,5) with click count 1, dispatched straight to
		// it instead of doClick.
		aceptar.dispatchEvent(new MouseEvent(aceptar, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false));
		registro += application.nRespuesta.leer();
		return registro;
	}

	@Test
	public void lasPreguntasGRYVSeCorrigenBienYMal() {
		Application1 bien = demo();
		// NUL characters are removed before comparing; a right run starts each record with 1, and
		// the three hits show in the topic 3 labels and in ac.
		assertEquals("1,G,1,(1-3) 1,R,2,(B-A-C) 1,V,3,Videos/demo.mov,(1)", contestar(bien, true).replace("\0", ""));
		assertEquals("3", bien.frame.labelDeFondoDelFrame.aciertosTema3.getText());
		assertEquals("0", bien.frame.labelDeFondoDelFrame.fallosTema3.getText());
		assertEquals(3, bien.frame.labelDeFondoDelFrame.ac);

		Application1 mal = demo();
		// A wrong run starts each record with 2; the rest of each record is not checked.
		assertTrue(contestar(mal, false).matches("2,G,1,.* 2,R,2,.* 2,V,3,.*"));
		assertEquals("0", mal.frame.labelDeFondoDelFrame.aciertosTema3.getText());
		assertEquals("3", mal.frame.labelDeFondoDelFrame.fallosTema3.getText());
		assertEquals(3, mal.frame.labelDeFondoDelFrame.fa);
		// Neither run may have raised a dialog.
		assertEquals("", Dialogos.todos());
	}
}
