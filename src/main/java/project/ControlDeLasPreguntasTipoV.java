/*
 * Runs one multiple-choice question with up to four answers on a screen area. The constructor
 * builds the answer text areas and the panel with the two buttons. controlDeLasPreguntasTipoV2
 * must then be called for each question to load its text, image and answers from the LeerXML
 * reader and lay them out. The number of correct options decides between radio buttons in a
 * ButtonGroup and independent check boxes. The vid button plays the question's video through
 * parche, while the aceptar button grades the selection once per question, writes the result line,
 * updates counters and the database for questions not done before, and hands over to
 * TareaDeRetardo.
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

import javax.media.Clock;
import javax.media.Time;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class ControlDeLasPreguntasTipoV {
	/**
	 * Holds the radio buttons while a single-answer question is shown; it is emptied after each
	 * grading and refilled by controlDeLasPreguntasTipoV2.
	 */
	ButtonGroup grupo = new ButtonGroup();
	JPanel p1;
	/**
	 * Size of the video component recorded by parche; null means no video has been opened for the
	 * current question.
	 */
	Dimension vidT = null;

	String orden1;
	String orden2;
	String orden3;
	String hechas1 = "";
	String hechas2 = "";
	String hechas3 = "";
	JTextArea label1 = new JTextArea();
	JTextArea label2 = new JTextArea();
	JTextArea label3 = new JTextArea();
	JTextArea label4 = new JTextArea();
	/**
	 * Set to 1 on the first grading of the current question so later presses of aceptar do not
	 * grade again; reset to 0 when a new question is loaded.
	 */
	int yaesta = 0;
	/**
	 * 1 while the video opened by vid is shown, which blocks further vid actions; back to 0 after
	 * grading hides the video or when parche fails.
	 */
	int visible = 0;
	Icon icono;
	NRespuesta nRespuesta;
	JToggleButton[] arrayRadioButtons = { new JRadioButton(),
			new JRadioButton(), new JRadioButton(), new JRadioButton() };
	JToggleButton[] arrayJCheckBoxs = { new JCheckBox(), new JCheckBox(),
			new JCheckBox(), new JCheckBox() };
	/**
	 * Points at either arrayRadioButtons or arrayJCheckBoxs for the current question; it is null
	 * until controlDeLasPreguntasTipoV2 runs, so the text area listeners need that call first.
	 */
	JToggleButton[] arrayObjetos;
	int nivel = 0;
	LeerXML leerxml;
	Caja caja;
	ClasePantalla areaActiva;
	String PrimeraPregunta;
	String primeraRespuesta;
	String segundaRespuesta;
	String terceraRespuesta;
	String cuartaRespuesta;
	String PrimeraImagen;
	JPanel PanAreAct;
	BotonSiguiente bsig;

	Boton vid = new Boton(Traducir.getTraduccion(AccederADatos
			.leer("h.proyecto"), "project.ControlDeLasPreguntasTipoV",
			"200411231640", AccederADatos.idioma));

	Boton aceptar = new Boton(Traducir.getTraduccion(AccederADatos
			.leer("h.proyecto"), "project.ControlDeLasPreguntasTipoV",
			"200411231641", AccederADatos.idioma));

	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	Border borde;
	Border borde2;
	JLabel label32 = new JLabel();
	String resultado;
	/**
	 * Selected options as a dash-joined list of 1-based positions; the literal "\0" marks that no
	 * option has been added yet.
	 */
	String respuesta = "\0";
	/**
	 * Expected answer in the same format, for example "2" or "1-3", compared as an exact string.
	 */
	String respcorr = "\0";
	int numero;
	String materia;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	Document doc;
	String modulo = "";
	EscribirBDTipoC escribirBDTipoC;
	JPanel botones;
