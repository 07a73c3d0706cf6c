/*
 * Adds one to the hit or miss counter of a question's topic. etiqueta maps a topic name from
 * "tema1" to "tema7", plus a hit/miss flag, to one of fourteen labels on LabelDeFondoDelFrame2.
 * sumar parses that label's text and writes it back increased by one.
 */
package project;

import javax.swing.JLabel;

/**
 * Suma un acierto o un fallo al tema de la pregunta ("tema1".."tema7"). Los totales los suman
 * después EscribirEnBD y EscribirBDTipoC.
 */
public class AumentarAciertosYFallos
{
	public void aumentarAciertos(String materia, LabelDeFondoDelFrame2 labelDeFondoDelFrame)
	{
		sumar(etiqueta(materia, labelDeFondoDelFrame, true));
	}

	public void aumentarFallos(String materia, LabelDeFondoDelFrame2 labelDeFondoDelFrame)
	{
		sumar(etiqueta(materia, labelDeFondoDelFrame, false));
	}

	/**
	 * Any topic name other than the seven listed returns null.
	 */
	private JLabel etiqueta(String materia, LabelDeFondoDelFrame2 l, boolean aciertos)
	{
		if (materia.equals("tema1")) return aciertos ? l.aciertosTema1 : l.fallosTema1;
		if (materia.equals("tema2")) return aciertos ? l.aciertosTema2 : l.fallosTema2;
		if (materia.equals("tema3")) return aciertos ? l.aciertosTema3 : l.fallosTema3;
		if (materia.equals("tema4")) return aciertos ? l.aciertosTema4 : l.fallosTema4;
		if (materia.equals("tema5")) return aciertos ? l.aciertosTema5 : l.fallosTema5;
		if (materia.equals("tema6")) return aciertos ? l.aciertosTema6 : l.fallosTema6;
		if (materia.equals("tema7")) return aciertos ? l.aciertosTema7 : l.fallosTema7;
		return null;
	}

	private void sumar(JLabel etiqueta)
	{
		// A null label, from an unknown topic, is skipped. The label text must be a decimal
		// integer, so "4" becomes "5"; any other text makes parseInt throw NumberFormatException.
		if (etiqueta != null)
			etiqueta.setText(String.valueOf(Integer.parseInt(etiqueta.getText()) + 1));
	}
}
