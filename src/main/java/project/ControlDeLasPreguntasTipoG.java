/*
 * Builds and runs a word-picking question. A sentence read through LeerXML is cut at punctuation
 * and spaces into numbered word buttons and separator labels, and clicking a word disables it.
 * Accept then compares the numbers of the disabled words with the stored correct answer. The
 * constructor builds the panels and listeners once, and ControlDeLasPreguntasTipoG2 must run for
 * each question before the buttons are used, since it sets every field the handlers read. Results
 * go to NRespuesta, EscribirBDTipoC and the hit/miss counters, after which a TareaDeRetardo
 * receives the screen, text box and next button.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class ControlDeLasPreguntasTipoG{
	
	    boolean textoEncontrado;
	    /**
	     * Separator characters: each one found ends the current word and is shown as its own
	     * label. Only the first char of each entry is compared.
	     */
	    String [] arrayCambio={",",".","!","<","-","_",":",";",">","\"","'","(",")","¿","?"," ","¡"};
		JPanel panelIzquierdo;
		JPanel panelSuperior;
		JPanel panelDerecho;
		/**
		 * Set to 1 by the first Accept that gets past its guard, so later presses do nothing until
		 * the next question resets it to 0.
		 */
		int yaesta = 0;
		String orden1;
		String orden2;
		String hechas1 = "";
		String hechas2 = "";
		String orden3;
		String hechas3 = "";
		String modulo="";
		/**
		 * One-based word numbers as strings, newest first, forming a three-deep history that Undo
		 * pops one entry at a time.
		 */
		String ultimoPinchado=null;
		String penultimoPinchado=null;
		String antepenultimoPinchado=null;
		int numeroDePalabras=0;
		int correcta=1;
	    String textoABorrar;
	    Icon icono;
	    String mifrase="";
	    String mifrase2="0";
	    String palabraEncontrada="";
	    char [] caracteres;
	    int indiceD=0;
	    int indiceA=0;
	    String respuestaDada="";
		EscribirBDTipoC escribirBDTipoC;
		NRespuesta nRespuesta;
		int nivel=0;
		LeerXML leerxml;
		Caja caja;
		ClasePantalla areaActiva;
		String PrimeraPregunta;
		String PrimeraImagen;
		JPanel PanAreAct;
		BotonSiguiente bsig;
		Boton deshacer=new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoG","200411221851",AccederADatos.idioma));
		Boton aceptar=new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoG","200411221856",AccederADatos.idioma));
		JPanel panelInferior=new JPanel();
		JPanel panelCentral=new JPanel();
		Border borde;
		Border borde2;
		String resultado;
		/**
		 * Correct answer, which must match character for character the dash-joined string that
		 * Accept builds.
		 */
		String respcorr="\0";
		/**
		 * Zero-based question index; reports and database writes use numero+1.
		 */
		int numero;
		String materia;
		LabelDeFondoDelFrame2 labelDeFondoDelFrame;
		Document doc;
		String frase="";
		char [] caracteresFrase;
		BotonPreguntasTipoG [] arrayBotones;
		int inicioPalabra=0;
		String textoBoton="";
		int contador=0;
		JPanel panelPalabras=new JPanel();
		static Class claseFrame1;
		
		public ControlDeLasPreguntasTipoG()
		{
				JPanel panelBotones=new JPanel();
				panelBotones.setOpaque(false);
				panelBotones.setLayout(new FlowLayout());
				panelBotones.add(deshacer);
				panelBotones.add(aceptar);
				panelInferior.add(panelBotones,BorderLayout.EAST);
				borde2=BorderFactory.createEmptyBorder(10,0,10,0);
				JPanel panel8=new JPanel();
				panel8.setLayout(new GridLayout(4,1));
				panel8.setOpaque(false);
				Font tipo1=new Font("Arial",Font.PLAIN,11);
				// Null layout keeps panelPalabras at its fixed 400x260 bounds, and its FlowLayout
				// wraps the words within that width.
				panelCentral.setLayout(null);
				panelCentral.setOpaque(false);
	        	panelPalabras.setOpaque(false);
				panelPalabras.setBounds(new Rectangle(0,0,400,260));
				panelCentral.add(panelPalabras);
				panelIzquierdo=new JPanel();
				// Thin empty margins for the west, east and north sides of the BorderLayout set up
				// for each question.
				panelIzquierdo.setPreferredSize(new Dimension(20,10));
				panelIzquierdo.setOpaque(false);
				panelDerecho=new JPanel();
				panelDerecho.setPreferredSize(new Dimension(10,10));
				panelDerecho.setOpaque(false);
				panelSuperior=new JPanel();
				panelSuperior.setPreferredSize(new Dimension(10,10));
				panelSuperior.setOpaque(false);
				
				// Pressing either button calls losBotMeDejan(false), and releasing or leaving it
				// calls losBotMeDejan(true). labelDeFondoDelFrame is assigned only in
				// ControlDeLasPreguntasTipoG2, so that method must have run first.
				aceptar.addMouseListener(
					new MouseAdapter(){
						
					public void mouseExited(MouseEvent e)
					{						
						labelDeFondoDelFrame.crono.losBotMeDejan(true);				
					}
					
					public void mouseEntered(MouseEvent e)
					{
					
					}
					
					public void mouseReleased(MouseEvent event)
					{
						labelDeFondoDelFrame.crono.losBotMeDejan(true);
					}
					
					public void mousePressed(MouseEvent event)
					{
						labelDeFondoDelFrame.crono.losBotMeDejan(false);
					}
				}
			);
			
			deshacer.addMouseListener(
			new MouseAdapter(){
				public void mouseExited(MouseEvent e)
				{
					labelDeFondoDelFrame.crono.losBotMeDejan(true);
					// Entering Undo shows a help message and leaving it clears the message.
					escribirToolTip2();
				}
				
				public void mouseEntered(MouseEvent e)
				{
					escribirToolTip();
				}
				
				public void mouseReleased(MouseEvent event)
				{
					labelDeFondoDelFrame.crono.losBotMeDejan(true);
				
				}
				
				public void mousePressed(MouseEvent event)
				{
					labelDeFondoDelFrame.crono.losBotMeDejan(false);
				}
				
				}
			);
			
			deshacer.addActionListener(
				new ActionListener(){
				public void actionPerformed(ActionEvent event)
				{
					if (bsig.sonido.compareTo("si")==0)
	    				bsig.audio.play();
					// Every Undo also resets mifrase and marks the answer correct again before
					// restoring a word.
					mifrase=respcorr+",";
					correcta=1;
					
					// Word numbers and array slots advance together from 1 and 0, so word n lives
					// in slot n-1. Example: with last "3" and previous "1", slot 2 is re-enabled
					// and ultimoPinchado becomes "1". Once the history is empty, Undo re-enables
					// every button.
					if (ultimoPinchado!=null){
						arrayBotones[Integer.parseInt(ultimoPinchado)-1].setEnabled(true);
						ultimoPinchado=penultimoPinchado;
						penultimoPinchado=antepenultimoPinchado;
						antepenultimoPinchado=null;
					}else
					{
						for (int j=0;j<arrayBotones.length;j++)
						{
							if (arrayBotones[j]!=null)
								arrayBotones[j].setEnabled(true);
						}
					}
				}
				
				public void mouseExited(MouseEvent e)
				{
					escribirToolTip2();
				}
				
				public void mouseEntered(MouseEvent e)
				{
					escribirToolTip();
				}
			}
			
			);
			
			aceptar.addActionListener(
				new ActionListener(){
				public void actionPerformed(ActionEvent event)
				{
				
				// Proceeds only when respuestaDada is non-empty and this question has not been
				// accepted yet. respuestaDada is then rebuilt from the buttons.
				if (respuestaDada.compareToIgnoreCase("")!=0 && yaesta == 0)
					{
						yaesta = 1;
						if (bsig.sonido.compareTo("si")==0)
	    					bsig.audio.play();
	    				bsig.mostrarNmostrar();
						respuestaDada="";
						// The answer follows array order, not click order: disabling words 4 and
						// then 2 gives "2-4".
						for (int cursorArrBot=0;cursorArrBot<arrayBotones.length;cursorArrBot++){
							if (arrayBotones[cursorArrBot]!=null){
								if (arrayBotones[cursorArrBot].isEnabled()==false){
									if (respuestaDada!="")
										respuestaDada=respuestaDada+"-"+arrayBotones[cursorArrBot].numero;
									else respuestaDada=arrayBotones[cursorArrBot].numero;
								}
							}
						}
					if (respcorr.compareTo(respuestaDada)==0)
						correcta=1;
					else correcta=0;
					
					if (correcta==1){
						// The grade counters, hit/miss totals and database row change only while
						// preguntaRealizada is false for the current question. A grado other than
						// "1", "2" or "3" bumps no counter.
						if (bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false){
							
						if (leerxml.grado.compareTo("1")==0)
					    	labelDeFondoDelFrame.grado1++;
					    else if (leerxml.grado.compareTo("2")==0)
					    	labelDeFondoDelFrame.grado2++;
					    else if (leerxml.grado.compareTo("3")==0)
					    	labelDeFondoDelFrame.grado3++;
					    
							
						}
						// Example: numero 4 with answer "2-4" gives "1,G,5,(2-4)". A wrong answer
						// gives the same form with a leading 2 and database code 2.
						resultado="1,G,"+(numero+1)+","+"("+respuestaDada+")";
						String resul=materia+"_a";
						if (bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false)
							bsig.aumentarAciertosYFallos.aumentarAciertos(materia,labelDeFondoDelFrame);
						nRespuesta.escribir(resultado);
						labelDeFondoDelFrame.nNivel.cero();
						if (bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false){
							escribirBDTipoC.escribir(leerxml.zip,materia,(numero+1)+"",resultado,1);	
				    	}
						// The delay task gets true for a correct answer and false otherwise.
						TareaDeRetardo mi_tarea=new TareaDeRetardo();
						mi_tarea.datos(areaActiva,caja,bsig,true);
					}
					else{
						resultado="2,G,"+(numero+1)+","+"("+respuestaDada+")";
						String resul=materia+"_f";
						if (bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false)
							bsig.aumentarAciertosYFallos.aumentarFallos(materia,labelDeFondoDelFrame);	
						nRespuesta.escribir(resultado);
						labelDeFondoDelFrame.nNivel.cero();
						if (bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false){
							escribirBDTipoC.escribir(leerxml.zip,materia,(numero+1)+"",resultado,2);		
						}
						TareaDeRetardo mi_tarea=new TareaDeRetardo();
						mi_tarea.datos(areaActiva,caja,bsig,false);
					}
					
					}	
					
					
				}
				}
				
										);
			
		}	
		
		public void ControlDeLasPreguntasTipoG2(LeerXML lector, Caja cajaTexto, ClasePantalla areaPantalla, JPanel panelAreaActiva, int numeroPregunta,BotonSiguiente botonSiguiente,LabelDeFondoDelFrame2 labelFondo,Document documento,NRespuesta registroRespuesta,String nuevoModulo,String ordenA,String ordenB,String hechasA,String hechasB,EscribirBDTipoC escritorBD,String ordenC,String hechasC)
		{
			// The same instance serves every question, so all per-question state is cleared here
			// first.
			respcorr="\0";
			frase="";
			textoBoton="";
			mifrase="";
		    mifrase2="0";
		    palabraEncontrada="";
		    indiceD=0;
		    indiceA=0;
		    inicioPalabra=0;
		    respuestaDada="";
		    ultimoPinchado=null;
		    penultimoPinchado=null;
		    antepenultimoPinchado=null;
			numeroDePalabras=0;
			contador=0;
			// A fresh array of 500 slots: buttons fill from slot 0 upward, and Undo and Accept
			// skip null slots.
			arrayBotones=new BotonPreguntasTipoG [500];
			yaesta = 0;
			panelPalabras.removeAll();
			panelPalabras.setLayout(new FlowLayout(FlowLayout.LEFT,0,3));	
			doc=documento;
			labelDeFondoDelFrame=labelFondo;
			bsig=botonSiguiente;
			orden1=ordenA;
			orden2=ordenB;
			orden3=ordenC;
			hechas1=hechasA;
			hechas2=hechasB;
			hechas3=hechasC;
			modulo=nuevoModulo;
			nRespuesta=registroRespuesta;
			escribirBDTipoC=escritorBD;
			numero=numeroPregunta;
			PanAreAct=panelAreaActiva;
			areaActiva=areaPantalla;
			caja=cajaTexto;
			leerxml=lector;
			PrimeraPregunta = leerxml.darTexto();
			caja.setText(PrimeraPregunta);
			frase=leerxml.fraseR;
			respcorr=leerxml.respcorr;
			PrimeraImagen=leerxml.darPrimeraImagen();
			try{
			// Questions not flagged "true" for updates load their image as a resource relative to
			// Frame1. Updated ones read it from their zip under user.dir/java/updates, and in
			// applet mode no image is loaded.
			if (leerxml.darUpdated().compareToIgnoreCase("true")!=0)
			{
				areaActiva.insertarImagen(new ImageIcon((claseFrame1==null?(claseFrame1=cargarClase("project.Frame1")):claseFrame1).getResource(PrimeraImagen)));
			}
			else
				if (!AccederADatos.entraComoApplet){
					File ficheroACargar=new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+leerxml.darZip());
					String []imagenesABuscar={PrimeraImagen};
					ImageIcon []images=bsig.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
					areaActiva.insertarImagen(images[0]);
				}
			}
			catch (Exception e){
				e.printStackTrace();
				MensajeDeError mensaje=new MensajeDeError();
				mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoG","200411301739",AccederADatos.idioma)+PrimeraImagen);
				mensaje=null;
			}
			// Rebuilds the area with the fixed margins, the Undo/Accept bar at the bottom and the
			// word panel in the centre.
			areaActiva.removeAll();
			areaActiva.setLayout(new BorderLayout());
			areaActiva.add(panelInferior,BorderLayout.SOUTH);
			areaActiva.add(panelIzquierdo,BorderLayout.WEST);
			areaActiva.add(panelDerecho,BorderLayout.EAST);
			areaActiva.add(panelSuperior,BorderLayout.NORTH);
			areaActiva.add(panelCentral,BorderLayout.CENTER);
			leerxml.cargarCoordenadasEImagen(numero,0,0,0,"(-1)",icono);	
			// numero and the marker values passed to cargarCoordenadasEImagen come from this
			// question.
			mifrase=respcorr+",";
			materia=leerxml.darArea();
			caracteresFrase=frase.toCharArray();
			// Split the sentence at each separator: words become buttons, separators become labels
			for (int i=0;i<caracteresFrase.length;i++){
				textoEncontrado=false;
				for (int recorrer=0;recorrer<arrayCambio.length && !textoEncontrado;recorrer++){
					if (caracteresFrase[i]==arrayCambio[recorrer].toCharArray()[0]){
						textoEncontrado=true;
						// Example: "Hola, mundo!" gives button "Hola" (numero 1) at the comma, no
						// button at the space because the text between is empty, and button
						// "mundo" (numero 2) at "!". Each of the three separators gets its own
						// label, and text after the last separator gets no button.
						textoBoton=String.valueOf(caracteresFrase).substring(inicioPalabra,i);
						if (textoBoton.length()>0){
							numeroDePalabras++;
							arrayBotones[contador]=new BotonPreguntasTipoG(textoBoton,this);
							arrayBotones[contador].numero=String.valueOf(numeroDePalabras);
							panelPalabras.add(arrayBotones[contador]);
							contador++;
						}
						textoBoton=arrayCambio[recorrer];
						panelPalabras.add(new LabelPreguntasTipoG(textoBoton));
						textoBoton="";
						// The next word starts just after this separator.
						inicioPalabra=i+1;
					}
				}
			}
		}
		
		/**
		 * Shows the translated hint for the Undo button in the frame's message area.
		 */
		public void escribirToolTip(){
			labelDeFondoDelFrame.mensajes.ponerMensaje(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoG","200412011051",AccederADatos.idioma));
		}
	
		/**
		 * Clears the message area.
		 */
		public void escribirToolTip2(){
			labelDeFondoDelFrame.mensajes.ponerMensaje("");
		}
	
		/**
		 * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError. The
		 * result is cached in claseFrame1, so the lookup happens only once.
		 */
		static Class cargarClase(String nombreClase) {

		  try {
		    	return Class.forName(nombreClase);

		  } catch(ClassNotFoundException e){
		    	throw new NoClassDefFoundError(e.getMessage());
		  }
		}
		}
