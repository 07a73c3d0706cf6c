package project;

import java.io.File;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import traduccion.Traducir;

/**
 * Handles type BT questions. All the work happens in the constructor, so the caller builds a new
 * instance for each question.
 */
public class ControlDeLasPreguntasTipoBT {
 
 JButton rect = new JButton();

 String dir = System.getProperties().getProperty("user.dir");
 
 int nivel=0;
 LeerXML leerxml;
 Caja caja;
 ClasePantalla areaActiva;
 String PrimeraPregunta,PrimeraImagen;
	int cordX,cordY;

 JPanel PanAreAct;
 
 /**
  * Sets the question text, then inserts the first image.
  */
 public ControlDeLasPreguntasTipoBT(LeerXML leerXML2,Caja caja2,ClasePantalla areaActiva2 ,JPanel PanAreAct2){
  PanAreAct=PanAreAct2;
  areaActiva=areaActiva2;
  caja=caja2;
 
 leerxml=leerXML2;
 PrimeraPregunta=leerxml.darTexto();
 PrimeraImagen=leerxml.darPrimeraImagen();

 caja.setText(PrimeraPregunta);

      try{ //comprobamos si es un modulo de los tradicionales o de un update
        // A module whose updated flag is not "true" (any case) takes the image from the classpath.
        // It is decrypted only when h.desencriptarModulos equals "Sí".
        if(leerxml.darUpdated().compareToIgnoreCase("true")!=0){ //no es un módulo de update. Se coge el GIF desde el lugar de siempre                                  
		 if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí")==0)
	      {
		      	InputStream is=Application1.crypto.decrypt(Frame1.class.getResourceAsStream(PrimeraImagen));
		      	areaActiva.insertarImagen(Application1.crypto.convert(is,PrimeraImagen));
	      }
	     else
		      areaActiva.insertarImagen(new ImageIcon(Frame1.class.getResource(PrimeraImagen)));
      }      
	    else { //coge la imagen del fichero zip correspondiente que se encuentra en el directorio indicado
	     // Update images come from the zip named by the module, under user.dir/java/updates. As an
	     // applet, no image is loaded.
	     if (AccederADatos.entraComoApplet == false){
		      String dir=System.getProperties().getProperty("user.dir");
		      String zip=leerxml.darZip();
		      File ficheroACargar=new File(dir + "/java/updates/"+zip);
		      String[] imagenesABuscar= new String[1];
		      imagenesABuscar[0]=PrimeraImagen;
		      ImageIcon[] images=leerxml.bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
		      // Only one name is requested, so the result is read at index 0.
		      areaActiva.insertarImagen(images[0]);   		
		    }
	    }  
	  }
	  catch(Exception e){
	    // Any failure, including a missing resource, shows a translated error with the image name
	    // appended.
	    e.printStackTrace();
	    MensajeDeError mensaje = new MensajeDeError();
		mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.ControlDeLasPreguntasTipoBT","200411301736",AccederADatos.idioma)+PrimeraImagen);
	    mensaje=null;
	  } 
 }

} //ControlDeLasPreguntasTipoBT cerrada