public  ControlDeLasPreguntasTipoV(){
	
		panel1.setOpaque(false);
		panel1.setLayout(new BorderLayout());

		botones = new JPanel();
		botones.setLayout(new BorderLayout());
		botones.add(vid, BorderLayout.CENTER);
		botones.add(aceptar, BorderLayout.EAST);
		botones.setOpaque(false);

		panel1.add(botones, BorderLayout.EAST);

		label32.setPreferredSize(new Dimension(40, 40));
		borde2 = BorderFactory.createEmptyBorder(10, 0, 10, 0);
		JPanel panel8 = new JPanel();

		panel8.setLayout(new GridLayout(4, 1));
		panel8.setOpaque(false);
		Font f1 = new Font("Arial", Font.PLAIN, 11);

		label1.setOpaque(false);
		label1.setEditable(false);
		label1.setSelectedTextColor(Color.black);
		label1.setSelectionColor(Color.white);
		label1.setWrapStyleWord(true);
		label1.setLineWrap(true);
		label1.setBorder(borde2);
		label1.setFont(f1);
		label2.setOpaque(false);
		label2.setEditable(false);
		label2.setSelectedTextColor(Color.black);
		label2.setSelectionColor(Color.white);
		label2.setBorder(borde2);
		label2.setWrapStyleWord(true);
		label2.setLineWrap(true);
		label2.setFont(f1);
		label3.setOpaque(false);
		label3.setEditable(false);
		label3.setSelectedTextColor(Color.black);
		label3.setSelectionColor(Color.white);
		label3.setBorder(borde2);
		label3.setWrapStyleWord(true);
		label3.setLineWrap(true);
		label3.setFont(f1);
		label4.setOpaque(false);
		label4.setEditable(false);
		label4.setSelectedTextColor(Color.black);
		label4.setSelectionColor(Color.white);
		label4.setBorder(borde2);
		label4.setWrapStyleWord(true);
		label4.setLineWrap(true);
		label4.setFont(f1);

		panel2.setLayout(new BorderLayout());
		panel2.setOpaque(false);

		p1 = new JPanel();
		p1.setOpaque(false);
		p1.setLayout(new BorderLayout());

		// Clicking an answer's text toggles the button in the same row, so the text acts as part
		// of the control; label1 to label4 map to indexes 0 to 3.
		label1.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				accionComun(arrayObjetos[0]);
			}

		});

		label2.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				accionComun(arrayObjetos[1]);

			}

		});

		label3.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				accionComun(arrayObjetos[2]);

			}

		});

		label4.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				accionComun(arrayObjetos[3]);
			}

		});

	}

	public void controlDeLasPreguntasTipoV2(final LeerXML leerXML, Caja caja,
			ClasePantalla area, JPanel PanAreAct, int num,
			BotonSiguiente bsig, LabelDeFondoDelFrame2 labelDeFondoDelFrame,
			Document doc, NRespuesta nRespuesta, String modulo, String orden1,
			String orden2, String hechas1, String hechas2,
			EscribirBDTipoC escribirBDTipoC) {

		// Re-arms grading for the new question; the video label and vidT are cleared below so the
		// first vid press opens this question's video instead of replaying an earlier one.
		yaesta = 0;
		this.escribirBDTipoC = escribirBDTipoC;
		this.orden1 = orden1;
		this.orden2 = orden2;
		this.hechas1 = hechas1;
		this.hechas2 = hechas2;
		this.modulo = modulo;
		this.nRespuesta = nRespuesta;
		this.doc = doc;
		this.labelDeFondoDelFrame = labelDeFondoDelFrame;
		labelDeFondoDelFrame.frame.video.labelDelVideo = null;
		vidT = null;
		this.bsig = bsig;
		numero = num;
		this.PanAreAct = PanAreAct;
		this.areaActiva = area;
		this.areaActiva.setLayout(new BorderLayout());

		this.areaActiva.add(panel1, BorderLayout.SOUTH);
		this.caja = caja;

		this.leerxml = leerXML;
		PrimeraPregunta = leerxml.darTexto();
		caja.setText(PrimeraPregunta);
		PrimeraImagen = leerxml.darPrimeraImagen();

		// When the question is not marked updated (any value other than "true", ignoring case) the
		// default image is shown; otherwise, outside applet mode, the first image is read from the
		// question's zip under user.dir/java/updates. In applet mode with an updated question no
		// image is inserted.
		try {
			if (leerxml.darUpdated().compareToIgnoreCase("true") != 0) {

				this.areaActiva
						.insertarImagen(ClasePantalla.imagenDefecto);

			} else {

				if (!AccederADatos.entraComoApplet) {
					File ficheroACargar = new File(System.getProperties()
							.getProperty("user.dir")
							+ "/java/updates/" + leerxml.darZip());
					String[] imagenesABuscar = { PrimeraImagen };
					ImageIcon[] images = bsig.eZIPImageLoader
							.getPicturesFromZIP(ficheroACargar, imagenesABuscar);

					this.areaActiva.insertarImagen(images[0]);
				}

			}

		} catch (Exception e) {
			// no se puede cargar la imagen de la primera
			// pregunta

			e.printStackTrace();
			// Any failure while loading, such as a missing zip or image, shows an error message
			// with the image name appended, and the question still goes on loading.
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(
					true,
					Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
							"project.ControlDeLasPreguntasTipoV",
							"200411301743", AccederADatos.idioma)
							+ PrimeraImagen);
			mensaje = null;
		}

		leerxml.cargarCoordenadasEImagen(numero, 0, 0, 0, "(-1)", icono);

		// A correct answer longer than one character, such as "1-3", means several options are
		// right, so check boxes are used; a single digit such as "2" selects radio buttons.
		if (leerxml.respcorr.length() > 1) {
			arrayObjetos = arrayJCheckBoxs;
		} else {
			arrayObjetos = arrayRadioButtons;
		}
		arrayObjetos[0].setOpaque(false);
		arrayObjetos[0].setFocusPainted(false);
		arrayObjetos[1].setOpaque(false);
		arrayObjetos[1].setFocusPainted(false);
		arrayObjetos[2].setOpaque(false);
		arrayObjetos[2].setFocusPainted(false);
		arrayObjetos[3].setOpaque(false);
		arrayObjetos[3].setFocusPainted(false);

		// Clears selections left from the previous question before the buttons are shown again.
		arrayObjetos[0].setSelected(false);
		arrayObjetos[1].setSelected(false);
		arrayObjetos[2].setSelected(false);
		arrayObjetos[3].setSelected(false);

		// Radio buttons rejoin the group so they are mutually exclusive again after the previous
		// grading removed them; check boxes stay out so several can be ticked.
		if (leerxml.respcorr.length() > 1) {
			grupo.remove(arrayObjetos[0]);
			grupo.remove(arrayObjetos[1]);
			grupo.remove(arrayObjetos[2]);
			grupo.remove(arrayObjetos[3]);
		} else {
			grupo.add(arrayObjetos[0]);
			grupo.add(arrayObjetos[1]);
			grupo.add(arrayObjetos[2]);
			grupo.add(arrayObjetos[3]);
		}

		// Only multi-answer questions get an extra text in caja.cdtdlp1.subliminal; it is cleared
		// when the answer is graded.
		if (leerxml.respcorr.length() > 1) {
			caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos
					.leer("h.proyecto"),
					"project.ControlDeLasPreguntasTipoV", "200411151637",
					AccederADatos.idioma));
		}
		primeraRespuesta = leerxml.textoRespuesta1;
		segundaRespuesta = leerxml.textoRespuesta2;
		terceraRespuesta = leerxml.textoRespuesta3;
		cuartaRespuesta = leerxml.textoRespuesta4;

		respcorr = leerxml.respcorr;
		materia = leerxml.Area;

		label1.setText(primeraRespuesta);
		label2.setText(segundaRespuesta);
		label3.setText(terceraRespuesta);
		label4.setText(cuartaRespuesta);

		// A row is filled only when its answer text is non-empty, so questions with fewer than
		// four answers show fewer rows. Each row panel nests the next one in its SOUTH slot, which
		// stacks the rows from top to bottom.
		if (label1.getText().compareTo("") != 0) {
			p1.add(arrayObjetos[0], BorderLayout.WEST);
			p1.add(label1, BorderLayout.CENTER);
		}

		JPanel p2 = new JPanel();
		p2.setOpaque(false);
		p2.setLayout(new BorderLayout());

		if (label2.getText().compareTo("") != 0) {
			p2.add(arrayObjetos[1], BorderLayout.WEST);
			p2.add(label2, BorderLayout.CENTER);
		}

		JPanel p3 = new JPanel();
		p3.setOpaque(false);
		p3.setLayout(new BorderLayout());
		if (label3.getText().compareTo("") != 0) {
			p3.add(arrayObjetos[2], BorderLayout.WEST);
			p3.add(label3, BorderLayout.CENTER);
		}

		JPanel p4 = new JPanel();
		p4.setOpaque(false);
		p4.setLayout(new BorderLayout());
		if (label4.getText().compareTo("") != 0) {
			p4.add(arrayObjetos[3], BorderLayout.WEST);
			p4.add(label4, BorderLayout.CENTER);
		}

		p3.add(p4, BorderLayout.SOUTH);
		p2.add(p3, BorderLayout.SOUTH);
		p1.add(p2, BorderLayout.SOUTH);
		panel2.add(p1, BorderLayout.NORTH);

		// Empty transparent spacers pad the question area: 20 pixels on the west and 10 on the
		// east and north.
		JPanel espacioOeste = new JPanel();
		espacioOeste.setPreferredSize(new Dimension(20, 10));
		espacioOeste.setOpaque(false);

		JPanel espacioEste = new JPanel();
		espacioEste.setPreferredSize(new Dimension(10, 10));
		espacioEste.setOpaque(false);

		JPanel espacioNorte = new JPanel();
		espacioNorte.setPreferredSize(new Dimension(10, 10));
		espacioNorte.setOpaque(false);

		this.areaActiva.add(espacioOeste, BorderLayout.WEST);
		this.areaActiva.add(espacioEste, BorderLayout.EAST);
		this.areaActiva.add(espacioNorte, BorderLayout.NORTH);
		this.areaActiva.add(panel2, BorderLayout.CENTER);
		this.areaActiva.add(panel1, BorderLayout.SOUTH);

		// Pressing either button passes false to crono.losBotMeDejan, and releasing or leaving it
		// passes true.
		vid.addMouseListener(new MouseAdapter() {

			public void mouseExited(MouseEvent e) {
				ControlDeLasPreguntasTipoV.this.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}

			public void mouseEntered(MouseEvent e) {

			}

			public void mouseReleased(MouseEvent event) {
				ControlDeLasPreguntasTipoV.this.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}

			public void mousePressed(MouseEvent event) {
				// Todo lo que se hace al pulsar
				// el
				// botón

				ControlDeLasPreguntasTipoV.this.labelDeFondoDelFrame.crono.losBotMeDejan(false);
			}
		});

		// Opens or replays the video only when visible is 0; the click sound plays only when
		// bsig.sonido is "si", and the wait cursor shows while parche runs on the event thread.
		vid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (visible == 0) {
					if (ControlDeLasPreguntasTipoV.this.bsig.sonido.compareTo("si") == 0)
						ControlDeLasPreguntasTipoV.this.bsig.audio.play();
					vid.setCursor(new Cursor(Cursor.WAIT_CURSOR));

					visible = 1;
					parche();
					vid.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			}
		});

		aceptar.addMouseListener(new MouseAdapter() {

			public void mouseExited(MouseEvent e) {
				ControlDeLasPreguntasTipoV.this.labelDeFondoDelFrame.crono.losBotMeDejan(true);

			}

			public void mouseEntered(MouseEvent e) {

			}

			public void mousePressed(MouseEvent event) {
				// Todo lo que se hace al pulsar
				// el
				// botón
				ControlDeLasPreguntasTipoV.this.labelDeFondoDelFrame.crono.losBotMeDejan(false);

			}

			// Grading runs on mouse release rather than through an action listener, and only when
			// at least one option is selected; after the yaesta check, all options are cleared and
			// removed from the group whether or not grading happened.
			public void mouseReleased(MouseEvent event) {
				LabelDeFondoDelFrame2 labelDeFondoDelFrame = ControlDeLasPreguntasTipoV.this.labelDeFondoDelFrame;
				BotonSiguiente bsig = ControlDeLasPreguntasTipoV.this.bsig;
				Caja caja = ControlDeLasPreguntasTipoV.this.caja;
				NRespuesta nRespuesta = ControlDeLasPreguntasTipoV.this.nRespuesta;
				EscribirBDTipoC escribirBDTipoC = ControlDeLasPreguntasTipoV.this.escribirBDTipoC;

				labelDeFondoDelFrame.crono.losBotMeDejan(true);

				if (arrayObjetos[0].isSelected()
						|| arrayObjetos[1].isSelected()
						|| arrayObjetos[2].isSelected()
						|| arrayObjetos[3].isSelected()) {
					if (yaesta == 0) {
						caja.cdtdlp1.subliminal.setText("");
						yaesta = 1;
						if (bsig.sonido.compareTo("si") == 0)
							bsig.audio.play();

						// vidT is set once parche has loaded this question's video. The open video
						// is then stopped, moved off screen and hidden, and visible goes back to 0.
						if (vidT != null) {
							labelDeFondoDelFrame.frame.video.labelDelVideo
									.stop();
							labelDeFondoDelFrame.frame.video.setLocation(-1000,
									-1000);
							labelDeFondoDelFrame.frame.video.setVisible(false);

							labelDeFondoDelFrame.frame.video.labelDelVideo = null;
							visible = 0;
						}
						// Only a single-click release is graded.
						int clicks = 0;
						clicks = event.getClickCount();

						if (clicks < 2) {

							respuesta = "\0";
							int radios = 0;
							try {
								// Builds respuesta from the selected positions in order; for
								// example options 1 and 3 give "1" and then "1-3".
								for (radios = 0; radios < arrayObjetos.length; radios++) {
									if (arrayObjetos[radios].isSelected()) {
										if (respuesta == "\0") {
											respuesta = String.valueOf(radios + 1);
										} else {
											respuesta = respuesta
													+ "-"
													+ String.valueOf(radios + 1);
										}
									}
								}
								// Only an exact match with respcorr counts as correct, so any
								// missing or extra option is wrong, e.g. "1" against "1-3".
								if (respcorr.equals(respuesta)) {

									// The difficulty counters grado1 to grado3 follow
									// leerxml.grado. Like the hit count and database write below,
									// they change only when the current button's question was not
									// done before.
									if (!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada) {
										if (leerxml.grado.compareTo("1") == 0) {
											labelDeFondoDelFrame.grado1++;
										} else if (leerxml.grado
												.compareTo("2") == 0)
											labelDeFondoDelFrame.grado2++;
										else if (leerxml.grado.compareTo("3") == 0)
											labelDeFondoDelFrame.grado3++;
									}
									// Result line for a correct answer: 1, V, the question id, the
									// video and the answer in parentheses, e.g.
									// 1,V,<id>,<video>,(1-3).
									resultado = "1,V,"
											+ leerxml.IDBuscado1
											+ ","
											+ leerxml.video
											+ ","
											+ "("
											+ respuesta
											+ ")";
									String clave = materia + "_a";

									if (!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada) {
										bsig.aumentarAciertosYFallos
												.aumentarAciertos(
														materia,
														labelDeFondoDelFrame);
									}
									nRespuesta.escribir(resultado);
									labelDeFondoDelFrame.nNivel.cero();

									if (!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
										escribirBDTipoC.escribir(leerxml.zip,
												materia, String
														.valueOf(leerxml.IDBuscado1),
												resultado, 1);

									// TareaDeRetardo receives the area, caja and bsig, with true
									// for a correct answer and false for a wrong one.
									TareaDeRetardo mi_tarea = new TareaDeRetardo();
									mi_tarea.datos(areaActiva, caja, bsig, true);
								} else {
									// Wrong answers use the same line with a leading 2 and are
									// counted and stored as failures under the same
									// not-done-before rule.
									resultado = "2,V,"
											+ leerxml.IDBuscado1
											+ ","
											+ leerxml.video
											+ ","
											+ "("
											+ respuesta
											+ ")";

									String clav = materia + "_f";
									// errores
									if (!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
										bsig.aumentarAciertosYFallos
												.aumentarFallos(
														materia,
														labelDeFondoDelFrame);
									nRespuesta.escribir(resultado);
									labelDeFondoDelFrame.nNivel.cero();

									if (!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
										escribirBDTipoC.escribir(leerxml.zip,
												materia, String
														.valueOf(leerxml.IDBuscado1),
												resultado, 2);

									TareaDeRetardo mi_tarea = new TareaDeRetardo();
									mi_tarea.datos(areaActiva, caja, bsig,
											false);
									// The wrong branch also drops the video label, so parche would
									// open the video anew instead of replaying it.
									labelDeFondoDelFrame.frame.video.labelDelVideo = null;
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}

					// Clearing and ungrouping runs after every release with a selection, so the
					// radio buttons stay outside grupo until the next question is loaded.
					arrayObjetos[0].setSelected(false);
					arrayObjetos[1].setSelected(false);
					arrayObjetos[2].setSelected(false);
					arrayObjetos[3].setSelected(false);
					grupo.remove(arrayObjetos[0]);
					grupo.remove(arrayObjetos[1]);
					grupo.remove(arrayObjetos[2]);
					grupo.remove(arrayObjetos[3]);
				}

			}

		});

	}

	/**
	 * Opens the current question's video the first time, recording its size in vidT. On later
	 * calls it rewinds the existing player to time zero, restarts it and places it again, then
	 * sets labelDeFondoDelFrame.vid to false. Exceptions are printed and leave
	 * labelDeFondoDelFrame.vid unchanged.
	 */
	public void parche() {
		try {
			if (labelDeFondoDelFrame.frame.video.labelDelVideo == null) {

				labelDeFondoDelFrame.frame.video.tamaño(leerxml.video, this);
				vidT = labelDeFondoDelFrame.frame.video.getSize();

			} else {

				((Clock) labelDeFondoDelFrame.frame.video.labelDelVideo.player)
						.setMediaTime(new Time(0L));
				labelDeFondoDelFrame.frame.video.labelDelVideo.player.start();
				labelDeFondoDelFrame.frame.video.labelDelVideo.colocar();

			}
			labelDeFondoDelFrame.vid = false;
		} catch (Exception e) {
			e.printStackTrace();
			// The video button works again.
			visible = 0;

		}
	}

	/**
	 * Toggles the given option's selected state; the answer text areas call it so a click on the
	 * text acts like a click on the button.
	 */
	public void accionComun(JToggleButton opcion) {
		try {

			if (opcion.isSelected()) {
				opcion.setSelected(false);
			} else {
				opcion.setSelected(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
