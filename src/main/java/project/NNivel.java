package project;

/**
 * Contador del nivel (paso) alcanzado dentro de la pregunta actual; decimal, empieza en "0".
 */
public class NNivel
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

	public String leer()
	{
		return String.valueOf(valor);
	}
}
