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
import java.io.InputStream;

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

import traduccion.Traducir;

public class ControlDeLasPreguntasTipoI {
  //Atributos de la clase
  ButtonGroup grupo = new ButtonGroup();
  String dir = System.getProperties().getProperty("user.dir");
  String materia;
  NRespuesta nRespuesta;
  Icon icono;
  JToggleButton[] arrayRadioButtons = {new JRadioButton(), new JRadioButton(), new JRadioButton(), new JRadioButton()};
  JToggleButton[] arrayJCheckBoxs = {new JCheckBox(), new JCheckBox(), new JCheckBox(), new JCheckBox()};
  /**
   * This points at one of the two arrays of four, chosen in the constructor. Index i stands for
   * answer i+1.
   */
  JToggleButton[] arrayObjetos;
  int nivel = 0;
  /**
   * This stays 0 until the first answer is accepted, then becomes 1.
   */
  int yaesta=0;
  //Paneles que se añaden a areaActiva para dejar espacio a los lados, arriba y abajo
  JPanel p222 = new JPanel();
  JPanel p333 = new JPanel();
  JPanel p111 = new JPanel();
  //Panel que solo quiere ser relleno
  JPanel relleno = new JPanel();
  //Aqui leemos el XML
  LeerXML leerxml;
  //Aqui tenemos la caja que imprime la información
  Caja caja;
  // En esta clase hacemos visible todo el proceso de la pregunta tipo I.
  ClasePantalla areaActiva;
  //Primer panel de preguntas
  String PrimeraPregunta;
  String primeraRespuesta;
  String segundaRespuesta;
  String terceraRespuesta;
  String cuartaRespuesta;
  String PrimeraImagen;
  String Fondo;
  JPanel PanAreAct;
  //Utilizamos el botón siguiente para poder acceder desde ahí a algunos objetos y reproducir el sonido.
  BotonSiguiente bsig;
  Boton imagen = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411231632",AccederADatos.idioma));
  Boton aceptar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411231633",AccederADatos.idioma));
  //Paneles que nos ayudan a centrar los objetos
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  //Bordes para rellenar un poco.  
  Border borde, borde2;
  //Esto no se utiliza
  JLabel label32 = new JLabel();;
  //Se guarda el resultado de la pregunta
  String resultado;
  //Se guarda el id de las respuestas seleccionadas
  String respuesta = "\0";
  //Se guarda el id de la respuesta correcta
  String respcorr = "\0";
  //Es el número de pregunta que incluímos
  int numero;
  int test=0;
  //Etiquetas que guardan las respuestas
  JTextArea label1 = new JTextArea();
  JTextArea label2 = new JTextArea();
  JTextArea label3 = new JTextArea();
  JTextArea label4 = new JTextArea();
  //Estado del programa.
  int estado;
  LabelDeFondoDelFrame2 labelDeFondoDelFrame;
  EscribirEnBD escribirEnBD;
  TareaDeRetardo mi_tarea = new TareaDeRetardo();
  //Constructor de la clase. Utilizamos todos estos parámetros para poder pasar valores a otras clases.
  public ControlDeLasPreguntasTipoI(LeerXML leerXML, Caja cajaIn, ClasePantalla areaIn, JPanel panAreActIn, int num, BotonSiguiente bsigIn, int estadoIn, LabelDeFondoDelFrame2 labelFondoIn, EscribirEnBD escribirIn, NRespuesta nRespuestaIn) {
    nRespuesta = nRespuestaIn;
    escribirEnBD = escribirIn;
    labelDeFondoDelFrame = labelFondoIn;
    estado = estadoIn;
    bsig = bsigIn;
    numero = num;
    PanAreAct = panAreActIn;
    areaActiva = areaIn;
    caja = cajaIn;
    leerxml = leerXML;
    PrimeraPregunta = leerxml.darTexto();
    PrimeraImagen = leerxml.darPrimeraImagen();
    caja.setText(PrimeraPregunta);
    //Llamamos al método mostrarImagen.
    mostrarImagen();
    //Ponemos transparentes los paneles para que se vea todo igual.
    panel1.setOpaque(false);
    panel1.setLayout(new BorderLayout());
    relleno.setOpaque(false);
    relleno.setLayout(new BorderLayout());
    relleno.add(imagen, BorderLayout.CENTER);
    relleno.add(aceptar, BorderLayout.EAST);
    panel1.add(relleno, BorderLayout.EAST);
    areaActiva.setLayout(new BorderLayout());
    borde = BorderFactory.createEmptyBorder(0, 0, 5, 5);
    leerxml.cargarCoordenadasEImagen(numero, 0, 0, 0, "(-1)", icono);
    //Con varias respuestas correctas se usan casillas; con una sola, botones de radio.
    if (leerxml.respcorr.length()>1) {
      arrayObjetos = arrayJCheckBoxs;
    } else {
      arrayObjetos = arrayRadioButtons;
    }
    // respcorr holds characters, not a count of answers. "2" has length 1, but "1-3" has length 3.
    // Every length test below counts the dashes as well.
    respcorr = leerxml.darCorrecta();
    if (respcorr.length() > 1) {
      caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151609",AccederADatos.idioma));
    } else {
      caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151607",AccederADatos.idioma));
    }
    //Se cargan las respuestas para las etiquetas.
    primeraRespuesta = leerxml.darPrimeraResp();
    segundaRespuesta = leerxml.darSegundaResp();
    terceraRespuesta = leerxml.darTerceraResp();
    cuartaRespuesta = leerxml.darCuartaResp();
    //Se carga la segunda imagen, que en este caso es el fondo.
    Fondo = leerxml.darImagen();
    //Se carga el área.
    materia = leerxml.darArea();
    // Esto no se utiliza
    label32.setPreferredSize(new Dimension(40, 40));
    borde2 = BorderFactory.createEmptyBorder(10, 0, 10, 0);
    JPanel panel8 = new JPanel();
    panel8.setLayout(new GridLayout(4, 1));
    panel8.setOpaque(false);
    Font f1 = new Font("Arial", Font.PLAIN, 11);
    //Cargado de labels, se cuentan 4 o no pintadas
    label1.setText(primeraRespuesta);
    label1.setOpaque(false);
    label1.setEditable(false);
    label1.setSelectedTextColor(Color.black);
    label1.setSelectionColor(Color.white);
    label1.setWrapStyleWord(true);
    label1.setLineWrap(true);
    label1.setBorder(borde2);
    label1.setFont(f1);
    
    label2.setText(segundaRespuesta);
    label2.setOpaque(false);
    label2.setEditable(false);
    label2.setSelectedTextColor(Color.black);
    label2.setSelectionColor(Color.white);
    label2.setBorder(borde2);
    label2.setWrapStyleWord(true);
    label2.setLineWrap(true);
    label2.setFont(f1);
    
    
    label3.setText(terceraRespuesta);
    label3.setOpaque(false);
    label3.setEditable(false);
    label3.setSelectedTextColor(Color.black);
    label3.setSelectionColor(Color.white);
    label3.setBorder(borde2);
    label3.setWrapStyleWord(true);
    label3.setLineWrap(true);
    label3.setFont(f1);
    
    label4.setText(cuartaRespuesta);
    label4.setOpaque(false);
    label4.setEditable(false);
    label4.setSelectedTextColor(Color.black);
    label4.setSelectionColor(Color.white);
    label4.setBorder(borde2);
    label4.setWrapStyleWord(true);
    label4.setLineWrap(true);
    label4.setFont(f1);
    
    
    //Los radiobutton también ayudan a elegir las respuestas.
    arrayObjetos[0].setOpaque(false);
    arrayObjetos[0].setFocusPainted(false);
    
    arrayObjetos[1].setOpaque(false);
    arrayObjetos[1].setFocusPainted(false);
    
    arrayObjetos[2].setOpaque(false);
    arrayObjetos[2].setFocusPainted(false);
    
    arrayObjetos[3].setOpaque(false);
    arrayObjetos[3].setFocusPainted(false);
    
    arrayObjetos[0].setSelected(false);
    arrayObjetos[1].setSelected(false);
    arrayObjetos[2].setSelected(false);
    arrayObjetos[3].setSelected(false);
    
    //Con estos paneles tratamos de representar el orden los botones y las etiquetas en el frame
    panel2.setLayout(new BorderLayout());
    panel2.setOpaque(false);
    JPanel p1 = new JPanel();
    p1.setOpaque(false);
    p1.setLayout(new BorderLayout());
    p1.add(arrayObjetos[0], BorderLayout.WEST);
    p1.add(label1, BorderLayout.CENTER);
    JPanel p2 = new JPanel();
    p2.setOpaque(false);
    p2.setLayout(new BorderLayout());
    p2.add(arrayObjetos[1], BorderLayout.WEST);
    p2.add(label2, BorderLayout.CENTER);
    JPanel p3 = new JPanel();
    p3.setOpaque(false);
    p3.setLayout(new BorderLayout());
    p3.add(arrayObjetos[2], BorderLayout.WEST);
    p3.add(label3, BorderLayout.CENTER);
    JPanel p4 = new JPanel();
    p4.setOpaque(false);
    p4.setLayout(new BorderLayout());
    p4.add(arrayObjetos[3], BorderLayout.WEST);
    p4.add(label4, BorderLayout.CENTER);
    // Each later row hangs in the SOUTH of the one before, which stacks the answers top to bottom.
    p3.add(p4, BorderLayout.SOUTH);
    p2.add(p3, BorderLayout.SOUTH);
    p1.add(p2, BorderLayout.SOUTH);
    
    
    panel2.add(p1, BorderLayout.NORTH);
    
    // The rows are nested (p4 inside p3, p3 inside p2, p2 inside p1). Hiding a row also hides
    // every later row inside it, so an empty first answer hides all four.
    if (label1.getText().compareTo("") == 0) {
      p1.setVisible(false);
    }
    if (label2.getText().compareTo("") == 0) {
      p2.setVisible(false);
    }
    if (label3.getText().compareTo("") == 0) {
      p3.setVisible(false);
    }
    if (label4.getText().compareTo("") == 0) {
      p4.setVisible(false);
    }
    // When estado is 2, the answer layout replaces the image straight away, so the image button is
    // the only way back to the picture.
    if (estado == 2 && test ==0) {
      pintarTest();
    }
    //Cuando el botón aceptar es activado, comprobamos que han dejado algún botón sin seleccionar
    //O además no están todos seleccionados, y en el caso de que sea pregunta con una sola respuesta no tienen que estar todos los que se muestran en pantalla seleccionados.
    aceptar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This stops the thread that mostrarImagen starts with arrancarHilo. It runs on every
        // click, including clicks that are then rejected.
        caja.cdtdlp1.pararHilo();
        if (numRespSeleccionadas() == 0) {
          MensajeDeError mensaje = new MensajeDeError();
          mensaje.mensaje(false, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151651",AccederADatos.idioma));
          mensaje = null;
        } else if (numRespSeleccionadas() == 1 && respcorr.length()>numRespSeleccionadas()) {
          MensajeDeError mensaje = new MensajeDeError();
          mensaje.mensaje(false, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151653",AccederADatos.idioma));
          mensaje = null;
        } else if (numRespSeleccionadas() == numRespDisponibles()) {
          MensajeDeError mensaje = new MensajeDeError();
          mensaje.mensaje(false, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151654",AccederADatos.idioma));
          mensaje = null;
        } else if (numRespSeleccionadas() > 0 && respcorr.length()>=numRespSeleccionadas() && yaesta == 0) {
          yaesta=1;
          //Reproducimos sonido
          if (bsig.sonido.compareTo("si") == 0)
            bsig.audio.play();
          caja.cdtdlp1.subliminal.setText("");
          // Keep this reset as the literal "\0", since the loop below tests it with == to spot the
          // first selected box.
          respuesta = "\0";
          //Y desactivamos nuestro botón aceptar.
          aceptar.setEnabled(false);
          try {
            for (int i = 0; i < arrayObjetos.length; i++) {
              if (arrayObjetos[i].isSelected()) {
                // This is a reference comparison, not equals(). It works only because the line
                // that resets respuesta assigns the same interned literal "\0". If that reset
                // built the string any other way, every selected box would take the "-" branch and
                // the result would start with "\0-".
                if (respuesta == "\0") {
                  respuesta = String.valueOf(i+1);
                } else {
                  respuesta = respuesta+"-"+String.valueOf(i+1);
                }
              } 
            }
            // The built string must match the correct answer from the XML exactly, in format and
            // order. With boxes 1 and 3 ticked, respuesta is "1-3". A single radio choice gives
            // just "2".
            if (respcorr.equals(respuesta)) {
              //no duplicar preguntas (no sumarlas varias veces si se realizan a la vez)
              if ( !bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada) {
                if (leerxml.grado.compareTo("1") == 0) {
                  labelDeFondoDelFrame.grado1++;
                } else if (leerxml.grado.compareTo("2") == 0){
                  labelDeFondoDelFrame.grado2++;
                } else if (leerxml.grado.compareTo("3") == 0){
                  labelDeFondoDelFrame.grado3++;
                }
              }

              // The result has the form "1,I,<id>,<image>,(<answer>)", for example
              // "1,I,<id>,<image>,(1-3)". The leading 1 marks a right answer and matches the code
              // 1 passed to escribirEnBD.
              resultado = "1,I,"+leerxml.IDBuscado1+","+leerxml.darPrimeraImagenSinPath()+","+"("+respuesta+")";
              //Aumentamos las contadores de acertadas en la pestaña tipo de preguntas.
              if ( !bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
                bsig.aumentarAciertosYFallos.aumentarAciertos(materia, labelDeFondoDelFrame);
              //Desactivamos el area activa
              desact();
              //Lo escribimos si es el caso que está en un área.
              if ( !bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
                nRespuesta.escribir(resultado);
              //Se llama a la sentencia para parar el nivel.
              labelDeFondoDelFrame.nNivel.cero();
              //Ahora lo escribimos en la base de datos.
              if ( !bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
                escribirEnBD.escribir(leerxml.zip,leerxml.Area,leerxml.IDBuscado1,resultado,1);
              //Programamos el paso a la siguiente pregunta.
              mi_tarea.datos(areaActiva, caja, bsig, true);
            } else {
              // The leading 2 marks a wrong answer and matches the code 2 passed to escribirEnBD.
              // Here nRespuesta.escribir runs whether or not the question was already done.
              resultado = "2,I,"+leerxml.IDBuscado1+","+leerxml.darPrimeraImagenSinPath()+","+"("+respuesta+")";
              //Aumentamos las contadores de falladas en la pestaña tipo de preguntas.
              if ( !bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
                bsig.aumentarAciertosYFallos.aumentarFallos(materia, labelDeFondoDelFrame);
              //Desactivamos el area activa
              desact();
              //Lo escribimos si es el caso que está en un área.
              nRespuesta.escribir(resultado);
              //Se llama a la sentencia para parar el nivel.
              labelDeFondoDelFrame.nNivel.cero();
              //Ahora lo escribimos en la base de datos.
              if ( !bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)
                escribirEnBD.escribir(leerxml.zip,leerxml.Area,leerxml.IDBuscado1,resultado,2);
              // The false tells the delayed task that the answer was wrong.
              mi_tarea.datos(areaActiva, caja, bsig, false);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    });
    //Ahora los lábles están activados.
    label1.addMouseListener(
      new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          accionComun(arrayObjetos[0]);
        }
      });
    label2.addMouseListener(
      new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          accionComun(arrayObjetos[1]);
        }
      });
    label3.addMouseListener(
      new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          accionComun(arrayObjetos[2]);
        }
      });
    label4.addMouseListener(
      new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          accionComun(arrayObjetos[3]);
        }
      });
    //Si se pulsa el botón de la imagen, volvemos a cargar la imagen como si fuera la primera vez.
    imagen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          if (bsig.sonido.compareTo("si") == 0)
            bsig.audio.play();
          areaActiva.setCursor(new Cursor(Cursor.HAND_CURSOR));
          mostrarImagen();
          caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151607",AccederADatos.idioma));
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
    imagen.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent event) {
      }
      public void mousePressed(MouseEvent event) {
        // The press turns the flag off, and both release and exit turn it back on. Leaving the
        // button while still pressed therefore cannot leave it off.
        labelDeFondoDelFrame.crono.losBotMeDejan(false);
      }
      public void mouseReleased(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }
      public void mouseExited(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }
    });
    aceptar.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent event) {
      }
      public void mousePressed(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(false);
      }
      public void mouseReleased(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }
      public void mouseExited(MouseEvent event) {
        labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }
    });
  }
  /**
   * This swaps the question image for the background Fondo and lays out the answers with margins
   * of 20 on the left and 10 on the other sides. It then groups the buttons according to how many
   * answers are correct.
   */
  public void pintarTest() {
    areaActiva.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // This clears the image that mostrarImagen inserted before the background goes in.
    areaActiva.removeAll();
    try {
      // A missing resource or a failed load ends in the catch, which shows an error dialog with
      // Fondo appended.
      areaActiva.insertarImagen(new ImageIcon(Frame1.class.getResource(Fondo)));
    } catch (Exception e) {
      e.printStackTrace();
      MensajeDeError mensaje = new MensajeDeError();
      mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411301740",AccederADatos.idioma)+Fondo);
      mensaje = null;
    }
    p111.setOpaque(false);
    p222.setOpaque(false);
    p333.setOpaque(false);
    // Each button is removed before the optional re-adding, so repeated calls never register one
    // twice in the group.
    grupo.remove(arrayObjetos[0]);
    grupo.remove(arrayObjetos[1]);
    grupo.remove(arrayObjetos[2]);
    grupo.remove(arrayObjetos[3]);
    p111.setPreferredSize(new Dimension(20,10));
    p333.setPreferredSize(new Dimension(10,10));
    p222.setPreferredSize(new Dimension(10,10));
    areaActiva.add(p111, BorderLayout.WEST);
    areaActiva.add(p333, BorderLayout.EAST);
    areaActiva.add(p222, BorderLayout.NORTH);
    areaActiva.add(panel2, BorderLayout.CENTER);
    areaActiva.add(panel1, BorderLayout.SOUTH);
    if (respcorr.length() > 1) {
      grupo.remove(arrayObjetos[0]);
      grupo.remove(arrayObjetos[1]);
      grupo.remove(arrayObjetos[2]);
      grupo.remove(arrayObjetos[3]);
    } else {
      // Only single-answer questions group the radio buttons, which makes the choice exclusive.
      // Check boxes stay independent.
      grupo.add(arrayObjetos[0]);
      grupo.add(arrayObjetos[1]);
      grupo.add(arrayObjetos[2]);
      grupo.add(arrayObjetos[3]);
    }
    if (respcorr.length() > 1) {
      caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151608",AccederADatos.idioma));
    } else {
      caja.cdtdlp1.subliminal.setText("");
    }
    areaActiva.repaint();
    Mensajes mensajes = bsig.mensajes;
    mensajes.ponerMensaje("   ");
  }
  /**
   * This lighter constructor never assigns respcorr, so it is still "\0" with length 1. The hint
   * text therefore always takes the 200411151607 branch. It shows the question and its image but
   * builds no answer controls.
   */
  public ControlDeLasPreguntasTipoI(LeerXML leerXML, Caja cajaIn, ClasePantalla areaIn, JPanel panAreActIn, int num, BotonSiguiente bsigIn, int estadoIn) {
    areaActiva = areaIn;
    caja = cajaIn;
    leerxml = leerXML;
    PrimeraPregunta = leerxml.darTexto();
    PrimeraImagen = leerxml.darPrimeraImagen();
    bsig = bsigIn;
    caja.setText(PrimeraPregunta);
    caja.cdtdlp1.arrancarHilo();
    if (respcorr.length() > 1) {
      caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151609",AccederADatos.idioma));
    } else {
      caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411151607",AccederADatos.idioma));
    }
    areaActiva.setCursor(new Cursor(Cursor.HAND_CURSOR));
    try {
      //Ahora se carga la imagen, primero se comprueba en el xml si está actualizable o si no.
      if (leerxml.darUpdated().compareToIgnoreCase("true") == 0) {
        //Ahora tenemos que ver si el usuario es un applet o una aplicación
        if (!AccederADatos.entraComoApplet) {
          //Obtenemos el fichero donde tenemos que buscar las imágenes.
          File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+leerxml.darZip());
          String[] imagenesABuscar = new String[1];
          imagenesABuscar[0] = PrimeraImagen;
          //Obtenemos el array de imágenes que hemos pedido cargar
          ImageIcon[] images = bsig.eZIPImageLoader.getPicturesFromZIP(ficheroACargar, imagenesABuscar);
          //Y las mostramos en pantalla.
          areaActiva.insertarImagen(images[0]);
        }
      } else {
        //Si la imagen puede estar encriptada o no, está aquí:
        if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí") == 0) {
          InputStream is = Application1.crypto.decrypt(Frame1.class.getResourceAsStream(PrimeraImagen));
          areaActiva.insertarImagen(Application1.crypto.convert(is, PrimeraImagen));
        } else {
          areaActiva.insertarImagen(new ImageIcon(Frame1.class.getResource(PrimeraImagen)));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      MensajeDeError mensaje = new MensajeDeError();
      mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411301740",AccederADatos.idioma)+PrimeraImagen);
      mensaje = null;
    }
  }
  /**
   * This restarts the caja thread, clears the area and shows PrimeraImagen again. It also resets
   * test to 0.
   */
  public void mostrarImagen() {
    //Lo resteamos y lo hacemos de nuevo.
    caja.cdtdlp1.arrancarHilo();
    areaActiva.removeAll();
    try {
      //Ahora se carga la imagen, primero se comprueba en el xml si está actualizable o si no.
      if (leerxml.darUpdated().compareToIgnoreCase("true") == 0) {
        //Ahora tenemos que ver si el usuario es un applet o una aplicación
        if (!AccederADatos.entraComoApplet) {
          //Obtenemos el fichero donde tenemos que buscar las imágenes.
          File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+leerxml.darZip());
          String[] imagenesABuscar = new String[1];
          imagenesABuscar[0] = PrimeraImagen;
          //Obtenemos el array de imágenes que hemos pedido cargar
          ImageIcon[] images = bsig.eZIPImageLoader.getPicturesFromZIP(ficheroACargar, imagenesABuscar);
          //Y las mostramos en pantalla.
          areaActiva.insertarImagen(images[0]);
        }
      } else {
        //Si la imagen puede estar encriptada o no, está aquí:
        if (AccederADatos.leer("h.desencriptarModulos").compareToIgnoreCase("Sí") == 0) {
          InputStream is = Application1.crypto.decrypt(Frame1.class.getResourceAsStream(PrimeraImagen));
          areaActiva.insertarImagen(Application1.crypto.convert(is, PrimeraImagen));
        } else {
          areaActiva.insertarImagen(new ImageIcon(Frame1.class.getResource(PrimeraImagen)));
        }
        System.out.println("Muestra la imagen 001: ");
      }
    } catch (Exception e) {
      e.printStackTrace();
      MensajeDeError mensaje = new MensajeDeError();
      mensaje.mensaje(true, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoI","200411301740",AccederADatos.idioma)+PrimeraImagen);
      mensaje = null;
    }
    test=0;
  }
  /**
   * Each call registers one more empty click listener on the area.
   */
  public void desact() {
    areaActiva.addMouseListener(new MouseAdapter(){
      public void mouseClicked(MouseEvent e){
        //Esto está vacío es para desactivar el área activa
      }
    });
  }
  /**
   * This toggles the button when its text is clicked. A selected radio button inside a ButtonGroup
   * does not clear through setSelected(false), so clicking its text again leaves it selected.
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
  /**
   * This counts ticked buttons, from 0 to 4.
   */
  private int numRespSeleccionadas() {
    int numRespSelec = 0;
    if (arrayObjetos[0].isSelected())
      ++numRespSelec;
    if (arrayObjetos[1].isSelected())
      ++numRespSelec;
    if (arrayObjetos[2].isSelected())
      ++numRespSelec;
    if (arrayObjetos[3].isSelected())
      ++numRespSelec;
    return numRespSelec;
  }
  /**
   * This counts non-empty answer texts, which are exactly the rows left visible in the
   * constructor.
   */
  private int numRespDisponibles() {
    int numRespDisp = 0;
    if (label1.getText().compareTo("") != 0)
      ++numRespDisp;
    if (label2.getText().compareTo("") != 0)
      ++numRespDisp;
    if (label3.getText().compareTo("") != 0)
      ++numRespDisp;
    if (label4.getText().compareTo("") != 0)
      ++numRespDisp;
    return numRespDisp;
  }
}
