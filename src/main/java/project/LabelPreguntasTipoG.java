package project;

import javax.swing.JLabel;

/**
 * Separador (signo o espacio) que se muestra entre los botones de palabras de una pregunta G.
 */
public class LabelPreguntasTipoG extends JLabel
{
	public LabelPreguntasTipoG(String texto)
	{
		super(texto);
		setOpaque(false);
		setAlignmentY(TOP_ALIGNMENT);
		setVerticalAlignment(BOTTOM);
	}
}
