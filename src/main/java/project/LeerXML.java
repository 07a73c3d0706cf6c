/*
 * Reads one question of a lesson from preloaded XML structures, then works out what a user action
 * on its current screen leads to. LeerXML2 picks a question element by index, copies its
 * attributes into fields and keeps its "camino" children. cargarCoordenadasEImagen walks those
 * caminos: for the clickable types "B" and "BT" it checks the shown image, the click point or the
 * key pressed, and for the other types it copies answer texts. The dar* getters return the copied
 * fields, and mostrarBotonCorrecta and borrarBotones add and hide buttons over the correct areas.
 * Most state lives in shared fields, so LeerXML2 must run before the other methods, and
 * cargarCoordenadasEImagen before mostrarBotonCorrecta, which reads the level that call stores.
 */
package project;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import traduccion.Traducir;

public class LeerXML
{
	/**
	 * Set to true after the first mostrarBotonCorrecta call; no shown code sets it back, so later
	 * calls build no new buttons.
	 */
	boolean botonesCreados = false;
	/**
	 * Holds the BotonCorrecto objects made by mostrarBotonCorrecta until borrarBotones empties it.
	 */
	Vector arrayDeBotones = new Vector();
	
	/**
	 * Top-left (cxp, cyp) and bottom-right (cxg, cyg) corners of the last button area built, after
	 * quitarAñadido.
	 */
	Point punto1=null,punto2=null; 
	
	/**
	 * Raw "Teclas" value of the last camino read in "BT" mode, and the readable list of accepted
	 * key combinations built from all of them; both are cleared at the start of
	 * cargarCoordenadasEImagen.
	 */
	String laTeclaAPulsar = "";
	String recogeLaTeclaAPulsar = "";
	/**
	 * Index of the last question that LeerXML2 read without error.
	 */
	int estaAqui = 0;
	Icon icono;
	String tecla;
	int nTeclas = 0;
	int numeroDeAreas = 0;
	int pulsx,pulsy;
	int posXDelBoton,posYDelBoton;
	int anchoDelBoton,altoDelBoton;

	DocumentBuilderFactory m_dbf;
	DocumentBuilder db1;
	Document doc;
	/**
	 * Questions of the current file, reused while the file name stays the same, and the camino
	 * elements of the current question.
	 */
	NodeList listOfQuestions = null ;
	NodeList listOfWays = null ; 
	/**
	 * Shared cursor: holds the question element after LeerXML2, but the last camino visited after
	 * cargarCoordenadasEImagen, saberNumTeclas or mostrarBotonCorrecta.
	 */
	Element nextQuestion ;
	int numero;
	int nivel;
	/**
	 * 1 when the last lookup matched a camino, 0 otherwise.
	 */
	int acierto = 0;
	String fraseR;
	int encontrado2 = 0;
	String video;
	String textoRespuesta1;
	String textoRespuesta2;
	String textoRespuesta3;
	String textoRespuesta4;
	String textoRespuesta5;
	String textoRespuesta6;
	String textoRespuesta7;
	String textoRespuesta8;
	String respcorr;
	String textoPregunta;
	String tipoPregunta = "";
	String primeraImagen;
	String updated;
	String Imagen;
	String Ultima;
	String Area;
	String grado;
	NumAlea alea ;
	
	Caja caja1 ;
	String buscar;
	InputStream stream;
	
	/**
	 * Name of the file whose question list is cached; it is compared ignoring case, so a call with
	 * the same name skips seleccionarEstructura.
	 */
	String fichero = "";
	BotonSiguiente bSiguiente;
	
	/**
	 * Id of the current question, compared with each camino's "id".
	 */
	String IDBuscado1;
	/**
	 * Text form of the level last passed to cargarCoordenadasEImagen, compared with each camino's
	 * "nivel"; mostrarBotonCorrecta reads it too.
	 */
	String IDBuscado2;

