/*
 * Runs one multiple-choice question screen. ControlDeLasPreguntasTipoC2 reads the question, up to
 * four answer texts, the correct-answer string and an image from a LeerXML, then lays them out in
 * the active area with a radio button or checkbox beside each text. The constructor must run
 * first, since it wires the listeners and builds the accept-button panel that
 * ControlDeLasPreguntasTipoC2 later attaches. When the accept button is pressed, the listener
 * counts the ticked boxes and joins their positions into a string such as "1-3". It compares that
 * string with the correct one, updates the frame's counters, NRespuesta and EscribirBDTipoC, and
 * hands control to a TareaDeRetardo.
 */
package project;

import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class ControlDeLasPreguntasTipoC {

  /**
   * Groups the four radio buttons so only one can be ticked; filled only for single-answer
   * questions and emptied between questions.
   */
  ButtonGroup grupo = new ButtonGroup();
  AudioClip audio;

  String orden1;
  String orden2;
  String orden3;
  String hechas1 = "";
  String hechas2 = "";
  String hechas3 = "";
  /**
   * Set to 1 once an answer has been accepted, so the same question is not scored twice;
   * ControlDeLasPreguntasTipoC2 resets it to 0.
   */
  int yaesta = 0;

  /**
   * Read-only, wrapping text areas showing the four answer texts; clicking one toggles the button
   * at the same index, and an empty text hides its row.
   */
  JTextArea label1= new JTextArea();
  JTextArea label2= new JTextArea();
  JTextArea label3= new JTextArea();
  JTextArea label4= new JTextArea();

  Icon icono;
  NRespuesta nRespuesta;

  Font f1 = new Font("Arial",Font.PLAIN,11);

  /**
   * Both sets are built once and reused; arrayObjetos points at one of them per question, radios
   * when the correct string has one character and checkboxes otherwise.
   */
  JToggleButton[] arrayRadioButtons = {new JRadioButton(),new JRadioButton(),new JRadioButton(),new JRadioButton()};
  JToggleButton[] arrayJCheckBoxs = {new JCheckBox(),new JCheckBox(),new JCheckBox(),new JCheckBox()};
  /**
   * Null until the first ControlDeLasPreguntasTipoC2 call, so clicking a label earlier throws a
   * NullPointerException that the listener's catch prints.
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
  Boton aceptar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoC","200411221640",AccederADatos.idioma));;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  Border borde;
  Border borde345;
  Border borde2 = BorderFactory.createEmptyBorder(10,0,10,0);
  String resultado;
  /**
   * A one-character string made of char 0 marks "nothing yet"; being a compile-time constant, it
   * lets the == check in the accept handler match it by reference.
   */
  String respuesta = (char)0+"";
  String respcorr = (char)0+"";
  int numero;
  String materia;
  LabelDeFondoDelFrame2 labelDeFondoDelFrame;
  Document doc;
  String modulo = "";
  EscribirBDTipoC escribirBDTipoC;
  JPanel p1 = new JPanel();
  JPanel p2 = new JPanel();
  JPanel p3 = new JPanel();
  JPanel p4 = new JPanel();

  JPanel p111;
  JPanel p222;
  JPanel p333;

  public ControlDeLasPreguntasTipoC() {

    // Pressing an answer text flips the matching button, so the text works as part of the control.
    label1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        try {
          if (arrayObjetos[0].isSelected()){
            arrayObjetos[0].setSelected(false);
          }
          else {
            arrayObjetos[0].setSelected(true);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });

    label2.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        try {
          if (arrayObjetos[1].isSelected()){
            arrayObjetos[1].setSelected(false);
          }
          else {
            arrayObjetos[1].setSelected(true);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });

    label3.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        try {
          if (arrayObjetos[2].isSelected()){
	          arrayObjetos[2].setSelected(false);
          }
          else {
            arrayObjetos[2].setSelected(true);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });

    label4.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        try {
          if (arrayObjetos[3].isSelected()){
            arrayObjetos[3].setSelected(false);
          }
          else {
            arrayObjetos[3].setSelected(true);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });

    // The branches below are tried in order and only the last one scores; the first three just
    // show a translated error message and leave the ticks as they are.
    aceptar.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent event)
      {
        //HA PULSADO ACEPTAR SIN SELECCIONAR NINGUNA RESPUESTA
        if (numRespSeleccionadas()==0){
          MensajeDeError mensaje = new MensajeDeError();
          mensaje.mensaje(false,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoC","200411151548",AccederADatos.idioma));
          mensaje = null;
        }
        //HA PULSADO ACEPTAR POR SOLO UNA, EN VEZ DE POR TODAS LAS CORRECTAS
        else if ( (numRespSeleccionadas()==1) && (respcorr.length()>numRespSeleccionadas())){
          MensajeDeError mensaje = new MensajeDeError();
          mensaje.mensaje(false,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoC","200411151549",AccederADatos.idioma));
          mensaje = null;
        }
	      //HA SELECCIONADO TODAS LAS RESPUESTAS DISPONIBLES
	      else if ( numRespSeleccionadas()==numRespDisponibles()){
    	    MensajeDeError mensaje = new MensajeDeError();
          mensaje.mensaje(false,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoC","200411151551",AccederADatos.idioma));
          mensaje = null;
	      }
        //HA PULSADO ACEPTAR BIEN Y YA PUEDE VOLVER A EMPEZAR LA MELODIA
        else if ( (numRespSeleccionadas()>0) && (respcorr.length()>=numRespSeleccionadas())){
	      // Stops caja.cdtdlp1's thread, started at the end of ControlDeLasPreguntasTipoC2, and
	      // clears its hint text before the result is processed.
	      if (yaesta == 0){
          caja.cdtdlp1.pararHilo();
	        caja.cdtdlp1.subliminal.setText("");
          if(bsig.sonido.compareTo("si")==0)  bsig.audio.play();
          yaesta = 1;

          // Disabling the button together with yaesta keeps the answer from being submitted twice.
          aceptar.setEnabled(false);

          int clicks = 0;

          if (clicks < 2){

	          // Builds the answer from the ticked positions in index order, 1-based and
	          // dash-joined: boxes 0 and 2 give "1-3", which must match the correct string written
	          // the same way.
	          respuesta = (char)0+"";
            int radios = 0;
            try {
              for(;radios < arrayObjetos.length;radios++){
                if (arrayObjetos[radios].isSelected()){
                  // The first tick replaces the marker; each later tick appends "-n".
                  if (respuesta==((char)0+"")){
		                respuesta= String.valueOf (radios+1);
                  }
                  else {
                    respuesta = respuesta + "-" + String.valueOf(radios+1);
                  }
                }
              }

              // Correct answer. The preguntaRealizada flag of the button last clicked in bsig
              // tells whether this question was already answered; if so, level counters, chart
              // hits and the database are left alone.
              if (respcorr.equals(respuesta)) {
                //SI YA ESTABA REALIZADA9 NO HAY QUE AUMENTAR LOS ACIERTOS NI EL NIVEL
                if(!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada){
	               	//AUMENTAR EL NIVEL
	                if (leerxml.grado.compareTo("1")==0){
		                labelDeFondoDelFrame.grado1++;
                  }
 	                else if(leerxml.grado.compareTo("2")==0){
		                labelDeFondoDelFrame.grado2++;
                  }
                  else if(leerxml.grado.compareTo("3")==0){
		                labelDeFondoDelFrame.grado3++;
                  }  
                }
                
	              // Result line: outcome code 1, type C, question id and the answer, e.g.
	              // "1,C,17,(1-3)".
	              resultado = "1," + "C," + leerxml.IDBuscado1 +"," + "("+ respuesta + ")";
	              String acierto = materia + "_" + "a";
                //AUMENTAR EL ACIERTO AL GRAFICO SI NO YA ESTABA REALIZADA
                if(!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)  bsig.aumentarAciertosYFallos.aumentarAciertos (materia,labelDeFondoDelFrame);
                // Written for a correct answer even if the question was already answered, unlike
                // the wrong-answer path below.
                nRespuesta.escribir(resultado);
                labelDeFondoDelFrame.nNivel.cero();
				        //ESCRIBIR RESULTADOS EN BASE DE DATOS
				        if(!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)  escribirBDTipoC.escribir(leerxml.zip,materia, String.valueOf(Integer.parseInt(leerxml.IDBuscado1)), resultado, 1);
                // The last argument tells the delay task whether the answer was right.
                TareaDeRetardo mi_tarea = new TareaDeRetardo();
                mi_tarea.datos(areaActiva,caja,bsig,true);
		          }
              else {
                // Wrong answer: same layout with outcome code 2, e.g. "2,C,17,(2)".
                resultado = "2," + "C," + leerxml.IDBuscado1 + "," + "("+ respuesta + ")";
	              String fallo = materia + "_" + "f";
                //AUMENTAR EL FALLO AL GRAFICO SI NO YA ESTABA REALIZADA
                if(!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada){
                  bsig.aumentarAciertosYFallos.aumentarFallos (materia,labelDeFondoDelFrame);
                  nRespuesta.escribir(resultado);
                }
                labelDeFondoDelFrame.nNivel.cero();
				        //ESCRIBIR RESULTADOS EN BASE DE DATOS
				        if(!bsig.array[bsig.ultimoBotonPinchado].preguntaRealizada)  escribirBDTipoC.escribir(leerxml.zip,materia, String.valueOf(Integer.parseInt(leerxml.IDBuscado1)), resultado, 2);
                TareaDeRetardo mi_tarea = new TareaDeRetardo();
                mi_tarea.datos(areaActiva,caja,bsig,false);
          	  }//fin del else
            }
          catch (Exception ex){
            ex.printStackTrace();
	        }
          }
	      }
        // Runs whenever the scoring branch is reached: the ticks are cleared and the buttons leave
        // the group.
        arrayObjetos[0].setSelected(false);
        arrayObjetos[1].setSelected(false);
        arrayObjetos[2].setSelected(false);
        arrayObjetos[3].setSelected(false);
        grupo.remove(arrayObjetos[0]);
	      grupo.remove(arrayObjetos[1]);
        grupo.remove(arrayObjetos[2]);
        grupo.remove(arrayObjetos[3]);
    }//fin del if de que ha puesto algo
  }//fin del actionPerformed
});

    // Tells the frame's crono false while the button is held down and true once it is released or
    // the pointer leaves it.
    aceptar.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseExited(MouseEvent e) {
	      labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent event) {
	      labelDeFondoDelFrame.crono.losBotMeDejan(true);
      }

      public void mousePressed(MouseEvent event) {
	      labelDeFondoDelFrame.crono.losBotMeDejan(false);
      }
    });

    // Text areas styled to look like labels: transparent, not editable, word-wrapped, black text
    // on a white selection, with 10 px top and bottom padding from borde2.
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

    // Empty transparent spacers around the answers in the active area: 20 px wide on the west, 10
    // px on the east and north.
    p111 = new JPanel();
    p111.setPreferredSize(new Dimension(20,10));
    p111.setOpaque(false);
    p333 = new JPanel();
    p333.setPreferredSize(new Dimension(10,10));
    p333.setOpaque(false);
    p222 = new JPanel();
    p222.setPreferredSize(new Dimension(10,10));
    p222.setOpaque(false);
    // panel2 holds the answer stack at its top and goes in the active area's centre; panel1 holds
    // the accept button at its right edge and goes at the bottom.
    panel2.setLayout(new BorderLayout());
    panel2.setOpaque(false);
    panel2.add(p1,BorderLayout.NORTH);
    panel1.setOpaque(false);
    panel1.setLayout(new BorderLayout());
    panel1.add(aceptar,BorderLayout.EAST);
  }

  /**
   * Called for each question after construction; it replaces every per-question reference and
   * resets yaesta, the answer strings and the button state before rebuilding the screen.
   */
  public void ControlDeLasPreguntasTipoC2(LeerXML leerXML2,Caja caja2, ClasePantalla areaActiva2,JPanel PanAreAct2, int num,BotonSiguiente bsig2,LabelDeFondoDelFrame2 labelDeFondoDelFrame2, Document doc2, NRespuesta nRespuesta2,String modulo2,String orden5,String orden4,String hechas5,String hechas4,EscribirBDTipoC escribirBDTipoC2,String orden6,String hechas6){
	  leerxml = leerXML2;
    aceptar.setEnabled(true);
	  yaesta = 0;
	  respuesta = (char)0+"";
	  respcorr = (char)0+"";
	  modulo = "";
	  escribirBDTipoC = escribirBDTipoC2;
	  orden1=orden5;
 	  orden2=orden4;
	  orden3=orden6;
	  hechas1=hechas5;
 	  hechas2=hechas4;
	  hechas3=hechas6;
    modulo = modulo2;
    nRespuesta =nRespuesta2;
    doc = doc2;
    labelDeFondoDelFrame = labelDeFondoDelFrame2;
    bsig = bsig2;
    numero = num;
    PanAreAct = PanAreAct2;
    areaActiva = areaActiva2;
    caja = caja2;

    // The question text goes to caja, and the first image name is kept for the image step and its
    // error message.
    PrimeraPregunta =leerxml.darTexto();
    caja.setText(PrimeraPregunta);
    PrimeraImagen = leerxml.darPrimeraImagen();
	  try {
      //SE INSERTA LA IMAGEN POR DEFECTO O SE EXTRAE DEL FICHERO ZIP
      if (leerxml.darUpdated().compareToIgnoreCase("true")!=0){
		    areaActiva.insertarImagen(ClasePantalla.imagenDefecto);
      }
      else{
  	    if ( AccederADatos.entraComoApplet==false){
           File ficheroACargar = new File(System.getProperties().getProperty("user.dir")+"/java/updates/"+leerxml.darZip());
           String imagenesABuscar[] = {PrimeraImagen};
           ImageIcon images[] = bsig.eZIPImageLoader.getPicturesFromZIP(ficheroACargar, imagenesABuscar);
           areaActiva.insertarImagen(images[0]);
          }
      }
    }
	  catch(Exception e){
	    e.printStackTrace();
      // On failure the translated message is shown with the image name appended.
      MensajeDeError mensaje = new MensajeDeError();
      mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoC","200411301738",AccederADatos.idioma)+PrimeraImagen);
      mensaje = null;
    }

    // panel1 goes to the bottom now; the spacers and answers are added once the buttons are
    // prepared.
    areaActiva.setLayout(new BorderLayout());
    areaActiva.add(panel1, BorderLayout.SOUTH);
    leerxml.cargarCoordenadasEImagen(numero,0,0,0,"(-1)",icono);
    primeraRespuesta = leerxml.darPrimeraResp();
    segundaRespuesta = leerxml.darSegundaResp();
    terceraRespuesta = leerxml.darTerceraResp();
    cuartaRespuesta = leerxml.darCuartaResp();
    // Compared with equals against the string the accept handler builds, so only the same form,
    // e.g. "1-3", can match.
    respcorr = leerxml.darCorrecta();
    materia = leerxml.darArea();

    // Detaches the previous question's buttons from the group; skipped on the first call while
    // arrayObjetos is still null.
    if (arrayObjetos !=null){
	     grupo.remove(arrayObjetos[0]);
       grupo.remove(arrayObjetos[1]);
       grupo.remove(arrayObjetos[2]);
       grupo.remove(arrayObjetos[3]);
    }

    // A correct string longer than one character, such as "2-4", selects checkboxes; a single
    // digit selects radio buttons.
    if (leerxml.respcorr.length()>1){
      arrayObjetos = arrayJCheckBoxs;
   	}
    else{
      arrayObjetos = arrayRadioButtons;
    }
 
    // The row panels are emptied and refilled so a reused instance does not keep the previous
    // question's buttons.
    p1.removeAll();
    p2.removeAll();
    p3.removeAll();
    p4.removeAll();

    p1.setOpaque(false);
    p1.setLayout(new BorderLayout());

    p2.setOpaque(false);
    p2.setLayout(new BorderLayout());

    p3.setOpaque(false);
    p3.setLayout(new BorderLayout());

    p4.setOpaque(false);
    p4.setLayout(new BorderLayout());

    // Each row holds its text in the centre, its button on the left and the next row at the
    // bottom, so p1 to p4 nest into one vertical stack.
    p1.add(label1,BorderLayout.CENTER);
    p2.add(label2,BorderLayout.CENTER);
    p3.add(label3,BorderLayout.CENTER);
    p4.add(label4,BorderLayout.CENTER);
    p3.add(p4,BorderLayout.SOUTH);
    p2.add(p3,BorderLayout.SOUTH);
    p1.add(p2,BorderLayout.SOUTH);

    arrayObjetos[0].setOpaque(false);
    arrayObjetos[0].setFocusPainted(false);
    arrayObjetos[1].setOpaque(false);
    arrayObjetos[1].setFocusPainted(false);
    arrayObjetos[2].setOpaque(false);
    arrayObjetos[2].setFocusPainted(false);
    arrayObjetos[3].setOpaque(false);
    arrayObjetos[3].setFocusPainted(false);

    p1.add(arrayObjetos[0],BorderLayout.WEST);
    p2.add(arrayObjetos[1],BorderLayout.WEST);
    p3.add(arrayObjetos[2],BorderLayout.WEST);
    p4.add(arrayObjetos[3],BorderLayout.WEST);

    // Cleared while the buttons are outside the group, since a ButtonGroup does not let a ticked
    // radio button be unticked.
    arrayObjetos[0].setSelected(false);
    arrayObjetos[1].setSelected(false);
    arrayObjetos[2].setSelected(false);
    arrayObjetos[3].setSelected(false);

    p1.setVisible(true);
    p2.setVisible(true);
    p3.setVisible(true);
    p4.setVisible(true);

    // Only single-answer questions put the radios in the group, making them mutually exclusive.
    if((leerxml.respcorr.length()==1)){
      grupo.add(arrayObjetos[0]);
      grupo.add(arrayObjetos[1]);
      grupo.add(arrayObjetos[2]);
      grupo.add(arrayObjetos[3]);
    }

    // Multi-answer questions show a translated hint in caja.cdtdlp1's subliminal text; the accept
    // handler clears it.
    if(leerxml.respcorr.length()>1 ){
      caja.cdtdlp1.subliminal.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.ControlDeLasPreguntasTipoC","200411151639",AccederADatos.idioma));
    }

    label1.setText(primeraRespuesta);
    label2.setText(segundaRespuesta);
    label3.setText(terceraRespuesta);
    label4.setText(cuartaRespuesta);

    // A row with an empty answer text is hidden; numRespDisponibles counts the same texts.
    if (label1.getText().compareTo("")==0) p1.setVisible(false);
    if (label2.getText().compareTo("")==0) p2.setVisible(false);
    if (label3.getText().compareTo("")==0) p3.setVisible(false);
    if (label4.getText().compareTo("")==0) p4.setVisible(false);

    areaActiva.add(p111,BorderLayout.WEST);
    areaActiva.add(p333,BorderLayout.EAST);
    areaActiva.add(p222,BorderLayout.NORTH);
    areaActiva.add(panel2, BorderLayout.CENTER);
    // Starts the thread that the accept handler later stops with pararHilo.
    caja.cdtdlp1.arrancarHilo();
  }//FIN DEL CONTROLDELASPREGUNTASTIPOC2

  /**
   * Counts ticked buttons in the current arrayObjetos; ControlDeLasPreguntasTipoC2 must have run
   * so the array is set.
   */
  private int numRespSeleccionadas(){
    int numRespSelec = 0;
    if (arrayObjetos[0].isSelected()){numRespSelec++;}
    if (arrayObjetos[1].isSelected()){numRespSelec++;}
    if (arrayObjetos[2].isSelected()){numRespSelec++;}
    if (arrayObjetos[3].isSelected()){numRespSelec++;}
    return numRespSelec;
  }

  /**
   * Counts answers with non-empty text, i.e. the rows left visible, e.g. 3 when the fourth text is
   * empty.
   */
  private int numRespDisponibles(){
    int numRespDisp = 0;
    if (label1.getText().compareTo("")!=0) {numRespDisp++;}
    if (label2.getText().compareTo("")!=0) {numRespDisp++;}
    if (label3.getText().compareTo("")!=0) {numRespDisp++;}
    if (label4.getText().compareTo("")!=0) {numRespDisp++;}
    return numRespDisp;
  }
}//FIN DE LA CLSE PRINCIPAL
