/*
 * Shows the review window for a finished exam. The constructor shows the loading window and passes
 * this frame to RetardoCargandoRepeat. continuar does the rest: it loads the configuration and the
 * backup, fills grados from the module XML, asks respuestas.jsp for the answered questions and
 * groups them under topic nodes, then hides the loading window and shows the tree. corregir turns
 * a selected failed answer into a correct one through LeerBackup. The static consultar is also
 * used by EnviarCambiosPregunta and Principal.
 */
package repeat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import project.AccederADatos;
import project.Application1;
import project.Cargando;
import project.EncriptarDesencriptar;
import project.Frame1;
import project.LeerBackup;
import project.LeerConfiguracion;
import project.MensajeDeError;
import project.RetardoCargandoRepeat;
import traduccion.Traducir;

/**
 * Revisión de un examen ya realizado: árbol módulo → tema → pregunta contestada (acertada o
 * fallada). Una pregunta fallada puede marcarse como acertada; el cambio se envía al servidor.
 */
public class ArbolDeFicheros extends JFrame
{
	Cargando cargando;
	String id;
	String matriculaModulo;
	LeerBackup leerBackup;
	JTree arbol;
	/**
	 * The button is built when the field is initialised, so its text is looked up with the
	 * AccederADatos state present at construction time.
	 */
	JButton botonCorregir = new JButton(texto("200612011001"));
	/** Grado de cada pregunta del módulo, por "temaN:id". */
	HashMap grados = new HashMap();

	public ArbolDeFicheros(Cargando cargando, String id, String matriculaModulo)
	{
		this.cargando = cargando;
		this.id = id;
		this.matriculaModulo = matriculaModulo;
		cargando.setVisible(true);
		new RetardoCargandoRepeat().datos(this);
	}

