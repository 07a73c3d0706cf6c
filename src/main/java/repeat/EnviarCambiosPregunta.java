/*
 * Sends a corrected review answer and its updated counters to cambiarPregunta.jsp. The constructor
 * packs each value into a header named after its parameter. When the user name is empty and
 * h.administrador is "600000000", it passes itself to MensajeDeAutentificacion instead of sending;
 * otherwise it sends at once. envialo is public so that it can be called from outside, and it
 * restores the backup when the server does not accept the change.
 */
package repeat;

import org.w3c.dom.NodeList;

import project.AccederADatos;
import project.LeerBackup;
import project.MensajeDeAutentificacion;

/**
 * Envía al servidor (cambiarPregunta.jsp) una respuesta corregida en la revisión y la nueva copia
 * de seguridad. Si el servidor no la acepta, o se cancela la autentificación, restaura la copia.
 */
public class EnviarCambiosPregunta
{
	public LeerBackup leerBackup;
	String[][] cabeceras;

	public EnviarCambiosPregunta(LeerBackup leerBackup, String password, String correctas, String incorrectas,
			String acwin, String fawin, String acwor, String fawor, String acpow, String fapow,
			String acexc, String faexc, String acacc, String faacc, String aciex, String faiex,
			String acout, String faout, String hechas1, String hechas2, String hechas3,
			String orden1, String orden2, String orden3, String cod_preg, String respuesta,
			String respuestaAnterior, String nivel, String pcorrectas, String pincorrectas,
			String acg1, String acg2, String acg3, String modulo)
	{
		this.leerBackup = leerBackup;
		// The header names match the parameter names. consultar encrypts each value before sending
		// it.
		cabeceras = new String[][] {{"password", password}, {"correctas", correctas}, {"incorrectas", incorrectas},
				{"acwin", acwin}, {"fawin", fawin}, {"acwor", acwor}, {"fawor", fawor}, {"acpow", acpow}, {"fapow", fapow},
				{"acexc", acexc}, {"faexc", faexc}, {"acacc", acacc}, {"faacc", faacc}, {"aciex", aciex}, {"faiex", faiex},
				{"acout", acout}, {"faout", faout}, {"hechas1", hechas1}, {"hechas2", hechas2}, {"hechas3", hechas3},
				{"orden1", orden1}, {"orden2", orden2}, {"orden3", orden3}, {"cod_preg", cod_preg}, {"respuesta", respuesta},
				{"respuestaAnterior", respuestaAnterior}, {"nivel", nivel}, {"pcorrectas", pcorrectas},
				{"pincorrectas", pincorrectas}, {"acg1", acg1}, {"acg2", acg2}, {"acg3", acg3}, {"modulo", modulo}};
		// compareToIgnoreCase("") returns 0 only for an empty user name.
		if (AccederADatos.username.compareToIgnoreCase("") == 0 && AccederADatos.leer("h.administrador").compareToIgnoreCase("600000000") == 0)
			new MensajeDeAutentificacion().mensaje(false, this);
		else
			envialo();
	}

	public void envialo()
	{
		NodeList lista = ArbolDeFicheros.consultar("cambiarPregunta.jsp", cabeceras);
		// A failed request (null) and an empty reply are both treated as a rejection, and the
		// backup held by leerBackup is restored.
		if (lista == null || lista.getLength() == 0)
			leerBackup.restaurar();
	}
}
