/*
 * Runs the program's server-facing classes against the exam server that Servidor starts, with
 * Intermediario injecting error statuses, and checks what they store and which dialogs Dialogos
 * gathers. Each test relies on sittings of Servidor's data file and uses its own codes. Answers,
 * backups and attempts written in a test stay in the server's memory, and later reads in that test
 * see them.
 */
package project;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.net.URL;

import javax.crypto.Cipher;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import repeat.ArbolDeFicheros;
import traduccion.Traducir;
import visualizadorderesultados.Principal;

/** The program's own server clients against the stand-in in stubs/. */
public class ServidorTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		Instalacion.usar();
		Servidor.arrancar();
		Dialogos.vigilar();
	}

	@Before
	public void sinMensajes() {
		// AccederADatos holds static state shared by all tests, so demo mode, the password-change
		// flag and the user name are reset before each test, and old dialog text is dropped.
		AccederADatos.entraComoDemo = false;
		AccederADatos.cambiarPassword = false;
		AccederADatos.username = "admin";
		Dialogos.todos();
	}

	/**
	 * Text of a project class's key in language 1, used to match gathered dialogs.
	 */
	static String texto(String clase, String id) {
		return Traducir.getTraduccion("examen", "project." + clase, id, "1");
	}

	/** Sends one answer and the backup as EscribirEnBD does. */
	static void salvar(String codigo, String codPreg, String respuesta, String correctas, String incorrectas) throws Exception {
		// The encriptar header tells the server whether the values are encrypted; each value goes
		// through EncriptarDesencriptar.encriptar, and the server copies them into the sitting's
		// answers and backup.
		HttpURLConnection c = (HttpURLConnection) new URL(AccederADatos.leer("h.proxyAddress") + "salvar.jsp").openConnection();
		c.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
		String[][] cabeceras = {{"cod_preg", codPreg}, {"respuesta", respuesta}, {"password", codigo}, {"zip", ""},
				{"correctas", correctas}, {"incorrectas", incorrectas}, {"porcentajecorrectas", "8"}, {"porcentajeincorrectas", "0"},
				{"acwin", correctas}, {"fawin", incorrectas}, {"acwor", "0"}, {"fawor", "0"}, {"acpow", "0"}, {"fapow", "0"},
				{"acexc", "0"}, {"faexc", "0"}, {"acacc", "0"}, {"faacc", "0"}, {"aciex", "0"}, {"faiex", "0"}, {"acout", "0"},
				{"faout", "0"}, {"acg1", "0"}, {"acg2", "0"}, {"acg3", correctas}, {"hechas1", "T11"}, {"hechas2", ""},
				{"hechas3", ""}, {"orden1", "T15,T12"}, {"orden2", ""}, {"orden3", ""}, {"tiempo", "12"}, {"version", "20050101"}};
		for (String[] cabecera : cabeceras)
			c.setRequestProperty(cabecera[0], EncriptarDesencriptar.encriptar(cabecera[1]));
		// Opening the input stream sends the request; the reply body is discarded.
		c.getInputStream().close();
	}

	@Test
	public void elLoginSeAceptaOSeRechazaSegunCodigoFechaEIntentos() throws Exception {
		// Only the loading window is given to the bare Application1; a login with the right code
		// for a sitting dated today fills its fields, with no dialog.
		Application1 application = Reglas.sinConstructor(Application1.class);
		application.cargando = new Cargando();
		ChequearRegistroDos registro = new ChequearRegistroDos(false, "ana", new JPasswordField("1001"), application);
		registro.retardoCargando.tarea.interrupt();
		assertEquals("", Dialogos.todos());
		assertEquals("1001", application.iidd);
		assertEquals("1", application.iidd2);
		assertEquals("García", application.aapp11);
		assertEquals("Ana", AccederADatos.nombreUsuario);

		// Then a wrong code, a code whose only sitting is yesterday's, and a sitting with one
		// attempt already made each raise their own message.
		new ChequearRegistroDos(false, "ana", new JPasswordField("9999"), application);
		assertTrue(Dialogos.todos().contains(texto("ChequearRegistroDos", "200411151543")));
		new ChequearRegistroDos(false, "eva", new JPasswordField("1003"), application);
		assertTrue(Dialogos.todos().contains(texto("ChequearRegistroDos", "200411151528")));
		new ChequearRegistroDos(false, "jon", new JPasswordField("1002"), application);
		assertTrue(Dialogos.todos().contains(texto("ChequearRegistroDos", "200411151526")));

		// Up to 100 requests are answered 500, so the login cannot reach the server; dejar runs in
		// finally so later tests go direct.
		Intermediario.fallar(500, 100);
		try {
			new ChequearRegistroDos(false, "ana", new JPasswordField("1001"), application);
		} finally {
			Intermediario.dejar();
		}
		assertTrue(Dialogos.todos().contains(texto("ChequearRegistroDos", "200411151522")));
	}

	@Test(timeout = 60000)
	public void laRespuestaGuardadaVuelveEnLaCopiaYElIntentoSeCuenta() throws Exception {
		// salvar sends acwin and acg3 as the hits; the copy reads them back as correctas, acT1 and
		// acg3, with the orden and hechas lists unchanged.
		salvar("1005", "5 tema1", "1,C,5,(1)", "1", "0");
		AccederADatos.password = "1005";
		LeerBackup copia = new LeerBackup("1005", new LeerConfiguracion("1", "1", false));
		assertEquals("1", copia.correctas);
		assertEquals("1", copia.acT1);
		assertEquals("1", copia.acg3);
		assertEquals("T15,T12", copia.orden1);
		assertEquals("T11", copia.hechas1);

		// A refused login is told once, and the request made again reads the copy.
		Intermediario.fallar(401, 1);
		try {
			copia = new LeerBackup("1005", new LeerConfiguracion("1", "1", false));
		} finally {
			Intermediario.dejar();
		}
		assertEquals("1", copia.correctas);
		assertTrue(Dialogos.todos().contains(texto("LeerBackup", "200411151804")));

		// Records one attempt and one result; then the results window for the sitting's login must
		// show a single row.
		new ChequearIntentos("1005");
		new EscribirResultados(null, "1005", "2", "1", "0", "1", "60");
		assertEquals("", Dialogos.todos());
		AccederADatos.nombreUsuario = "luis";
		// Principal is built on a bare InsertarDni and closed by tabla once its table is found.
		JTable tabla = tabla(new Principal(Reglas.sinConstructor(InsertarDni.class)));
		assertEquals(1, tabla.getRowCount());
		assertEquals("1", tabla.getValueAt(0, 2));
		assertEquals("2", tabla.getValueAt(0, 3));
		assertEquals("1", tabla.getValueAt(0, 4));
	}

	@Test
	public void laRevisionCorrigeUnaFalladaYDeshaceSiSeCancelaOElServidorNoLaAcepta() throws Exception {
		// A wrong answer (status 2) with one miss is saved for code 1004, whose sitting is dated
		// yesterday.
		salvar("1004", "5 tema1", "2,C,5,(3)", "0", "1");
		AccederADatos.password = "1004";
		ArbolDeFicheros arbol = new ArbolDeFicheros(new Cargando(), "1004", "1");
		javax.swing.JTree tree = null;
		// Polls up to 100 times, 100 ms apart, until a showing JTree is found.
		for (int i = 0; i < 100 && (tree = buscar(arbol, javax.swing.JTree.class)) == null; i++)
			Thread.sleep(100);
		DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) tree.getModel().getRoot();
		DefaultMutableTreeNode fallada = (DefaultMutableTreeNode) raiz.getFirstLeaf();
		assertTrue(fallada.toString().endsWith("(fallada)"));
		tree.setSelectionPath(new TreePath(fallada.getPath()));
		javax.swing.JButton corregir = buscar(arbol, javax.swing.JButton.class);

		// With no user name, the correction asks for authentication; Dialogos.pulsar answers with
		// that translated button text, and the leaf must stay failed with ArbolDeFicheros's
		// message gathered.
		AccederADatos.username = "";
		Dialogos.pulsar = texto("MensajeDeAutentificacion", "200411191033");
		corregir.doClick();
		Dialogos.pulsar = null;
		AccederADatos.username = "admin";
		assertTrue(fallada.toString().endsWith("(fallada)"));
		assertTrue(Dialogos.todos().contains(Traducir.getTraduccion("examen", "repeat.ArbolDeFicheros", "200612011002", "1")));

		// With the admin name back, the correction goes through: the leaf turns correct, and the
		// backup read again holds 1 hit and 0 misses.
		corregir.doClick();
		assertTrue(fallada.toString().endsWith("(correcta)"));
		assertEquals("", Dialogos.todos());
		AccederADatos.password = "1004";
		LeerBackup copia = new LeerBackup("1004", new LeerConfiguracion("1", "1", false));
		assertEquals("1", copia.correctas);
		assertEquals("0", copia.incorrectas);

		LeerBackup revision = copia;
		// Passing the same change to aumentarAciertos sets preguntaRestaurada and leaves the hit
		// count at 1.
		revision.aumentarAciertos("5 tema1", "1,C,5,(3)", "2,C,5,(3)", "3");
		assertTrue(revision.preguntaRestaurada);
		assertEquals("1", revision.correctas);
		assertEquals("0", revision.faT1);
		arbol.dispose();
	}

	@Test
	public void unCandidatoCiegoNoTienePreguntasBTYCadaPosicionAbreLaPreguntaDeSuId() throws Exception {
		// This dni matches the ciegos value of Servidor's data; each level of topics 1 and 2 must
		// then hold two questions, none of type BT.
		AccederADatos.dni = "99887766K";
		BlindUsers.getBlindUsers(AccederADatos.dni);
		for (String tema : new String[] {"1", "2"}) {
			EstructuraDeLosXMLs estructura = new EstructuraDeLosXMLs("1", tema);
			for (int[] grado : new int[][] {estructura.arrayTemaN1, estructura.arrayTemaN2, estructura.arrayTemaN3}) {
				assertEquals(2, grado.length);
				for (int posicion : grado) {
					Element pregunta = (Element) estructura.listOfQuestions1.item(posicion);
					assertNotEquals("BT", pregunta.getAttribute("type"));
					assertEquals(pregunta.getAttribute("id"), estructura.identificativos[posicion]);
					// identificativos and darPosicion must agree in both directions for every
					// position.
					assertEquals(posicion, estructura.darPosicion(pregunta.getAttribute("id")));
				}
			}
		}
		// With a dni outside that list, topic 1 keeps all 7 questions.
		AccederADatos.dni = "12345678Z";
		assertEquals(7, new EstructuraDeLosXMLs("1", "1").cantidadTotalDelTema);
	}

	@Test
	public void laEncuestaLlegaAlServidor() throws Exception {
		EncuestaSinSalir encuesta = Reglas.sinConstructor(EncuestaSinSalir.class);
		encuesta.password = "1005";
		for (int i = 1; i <= 23; i++) {
			// Answer i is i mod 3 plus 1, so 4 gives 2 and 23 gives 3, as checked below; only
			// comment 4 holds text.
			VentanaDelTest.class.getDeclaredField("resp" + i).setInt(encuesta, i % 3 + 1);
			VentanaDelTest.class.getDeclaredField("com" + i).set(encuesta, i == 4 ? "poco tiempo" : " ");
		}
		encuesta.enviarDatos();
		assertTrue(encuesta.salido);
		// The pause lets the server's printed line reach salida; the last line starting with the
		// code is taken.
		Thread.sleep(300);
		String linea = "";
		for (String l : Servidor.salida)
			if (l.startsWith("encuesta 1005"))
				linea = l;
		assertTrue(linea, linea.contains("resp4=2") && linea.contains("com4=poco tiempo") && linea.contains("resp23=3"));

		encuesta.salido = false;
		// One 500 reply: the survey still ends through salir and shows VentanaDelTest's message.
		Intermediario.fallar(500, 1);
		try {
			encuesta.enviarDatos();
		} finally {
			Intermediario.dejar();
		}
		assertTrue(encuesta.salido);
		assertTrue(Dialogos.todos().contains(texto("VentanaDelTest", "200411161425")));
	}

	@Test
	public void laClaveDelServidorDescifraUnModuloCifradoYSusImagenes() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(AccederADatos.leer("h.proxyAddress") + "decriptData.jsp").openConnection();
		c.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
		// The key comes back encrypted, as the encriptar header asks, and is trimmed after
		// decrypting.
		String clave = EncriptarDesencriptar.desencriptar(EncriptarDesencriptar.getStringFromInputStream(c.getInputStream())).trim();
		assertEquals("secreto", clave);
		Crypto crypto = new Crypto(clave);
		File recursos = new File(Instalacion.RAIZ, "src/main/resources/project");
		File cifrados = new File(Instalacion.RAIZ, "target/test-classes/project");
		new File(cifrados, "Imagenes/1-7-1").mkdirs();
		// A copy of module 1, renumbered 7, and one of its images are encrypted into the test
		// class path for the program to read.
		String modulo = new String(Files.readAllBytes(new File(recursos, "modulo1.xml").toPath()), "UTF-8").replace("<modulo id=\"1\"", "<modulo id=\"7\"");
		Files.write(new File(cifrados, "modulo7.xml").toPath(), crypto.cifrador(Cipher.ENCRYPT_MODE).doFinal(modulo.getBytes("UTF-8")));
		Files.write(new File(cifrados, "Imagenes/1-7-1/b1.png").toPath(),
				crypto.cifrador(Cipher.ENCRYPT_MODE).doFinal(Files.readAllBytes(new File(recursos, "Imagenes/1-1-1/b1.png").toPath())));
		Crypto anterior = Application1.crypto;
		// crypto is static, so the old value is restored in finally.
		Application1.crypto = crypto;
		try {
			LeerConfiguracion configuracion = new LeerConfiguracion("1", "7", false);
			assertEquals("Ofimática básica", configuracion.NModulo);
			assertEquals(2, configuracion.ET1N1);
			assertEquals(7, new EstructuraDeLosXMLs("7", "1").cantidadTotalDelTema);
			String imagen = "Imagenes/1-7-1/b1.png";
			// The decrypted image must load as an icon 444 pixels wide.
			assertEquals(444, crypto.convert(crypto.decrypt(Frame1.class.getResourceAsStream(imagen)), imagen).getIconWidth());
		} finally {
			Application1.crypto = anterior;
		}
	}

	/**
	 * Records the salir call instead of running VentanaDelTest's version, so sending never closes
	 * anything.
	 */
	static class EncuestaSinSalir extends VentanaDelTest {
		boolean salido;

		EncuestaSinSalir() {
			super(null);
		}

		public void salir() {
			salido = true;
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T buscar(Component c, Class<T> clase) {
		if (clase.isInstance(c) && c.isShowing())
			return (T) c;
		if (c instanceof Container)
			for (Component hijo : ((Container) c).getComponents()) {
				T encontrado = buscar(hijo, clase);
				if (encontrado != null)
					return encontrado;
			}
		return null;
	}

	/**
	 * Takes the first showing table, then disposes of the window; the returned table still holds
	 * its rows.
	 */
	static JTable tabla(Principal principal) {
		JTable tabla = buscar(principal, JTable.class);
		principal.dispose();
		return tabla;
	}
}
