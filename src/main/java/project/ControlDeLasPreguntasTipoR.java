/*
 * Runs one matching question. ControlDeLasPreguntasTipoR2 fills the screen area with the question
 * text, an image, up to eight answer texts in two columns, and one letter combo for each non-empty
 * left-column text. The accept button listener built in the constructor reads the combos back and
 * grades them. The constructor only prepares icons, text styling and listeners, so
 * ControlDeLasPreguntasTipoR2 must run before the button or its mouse events are used, since both
 * read the collaborators it stores. Grading joins the chosen letters with "-", compares them with
 * the correct string from the XML reader, then records the result and updates counters.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class ControlDeLasPreguntasTipoR {
  /**
   * Set to 1 by the first handled click and back to 0 by ControlDeLasPreguntasTipoR2, so each
   * setup is graded at most once.
   */
  int yaesta = 0;
  EscribirBDTipoC              escribirBDTipoC;

  Icon icono;
  NRespuesta                   nRespuesta;
  /**
   * Indexes 0–3 hold the left-column texts that get combos, and 4–7 hold the right-column texts
   * shown beside them.
   */
  JTextArea[] arrayLabels = {new JTextArea(),new JTextArea(),new JTextArea(),
                             new JTextArea(),new JTextArea(),new JTextArea(),
                             new JTextArea(),new JTextArea()};
  /**
   * Marker icons for the eight texts; entry i+4 is hidden together with entry i when left text i
   * is empty.
   */
  JLabel[] arrayOpciones = {new JLabel(),new JLabel(),new JLabel(),
                            new JLabel(),new JLabel(),new JLabel(),
                            new JLabel(),new JLabel()};
  /**
   * One combo per left-column text; setup replaces them with fresh instances, so letters from an
   * earlier question never accumulate.
   */
  JComboBox[] arrayCombos = {new JComboBox(),new JComboBox(),new JComboBox(),
                             new JComboBox()};
  /**
   * Icons placed before each combo; they use the same translation keys as the first four option
   * markers.
   */
  JLabel[] arrayJLabels = {new JLabel(),new JLabel(),new JLabel(),new JLabel()};
  int nivel = 0;
  LeerXML                      leerxml;
  Caja                         caja;
  ClasePantalla                areaActiva;
  String                       PrimeraPregunta,PrimeraImagen;
  PanelDelAreaInteractiva      PanAreAct;
  BotonSiguiente               bsig;
  Boton                        aceptar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                                  "project.ControlDeLasPreguntasTipoR",
                                                                                  "200411231644",AccederADatos.idioma));
  JPanel                       panel1 = new JPanel();
  JPanel                       panel2 = new JPanel();
  Border                       borde,borde2;
  JLabel                       label32 = new JLabel();
  /**
   * The string "\0" marks an answer with no letters yet; respcorr keeps it until setup reads the
   * correct answer.
   */
  String                       resultado,respuesta = "\0",respcorr = "\0";
  int                          numero;
  String                       materia;
  LabelDeFondoDelFrame2        labelDeFondoDelFrame;
  Document                     doc;
  String                       orden1, orden2, hechas1="", hechas2="";
  String                       orden3, hechas3="";
  String                       modulo = "";
  Font f1 = new Font("Arial", Font.PLAIN,11);
  JPanel panel8 = new JPanel();
  JPanel p1 = new JPanel();
  JPanel panelCombo = new JPanel();
  JPanel p2 = new JPanel();
  JLabel a = new JLabel();
  JPanel p3 = new JPanel();
  JPanel p4 = new JPanel();
  JLabel c = new JLabel();
  JPanel p5 = new JPanel();
  JLabel e = new JLabel();
  JPanel p6 = new JPanel();
  JPanel p7 = new JPanel();
  JPanel p8 = new JPanel();
  JLabel g = new JLabel();
  JPanel p9 = new JPanel();



  /**
   * Loads the marker icons through Traducir keys, styles the text areas and attaches the button
   * listeners; no question content is set here.
   */
  public ControlDeLasPreguntasTipoR() {
    //--------------------------------ASIGNACION IMAGENES------------------
    arrayJLabels[0].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221919",AccederADatos.idioma))));

    arrayJLabels[1].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221920",AccederADatos.idioma))));
    arrayJLabels[2].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221921",AccederADatos.idioma))));
    arrayJLabels[3].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221922",AccederADatos.idioma))));
    arrayOpciones[0].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221919",AccederADatos.idioma))));
    arrayOpciones[0].setOpaque(false);
    arrayOpciones[1].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221920",AccederADatos.idioma))));
    arrayOpciones[1].setOpaque(false);
    arrayOpciones[2].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221921",AccederADatos.idioma))));
    arrayOpciones[2].setOpaque(false);
    arrayOpciones[3].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221922",AccederADatos.idioma))));
    arrayOpciones[3].setOpaque(false);
    arrayOpciones[4].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221923",AccederADatos.idioma))));
    arrayOpciones[4].setOpaque(false);
    arrayOpciones[5].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221924",AccederADatos.idioma))));
    arrayOpciones[5].setOpaque(false);
    arrayOpciones[6].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221925",AccederADatos.idioma))));
    arrayOpciones[6].setOpaque(false);
    arrayOpciones[7].setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.ControlDeLasPreguntasTipoR","200411221926",AccederADatos.idioma))));
    arrayOpciones[7].setOpaque(false);
    // Vertical padding of 10 px on each text area, which together with the 110x38 preferred size
    // fixes the size of each answer cell.
    borde2 = BorderFactory.createEmptyBorder(10,0,10,0);
    // Text areas act as wrapping, read-only labels; the selection colours make selected text show
    // as black on white.
    for(int contadorLabels=0;contadorLabels<arrayLabels.length;contadorLabels++) {
      arrayLabels[contadorLabels].setPreferredSize(new Dimension(110,38));
      arrayLabels[contadorLabels].setOpaque(false);
      arrayLabels[contadorLabels].setEditable(false);
      arrayLabels[contadorLabels].setSelectedTextColor(Color.black);
      arrayLabels[contadorLabels].setSelectionColor(Color.white);
      arrayLabels[contadorLabels].setWrapStyleWord(true);
      arrayLabels[contadorLabels].setLineWrap(true);
      arrayLabels[contadorLabels].setBorder(borde2);
      arrayLabels[contadorLabels].setFont(f1);
    }
    panel8.setOpaque(false);
    p1.setOpaque(false);
		panelCombo.setOpaque(false);
    p2.setOpaque(false);
    p3.setOpaque(false);
    p4.setOpaque(false);
    p5.setOpaque(false);
    p6.setOpaque(false);
    p7.setOpaque(false);
    p8.setOpaque(false);
    p9.setOpaque(false);
		
		
		//--------------------------------------------------------ENCASILLADORES
    aceptar.addMouseListener(new MouseAdapter() {
      public void mouseExited(MouseEvent e) {
        labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }

      public void mouseEntered (MouseEvent e) {
      }

      public void mouseReleased(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }

      public void mousePressed(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(false);
      }
    });
    aceptar.addActionListener(new ActionListener() {
	
      public void actionPerformed(ActionEvent event) {
			 // Only the first click after a setup is graded; later clicks do nothing until
			 // ControlDeLasPreguntasTipoR2 runs again.
			 if(yaesta==0){
			 yaesta = 1;
        // Plays the sound only when bsig.sonido is exactly "si".
        if(bsig.sonido.compareTo("si")==0) bsig.audio.play();
        // Resets to the sentinel so the letter-joining loop below starts a fresh answer.
        respuesta = "\0";
        bsig.mostrarNmostrar();
        
				// Builds the answer from the combos of non-empty left texts in index order, using
				// the same emptiness test setup used to create them. For example, texts 0–2 filled
				// with B, A, C chosen gives "B-A-C"; if all four are empty, respuesta stays "\0".
				for (int contadorLabels=0;contadorLabels<4;contadorLabels++) {
					if(respuesta.equals("\0")) {
						if(arrayLabels[contadorLabels].getText().compareTo("")!=0) {
							respuesta = String.valueOf(arrayCombos[contadorLabels].getSelectedItem());
						}	
					}	else {
						if(arrayLabels[contadorLabels].getText().compareTo("")!=0) {
							respuesta = respuesta+"-"+arrayCombos[contadorLabels].getSelectedItem();
						}
					}
				}
      	// An exact string match is needed, so the order of letters and the "-" separators must
      	// equal the value from darCorrecta.
      	if (respcorr.equals(respuesta)) {
      		// Grade counters, hit counts and the database row change only while this button's
      		// question is not yet marked done. A leerxml.grado other than 1, 2 or 3 changes no
      		// counter.
      		if(bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false) {
      			if(leerxml.grado.compareTo("1")==0) {
      				labelDeFondoDelFrame.grado1++;
      			}else if(leerxml.grado.compareTo("2")==0) {
      				labelDeFondoDelFrame.grado2++;
      			}else if(leerxml.grado.compareTo("3")==0) {
      				labelDeFondoDelFrame.grado3++;
      			}
      		}
					// Result record: 1 for correct, question type R, the question id and the
					// chosen letters in brackets, e.g. "1,R,12,(B-A-C)".
					resultado = "1,R,"+leerxml.IDBuscado1+",("+respuesta+")";
					if(bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false) {
						bsig.aumentarAciertosYFallos.aumentarAciertos(materia,labelDeFondoDelFrame);
					}

					// On a correct answer the record is written on every grading, while on a wrong
					// one only for a question not yet done.
					nRespuesta.escribir(resultado);
					labelDeFondoDelFrame.nNivel.cero();
					if(bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false) {
						// parseInt then valueOf strips leading zeros from the id, e.g. "007"
						// becomes "7", and throws NumberFormatException for a non-numeric id. The
						// last argument, 1 here and 2 below, matches the record's first field.
						escribirBDTipoC.escribir(leerxml.zip,materia,String.valueOf(Integer.parseInt(leerxml.IDBuscado1)),resultado,1);
					}
					// Hands the screen area, text box, navigation and the outcome flag to a
					// delayed task.
					TareaDeRetardo mi_tarea = new TareaDeRetardo();
					mi_tarea.datos(areaActiva,caja,bsig,true);
      	}else{
          	resultado = "2,R,"+leerxml.IDBuscado1+",("+respuesta+")";
          	if(bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false) {
          		bsig.aumentarAciertosYFallos.aumentarFallos(materia,labelDeFondoDelFrame);
          		nRespuesta.escribir(resultado);
        		}
        	labelDeFondoDelFrame.nNivel.cero();
					if(bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada==false) {
						escribirBDTipoC.escribir(leerxml.zip,materia,String.valueOf(Integer.parseInt(leerxml.IDBuscado1)),resultado,2);
        	}
        	TareaDeRetardo mi_tarea = new TareaDeRetardo();
        	mi_tarea.datos(areaActiva,caja,bsig,false);
					// Only the wrong branch sets ejecutandoTipoR here; setup has already set it to
					// true.
					PanAreAct.ejecutandoTipoR = true;
      	}
     }
    }
    });


  }

  /**
   * Prepares one question. It clears the previous components, stores the collaborators, then loads
   * text, image, answers and combos from nuevoLeerXML. It can be called repeatedly on the same
   * instance.
   */
  public void ControlDeLasPreguntasTipoR2(LeerXML nuevoLeerXML, Caja nuevaCaja, ClasePantalla
                                          nuevaAreaActiva, PanelDelAreaInteractiva nuevoPanAreAct,
                                          int nuevoNum, BotonSiguiente nuevoBsig,
                                          LabelDeFondoDelFrame2 nuevoLabelDeFondoDelFrame,
                                          Document nuevoDoc, NRespuesta nuevoNRespuesta,
                                          String nuevoModulo, String nuevoOrden1, String nuevoOrden2,
                                          String nuevasHechas1, String nuevasHechas2,EscribirBDTipoC nuevoEscribirBDTipoC,
                                          String nuevoOrden3, String nuevasHechas3) {

    areaActiva = nuevaAreaActiva;
    panel1.removeAll();
    areaActiva.removeAll();
		panelCombo.removeAll();
    // One loop serves both arrays. Only the first four text areas are cleared here, because texts
    // 4–7 are overwritten below.
    for(int contadorCombos = 0;contadorCombos<arrayCombos.length;contadorCombos++) {
      arrayCombos[contadorCombos] = new JComboBox();
      arrayCombos[contadorCombos].setCursor(new Cursor(Cursor.HAND_CURSOR));
      arrayLabels[contadorCombos].setText("");
    }
    // Re-shows markers hidden for a previous question that had empty texts.
    for(int contadorOpciones = 0; contadorOpciones < arrayOpciones.length; contadorOpciones++) {
        arrayOpciones[contadorOpciones].setVisible(true);
    }
    p1.removeAll();
    p2.removeAll();
    p3.removeAll();
    p4.removeAll();
    p5.removeAll();
    p6.removeAll();
    p7.removeAll();
    p8.removeAll();
    p9.removeAll();
    panel2.removeAll();
    // Reopens grading for the new question.
    yaesta=0;
    leerxml = nuevoLeerXML;
    caja = nuevaCaja;
    PanAreAct = nuevoPanAreAct;
    PanAreAct.ejecutandoTipoR = true;
    numero = nuevoNum;
    bsig = nuevoBsig;
    labelDeFondoDelFrame = nuevoLabelDeFondoDelFrame;
    doc = nuevoDoc;
    nRespuesta = nuevoNRespuesta;
    modulo = nuevoModulo;
    orden1 = nuevoOrden1;
    orden2 = nuevoOrden2;
    hechas1 = nuevasHechas1;
    hechas2 = nuevasHechas2;
    escribirBDTipoC = nuevoEscribirBDTipoC;
    orden3 = nuevoOrden3;
    hechas3 = nuevasHechas3;

    PrimeraPregunta = leerxml.darTexto();
    caja.setText(PrimeraPregunta);

//******************************************************************************************
    //INTRODUCIR IMAGEN
    //*****************************************************************************************

    PrimeraImagen = leerxml.darPrimeraImagen();
    try{
      // A darUpdated value other than "true" (ignoring case) shows the default image. Updated
      // questions load their first image from a zip under user.dir/java/updates, but not when
      // running as an applet, in which case no image is inserted.
      if (leerxml.darUpdated().compareToIgnoreCase("true") != 0) {
        areaActiva.insertarImagen(ClasePantalla.imagenDefecto);
      }
      else if (AccederADatos.entraComoApplet == false){
        File ficheroACargar = new File(System.getProperties().getProperty("user.dir") +
                                          "/java/updates/" + (leerxml.darZip()));
        String[] imagenesABuscar = {PrimeraImagen};
        ImageIcon[] images = bsig.eZIPImageLoader.getPicturesFromZIP(ficheroACargar,
                                                                     imagenesABuscar);
        // Only the single requested image is used.
        areaActiva.insertarImagen(images[0]);
      }
    }catch (Exception e) {//excepcion
      e.printStackTrace();
      MensajeDeError mensaje = new MensajeDeError();
      mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoR","200411301742",AccederADatos.idioma)+
                      PrimeraImagen);
      mensaje = null;
    }

    //*****************************************************************************************
    //Finaliza la introduccion de una imagen
    //*****************************************************************************************


    panel1.setOpaque(false);
    panel1.setLayout(new BorderLayout());

    panel1.add(aceptar, BorderLayout.EAST);

    areaActiva.setLayout(new BorderLayout());
    areaActiva.add(panel1,  BorderLayout.SOUTH);
    leerxml.cargarCoordenadasEImagen(numero,0,0,0,"(-1)",icono);
		// This correct-answer string is what the accept listener compares the joined letters
		// against.
		respcorr = leerxml.darCorrecta();

		materia = leerxml.darArea();

		
    label32.setPreferredSize(new Dimension(40, 40));

    panel8.setLayout(new GridLayout(4,1));

    arrayLabels[0].setText(leerxml.darPrimeraResp());
    arrayLabels[1].setText(leerxml.darSegundaResp());
    arrayLabels[2].setText(leerxml.darTerceraResp());
    arrayLabels[3].setText(leerxml.darCuartaResp());
    arrayLabels[4].setText(leerxml.textoRespuesta5);
    arrayLabels[5].setText(leerxml.textoRespuesta6);
    arrayLabels[6].setText(leerxml.textoRespuesta7);
    arrayLabels[7].setText(leerxml.textoRespuesta8);

    panel2.setLayout(new BorderLayout());
    panel2.setOpaque(false);
    // GridLayout with a nonzero row count ignores the column count. The 12 components added below
    // give (12+3)/4 = 3 columns, so each row is left item, spacer label, right item.
    p1.setLayout(new GridLayout(4,4));
			       
		// For each left text: if it is empty, hide its marker and the matching right marker.
		// Otherwise add its icon and a combo with one letter per non-empty left text; e.g. texts
		// 0, 1 and 3 filled gives combos with A, B, D.
		for (int contadorLabels=0;contadorLabels<4;contadorLabels++) {
			if(arrayLabels[contadorLabels].getText().compareTo("")==0){
				arrayOpciones[contadorLabels].setText("");
				arrayOpciones[contadorLabels].setVisible(false);
				arrayOpciones[contadorLabels+4].setVisible(false);
			}else {
				panelCombo.add(arrayJLabels[contadorLabels],null);
				if(arrayLabels[0].getText().compareTo("")!=0) {
					arrayCombos[contadorLabels].addItem("A");
				}
				if(arrayLabels[1].getText().compareTo("")!=0) {
					arrayCombos[contadorLabels].addItem("B");
				}	
				if(arrayLabels[2].getText().compareTo("")!=0) {
					arrayCombos[contadorLabels].addItem("C");
				}	
				if(arrayLabels[3].getText().compareTo("")!=0) {
					arrayCombos[contadorLabels].addItem("D");
				}
				// Starts every combo on its first letter, so an untouched combo still contributes
				// a letter to the answer.
				arrayCombos[contadorLabels].setSelectedIndex(0);
				panelCombo.add(arrayCombos[contadorLabels],null);
			}
		}
    // Row order pairs left text i with right text i+4: (0,4), (1,5), (2,6), (3,7).
    p2.add(arrayOpciones[0], null);
    p2.add(arrayLabels[0], null);
    p1.add(p2);
    p1.add(a);
    p3.add(arrayOpciones[4], null);
    p3.add(arrayLabels[4], null);
    p1.add(p3);
    p4.add(arrayOpciones[1], null);
    p4.add(arrayLabels[1], null);
    p1.add(p4);
    p1.add(c);
    p5.add(arrayOpciones[5], null);
    p5.add(arrayLabels[5], null);
    p1.add(p5);
    p6.add(arrayOpciones[2], null);
    p6.add(arrayLabels[2], null);
    p1.add(p6);
    p1.add(e);
    p7.add(arrayOpciones[6], null);
    p7.add(arrayLabels[6], null);
    p1.add(p7);
    p8.add(arrayOpciones[3], null);
    p8.add(arrayLabels[3], null);
    p1.add(p8);
    p1.add(g);
    p9.add(arrayOpciones[7], null);
    p9.add(arrayLabels[7], null);
    p1.add(p9);
    panel2.add(p1,BorderLayout.NORTH);
		panel2.add(panelCombo,BorderLayout.SOUTH);

    // Fixed-size transparent spacers pad the answer panel on the west and east sides.
    JPanel p111 = new JPanel();
    p111.setPreferredSize(new Dimension(20, 10));
    p111.setOpaque(false);
    JPanel p333 = new JPanel();
    p333.setPreferredSize(new Dimension(10, 10));
    p333.setOpaque(false);
    JPanel p222 = new JPanel();


    p222.setPreferredSize(new Dimension(10, 10));
    p222.setOpaque(false);

    areaActiva.add(p111, BorderLayout.WEST);
    areaActiva.add(p333, BorderLayout.EAST);
    areaActiva.add(panel2, BorderLayout.CENTER);
  }
 
}
