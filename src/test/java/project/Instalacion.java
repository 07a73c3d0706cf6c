package project;

import java.io.File;

/** Points user.dir at the shipped install folder, as the README's start command does. */
class Instalacion {
	static final File RAIZ = new File(System.getProperty("basedir", System.getProperty("user.dir")));

	static void usar() {
		System.setProperty("user.dir", new File(RAIZ, "instalacion").getAbsolutePath());
	}
}
