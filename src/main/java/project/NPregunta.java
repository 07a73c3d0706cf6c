package project;

/**
 * Contador de la pregunta actual: cuenta como NNivel y puede fijarse a un número.
 */
public class NPregunta extends NNivel
{
	public void nuevo(int numero)
	{
		valor = numero;
	}
}
