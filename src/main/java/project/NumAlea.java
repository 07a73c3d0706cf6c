package project;

import java.util.Random;

/**
 * Elige al azar las preguntas del examen sin repetirlas: un NoRepe por tema y grado con las
 * posiciones de ese grado en la estructura del tema.
 */
public class NumAlea
{
	Frame2 frameOpciones;
	LeerConfiguracion leerConfiguracion;
	NoRepe[][] noRepes = new NoRepe[7][3];
	Random random = new Random();

	public NumAlea(Frame2 frameOpciones, LeerConfiguracion leerConfiguracion)
	{
		this.frameOpciones = frameOpciones;
		this.leerConfiguracion = leerConfiguracion;
	}

	public EstructuraDeLosXMLs darEstructura(String buscar)
	{
		Application1 application = frameOpciones.application;
		if (buscar.equals("tema1")) return application.estructuraDelTema1;
		if (buscar.equals("tema2")) return application.estructuraDelTema2;
		if (buscar.equals("tema3")) return application.estructuraDelTema3;
		if (buscar.equals("tema4")) return application.estructuraDelTema4;
		if (buscar.equals("tema5")) return application.estructuraDelTema5;
		if (buscar.equals("tema6")) return application.estructuraDelTema6;
		if (buscar.equals("tema7")) return application.estructuraDelTema7;
		return null;
	}

	/**
	 * Devuelve una posición aún no usada del grado pedido del tema, o -1 si no queda ninguna o el
	 * tema no está cargado.
	 */
	public int otroNumero(String buscar, String grado, int intento)
	{
		EstructuraDeLosXMLs estructura = darEstructura(buscar);
		if (estructura == null)
			return -1;
		int tema = Integer.parseInt(buscar.substring(4)) - 1;
		int g = Integer.parseInt(grado) - 1;
		if (noRepes[tema][g] == null) {
			int[] posiciones = g == 0 ? estructura.arrayTemaN1 : g == 1 ? estructura.arrayTemaN2 : estructura.arrayTemaN3;
			noRepes[tema][g] = new NoRepe(posiciones.length, estructura.modulo, posiciones);
		}
		NoRepe noRepe = noRepes[tema][g];
		if (noRepe.arrv.size() == 0)
			return -1;
		return noRepe.respuesta(random.nextInt(noRepe.arrv.size()), buscar, grado);
	}
}
