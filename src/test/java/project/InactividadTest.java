/*
 * Checks that pressing cancel on the DiezSegundos countdown once it reads 0 seconds keeps one
 * translated DiezSegundos text from appearing among the gathered dialogs.
 */
package project;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import traduccion.Traducir;

/** The inactivity countdown that ThreadInactividad shows after 1800 idle seconds. */
public class InactividadTest {

	/**
	 * Depth first, visible or not: each child is tested before the search goes into it, and null
	 * comes back when nothing matches.
	 */
	static <T extends Component> T buscar(Container c, Class<T> clase) {
		for (Component hijo : c.getComponents()) {
			if (clase.isInstance(hijo))
				return clase.cast(hijo);
			T encontrado = hijo instanceof Container ? buscar((Container) hijo, clase) : null;
			if (encontrado != null)
				return encontrado;
		}
		return null;
	}

	@Test
	public void cancelarEnElUltimoSegundoNoCierraElPrograma() throws Exception {
		Dialogos.vigilar();
		// Reads and drops earlier dialog text, so the final check sees only what this test causes.
		Dialogos.todos();
		final DiezSegundos aviso = new DiezSegundos();
		// mensaje runs on another thread so this one can poll the window during the countdown.
		new Thread(() -> aviso.mensaje(false, "Quedan", "segundos.", null)).start();
		JTextArea texto = null;
		// Polls every 100 ms, up to 150 times (15 s), until the text area shows the last second.
		for (int i = 0; i < 150 && (texto == null || !texto.getText().equals("Quedan 0 segundos.")); i++) {
			Thread.sleep(100);
			texto = buscar(aviso, JTextArea.class);
		}
		assertEquals("Quedan 0 segundos.", texto.getText());
		Boton cancelar = buscar(aviso.getRootPane(), Boton.class);
		// The click runs on the event thread and is waited for; the 1.5 s pause lets any later
		// reaction show.
		SwingUtilities.invokeAndWait(cancelar::doClick);
		Thread.sleep(1500);
		assertFalse(Dialogos.todos().contains(Traducir.getTraduccion("examen", "project.DiezSegundos", "200411151719", "1")));
	}
}
