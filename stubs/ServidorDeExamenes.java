/*
 * STAND-IN for the exam server of JSP pages that the program talks to (h.proxyAddress,
 * h.repeatAddress). That server is not part of the sources, so this single-file program plays it
 * on this machine: it keeps the sittings read from a data file (datos.txt), and in memory the ip,
 * attempts, answers, backups, results and surveys that the program sends, and computes every reply
 * from the request and that state. Its sign-in side (persons, the optional HTTP login) is a plain
 * stand-in.
 *
 *   java stubs/ServidorDeExamenes.java [port (18080)] [data file (stubs/datos.txt)] [user:password]
 *
 * With user:password, persons.jsp, personsRepeat.jsp and leerBackup.jsp ask for HTTP Basic login.
 */
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorDeExamenes {

	static final String[] BACKUP = {"correctas", "incorrectas", "pcorrectas", "pincorrectas", "acwin", "fawin", "acwor",
			"fawor", "acpow", "fapow", "acexc", "faexc", "acacc", "faacc", "aciex", "faiex", "acout", "faout", "acg1", "acg2",
			"acg3", "hechas1", "hechas2", "hechas3", "orden1", "orden2", "orden3"};

	/** One sitting of the data file and what the program has sent for it. */
	static class Convocatoria {
		String codigo, login, nombre, apellido1, apellido2, dni, email, modulo, fecha, hora, ip, idioma;
		int intentos;
		String version = "";
		Map<String, String> backup = new LinkedHashMap<>();
		List<String[]> respuestas = new ArrayList<>();
		List<Map<String, String>> resultados = new ArrayList<>();
		Map<String, String> encuesta;
	}

	static final List<Convocatoria> convocatorias = new ArrayList<>();
	static String clave = "", ciegos = "", actualizaciones = "", credenciales = null;

	public static void main(String[] args) throws Exception {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		leerDatos(new File(args.length > 1 ? args[1] : "stubs/datos.txt"));
		if (args.length > 2)
			credenciales = args[2];
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/", ServidorDeExamenes::atender);
		servidor.start();
		System.out.println("exam server stand-in on http://localhost:" + puerto + "/ with " + convocatorias.size() + " sittings");
	}

	static void leerDatos(File fichero) throws Exception {
		for (String linea : Files.readAllLines(fichero.toPath(), StandardCharsets.UTF_8)) {
			if (linea.startsWith("#") || linea.indexOf('=') < 0)
				continue;
			String nombre = linea.substring(0, linea.indexOf('=')).trim(), valor = linea.substring(linea.indexOf('=') + 1).trim();
			if (nombre.equals("clave")) clave = valor;
			else if (nombre.equals("ciegos")) ciegos = valor;
			else if (nombre.equals("actualizaciones")) actualizaciones = valor;
			else if (nombre.equals("convocatoria")) {
				String[] c = valor.split("\\|", -1);
				Convocatoria s = new Convocatoria();
				s.codigo = c[0]; s.login = c[1]; s.nombre = c[2]; s.apellido1 = c[3]; s.apellido2 = c[4]; s.dni = c[5];
				s.email = c[6]; s.modulo = c[7]; s.fecha = c[8]; s.hora = c[9]; s.intentos = Integer.parseInt(c[10]);
				s.ip = c[11]; s.idioma = c[12];
				convocatorias.add(s);
			}
		}
	}

	static synchronized void atender(HttpExchange intercambio) {
		try {
			String pagina = intercambio.getRequestURI().getPath().substring(1);
			boolean cifrado = "Sí".equalsIgnoreCase(new String(cabecera(intercambio, "encriptar").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			if (credenciales != null && (pagina.equals("persons.jsp") || pagina.equals("personsRepeat.jsp") || pagina.equals("leerBackup.jsp"))
					&& !("Basic " + Base64.getEncoder().encodeToString(credenciales.getBytes(StandardCharsets.UTF_8))).equals(cabecera(intercambio, "Authorization"))) {
				intercambio.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"examen\"");
				responder(intercambio, 401, "");
				return;
			}
			Peticion p = new Peticion(intercambio, cifrado && !pagina.equals("escribirResultados.jsp") && !pagina.equals("escribirTest.jsp"));
			String respuesta = responder(pagina, p);
			if (p.cifrado)
				respuesta = cifrar(respuesta);
			responder(intercambio, 200, respuesta);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				responder(intercambio, 200, "");
			} catch (Exception ignorada) {
			}
		}
	}

	/** The headers of one request, decoded from the 4-digit wire encoding where it is used, else from
	 * the UTF-8 bytes the program sends. */
	static class Peticion {
		HttpExchange intercambio;
		boolean cifrado;

		Peticion(HttpExchange intercambio, boolean cifrado) {
			this.intercambio = intercambio;
			this.cifrado = cifrado;
		}

		String get(String nombre) {
			String valor = cabecera(intercambio, nombre);
			if (!cifrado)
				return new String(valor.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			StringBuilder texto = new StringBuilder();
			for (int i = 0; i + 4 <= valor.length(); i += 4)
				texto.append((char) Integer.parseInt(valor.substring(i, i + 4)));
			return texto.toString();
		}
	}

	static String responder(String pagina, Peticion p) throws Exception {
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		Convocatoria s;
		switch (pagina) {
		case "decriptData.jsp":
			return clave;
		case "blindUsers.jsp":
			return "<datos dni=\"" + xml(ciegos) + "\"/>";
		case "updates.jsp":
			return "=====\n" + String.join("\n", actualizaciones.split(";")) + "\n=====\n";
		case "persons.jsp":
			s = actual(p.get("password"));
			return "<persons>" + (s == null ? "" : persona(s, hoy)) + "</persons>";
		case "personsRepeat.jsp": {
			StringBuilder todas = new StringBuilder("<persons>");
			for (Convocatoria c : convocatorias)
				if (c.codigo.equals(p.get("password")))
					todas.append(persona(c, hoy));
			return todas.append("</persons>").toString();
		}
		case "ip.jsp":
			s = actual(p.get("password"));
			if (s != null)
				s.ip = p.get("ip");
			return "<ip/>";
		case "leerBackup.jsp": {
			String clave = p.get("password");
			s = sesion(clave);
			StringBuilder b = new StringBuilder("<Backup version=\"" + xml(s == null ? "" : s.version) + "\" password=\"" + xml(clave) + "\"");
			for (String campo : BACKUP) {
				String valor = s == null ? null : s.backup.get(campo);
				b.append(' ').append(campo).append("=\"").append(xml(valor != null ? valor : campo.startsWith("hechas") || campo.startsWith("orden") ? "" : "0")).append('"');
			}
			return b.append("/>").toString();
		}
		case "salvar.jsp":
			s = sesion(p.get("password"));
			if (s == null)
				return "<question ip=\"\"/>";
			s.respuestas.add(new String[] {p.get("cod_preg"), p.get("respuesta"), p.get("zip"), p.get("tiempo")});
			for (String campo : BACKUP)
				s.backup.put(campo, p.get(campo.equals("pcorrectas") ? "porcentajecorrectas" : campo.equals("pincorrectas") ? "porcentajeincorrectas" : campo));
			s.version = p.get("version");
			return "<question ip=\"" + xml(s.ip) + "\"/>";
		case "escribirResultados.jsp":
			s = actual(p.get("password"));
			if (s != null) {
				Map<String, String> resultado = new LinkedHashMap<>();
				for (String campo : new String[] {"cod_nivel", "ncorrect", "nincorrect", "total", "tiempototal"})
					resultado.put(campo, p.get(campo));
				s.resultados.add(resultado);
			}
			return "<resultado/>";
		case "escribirIntentos.jsp":
			s = actual(p.get("password"));
			if (s != null)
				s.intentos++;
			return "<intentos valor=\"" + (s == null ? "" : s.intentos) + "\"/>";
		case "escribirTest.jsp":
			s = actual(p.get("password"));
			if (s != null) {
				s.encuesta = new LinkedHashMap<>();
				for (int i = 1; i <= 23; i++) {
					s.encuesta.put("resp" + i, p.get("resp" + i));
					s.encuesta.put("com" + i, p.get("com" + i));
				}
				System.out.println("encuesta " + s.codigo + ": " + s.encuesta);
			}
			return "<encuesta/>";
		case "respuestas.jsp": {
			s = sesion(p.get("password"));
			StringBuilder filas = new StringBuilder("<respuestas>");
			for (int i = 0; s != null && i < s.respuestas.size(); i++)
				filas.append("<question cod_preg=\"").append(xml(s.respuestas.get(i)[0])).append("\" respuesta=\"").append(xml(s.respuestas.get(i)[1])).append("\"/>");
			return filas.append("</respuestas>").toString();
		}
		case "cambiarPregunta.jsp":
			s = sesion(p.get("password"));
			for (int i = 0; s != null && i < s.respuestas.size(); i++) {
				String[] fila = s.respuestas.get(i);
				if (fila[0].equals(p.get("cod_preg")) && fila[1].equals(p.get("respuestaAnterior"))) {
					fila[1] = p.get("respuesta");
					for (String campo : BACKUP)
						s.backup.put(campo, p.get(campo));
					if (!s.resultados.isEmpty()) {
						Map<String, String> ultimo = s.resultados.get(s.resultados.size() - 1);
						ultimo.put("cod_nivel", p.get("nivel"));
						ultimo.put("ncorrect", p.get("correctas"));
						ultimo.put("nincorrect", p.get("incorrectas"));
					}
					return "<cambio><question resultado=\"ok\"/></cambio>";
				}
			}
			return "<cambio/>";
		case "resultados.jsp": {
			StringBuilder filas = new StringBuilder("<resultados>");
			for (Convocatoria c : convocatorias) {
				if (!c.login.equals(p.get("nombre")))
					continue;
				Map<String, String> r = c.resultados.isEmpty() ? new LinkedHashMap<>() : c.resultados.get(c.resultados.size() - 1);
				filas.append("<question password=\"").append(xml(c.codigo)).append("\" fecha=\"").append(xml(c.fecha))
						.append("\" matriculaModulo=\"").append(xml(c.modulo)).append("\" intentos=\"").append(c.intentos);
				for (String campo : new String[] {"cod_nivel", "ncorrect", "nincorrect", "total"})
					filas.append("\" ").append(campo).append("=\"").append(xml(r.getOrDefault(campo, "")));
				filas.append("\"/>");
			}
			return filas.append("</resultados>").toString();
		}
		default:
			return "";
		}
	}

	/** The sitting a code opens today: the one dated today, else its last one. */
	static Convocatoria actual(String codigo) {
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		Convocatoria encontrada = null;
		for (Convocatoria c : convocatorias)
			if (c.codigo.equals(codigo) && (encontrada == null || !encontrada.fecha.equals(hoy)))
				encontrada = c;
		return encontrada;
	}

	/** The sitting of a backup key: its code, or its dni followed by its date (a reviewed sitting). */
	static Convocatoria sesion(String clave) {
		for (Convocatoria c : convocatorias)
			if ((c.dni + c.fecha).equals(clave))
				return c;
		return actual(clave);
	}

	static String persona(Convocatoria s, String hoy) {
		String[][] a = {{"name", s.nombre}, {"apellido1", s.apellido1}, {"apellido2", s.apellido2}, {"password", s.codigo},
				{"email", s.login}, {"emailaddress", s.email}, {"dni", s.dni}, {"idioma", s.idioma},
				{"intentos", String.valueOf(s.intentos)}, {"realizadas", String.valueOf(s.respuestas.size())},
				{"matriculaModulo", s.modulo}, {"fecha", s.fecha}, {"fechaActual", hoy}, {"hora", s.hora},
				{"horaactual", new SimpleDateFormat("HH:mm").format(new Date())}, {"ip", s.ip}};
		StringBuilder e = new StringBuilder("<question");
		for (String[] atributo : a)
			e.append(' ').append(atributo[0]).append("=\"").append(xml(atributo[1])).append('"');
		return e.append("/>").toString();
	}

	static String cabecera(HttpExchange intercambio, String nombre) {
		String valor = intercambio.getRequestHeaders().getFirst(nombre);
		if (valor == null && intercambio.getRequestURI().getRawQuery() != null)
			for (String par : intercambio.getRequestURI().getRawQuery().split("&"))
				if (par.startsWith(nombre + "="))
					valor = URLDecoder.decode(par.substring(nombre.length() + 1), StandardCharsets.ISO_8859_1);
		return valor == null ? "" : valor;
	}

	/** XML attribute text in ASCII: other characters as numeric references. */
	static String xml(String texto) {
		StringBuilder r = new StringBuilder();
		for (char c : (texto == null ? "" : texto).toCharArray()) {
			if (c == '&') r.append("&amp;");
			else if (c == '<') r.append("&lt;");
			else if (c == '"') r.append("&quot;");
			else if (c > 126 || c < 32) r.append("&#").append((int) c).append(';');
			else r.append(c);
		}
		return r.toString();
	}

	static String cifrar(String texto) {
		StringBuilder r = new StringBuilder();
		for (char c : texto.toCharArray())
			r.append(String.format("%04d", (int) c));
		return r.toString();
	}

	static void responder(HttpExchange intercambio, int estado, String texto) throws Exception {
		byte[] bytes = texto.getBytes(StandardCharsets.ISO_8859_1);
		intercambio.sendResponseHeaders(estado, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(bytes);
		}
	}
}
