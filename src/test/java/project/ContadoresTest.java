/*
 * Checks the counters. AumentarAciertosYFallos must change only the labels of the named topic, and
 * NNivel and NPregunta must count up from zero or from a number that is set.
 */
package project;

import static org.junit.Assert.*;

import javax.swing.JLabel;

import org.junit.Test;

public class ContadoresTest {

	@Test
	public void aciertosYFallosSeSumanSoloAlTemaDeLaPregunta() throws Exception {
		LabelDeFondoDelFrame2 fondo = Reglas.sinConstructor(LabelDeFondoDelFrame2.class);
		// Labels are set only for tema1 and tema7; the tema1 ones show that other topics stay
		// untouched.
		fondo.aciertosTema1 = new JLabel("0");
		fondo.fallosTema1 = new JLabel("0");
		fondo.aciertosTema7 = new JLabel("4");
		fondo.fallosTema7 = new JLabel("2");
		AumentarAciertosYFallos aumentar = new AumentarAciertosYFallos();
		aumentar.aumentarAciertos("tema7", fondo);
		aumentar.aumentarFallos("tema7", fondo);
		aumentar.aumentarFallos("tema7", fondo);
		// One hit on 4 gives 5, and two misses on 2 give 4.
		assertEquals("5", fondo.aciertosTema7.getText());
		assertEquals("4", fondo.fallosTema7.getText());
		assertEquals("0", fondo.aciertosTema1.getText());
		assertEquals("0", fondo.fallosTema1.getText());
	}

	@Test
	public void nivelYPreguntaCuentanDesdeCero() {
		NNivel nivel = new NNivel();
		NPregunta pregunta = new NPregunta();
		assertEquals(0, Integer.parseInt(nivel.leer()));
		nivel.mas();
		nivel.mas();
		assertEquals("2", nivel.leer());
		nivel.cero();
		assertEquals("0", nivel.leer());
		// nuevo(7) followed by mas gives "8".
		pregunta.nuevo(7);
		pregunta.mas();
		assertEquals("8", pregunta.leer());
	}
}
