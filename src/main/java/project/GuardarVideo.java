/*
 * Copies video files out of update zips into user.dir/java/Videos. Each file ending in ".zip" is
 * read entry by entry. Entries ending in .avi, .mpg, .mpeg or .mov, in any letter case, are copied
 * flat into that folder; all other entries are skipped.
 */
package project;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Copia a user.dir/java/Videos los vídeos que traen los zips de actualización, de donde los
 * reproduce LabelDelVideo.
 */
public class GuardarVideo
{
	public GuardarVideo(File[] ficheros)
	{
		// A null array, such as listFiles returns for a missing directory, means there is nothing
		// to copy.
		if (ficheros == null)
			return;
		File carpetaVideos = new File(System.getProperties().getProperty("user.dir") + "/java/Videos");
		for (int i = 0; i < ficheros.length; i++) {
			if (!ficheros[i].getName().endsWith(".zip"))
				continue;
			try {
				ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(ficheros[i])));
				ZipEntry entry;
				while ((entry = zis.getNextEntry()) != null) {
					String nombre = entry.getName().toLowerCase();
					if (entry.isDirectory() || !(nombre.endsWith(".avi") || nombre.endsWith(".mpg")
							|| nombre.endsWith(".mpeg") || nombre.endsWith(".mov")))
						continue;
					// The folder is created only once a video entry is actually found.
					carpetaVideos.mkdirs();
					// Only the last path component of the entry name is kept, so
					// "Videos/nuevo.mov" is written as nuevo.mov directly in the folder. When the
					// same name occurs again, the later copy overwrites the earlier one.
					OutputStream salida = new FileOutputStream(new File(carpetaVideos, new File(entry.getName()).getName()));
					byte[] buffer = new byte[4096];
					int leidos;
					// zis.read returns -1 at the end of the current entry, not at the end of the
					// whole zip.
					while ((leidos = zis.read(buffer)) != -1)
						salida.write(buffer, 0, leidos);
					salida.close();
				}
				zis.close();
			}
			catch (Exception e) {
				// An error in one zip is printed, and the loop goes on with the next file.
				e.printStackTrace();
			}
		}
	}
}
