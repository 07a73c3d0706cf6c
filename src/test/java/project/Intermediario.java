/*
 * Acts as an HTTP proxy installed as the JVM's default ProxySelector. fallar starts it once on a
 * free local port, sets how many coming requests get an error status, and routes requests through
 * it. dejar restores the selector saved at class load. Requests after the failures are forwarded
 * directly, and the reply's status and body are passed back.
 */
package project;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * An HTTP proxy for the program's requests: it answers the next requests with an error status,
 * then passes the rest on to the stand-in server, with their headers as the program sent them.
 */
class Intermediario {
	/**
	 * Created by the first fallar call and kept for the rest of the run.
	 */
	static HttpServer servidor;
	/**
	 * Volatile because atender runs on the server's dispatcher thread while fallar sets them from
	 * the test thread.
	 */
	static volatile int estado, fallos;
	/**
	 * Captured at class load, before any fallar changes the default, so dejar can put it back.
	 */
	static final ProxySelector DIRECTO = ProxySelector.getDefault();

	static synchronized void fallar(int estadoDeError, int cuantas) throws IOException {
		if (servidor == null) {
			servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			servidor.createContext("/", Intermediario::atender);
			servidor.start();
		}
		estado = estadoDeError;
		fallos = cuantas;
		ProxySelector.setDefault(ProxySelector.of(servidor.getAddress()));
	}

	static void dejar() {
		ProxySelector.setDefault(DIRECTO);
	}

	static void atender(HttpExchange intercambio) throws IOException {
		// While failures remain, each request is answered with estado and no body (length -1).
		if (fallos > 0) {
			fallos--;
			intercambio.sendResponseHeaders(estado, -1);
			intercambio.close();
			return;
		}
		// A proxied request carries an absolute URI, so it is opened directly with NO_PROXY, which
		// keeps it from coming back to this proxy.
		HttpURLConnection c = (HttpURLConnection) intercambio.getRequestURI().toURL().openConnection(Proxy.NO_PROXY);
		for (Map.Entry<String, List<String>> cabecera : intercambio.getRequestHeaders().entrySet())
			for (String valor : cabecera.getValue())
				c.addRequestProperty(cabecera.getKey(), new String(valor.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		// HttpURLConnection throws on an error status here, so only successful replies are passed
		// back.
		byte[] cuerpo = c.getInputStream().readAllBytes();
		intercambio.sendResponseHeaders(c.getResponseCode(), cuerpo.length == 0 ? -1 : cuerpo.length);
		intercambio.getResponseBody().write(cuerpo);
		intercambio.close();
	}
}
