/*
 * Starts the exam server program in stubs once per JVM, on port 18181, with a temporary data file
 * whose sittings are dated today or yesterday, then waits until the port accepts connections. The
 * server's merged output is gathered in salida, which tests read to see what it printed.
 */
package project;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Starts the stand-in exam server of stubs/ on the tests' port, with today's sittings. */
class Servidor {
	/**
	 * Non-null once started, which makes later arrancar calls return at once.
	 */
	static Process proceso;
	/**
	 * Copy-on-write because the reader thread appends while tests iterate.
	 */
	static final List<String> salida = new CopyOnWriteArrayList<String>();

	static synchronized void arrancar() throws Exception {
		if (proceso != null)
			return;
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		// Yesterday is now minus 86400000 ms, one day, in the same day/month/year format.
		String hoy = formato.format(new Date()), ayer = formato.format(new Date(System.currentTimeMillis() - 86400000L));
		File datos = File.createTempFile("datos", ".txt");
		datos.deleteOnExit();
		// Each convocatoria line holds 13 fields separated by |: code, login, three name parts,
		// dni, email, module, date, empty hour, attempts, ip and language. Some logins and dnis
		// repeat across dates, so tests can tell today's sitting from an older one.
		Files.write(datos.toPath(), ("clave=secreto\nciegos=99887766K\nactualizaciones=\n"
				+ "convocatoria=1001|ana|Ana|García|López|12345678Z|a@x.org|1|" + hoy + "||0|null|1\n"
				+ "convocatoria=1002|jon|Jon|Etxeberria|Arana|87654321X|j@x.org|1|" + hoy + "||1|null|1\n"
				+ "convocatoria=1003|eva|Eva|Ruiz|Gil|11223344B|e@x.org|1|" + ayer + "||0|null|1\n"
				+ "convocatoria=1004|ana|Ana|García|López|12345678Z|a@x.org|1|" + ayer + "||1|null|1\n"
				+ "convocatoria=1005|luis|Luis|Sanz|Mora|55667788C|l@x.org|1|" + hoy + "||0|null|1\n").getBytes("UTF-8"));
		// A separate JVM runs the single-file source with this JVM's java, given the port and the
		// data file.
		proceso = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				new File(Instalacion.RAIZ, "stubs/ServidorDeExamenes.java").getPath(), "18181", datos.getPath())
				.redirectErrorStream(true).start();
		final BufferedReader lector = new BufferedReader(new InputStreamReader(proceso.getInputStream(), "UTF-8"));
		// Drains the output so the child never blocks on a full pipe, keeping every line.
		new Thread() {
			public void run() {
				try {
					for (String linea; (linea = lector.readLine()) != null;)
						salida.add(linea);
				} catch (Exception e) {
				}
			}
		}.start();
		// Stops the server when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				proceso.destroy();
			}
		});
		// Tries to connect up to 200 times, 100 ms apart (about 20 s); the first accepted
		// connection means the server is up.
		for (int i = 0; i < 200; i++) {
			try {
				new Socket("localhost", 18181).close();
				return;
			} catch (Exception noTodavia) {
				Thread.sleep(100);
			}
		}
		// The gathered output goes into the message to show why startup failed.
		throw new IllegalStateException("stand-in server did not start: " + salida);
	}
}
