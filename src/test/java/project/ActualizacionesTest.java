/*
 * Builds an update zip inside a temporary install folder and checks that the program reads it. The
 * zip holds a modifications XML that deletes question 2 and adds question 8 (type C) and question
 * 9 (type I, with an image), plus a small image, a large image and a video in a subfolder. With
 * user.dir pointed at that folder, the test checks GuardarVideo, EstructuraDeLosXMLs and
 * EZIPImageLoader.
 */
package project;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

public class ActualizacionesTest {

	/**
	 * The test changes the user.dir system property, so Instalacion.usar runs after each test.
	 */
	@After
	public void volver() {
		Instalacion.usar();
	}

	static void meter(ZipOutputStream zip, String nombre, byte[] datos) throws Exception {
		zip.putNextEntry(new ZipEntry(nombre));
		zip.write(datos);
		zip.closeEntry();
	}

	@Test(timeout = 60000)
	public void unZipDeActualizacionAnadeYBorraPreguntasYTraeSuImagenYSuVideo() throws Exception {
		File instalacion = Files.createTempDirectory("instalacion").toFile();
		File updates = new File(instalacion, "java/updates");
		updates.mkdirs();
		// This file name is what question 9's Zip attribute is expected to equal.
		File fichero = new File(updates, "20060101.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fichero));
		// Question 8's only answer is false, so its camino is expected to have an empty correctas.
		meter(zip, "modificaciones.xml", ("<modificaciones>"
				+ "<del><idioma id=\"1\"><modulo id=\"1\"><tema id=\"1\"><grado id=\"1\"><tipo id=\"C\"><pregunta id=\"2\"/>"
				+ "</tipo></grado></tema></modulo></idioma></del>"
				+ "<add><idioma id=\"1\"><modulo id=\"1\"><tema id=\"1\"><grado id=\"1\"><tipo id=\"C\"><pregunta id=\"8\">"
				+ "<enunciado texto=\"¿Ninguna es cierta?\"/><respuesta enunciado=\"Una\" correcta=\"false\"/>"
				+ "</pregunta></tipo><tipo id=\"I\"><pregunta id=\"9\">"
				+ "<enunciado texto=\"¿Cuál es el icono nuevo?\" imagen=\"nueva.png\"/>"
				+ "<respuesta enunciado=\"El primero\" correcta=\"true\"/><respuesta enunciado=\"El segundo\" correcta=\"false\"/>"
				+ "</pregunta></tipo></grado></tema></modulo></idioma></add></modificaciones>").getBytes("UTF-8"));
		// nueva.png is copied from salir.png, and its width is later expected to be 32.
		meter(zip, "nueva.png", Files.readAllBytes(new File(Instalacion.RAIZ, "src/main/resources/project/Imagenes/interfaz/salir.png").toPath()));
		// Random pixels do not compress: a picture well over 100 KB, of a size the zip does not tell ahead.
		BufferedImage ruido = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		// The fixed seed makes the noise image, and so its bytes, the same on every run.
		Random azar = new Random(1);
		for (int x = 0; x < 300; x++)
			for (int y = 0; y < 300; y++)
				ruido.setRGB(x, y, azar.nextInt());
		ByteArrayOutputStream grande = new ByteArrayOutputStream();
		ImageIO.write(ruido, "png", grande);
		meter(zip, "grande.png", grande.toByteArray());
		// Placing the video under "Videos/" checks that GuardarVideo writes it without the
		// subfolder.
		meter(zip, "Videos/nuevo.mov", Files.readAllBytes(new File(Instalacion.RAIZ, "instalacion/java/Videos/demo.mov").toPath()));
		zip.close();
		System.setProperty("user.dir", instalacion.getPath());
		AccederADatos.fecha = 20991231;

		new GuardarVideo(updates.listFiles());
		// A length above 1000 bytes shows that the content was copied, not just an empty file
		// created.
		assertTrue(new File(instalacion, "java/Videos/nuevo.mov").length() > 1000);

		EstructuraDeLosXMLs tema1 = new EstructuraDeLosXMLs("1", "1");
		// Question 2 was deleted by the modifications, so its id must be gone.
		assertFalse(Arrays.asList(tema1.identificativos).contains("2"));
		int posicion = tema1.darPosicion("9");
		Element nueva = (Element) tema1.listOfQuestions1.item(posicion);
		assertEquals("9", nueva.getAttribute("id"));
		assertEquals("I", nueva.getAttribute("type"));
		assertEquals("20060101.zip", nueva.getAttribute("Zip"));
		assertEquals("nueva.png", nueva.getAttribute("Image1"));
		Element camino = (Element) nueva.getElementsByTagName("camino").item(0);
		// In question 9 only the first answer is true, so correctas is "1", and resp2 holds the
		// second answer's text.
		assertEquals("1", camino.getAttribute("correctas"));
		assertEquals("El segundo", camino.getAttribute("resp2"));
		Element sinCorrecta = (Element) tema1.listOfQuestions1.item(tema1.darPosicion("8"));
		assertEquals("", ((Element) sinCorrecta.getElementsByTagName("camino").item(0)).getAttribute("correctas"));

		EZIPImageLoader imagenes = new EZIPImageLoader();
		// The small image must load from the zip at width 32, and the large one at its full width
		// of 300.
		assertEquals(32, imagenes.getPicturesFromZIP(fichero, new String[] {"nueva.png"})[0].getIconWidth());
		assertEquals(300, imagenes.getPicturesFromZIP(fichero, new String[] {"grande.png"})[0].getIconWidth());
		// Loading nueva.png must also record its name in vectorFicherosModificados.
		assertTrue(AccederADatos.vectorFicherosModificados.contains("nueva.png"));
	}
}