	/**
	 * Prefix put before the "Text", "frase" and "respN" attribute names; LeerXML2 resets it to
	 * empty, so the plain names are read.
	 */
	String modificador = "";
	/**
	 * Name of the ZIP under user.dir/java/updates from which images whose names do not start with
	 * "Imagen" are loaded.
	 */
	String zip = "";
	
	
	/**
	 * Loads question number num of fichero2. The question list is swapped only when the file name
	 * changes; then element num is read and its attributes are copied into fields. bSiguiente2 is
	 * stored first because seleccionarEstructura reaches the structures through it. Any failure,
	 * such as an index beyond the list (item then returns null and getAttribute throws), is
	 * caught, printed and shown as a translated error message. Fields set before the failure keep
	 * their new values.
	 */
	public void LeerXML2(int num, String fichero2, BotonSiguiente bSiguiente2)
	{
		modificador ="";
		bSiguiente = bSiguiente2;
		
		numero = num;
		
		try 
		{	
			if (fichero.compareToIgnoreCase(fichero2) != 0)
			{	
				this.listOfQuestions = this.seleccionarEstructura(fichero2).listOfQuestions1;
			}
			// Updated only after the list has been fetched, so if that fetch throws, the next call
			// with the same name tries again.
			fichero = fichero2;
			
			// Obtenemos el nodo de la pregunta solicitada  
			this.nextQuestion = ((Element) this.listOfQuestions.item(this.numero));		
			this.IDBuscado1 = this.nextQuestion.getAttribute("id");
			
			this.grado = this.nextQuestion.getAttribute("Grado");
			
			// Obtenemos el textoPregunta de ese nodo
			this.textoPregunta = nextQuestion.getAttribute(this.modificador+"Text");
			
			// Obtenemos el tipo de la pregunta
			this.tipoPregunta = nextQuestion.getAttribute("type");
			
			// Obtenemos la imagen de la pregunta
			this.primeraImagen = nextQuestion.getAttribute("Image1");
	
			// Obtenemos el mes y año de la pregunta
			this.updated =  nextQuestion.getAttribute("updated");	
	
			// Obtenemos el area de la pregunta
			this.Area =  nextQuestion.getAttribute("Area");
	
			// Obtenemos la frase para repetir de la pregunta
			this.fraseR = nextQuestion.getAttribute(this.modificador+"frase");
	
			// Obtenemos la respuesta correcta de la pregunta
			this.respcorr = nextQuestion.getAttribute("correctas");
	
			// Coge el zip de la pregunta
			this.zip = nextQuestion.getAttribute("Zip");

			this.encontrado2 = 1;
			this.estaAqui = numero;
			// getElementsByTagName finds caminos at any depth, but only below this question
			// element.
			this.listOfWays = nextQuestion.getElementsByTagName("camino");
	
		}
		catch (Exception e )
			{
				e.printStackTrace();
				MensajeDeError mensaje = new MensajeDeError();
				mensaje.mensaje(true,
								Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301809",AccederADatos.idioma)
								);
				mensaje = null;
				e.printStackTrace();		
			}	
	}
		
	
	/**
	 * Resolves a click at (pulsx2, pulsy2) or the key tecla2 on the screen shown by icono2, at
	 * level niv. It scans the caminos of the current question and stops at the first match, which
	 * sets acierto to 1 and, for "B" and "BT", stores the next image and the "Ultimo" value. If an
	 * image name was stored, or "I" set the default one, that image is then loaded into icono in
	 * place of icono2. num is stored, but the question itself is not read again.
	 */
	public void cargarCoordenadasEImagen(int num,int niv,int pulsx2 ,int pulsy2,String tecla2,Icon icono2)
	{
		int encontrado = 0;
		// Results of the previous call are cleared, so a miss leaves acierto at 0 and Imagen null,
		// and the image load at the end is skipped.
		this.acierto = 0;
		this.laTeclaAPulsar = "";
		this.recogeLaTeclaAPulsar = "";
		this.icono = icono2;
		this.tecla = tecla2;
		this.pulsx = pulsx2;
		this.pulsy = pulsy2 ;
		this.numero = num;
		this.nivel = niv;			
		this.Imagen = null;
		
		try 
			{		
				// Obtenemos el nodo del camino solicitado 
				this.IDBuscado2 = String.valueOf(this.nivel);
				// A null key gives the text "null", which matches neither "(nada)" nor a real
				// "Teclas" value.
				String S_tecla = String.valueOf(this.tecla);
				// Recorremos la lista de camino buscando los que tengan idPregunta igual
				// que la que queremos. Se supone que es el id del instante de tiempo.
				// Se busca el mismo id que antes porque camino esta al mismo nivel.
				for (int i = 0 ; i < this.listOfWays.getLength() && encontrado != 1 ; i++)
				{
					this.nextQuestion = (Element) this.listOfWays.item(i);
	
					// Caminos of other ids or levels are skipped without changing acierto.
					if (this.tipoPregunta.equals("B"))
					{	 	  
						// Si IDBuscado1 es igual al ID guardado y 
						// IDBuscado2 es igual al N devuelto por getAttribute(nivel)
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id"))&& this.IDBuscado2.equals
								(this.nextQuestion.getAttribute("nivel")))
						{			
							String imagen = (this.nextQuestion.getAttribute("Image1"));
							Icon ic2 = null;
							try {
							 
								// Names starting with "Imagen" come from the classpath next to
								// Frame1. Other names come from the update ZIP, and only when not
								// running as an applet; otherwise ic2 stays null.
								if (imagen.startsWith("Imagen"))
								{
									ic2 = new ImageIcon (Frame1.class.getResource(imagen));
								}
								else
								{
									if (AccederADatos.entraComoApplet == false)
									{
										File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+this.zip);
										String [] imagenesABuscar = {imagen};
										ImageIcon [] images = bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
										// Only one name was asked for, so the first element is the
										// requested image.
										ic2 = images[0];
									}
								}
							}	
							catch(Exception e)
							{
								// A failed image load is reported with the image name, but the
								// scan goes on with ic2 as it stands.
								e.printStackTrace();	
					
								MensajeDeError mensaje = new MensajeDeError();
								mensaje.mensaje(true,
												Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301746",AccederADatos.idioma)
												+imagen
												);
								mensaje = null;
							}
							// A camino applies only when the text form of its Image1 icon ends
							// with the text form of the icon currently shown. This ties each
							// camino to the screen it belongs to; an Image1 not loaded matches none.
							String uno = this.icono.toString();
							String dos = String.valueOf(ic2);
		
					
		 
							if (dos.endsWith(uno))
							{
								// The click must fall strictly inside the stored rectangle after
								// quitarAñadido takes 8 from the x values and 3 from the y values.
								// Example: cxp 108, cxg 208, cyp 53 and cyg 103 give x between 100
								// and 200 and y between 50 and 100, bounds excluded, so a click at
								// (100, 60) misses.
								if (
									this.pulsx  > 
									quitarAñadido(
										Integer.parseInt 
										(this.nextQuestion.getAttribute("cxp")),
										8
									)
									&&
									this.pulsx  <
									quitarAñadido(
										Integer.parseInt
										(this.nextQuestion.getAttribute("cxg")),
											8
									)
									&&
									this.pulsy  > 
									quitarAñadido(
										Integer.parseInt
										(this.nextQuestion.getAttribute("cyp")),
											3
									)
									&&
									this.pulsy  < 
									quitarAñadido(
										Integer.parseInt
										(this.nextQuestion.getAttribute("cyg")),
											3
									)
								)
								{
									encontrado = 1; 
									this.Ultima =this.nextQuestion.getAttribute("Ultimo");
				  		
									this.Imagen = this.nextQuestion.getAttribute("Imagen");
						
									this.acierto = 1;
					
								}
								else
								{
									// A later camino with the same id and level can still match;
									// acierto ends as the result of the last camino checked.
									this.acierto = 0;
								}	
							}
							else
							{
								this.acierto = 0;
							}
						}
					}
					else if (this.tipoPregunta.equals("BT"))
					{	
						// Si IDBuscado1 es igual al ID guardado y 
						// IDBuscado2 es igual al N devuelto por getAttribute(nivel)
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id"))&&this.IDBuscado2.equals(this.nextQuestion.getAttribute("nivel")))
						{
							String imagen = (this.nextQuestion.getAttribute("Image1"));
							Icon ic2 = null;
					
							try {
								if (imagen.startsWith("Imagen"))
								{
									ic2 = new ImageIcon (Frame1.class.getResource(imagen));
								}
								else
								{
									if (AccederADatos.entraComoApplet == false)
									{
										File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+this.zip);
										String [] imagenesABuscar = {imagen};
										ImageIcon [] images = bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
										ic2 = images[0];
									}
								}
							}	
							catch(Exception e)
							{
								e.printStackTrace();	
					
								MensajeDeError mensaje = new MensajeDeError();
								mensaje.mensaje(true,
												Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301746",AccederADatos.idioma)
												+imagen
												);
								mensaje = null;
							}
							String uno = this.icono.toString();
							String dos = String.valueOf(ic2);
					
							// Caminos with an empty "Teclas" add nothing to the list of keys shown
							// to the user.
							if (dos.endsWith(uno) && (String.valueOf("")).compareTo(this.nextQuestion.getAttribute("Teclas")) != 0 )
							{
								// The first combination starts the text and later ones are joined
								// with " o ", so the text gathers every key camino of this screen
								// checked up to the match.
								if (this.recogeLaTeclaAPulsar.compareToIgnoreCase("") == 0)
								{
									this.laTeclaAPulsar = this.nextQuestion.getAttribute("Teclas");
									// "Teclas" holds comma-separated key codes between one leading
									// and one trailing character, which substring(1, length-1)
									// drops. With a single code of 65, KeyEvent.getKeyText gives
									// "A" and the result is "\"A\"".
									if (this.laTeclaAPulsar.indexOf(",") == -1)
									{
										this.recogeLaTeclaAPulsar = "\"" +KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(1,this.laTeclaAPulsar.length()-1)))+"\"";
									}
									else
									{
									
										// One comma means two codes, written as "first+second".
										// For example, 17 and 65 give "\"Ctrl+A\"" in an English
										// locale. More than one comma is read as three codes,
										// split at the first and the last comma.
										if(this.laTeclaAPulsar.indexOf(",") == this.laTeclaAPulsar.lastIndexOf(","))
										{
											this.recogeLaTeclaAPulsar = "\"" +KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(1,this.laTeclaAPulsar.indexOf(","))))+"+"+
											KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(this.laTeclaAPulsar.indexOf(",")+1,this.laTeclaAPulsar.length()-1)))+"\"";	
										}
										else
										{
											if(this.laTeclaAPulsar.indexOf(",") != this.laTeclaAPulsar.lastIndexOf(","))
											{
												this.recogeLaTeclaAPulsar = "\"" +KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(1,this.laTeclaAPulsar.indexOf(","))))+"+"+
												KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(this.laTeclaAPulsar.indexOf(",")+1,this.laTeclaAPulsar.lastIndexOf(","))))+"+"+
												KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(this.laTeclaAPulsar.lastIndexOf(",")+1,this.laTeclaAPulsar.length()-1)))+"\"";	
											}
										}
									}							
								}
								else
								{
									this.laTeclaAPulsar = this.nextQuestion.getAttribute("Teclas");
									if (this.laTeclaAPulsar.indexOf(",") == -1)
									{
										this.recogeLaTeclaAPulsar+=" o \"" +KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(1,this.laTeclaAPulsar.length()-1)))+"\"";
									}
									else
									{
									
										if(this.laTeclaAPulsar.indexOf(",") == this.laTeclaAPulsar.lastIndexOf(","))
										{
											this.recogeLaTeclaAPulsar+=" o \"" +KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(1,this.laTeclaAPulsar.indexOf(","))))+"+"+
											KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(this.laTeclaAPulsar.indexOf(",")+1,this.laTeclaAPulsar.length()-1)))+"\"";	
										}
										else
										{
											if(this.laTeclaAPulsar.indexOf(",") != this.laTeclaAPulsar.lastIndexOf(","))
											{
												this.recogeLaTeclaAPulsar+=" o \"" +KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(1,this.laTeclaAPulsar.indexOf(","))))+"+"+
												KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(this.laTeclaAPulsar.indexOf(",")+1,this.laTeclaAPulsar.lastIndexOf(","))))+"+"+
												KeyEvent.getKeyText(Integer.parseInt(this.laTeclaAPulsar.substring(this.laTeclaAPulsar.lastIndexOf(",")+1,this.laTeclaAPulsar.length()-1)))+"\"";	
											}
										}
									}
								}
							}
						
							// "(nada)" means no key was pressed, so the click must fall inside the
							// rectangle, with the same 8 and 3 offsets as for "B".
							if (dos.endsWith(uno) && S_tecla.compareTo("(nada)") == 0
									&&
									this.pulsx  > 
									quitarAñadido(
										Integer.parseInt 
										(this.nextQuestion.getAttribute("cxp")),
											8
									)
									&&
									this.pulsx  <
									quitarAñadido(
										Integer.parseInt
										(this.nextQuestion.getAttribute("cxg")),
											8
									)
									&&
									this.pulsy  > 
									quitarAñadido(
										Integer.parseInt
										(this.nextQuestion.getAttribute("cyp")),
											3
									)
									&&
									this.pulsy  < 
									this.quitarAñadido(
										Integer.parseInt
										(this.nextQuestion.getAttribute("cyg")),
											3
									)
								)			
							{
								encontrado = 1; 
								this.Ultima =this.nextQuestion.getAttribute("Ultimo");
			  		
								this.Imagen = this.nextQuestion.getAttribute("Imagen");
					
								this.acierto = 1;
							
							}
							else
							{
								// Otherwise the pressed key text must equal the whole "Teclas"
								// value, delimiters included, for the camino to match.
								if (dos.endsWith(uno) && S_tecla.compareTo(this.nextQuestion.getAttribute("Teclas")) == 0)
								{
									encontrado = 1;
								
									this.Ultima =this.nextQuestion.getAttribute("Ultimo");
				  							
									this.Imagen = this.nextQuestion.getAttribute("Imagen");
						
									this.acierto = 1;
								}
							}	
						}
					}
					else if (this.tipoPregunta.equals("C"))
					{
						// Si IDBuscado es igual al de la pregunta del XML   
						// que estamos mirando 
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id")))
						{
						
							// Choice types "C", "R" and "V" match on id alone, ignoring level and
							// click, and copy the image, the 4 or 8 answer texts and the correct
							// answers from the camino.
							this.primeraImagen= this.nextQuestion.getAttribute("Image1");
							this.textoRespuesta1 = this.nextQuestion.getAttribute(this.modificador+"resp1");
							this.textoRespuesta2 = this.nextQuestion.getAttribute(this.modificador+"resp2");
							this.textoRespuesta3 = this.nextQuestion.getAttribute(this.modificador+"resp3");
							this.textoRespuesta4 = this.nextQuestion.getAttribute(this.modificador+"resp4");
							this.respcorr = this.nextQuestion.getAttribute("correctas");
							encontrado = 1;
							this.acierto = 1;
						}
					}
					else if (this.tipoPregunta.equals("R"))
					{
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id")))
						{
						
							this.primeraImagen= this.nextQuestion.getAttribute("Image1");
							this.textoRespuesta1 = this.nextQuestion.getAttribute(this.modificador+"resp1");
							this.textoRespuesta2 = this.nextQuestion.getAttribute(this.modificador+"resp2");
							this.textoRespuesta3 = this.nextQuestion.getAttribute(this.modificador+"resp3");
							this.textoRespuesta4 = this.nextQuestion.getAttribute(this.modificador+"resp4");
							this.textoRespuesta5 = this.nextQuestion.getAttribute(this.modificador+"resp5");
							this.textoRespuesta6 = this.nextQuestion.getAttribute(this.modificador+"resp6");
							this.textoRespuesta7 = this.nextQuestion.getAttribute(this.modificador+"resp7");
							this.textoRespuesta8 = this.nextQuestion.getAttribute(this.modificador+"resp8");
							this.respcorr = this.nextQuestion.getAttribute("correctas");
							encontrado = 1;
							this.acierto = 1;
						}
					}
					else if (this.tipoPregunta.equals("I"))
					{
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id")))
						{
							// "I" takes no image from the camino; the default image name is stored
							// so that it gets loaded below.
							this.Imagen = ClasePantalla.StringImagenDefecto;
							
							this.textoRespuesta1 = this.nextQuestion.getAttribute(this.modificador+"resp1");
							this.textoRespuesta2 = this.nextQuestion.getAttribute(this.modificador+"resp2");
							this.textoRespuesta3 = this.nextQuestion.getAttribute(this.modificador+"resp3");
							this.textoRespuesta4 = this.nextQuestion.getAttribute(this.modificador+"resp4");
							this.respcorr = this.nextQuestion.getAttribute("correctas");
							encontrado = 1;
							this.acierto = 1;
						}
					}
					else if (this.tipoPregunta.equals("G"))
					{
						// "G" only marks the camino as found; nothing is copied.
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id")))
						{
							encontrado = 1;
							this.acierto = 1;
						}	
					}
					else if(this.tipoPregunta.equals("V"))
					{
						if(this.IDBuscado1.equals(this.nextQuestion.getAttribute("id")))
						{
							this.video = this.nextQuestion.getAttribute("video");
							this.primeraImagen= this.nextQuestion.getAttribute("Image1");
							this.textoRespuesta1 = this.nextQuestion.getAttribute(this.modificador+"resp1");
							this.textoRespuesta2 = this.nextQuestion.getAttribute(this.modificador+"resp2");
							this.textoRespuesta3 = this.nextQuestion.getAttribute(this.modificador+"resp3");
							this.textoRespuesta4 = this.nextQuestion.getAttribute(this.modificador+"resp4");
							this.respcorr = this.nextQuestion.getAttribute("correctas");
							encontrado = 1;
							this.acierto = 1;
						}
					
					}
				}	
			
			// Imagen is non-null only after a "B" or "BT" match, or an "I" match.
			if (this.Imagen != null)
			{	
				try {
					 
						if (this.Imagen.startsWith("Imagen"))
						{
							this.icono = new ImageIcon (Frame1.class.getResource(this.Imagen));
						}
						else
						{
							if (AccederADatos.entraComoApplet == false)
							{
								File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+this.zip);
								String [] imagenesABuscar = {this.Imagen};
								ImageIcon [] images = bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
								// When running as an applet, a ZIP image is not loaded and icono
								// keeps icono2.
								this.icono = images[0];
							}
						}
					
						}	
				catch(Exception e)
					{
						e.printStackTrace();	
						MensajeDeError mensaje = new MensajeDeError();
						mensaje.mensaje(true,
										Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301746",AccederADatos.idioma)
										+this.Imagen
										);
						mensaje = null;
			}
			}			
		
		} catch (Exception e){
			// Errors such as a non-numeric coordinate or key code end the whole scan; a match
			// already recorded keeps its values.
			e.printStackTrace();
			
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(true,
							Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301809",AccederADatos.idioma)
							);
			mensaje = null;
			e.printStackTrace();
		}	
	}
	
	public String darTexto()
	{
		return this.textoPregunta;
	}
	
	public String darUltimo()
	{
		return this.Ultima;
	}

	public String darTipo()
	{
		return this.tipoPregunta;
	}

	public String darImagen()
	{
		return this.Imagen;
	}
	
	/**
	 * Returns Imagen after its last '/', or the whole name if it has none. Imagen must not be
	 * null, which holds only after a matching lookup.
	 */
	public String darImagenSinPath()
	{
		String imgSinPath = "";
		imgSinPath = this.Imagen.substring(this.Imagen.lastIndexOf('/')+1);
		
		return imgSinPath;
	}
	
	public String darArea()
	{
		return Area;
	}

	
	public String darZip()
	{
		return zip;
	}
	
	public String darPrimeraImagen()
	{
		return this.primeraImagen;
	}

	public String darUpdated()
	{
		return this.updated;
	}
	
	/**
	 * Same as darImagenSinPath, but for the question's first image.
	 */
	public String darPrimeraImagenSinPath()
	{
		String primeraImgSinPath = "";
		primeraImgSinPath = this.primeraImagen.substring(this.primeraImagen.lastIndexOf('/')+1);
		
		return primeraImgSinPath;
	}
	

	
	/**
	 * Finds the camino whose id and level match and whose four adjusted corners all equal the
	 * click point, that is, a zero-size area at exactly (pulsx2, pulsy2), and reads its "nTeclas"
	 * count into nTeclas. Example: cxp = cxg = 108 and cyp = cyg = 53 match a click at (100, 50).
	 * It uses a local copy of the level text, so the IDBuscado2 field read by mostrarBotonCorrecta
	 * is not changed. On no match, nTeclas and acierto keep their previous values.
	 */
	public void saberNumTeclas(int num,int niv,int pulsx2 ,int pulsy2)
	{	
		this.pulsx = pulsx2;
		this.pulsy = pulsy2;
		this.numero = num;
		this.nivel = niv;
		int encontrado = 0;
		try 
		{
			// Obtenemos el nodo del camino solicitado. 
				
			String IDBuscado2 = String.valueOf(this.nivel);
			String S_tecla = String.valueOf(this.tecla);

			// Recorremos la lista de camino buscando los que tengan idPregunta igual
			// que la que queremos. Se supone que es el id del instante de tiempo.
			// Se busca el mismo id que antes porque camino esta al mismo nivel.
			for (int i = 0 ; i < this.listOfWays.getLength() && encontrado != 1 ; i++)
			{
				this.nextQuestion = (Element) this.listOfWays.item(i);
		 
			
				
				
					// Si IDBuscado1 es igual al ID guardado y
					// IDBuscado2 es igual al N devuelto por getAttribute(nivel)
					if (this.IDBuscado1.equals(this.nextQuestion.getAttribute("id"))&&
					IDBuscado2.equals(this.nextQuestion.getAttribute("nivel"))&& 
				
					this.pulsx  ==	
						this.quitarAñadido(
							Integer.parseInt 
							(this.nextQuestion.getAttribute("cxp")),
							8
						)
						&&
						this.pulsx  ==
						this.quitarAñadido(
							Integer.parseInt
							(this.nextQuestion.getAttribute("cxg")),
							   8
							)
						&&
							this.pulsy  == this.quitarAñadido(
						Integer.parseInt
							(this.nextQuestion.getAttribute("cyp")),3
						)
						&&
					 this.pulsy  == this.quitarAñadido(
						Integer.parseInt
						(this.nextQuestion.getAttribute("cyg")),3
						)
					)
					{
						// A missing or non-numeric "nTeclas" throws here and ends in the error
						// message below.
						this.nTeclas = Integer.parseInt(this.nextQuestion.getAttribute("nTeclas"));
		  					   		
						this.acierto = 1;
	
  	
						encontrado = 1;
					}
				}
				
			} // END TRY 
			
			
		catch (Exception e)
		{
			e.printStackTrace();
			
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(true,
							Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301809",AccederADatos.idioma)
							);
			mensaje = null;
			e.printStackTrace();
		}
		
		 
	}
	
	public String darPrimeraResp()
		{
		return this.textoRespuesta1;
		}

	public String darSegundaResp()
		{
		
		return this.textoRespuesta2;
		}

	public String darTerceraResp()
		{
		return this.textoRespuesta3;
		}
	
	public String darCuartaResp()
		{
		return this.textoRespuesta4;
		}

	public String darCorrecta()
		{
		return this.respcorr;
		}	
	
	/**
	 * Picks the preloaded structure by the ending of the file name: "tema1.xml" through
	 * "tema6.xml" map to the matching structure, and any other name maps to the seventh.
	 * bSiguiente must be set beforehand.
	 */
	public EstructuraDeLosXMLs seleccionarEstructura(String fichero)
	{
	 	EstructuraDeLosXMLs list2 = null;
	 	if (fichero.endsWith("tema1.xml"))
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema1;
	 	}
	 	else if (fichero.endsWith("tema2.xml"))
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema2;
	 	}
	 	else if (fichero.endsWith("tema3.xml"))
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema3;
	 	}
	 	else if (fichero.endsWith("tema4.xml"))
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema4;
	 	}
	 	else if (fichero.endsWith("tema5.xml"))
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema5;
	 	}
	 	else if (fichero.endsWith("tema6.xml"))
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema6;
	 	}
	 	else
	 	{
	 		list2 = this.bSiguiente.labelDeFondoDelFrame.application.estructuraDelTema7;
	 	}
	 	return list2;
	 }

	
	/*Crea un boton por cada camino correcto de la pantalla actual, no solo uno*/
	public void mostrarBotonCorrecta(JLabel pantalla)
	{
		// Scans every camino without stopping at the first, so each correct area of the current
		// screen can get a button.
		for (int i = 0 ; i < this.listOfWays.getLength() ; i++)
		{
			this.nextQuestion = (Element) this.listOfWays.item(i);
			
			// Requires a clickable type, the current question id and the level stored by the last
			// cargarCoordenadasEImagen call.
			if (!this.botonesCreados && 
				(this.tipoPregunta.equals("B") || this.tipoPregunta.equals("BT")) && 
				this.IDBuscado1.equals(this.nextQuestion.getAttribute("id"))&&
				this.IDBuscado2.equals(this.nextQuestion.getAttribute("nivel")))
			{			
				String imagen = (this.nextQuestion.getAttribute("Image1"));
				Icon ic2 = null;
				try {
				 
					if (imagen.startsWith("Imagen"))
					{
						ic2 = new ImageIcon (Frame1.class.getResource(imagen));
					}
					else
					{
						if (AccederADatos.entraComoApplet == false)
						{
							File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+this.zip);
							String [] imagenesABuscar = {imagen};
							ImageIcon [] images = bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,imagenesABuscar);
							ic2 = images[0];
						}
					}
				}	
				catch(Exception e)
				{
					e.printStackTrace();	
		
					MensajeDeError mensaje = new MensajeDeError();
					mensaje.mensaje(true,
									Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerXML","200411301746",AccederADatos.idioma)
									+imagen
									);
					mensaje = null;
				}
				String uno = this.icono.toString();
				String dos = String.valueOf(ic2);
				// Compared with icono as it stands, which cargarCoordenadasEImagen may already
				// have replaced with the next image.
				if (dos.endsWith(uno))
				{
					// An area gets no button if any adjusted coordinate is zero. That covers a
					// stored 0, which quitarAñadido keeps, and also a stored 8 for x or 3 for y,
					// which adjust to 0.
					if (this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cxp")), 8) != 0 &&
						this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cxg")), 8) != 0 &&
						this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cyp")), 3) != 0 &&
						this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cyg")), 3) != 0)
					{
						this.punto1 = new Point( 
							this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cxp")), 8),
							this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cyp")), 3)
						);
						this.punto2 = new Point( 
							this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cxg")), 8),
							this.quitarAñadido(Integer.parseInt(this.nextQuestion.getAttribute("cyg")), 3)
						);
						this.arrayDeBotones.add(new BotonCorrecto(this.punto1,this.punto2,this));
					}	
				}
				else
				{
					// Corners are cleared when the image does not match, so they describe only the
					// last camino examined.
					this.punto1 = null;
					this.punto2 = null;	
				}						
			}
		}
		
		// Every button held in the vector is added, including buttons from earlier calls not yet
		// cleared by borrarBotones.
		Enumeration enumeracion = this.arrayDeBotones.elements();
		
		while(enumeracion.hasMoreElements())
		{
			pantalla.add((BotonCorrecto)enumeracion.nextElement());
		}
		
		pantalla.repaint();

		this.botonesCreados=true;
	}
	
	public void borrarBotones()
	{
		Enumeration enumeracion = this.arrayDeBotones.elements();
		while (enumeracion.hasMoreElements())
		{
			BotonCorrecto boton = (BotonCorrecto)enumeracion.nextElement();
			// Buttons are hidden, not removed from the container they were added to.
			boton.setVisible(false);
		}
		
		// Emptying the vector stops later mostrarBotonCorrecta calls from adding these buttons
		// again; botonesCreados stays as it was.
		this.arrayDeBotones.removeAllElements();
		
	}

	
	/**
	 * Subtracts resta from a coordinate read from the XML, except that 0 is kept as 0, which lets
	 * 0 mark a coordinate with no value. Examples: (108, 8) gives 100, (0, 8) gives 0 and (5, 8)
	 * gives -3.
	 */
	public int quitarAñadido(int numero,int resta)
	{
		
		if (numero != 0)
		
		{
			numero = numero-resta;
		}	
		
		return numero;
			
	}	
}
