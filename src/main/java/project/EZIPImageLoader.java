/*
 * Reads image entries out of zip archives into icons and lists the entry names of every archive in
 * AccederADatos.mapaFicherosZip. The constructor builds that list at once and stores it in
 * AccederADatos.vectorFicherosModificados, printing any failure instead of throwing it.
 */
package project;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;

public class EZIPImageLoader{

  /**
   * 102400 bytes, the buffer size used when an entry's size is unknown.
   */
  public static final int MAX_IMAGE_SIZE = 1024*100;
  /**
   * Largest chunk asked for per read call, 10240 bytes.
   */
  public static final int MAX_PARTIAL_SIZE = 1024*10;
  /**
   * Spare bytes beyond a known size, so a size of 2000 gets a 2010-byte buffer.
   */
  public static final int OFFSET_SIZE = 10;
  Vector vectorFicherosModificados = new Vector();

  public EZIPImageLoader() {
      try{getPictureNamesFromAllZips();}catch(Exception e){e.printStackTrace();}    
  }

  private byte[] readStream(InputStream stream, long sizeIfKnown) throws IOException {
    // A ZipEntry returns -1 from getSize when the size is not known, which selects MAX_IMAGE_SIZE.
    byte item_data[] = new byte[sizeIfKnown > 0 ? (int) sizeIfKnown + OFFSET_SIZE : MAX_IMAGE_SIZE];
    int r, allbytesread = 0;
    // Reads to the end of the entry; a full buffer is doubled, as an entry of unknown size may
    // be larger than MAX_IMAGE_SIZE.
    while ((r = stream.read(item_data, allbytesread, Math.min(MAX_PARTIAL_SIZE, item_data.length - allbytesread))) > 0) {
      allbytesread += r;
      if (allbytesread == item_data.length) item_data = java.util.Arrays.copyOf(item_data, item_data.length * 2);
    }
    return item_data;
  }

/**
 * Icons come out in the archive's entry order, not the order of pictureNames; unmatched entries
 * are skipped, and each icon's description is the matched name.
 */
public ImageIcon[] getPicturesFromZIP(File f, String[] pictureNames) throws IOException {
    ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(f)));
    ZipEntry z = null;
    Vector imagenes = new Vector();
    try {
    while ((z = zis.getNextEntry()) != null) {
        String name = z.getName();
        String deQueImagen = null;
        boolean cargar = false;
        // Names are tried from last to first, so when an entry ends with several of them, the
        // later one in the array wins.
        for(int c=pictureNames.length-1;c>-1;c--)
          if(name.endsWith(pictureNames[c])) {
            deQueImagen = pictureNames[c];
            cargar = true;
            break;
          }
        if (cargar) {
          // A ZipInputStream returns end-of-stream at the end of the current entry, so this
          // wrapper reads just that entry's bytes.
          InputStream is = new BufferedInputStream(zis);
          byte[] item_data = readStream(is, z.getSize());
          imagenes.add(new ImageIcon(item_data, deQueImagen));
        }
    }
    } finally {
    zis.close();
    }
    return (ImageIcon[]) imagenes.toArray(new ImageIcon[imagenes.size()]);
}

public void getPictureNamesFromAllZips() throws IOException {
    // A new vector each call, so names do not pile up across calls; names repeated in several
    // archives are kept once per archive.
    vectorFicherosModificados=new Vector();
    Iterator i = AccederADatos.mapaFicherosZip.values().iterator();
    while(i.hasNext()){
        File f = (File)i.next();
        // An IOException on any archive leaves the loop, so later archives are not read and the
        // shared list is not updated.
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(f)));
        ZipEntry z = null;
        try {
        while ((z = zis.getNextEntry()) != null) {
            String name = z.getName();
            vectorFicherosModificados.add(name);
        }
        } finally {
        zis.close();
        }
    }
    AccederADatos.vectorFicherosModificados = vectorFicherosModificados;
  }
}
