package project;

/**
 * Contador de la pregunta actual.
 */
public class NPregunta
{
	int valor = 0;

	public void cero()
	{
		valor = 0;
	}

	public void mas()
	{
		valor++;
	}

	public void nuevo(int numero)
	{
		valor = numero;
	}

	public String leer()
	{
		return String.valueOf(valor);
	}
}