	public void continuar()
	{
		LeerConfiguracion leerConfiguracion = new LeerConfiguracion(AccederADatos.idioma, matriculaModulo, false);
		leerBackup = new LeerBackup(id, leerConfiguracion);
		leerGrados();
		String[] temas = {leerConfiguracion.NTema1, leerConfiguracion.NTema2, leerConfiguracion.NTema3,
				leerConfiguracion.NTema4, leerConfiguracion.NTema5, leerConfiguracion.NTema6, leerConfiguracion.NTema7};
		DefaultMutableTreeNode raiz = new DefaultMutableTreeNode(leerConfiguracion.NModulo);
		DefaultMutableTreeNode[] nodosTema = new DefaultMutableTreeNode[7];
		// If the request fails, the list is null, the loop never runs, and the tree shows only the
		// module root.
		NodeList respuestas = consultar("respuestas.jsp", new String[][] {{"password", AccederADatos.cambiarElPassword()}});
		for (int i = 0; respuestas != null && i < respuestas.getLength(); i++) {
			Element respuesta = (Element) respuestas.item(i);
			String cod_preg = respuesta.getAttribute("cod_preg");
			// The topic number is read from the text after "tema" in cod_preg. For example "0012
			// tema3" gives 3, and so index 2. It must lie between 1 and 7 to fit the seven-slot
			// arrays.
			int tema = Integer.parseInt(cod_preg.substring(cod_preg.indexOf("tema") + 4).trim()) - 1;
			// A topic node is created only when its first answer arrives. Topics therefore appear
			// in the order of their first answer, and topics with no answers are not shown.
			if (nodosTema[tema] == null) {
				nodosTema[tema] = new DefaultMutableTreeNode(temas[tema]);
				raiz.add(nodosTema[tema]);
			}
			nodosTema[tema].add(new DefaultMutableTreeNode(new PreguntaContestada(cod_preg, respuesta.getAttribute("respuesta"))));
		}
		arbol = new JTree(raiz);
		// getRowCount grows as rows are expanded, so the loop also reaches rows revealed by
		// earlier expansions and opens every level.
		for (int i = 0; i < arbol.getRowCount(); i++)
			arbol.expandRow(i);
		botonCorregir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				corregir();
			}
		});
		setTitle(texto("200612011000"));
		// Closing the window does not just dispose it; the listener below ends the program through
		// AccederADatos.salir(0).
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				AccederADatos.salir(0);
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(arbol), BorderLayout.CENTER);
		getContentPane().add(botonCorregir, BorderLayout.SOUTH);
		setSize(new Dimension(420, 480));
		setLocationRelativeTo(null);
		cargando.setVisible(false);
		AccederADatos.frameActivo = this;
		setVisible(true);
	}

	/** Marca como acertada la pregunta fallada elegida en el árbol. */
	void corregir()
	{
		// Nothing is done when nothing is selected or when the selection is the root or a topic
		// node.
		DefaultMutableTreeNode nodo = arbol.getSelectionPath() == null ? null
				: (DefaultMutableTreeNode) arbol.getSelectionPath().getLastPathComponent();
		if (nodo == null || !(nodo.getUserObject() instanceof PreguntaContestada))
			return;
		PreguntaContestada pregunta = (PreguntaContestada) nodo.getUserObject();
		// Only failed answers, whose text starts with "2", can be corrected.
		if (!pregunta.respuesta.startsWith("2"))
			return;
		// The key is built the same way as in leerGrados. For example "0012 tema3" gives
		// "tema3:12"; parseInt drops the leading zeros so the key matches the stored id. A missing
		// grade is sent as "".
		String grado = (String) grados.get(pregunta.cod_preg.substring(pregunta.cod_preg.indexOf("tema")).trim()
				+ ":" + Integer.parseInt(pregunta.cod_preg.substring(0, pregunta.cod_preg.indexOf(" "))));
		// The flag is cleared first, so its value after the call reflects only this correction.
		leerBackup.preguntaRestaurada = false;
		// The new answer is the old one with its first character replaced by "1", so "2,b" becomes
		// "1,b". The old answer is passed along as the previous one.
		leerBackup.aumentarAciertos(pregunta.cod_preg, "1" + pregunta.respuesta.substring(1), pregunta.respuesta, grado == null ? "" : grado);
		// When LeerBackup reports the question as restored, the backup is restored, a message is
		// shown, and the tree is left unchanged.
		if (leerBackup.preguntaRestaurada) {
			leerBackup.restaurar();
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(false, texto("200612011002"));
		} else {
			// Otherwise the node's answer is changed, and nodeChanged makes the tree repaint the
			// node; toString then picks the text for a correct answer.
			pregunta.respuesta = "1" + pregunta.respuesta.substring(1);
			((DefaultTreeModel) arbol.getModel()).nodeChanged(nodo);
		}
	}

	/** Lee del módulo el grado de cada pregunta de cada tema. */
	private void leerGrados()
	{
		try {
			// The module XML is read from the classpath and decrypted with Application1.crypto. On
			// any error the error is printed and grados stays empty, so later corrections send ""
			// as the grade.
			Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(Application1.crypto.decrypt(
					Frame1.class.getResourceAsStream("/project/modulo" + matriculaModulo + ".xml"))).getDocumentElement();
			NodeList listaGrados = raiz.getElementsByTagName("grado");
			for (int i = 0; i < listaGrados.getLength(); i++) {
				Element grado = (Element) listaGrados.item(i);
				// The code assumes the nesting idioma > any element > tema > grado > pregunta.
				// Only the grades of the current language are kept.
				Element tema = (Element) grado.getParentNode();
				Element idioma = (Element) tema.getParentNode().getParentNode();
				if (!idioma.getAttribute("id").equals(AccederADatos.idioma))
					continue;
				NodeList preguntas = grado.getElementsByTagName("pregunta");
				// Keys have the form "tema" + topic id + ":" + question id as an integer, so
				// "tema3:12".
				for (int j = 0; j < preguntas.getLength(); j++)
					grados.put("tema" + tema.getAttribute("id") + ":" + Integer.parseInt(((Element) preguntas.item(j)).getAttribute("id")),
							grado.getAttribute("id"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pide una página de revisión al servidor (h.repeatAddress si h.administrador es 600000000) con
	 * las cabeceras dadas, cifradas como en el resto de páginas, y devuelve sus elementos
	 * "question"; null si falla.
	 */
	public static NodeList consultar(String pagina, String[][] cabeceras)
	{
		try {
			// The server address depends on whether h.administrador equals "600000000", ignoring
			// case.
			String direccion = AccederADatos.leer("h.administrador").compareToIgnoreCase("600000000") == 0
					? AccederADatos.leer("h.repeatAddress") : AccederADatos.leer("h.proxyAddress");
			HttpURLConnection connection = (HttpURLConnection) new URL(direccion + pagina).openConnection();
			// The "encriptar" header is sent as it is; only the headers passed in are encrypted.
			connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
			for (int i = 0; i < cabeceras.length; i++)
				connection.setRequestProperty(cabeceras[i][0], EncriptarDesencriptar.encriptar(cabeceras[i][1]));
			connection.connect();
			// The whole response body is read, decrypted, and only then parsed as XML.
			String textoDesencriptado = EncriptarDesencriptar.desencriptar(
					EncriptarDesencriptar.getStringFromInputStream(new BufferedInputStream(connection.getInputStream())));
			connection.getInputStream().close();
			DOMParser parser = new DOMParser();
			// External general and parameter entities are turned off, so parsing does not load
			// outside files or URLs named in the response.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado)));
			return parser.getDocument().getElementsByTagName("question");
		}
		catch (Exception e) {
			// Any failure, whether network, decryption or parsing, ends here with null. Callers
			// treat null as a failed request.
			e.printStackTrace();
			return null;
		}
	}

	static String texto(String id)
	{
		// The text is looked up under the class key "repeat.ArbolDeFicheros". A missing key gives
		// null.
		return Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "repeat.ArbolDeFicheros", id, AccederADatos.idioma);
	}

	/** Una pregunta contestada del árbol: su código y su respuesta ("1,…" acertada, "2,…" fallada). */
	static class PreguntaContestada
	{
		String cod_preg;
		String respuesta;

		PreguntaContestada(String cod_preg, String respuesta)
		{
			this.cod_preg = cod_preg;
			this.respuesta = respuesta;
		}

		public String toString()
		{
			// The tree shows the question code followed by the translated correct or failed text,
			// chosen by the answer's first character.
			return cod_preg + "  " + texto(respuesta.startsWith("1") ? "200612011003" : "200612011004");
		}
	}
}
