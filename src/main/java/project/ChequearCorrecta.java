/*
 * Handles one click on the interactive area while a question is being answered. It resets the
 * panel's selection state and asks LeerXML for the image tied to the click at the current question
 * number and level. It then shows that image and records the step in a new Examen1. Depending on
 * what the lookup returns, it either advances to the next level or closes the question as right or
 * wrong. Closing a question updates the frame's counters and hands the area, text box and next
 * button to a TareaDeRetardo.
 */
package project;

import java.io.File;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import traduccion.Traducir;

public class ChequearCorrecta
{
    String materia;
	int pulsx;
	int pulsy;
	int numero;
    int nivel;
	Caja cajaDeTexto;
    BotonSiguiente bSiguiente;
    ClasePantalla areaActiva;
    LeerXML leerxml;
    LeerXML leerxmlPregunta;
    String img;
	String ultimo;
	/**
	 * Recreated on every call, so nothing recorded through it carries over from one click to the
	 * next.
	 */
	Examen1 examen;
	String param;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	EscribirEnBD escribirEnBD;
	String pulsada;
	Icon icono;
	PanelDelAreaInteractiva pdai;
	NRespuesta nRespuesta;
	
	/**
	 * This is an ordinary method, not a constructor, so nothing happens until a caller invokes it
	 * with every collaborator it needs. numero and nivel pick the question and level to look up,
	 * and X and Y are the click position.
	 */
	public void ChequearCorrecta2(int X, int Y, LeerXML leerXmlNuevo, ClasePantalla areaActivaNueva, int num, int niv, Caja cajaNueva, BotonSiguiente botonNuevo, LabelDeFondoDelFrame2 labelNuevo, EscribirEnBD escribirNuevo, String pulsadaNueva, PanelDelAreaInteractiva pdaiNuevo, Icon iconoNuevo, NRespuesta nRespuestaNueva)
    {
		//Datos han venido por parámetro.
        nRespuesta = nRespuestaNueva;
		pdai = pdaiNuevo;
        icono=iconoNuevo;
        pulsada = pulsadaNueva;
		pulsx = X;
		pulsy = Y;
		bSiguiente = botonNuevo;
		//Solo se responde si el botón siguiente está desactivado.
		if (!bSiguiente.isEnabled())
		{
			// A real selection takes this branch; the "(nada)" placeholder takes the else branch,
			// which repeats the lookup with "(nada)" passed explicitly.
			if (pulsada!="(nada)")
			{
				//poner variables a cero
		        pdai.pulsada1 = -1; pdai.buscado = 0; pdai.pulsada2 = -1; pdai.pulsada3 = -1; pdai.pulsada = "(nada)";
				
				leerxml = leerXmlNuevo;
				numero = num;
				nivel = niv;
				areaActiva = areaActivaNueva;
				
				// The lookup must run before darImagen and darUltimo, which read its result: a
				// null image means the click matched nothing, and an ultimo of "si" marks the
				// final level.
				leerxml.cargarCoordenadasEImagen(numero, nivel, pulsx, pulsy, pulsada, icono);
				img = leerxml.darImagen();
				ultimo = leerxml.darUltimo();
				escribirEnBD = escribirNuevo;
				examen = new Examen1(escribirEnBD, nRespuesta);
				labelDeFondoDelFrame = labelNuevo;
				cajaDeTexto = cajaNueva;
				// Both references point to the same LeerXML, so the question reader and the answer
				// reader share state.
				leerxmlPregunta = leerXmlNuevo;
				//Si img no es nula es porque se ha encontrado una imagen
				if (img!=null)
				{
					// Clears the area so the new icon replaces what was shown before.
					areaActiva.removeAll();
					try {
                        // Names starting with "Imagen" are loaded from the class path and
                        // decrypted first when h.desencriptarModulos equals "Sí", ignoring case.
                        // Any other name is read from the zip given by darZip under
                        // user.dir/java/updates/, and only outside applet mode; as an applet, no
                        // new icon is set.
                        if (img.startsWith("Imagen"))
                        {
      					    if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí")==0)
                            {
                                //imagen cifrada dentro de las clases
					    		InputStream is = Application1.crypto.decrypt(Frame1.class.getResourceAsStream(img));
                                areaActiva.setIcon(Application1.crypto.convert(is, img));
					    	}
                            else
						    areaActiva.setIcon(new ImageIcon(Frame1.class.getResource(img)));
                            }
                            //las imagenes que no empiezan por el nombre de Imagen, están en un zip de /java/updates/
                        else
                        {
                            if (!AccederADatos.entraComoApplet)
                            {
                                File ficheroACargar = new File(System.getProperties().getProperty("user.dir") + "/java/updates/" + leerxml.darZip());
                                String[] imagenesABuscar = {img};		//dar como parámetro la imagen a buscar en cuestion
                                // One name is requested, so only images[0] is used.
                                ImageIcon[] images = bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar, imagenesABuscar);
                                areaActiva.setIcon(images[0]);
                            }
                        }
					}
					catch (Exception e)
                    {
                        // A load failure shows a translated message with the image name appended,
                        // and recording the answer still goes ahead.
                        e.printStackTrace();
						MensajeDeError mensaje = new MensajeDeError();
						mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.ChequearCorrecta", "200411301730", AccederADatos.idioma)+img);
						mensaje = null;
                    }
					// Level 1 starts the exam record and hides the next button; deeper levels add
					// to the record already started.
					if (nivel==1)
					{
						examen.empezar(pulsada, leerxml, leerxmlPregunta, pulsx, pulsy);
						//esconder el botón de siguiente
						bSiguiente.esconder();
					}
					else
					{
						examen.seguir(pulsada, leerxml, pulsx, pulsy);
					}
					// Reaching the final level counts the question as answered correctly.
					if (ultimo.equals("si"))
					{
						pdai.hecha = "si";
						//Hemos llegado al último nivel.
							//Para calcular los grados, sumar 1 al grado 1, grado 2 o grado 3 que toque.
					    if (!bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada)
						{
							// Only grado values "1", "2" or "3" count; any other value leaves all
							// three totals unchanged.
							if (leerxml.grado.compareTo("1")==0)
								labelDeFondoDelFrame.grado1++;
							else if (leerxml.grado.compareTo("2")==0)
								labelDeFondoDelFrame.grado2++;
							else if (leerxml.grado.compareTo("3")==0)
								labelDeFondoDelFrame.grado3++;
						}
		
							materia = leerxml.darArea();
							// Resetting the level and advancing the question counter before
							// re-reading them leaves numero and nivel pointing at the next
							// question's first level.
							labelDeFondoDelFrame.nNivel.cero();
							labelDeFondoDelFrame.nPregunta.mas();
							ultimo="\0";
							numero = Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer());
							nivel = Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
		
							examen.terminarBien(leerxml);
							materia = leerxml.darArea();
							param = materia+"_a";
							materia = leerxml.darArea();
					    if (!bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada)
                        {
                            bSiguiente.aumentarAciertosYFallos.aumentarAciertos(materia, labelDeFondoDelFrame);
							examen.escribir();
                        }
							// true tells the delayed task the outcome was right; the wrong-answer
							// paths pass false.
							TareaDeRetardo mi_tarea = new TareaDeRetardo();
							mi_tarea.datos(areaActiva, cajaDeTexto, bSiguiente, true);
						}
						else
						{
							// Not the final level: only the level counter advances, and the
							// question stays open for the next click.
							labelDeFondoDelFrame.nNivel.mas();
							nivel = Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
						}
				}
				else
				{
					// No image means the click matched no valid area, so the question is closed as
					// wrong at whatever level was reached.
					pdai.hecha = "si";
							labelDeFondoDelFrame.nNivel.cero();
							labelDeFondoDelFrame.nPregunta.mas();
							// At level 1 there is no record to continue, so one is started with
							// the extra 0 argument and closed at once; deeper levels close the
							// existing record with the click data.
							if (nivel==1)
							{
								examen.empezar(pulsada, leerxml, leerxmlPregunta, pulsx, pulsy,0);
								examen.terminarMal(leerxml);
									param = materia+"_f";
							}
							else
							{
								examen.terminarMal(leerxml, pulsada, pulsx, pulsy);
								materia = leerxml.darArea();
								param = materia+"_f";
							}
							materia = leerxml.darArea();
					    if (!bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada)
                        {
                            // Misses are counted under the area from darArea, guarded the same way
                            // as hits.
                            bSiguiente.aumentarAciertosYFallos.aumentarFallos(materia, labelDeFondoDelFrame);
							examen.escribir();
                        }
					
					TareaDeRetardo mi_tarea = new TareaDeRetardo();
					mi_tarea.datos(areaActiva, cajaDeTexto, bSiguiente, false);
				}
			}
			else
			{
		        // Same reset and wiring as the other branch; here the lookup always receives
		        // "(nada)" instead of the panel's selection.
		        pdai.pulsada1 = -1; pdai.buscado = 0; pdai.pulsada2 = -1; pdai.pulsada3 = -1; pdai.pulsada = "(nada)";
				
				escribirEnBD = escribirNuevo;
				examen = new Examen1(escribirEnBD, nRespuesta);
				labelDeFondoDelFrame = labelNuevo;
				bSiguiente = botonNuevo;
				cajaDeTexto = cajaNueva;
				numero = num;
				nivel = niv;
				areaActiva = areaActivaNueva;
				leerxml = leerXmlNuevo;
				leerxmlPregunta = leerXmlNuevo;
				
		        leerxml.cargarCoordenadasEImagen(numero, nivel, pulsx, pulsy, "(nada)", icono);
		        img = leerxml.darImagen();
		        ultimo = leerxml.darUltimo();
				
				//				Si img no es nula es porque se ha encontrado una imagen
				if (img!=null)
				{
					// Unlike the other branch, the exam record is updated before the image is
					// shown, and the area is not cleared first.
					if (nivel==1)
					{
						examen.empezar(pulsada, leerxml, leerxmlPregunta, pulsx, pulsy);
						//esconder el botón de siguiente
						bSiguiente.esconder();
					}
					else
					{
						examen.seguir(pulsada, leerxml, pulsx, pulsy);
					}
					try {
                        if (img.startsWith("Imagen"))
                        {
    					    if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí")==0)
                            {
                                //imagen cifrada dentro de las clases
					    		InputStream is = Application1.crypto.decrypt(Frame1.class.getResourceAsStream(img));
                                areaActiva.setIcon(Application1.crypto.convert(is, img));
					    	}
                            else
						    areaActiva.setIcon(new ImageIcon(Frame1.class.getResource(img)));
                            }
                            //las imagenes que no empiezan por el nombre de Imagen, están en un zip de /java/updates/
                        else
                        {
                            if (!AccederADatos.entraComoApplet)
                            {
                                File ficheroACargar = new File(System.getProperties().getProperty("user.dir") + "/java/updates/" + leerxml.darZip());
                                String[] imagenesABuscar = {img};		//dar como parámetro la imagen a buscar en cuestion
                                ImageIcon[] images = bSiguiente.eZIPImageLoader.getPicturesFromZIP(ficheroACargar, imagenesABuscar);
                                areaActiva.setIcon(images[0]);
                            }
                        }
					}
					catch (Exception e)
                    {
                        e.printStackTrace();
						MensajeDeError mensaje = new MensajeDeError();
						mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.ChequearCorrecta", "200411301730", AccederADatos.idioma)+img);
						mensaje = null;
                    }
					if (ultimo.equals("si"))
					{
						pdai.hecha = "si";
						//Hemos llegado al último nivel.
							//Para calcular los grados, sumar 1 al grado 1, grado 2 o grado 3 que toque.
					    if (!bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada)
						{
							if (leerxml.grado.compareTo("1")==0)
								labelDeFondoDelFrame.grado1++;
							else if (leerxml.grado.compareTo("2")==0)
								labelDeFondoDelFrame.grado2++;
							else if (leerxml.grado.compareTo("3")==0)
								labelDeFondoDelFrame.grado3++;
						}
		
							materia = leerxml.darArea();
							labelDeFondoDelFrame.nNivel.cero();
							labelDeFondoDelFrame.nPregunta.mas();
							ultimo="\0";
							numero = Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer());
							nivel = Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
		
							examen.terminarBien(leerxml);
							materia = leerxml.darArea();
							param = materia+"_a";
							materia = leerxml.darArea();
					    if (!bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada)
                        {
                            bSiguiente.aumentarAciertosYFallos.aumentarAciertos(materia, labelDeFondoDelFrame);
							examen.escribir();
                        }
							TareaDeRetardo mi_tarea = new TareaDeRetardo();
							mi_tarea.datos(areaActiva, cajaDeTexto, bSiguiente, true);
						}
						else
						{
							labelDeFondoDelFrame.nNivel.mas();
							nivel = Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
						}
				}
				else
				{
					pdai.hecha = "si";
								labelDeFondoDelFrame.nNivel.cero();
								labelDeFondoDelFrame.nPregunta.mas();
								// A wrong answer at level 1 also hides the next button here, which
								// the other branch does not do.
								if (nivel!=1)
								{
									examen.terminarMal(leerxml, pulsada, pulsx, pulsy);
									materia = leerxml.darArea();
									param = materia+"_f";
								}
								else
								{
									examen.empezar(pulsada, leerxml, leerxmlPregunta, pulsx, pulsy,0);
										examen.terminarMal(leerxml);
										materia = leerxml.darArea();
										param = materia+"_f";
									//esconder el botón de siguiente
									bSiguiente.esconder();
								}
							materia = leerxml.darArea();
					    if (!bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada)
                        {
                            bSiguiente.aumentarAciertosYFallos.aumentarFallos(materia, labelDeFondoDelFrame);
							examen.escribir();
                        }
	
							TareaDeRetardo mi_tarea = new TareaDeRetardo();
							mi_tarea.datos(areaActiva, cajaDeTexto, bSiguiente, false);
				}
			}
		}
    }
}
