/*
 * Shows a type B question: it puts the question text in the caja and draws the question's first
 * image in the active area. A module not marked as updated loads the image from the classpath,
 * decrypted when the setting h.desencriptarModulos is "Sí". An updated module reads it from its
 * zip under user.dir/java/updates. Any failure shows a translated error message followed by the
 * image path.
 */
package project;

import java.io.File;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import traduccion.Traducir;

public class ControlDeLasPreguntasTipoB {
 
 JButton rect = new JButton();
 
 int nivel=0;
	int cordX,cordY;

	public void ControlDeLasPreguntasTipoB2(LeerXML leerXML2,Caja caja2,ClasePantalla areaActiva,JPanel PanAreAct2){

 caja2.setText(leerXML2.darTexto());

 String PrimeraImagen=leerXML2.darPrimeraImagen();

      try{
       //comprobamos si el módulo es de un update o no
	    if(leerXML2.darUpdated().compareToIgnoreCase("true")!=0) {
		 if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí")==0)
	      {
		      	InputStream is=Application1.crypto.decrypt(Frame1.class.getResourceAsStream(PrimeraImagen));
		      	areaActiva.insertarImagen(Application1.crypto.convert(is,PrimeraImagen));
	      }
	     else
		      areaActiva.insertarImagen(new ImageIcon(Frame1.class.getResource(PrimeraImagen)));
	    }
	    else { //coge la imagen del fichero zip correspondiente que se encuentra en el directorio indicado
	     // Running as an applet with an updated module inserts no image at all.
	     if (AccederADatos.entraComoApplet == false){
		      String dir=System.getProperties().getProperty("user.dir");
		      String zip=leerXML2.darZip();
		      File ficheroACargar=new File(dir + "/java/updates/"+zip);
		      String[] imagenesABuscar= new String[1];
		      imagenesABuscar[0]=PrimeraImagen;
		      ImageIcon[] images=leerXML2.bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
		      areaActiva.insertarImagen(images[0]);   			    
		      System.out.println("Imagen cogida de un update: "+PrimeraImagen);
		    }
	    }
      }
	  catch(Exception e){
	    e.printStackTrace();
	    MensajeDeError mensaje = new MensajeDeError();
		// The message text is the translated string with the failing image path appended.
		mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.ControlDeLasPreguntasTipoB","200411301735",AccederADatos.idioma)+PrimeraImagen);
	    mensaje=null;
	  } 
 }
} //ControlDeLasPreguntasTipoB cerrada
