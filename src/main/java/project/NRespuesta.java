package project;

/**
 * Guarda el registro de respuestas de la pregunta actual entre llamadas. Una sola instancia se
 * comparte entre el examen y los controles de cada tipo de pregunta.
 */
public class NRespuesta
{
	String fichero;
	String respuesta = "";

	public NRespuesta(String fichero)
	{
		this.fichero = fichero;
	}

	public void escribir(String texto)
	{
		respuesta = texto;
	}

	public String leer()
	{
		return respuesta;
	}
}
