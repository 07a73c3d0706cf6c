package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import traduccion.Traducir;

/**
 * Screen panel for one question: keys answer type BT, a click answers B, BT or I, and hovering can
 * show the expected answer.
 */
public class PanelDelAreaInteractiva extends JPanel{
  int xmlLeido=0;
  Icon icono,icono2;
  /**
   * Only the exact value "si" blocks further answers; any other value lets keys and clicks be
   * scored.
   */
  String hecha="no"; //servira para saber si esta pregunta ha sido ya hecha y puntuada
  //de esta manera si después de realjzar la pregunta sigo apretando teclas o clicando en la pantalla, no haré nada.
  String orden1="",orden2="";
  String hechas1="",hechas2="";
  String orden3="";
  String hechas3="";
  String modulo="";
  NRespuesta nRespuesta;
  int x2=0,y2=0;
  String pulsada="(nada)";
  /**
   * Once set to 1 the key handler never reads the XML again; nothing in this class sets it back to
   * 0.
   */
  int buscado=0; //variable para saber si ya he buscado los datos del XML o todavia no
  /**
   * -1 means that slot has no key yet; slots fill in order 1, 2, 3.
   */
  int pulsada1=-1,pulsada2=-1,pulsada3=-1;
  boolean ejecutandoTipoR=false;
  LeerXML leerxml,leerxml2;
  ChequearCorrecta chequearCorrecta=new ChequearCorrecta(); //clase para chequear si la respuesta es la correcta
  ControlDeLasPreguntasTipoI controlDeLasPreguntasTipoI=null; //clase para el caso de un ejercicio de tipo I (test)
  EscribirEnBD escribirEnBD;//clase para volcar los resutados de cada ejercicio o pregunta en la BD
  ClasePantalla areaActiva=new ClasePantalla("");
  int cordX,cordY,numero,nivel;
  Caja cajaDeTexto;
  BotonSiguiente bSiguiente;
  LabelDeFondoDelFrame2 labelDeFondoDelFrame;

  /**
   * Must run before the first key or click, because both handlers write escribirEnBD.codigoAlumno
   * before any other check.
   */
  public void cargarescribirBD(){
    escribirEnBD=new EscribirEnBD(labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),bSiguiente,labelDeFondoDelFrame,modulo,orden1,orden2,hechas1,hechas2,orden3,hechas3);
    escribirEnBD.cargarOrden();
  }

  public PanelDelAreaInteractiva(final BotonSiguiente newBSiguiente, final LabelDeFondoDelFrame2 newLabelDeFondoDelFrame){
    icono2=ClasePantalla.imagenDefecto;
    labelDeFondoDelFrame=newLabelDeFondoDelFrame;
    bSiguiente=newBSiguiente;
    setOpaque(false);
    setLayout(new BorderLayout());
    JPanel panelQueContieneLaPantalla=new JPanel();
    panelQueContieneLaPantalla.setLayout(new BorderLayout());
    panelQueContieneLaPantalla.setOpaque(false);

    JLabel panel5cmArriba=new JLabel();
    panel5cmArriba.setPreferredSize(new Dimension(0,5));
    panel5cmArriba.setOpaque(false);
    JLabel panel5cmALaIzq=new JLabel();
    panel5cmALaIzq.setPreferredSize(new Dimension(8,0));
    panel5cmALaIzq.setOpaque(false);
    JLabel panel5cmAbajo=new JLabel();
    panel5cmAbajo.setPreferredSize(new Dimension(0,5));
    panel5cmAbajo.setOpaque(false);
    panelQueContieneLaPantalla.add(panel5cmArriba,BorderLayout.NORTH);
    panelQueContieneLaPantalla.add(panel5cmALaIzq,BorderLayout.WEST);
    panelQueContieneLaPantalla.add(panel5cmAbajo,BorderLayout.SOUTH);
    panelQueContieneLaPantalla.add(areaActiva,BorderLayout.CENTER);
    add(panelQueContieneLaPantalla,BorderLayout.WEST);
    areaActiva.addKeyListener(new KeyAdapter(){
      public void keyPressed(final KeyEvent e) {
        numero=Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer());
        nivel=Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
        escribirEnBD.codigoAlumno=labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
        if(!bSiguiente.isEnabled() && hecha.compareTo("si")!=0 && e.getKeyCode()!=KeyEvent.VK_NUM_LOCK && bSiguiente.controlDeLasPreguntas.tipo.equals("BT")){

          numero=Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer());
          nivel=Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());

          if(buscado==0){ //en caso de que todavia no haya buscado aun en el XML
            leerxml=bSiguiente.leerxml;
            leerxml.LeerXML2(numero,labelDeFondoDelFrame.fichero,bSiguiente); //buscar los datos de la pregunta en el XML
            cordX=0;cordY=0;
            // cordX and cordY are zeroed first so the count lookup does not see coordinates from
            // an earlier click.
            leerxml.saberNumTeclas(numero,nivel,cordX,cordY);
            // The icon swap is skipped when the question needs no keys, so a later click still
            // compares against the right previous icon.
            if(leerxml.nTeclas!=0){
              icono2=icono;
              icono=areaActiva.getIcon();
            }
            buscado=1;
          }

          if(leerxml.nTeclas==1){
            if(pulsada1==-1){ //si todavia no se ha pulsado una tecla
              pulsada1=e.getKeyCode(); //guardamos el getKeyCode
              pulsada="("+pulsada1+")";
              cordX=e .getKeyCode();
              // With one key, cordX carries the key code and cordY is -2 instead of a second key.
              cordY=-2;
              buscado=1;
              llamarAChequearcorrecta();
            }

          }else if(leerxml.nTeclas==2){
            if(pulsada1==-1){
              pulsada1=e.getKeyCode(); //guardamos la primera tecla
              pulsada="("+pulsada1+")";
              cordX=e.getKeyCode();
            }
            // A separate if, not else: the same event cannot fill both slots, because the key must
            // differ from pulsada1, so auto-repeat of the first key is ignored.
            if(pulsada1!=-1 && pulsada2==-1 && pulsada1!=e.getKeyCode()){
              pulsada2=e.getKeyCode();
              pulsada="("+pulsada1+","+pulsada2+")";
              cordY=e.getKeyCode();
                buscado=1;
              llamarAChequearcorrecta();
            }
          }else if(leerxml.nTeclas==3){
            if(pulsada1==-1){
              pulsada1=e.getKeyCode(); //guardamos la primera tecla
              pulsada="("+pulsada1+")";
              cordX=e.getKeyCode();
            }
            else if(pulsada1!=-1 && pulsada2==-1 && pulsada1!=e.getKeyCode()){
              pulsada2=e.getKeyCode();
              pulsada="("+pulsada1+","+pulsada2+")";
              cordY=e.getKeyCode();
            }
            else if(pulsada1!=-1 && pulsada2!=-1 && pulsada3==-1 && pulsada1!=e.getKeyCode() && pulsada2!=e.getKeyCode()){
              pulsada3=e.getKeyCode();
              pulsada="("+pulsada1+","+pulsada2+","+pulsada3+")";
              // cordY is overwritten with the third key, so the second key survives only in
              // pulsada. Example: keys 17, 18, 65 give pulsada "(17,18,65)", cordX 17 and cordY
              // 65.
              cordY=e.getKeyCode();
              buscado=1;
              llamarAChequearcorrecta();
            }
          }
        }
      }
      public void keyTyped(KeyEvent e){
      }

      public void keyReleased(KeyEvent e){
        // leerxml is tested here because a release can arrive before any press has loaded it.
        if(!bSiguiente.isEnabled() && hecha.compareTo("si")!=0 && e.getKeyCode()!=KeyEvent.VK_NUM_LOCK && bSiguiente.controlDeLasPreguntas.tipo.equals("BT") && leerxml!=null){
          if(leerxml.nTeclas==2){
            // Releasing a key before the combination is complete scores the partial pulsada, so
            // every key must be held until the last one is pressed.
            if(pulsada1!=-1 || pulsada2!=-1  ){
              if(pulsada2==-1)
                llamarAChequearcorrecta();
            }
          }else if(leerxml.nTeclas==3){
            if(pulsada1!=-1 || pulsada2!=-1  ){
              if(pulsada2==-1)
                llamarAChequearcorrecta();
              else if(pulsada3==-1)
                llamarAChequearcorrecta();
            }
          }
        }

      }
    });

    areaActiva.addMouseMotionListener(new MouseMotionListener(){
      public void mouseDragged(MouseEvent e){
      }
      public void mouseMoved(MouseEvent event){ //cuando pase por encima de una pregunta mostraré la respuesta correcta en los mensajes en la parte inferior de la pantalla
        // && binds tighter than ||, so the preguntaRealizada test applies only to the h.camino
        // case; the examiners' dni values listed in h.examinadores see the hint on any question.
        if((java.util.Arrays.asList(AccederADatos.leer("h.examinadores").toUpperCase().split(";")).contains(labelDeFondoDelFrame.dni.toUpperCase()) || AccederADatos.leer("h.camino").compareToIgnoreCase("Sí")==0 && bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada) && !bSiguiente.isEnabled() && bSiguiente.controlDeLasPreguntas.tipo!=null){
          if(bSiguiente.controlDeLasPreguntas.tipo.compareToIgnoreCase("I")==0 || bSiguiente.controlDeLasPreguntas.tipo.compareToIgnoreCase("C")==0 || bSiguiente.controlDeLasPreguntas.tipo.compareToIgnoreCase("R")==0 || bSiguiente.controlDeLasPreguntas.tipo.compareToIgnoreCase("V")==0){
            numero=bSiguiente.pregunta_I;nivel=Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
            // xmlLeido makes the hover handler read the XML only once; nothing in this class resets
            // it.
            if(xmlLeido==0){
              leerxml2=bSiguiente.leerxml;
              leerxml2.LeerXML2(numero,labelDeFondoDelFrame.fichero,bSiguiente); //buscar los datos de la pregunta en el XML
              xmlLeido=1;
            }
            if(leerxml2!=null){
              leerxml2.cargarCoordenadasEImagen(Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer()),Integer.parseInt(labelDeFondoDelFrame.nNivel.leer()),event.getX(),event.getY(),"(nada)",areaActiva.getIcon()); //aqui miro si coinciden las coordenadas con las que habia en el XML
              // Icons are compared through toString(), so the hint shows while the screen still
              // has the default image.
              if(areaActiva.getIcon().toString().compareTo(ClasePantalla.imagenDefecto.toString())==0){ //sigue mostrándose la imagen por defecto
                bSiguiente.mensajes.setForeground(new Color(200,170,197));
                bSiguiente.mensajes.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDelAreaInteractiva","200411181434",AccederADatos.idioma)+" "+leerxml2.respcorr);
              }else
                bSiguiente.mensajes.ponerMensaje("   " );
            }
          }else if(bSiguiente.controlDeLasPreguntas.tipo.compareToIgnoreCase("B")==0 || bSiguiente.controlDeLasPreguntas.tipo.compareToIgnoreCase("BT")==0){
            numero=bSiguiente.pregunta_I;nivel=Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
            if(xmlLeido==0){
              leerxml2=bSiguiente.leerxml;
              leerxml2.LeerXML2(numero,labelDeFondoDelFrame.fichero,bSiguiente); //buscar los datos de la pregunta en el XML
              xmlLeido=1;
            }
            if(leerxml2!=null){
              leerxml2.cargarCoordenadasEImagen(Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer()),Integer.parseInt(labelDeFondoDelFrame.nNivel.leer()),event.getX(),event.getY(),"(nada)",areaActiva.getIcon()); //aqui miro si coinciden las coordenadas con las que habia en el XML
              leerxml2.mostrarBotonCorrecta(areaActiva);
              if(leerxml2.tipoPregunta.equals("BT") && leerxml2.recogeLaTeclaAPulsar!=""){
                bSiguiente.mensajes.setForeground(new Color(200,170,197));
                bSiguiente.mensajes.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDelAreaInteractiva","200411181434",AccederADatos.idioma)+" "+leerxml2.recogeLaTeclaAPulsar);
              }
              // The hand cursor marks a spot that matches the stored answer area.
              if(leerxml2.acierto==1)
                areaActiva.setCursor(new Cursor(Cursor.HAND_CURSOR));
              else
                areaActiva.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
          }
        }
        // Called on every move so the key listener keeps receiving presses.
        areaActiva.grabFocus(); //pongo el foco en esta area de trabajo para que pueda recibir el foco el EventKeyListener y "ver" las teclas que se pulsen
      }
    });
    areaActiva.addMouseListener(new MouseAdapter(){
      public void mouseReleased(final MouseEvent event){
        // Strict bounds: clicks on the edge (x or y equal to 0, or equal to the preferred width or
        // height) are ignored.
        if(event.getX()>0 && event.getX()<areaActiva.getPreferredSize().width && event.getY()>0 && event.getY()<areaActiva.getPreferredSize().height){ //para que sea en esta zona de panel
          pulsada="(nada)"; //lo pongo a (nada) entre paréntesis, por si la siguiente pregunta de tipo B no hay que pulsar ninguna tecla sino clicar en la pantalla
          escribirEnBD.codigoAlumno=labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
          int clicks=0;
          clicks=event.getClickCount();
          // Double clicks and clicks with meta or alt held are not scored.
          if(!bSiguiente.isEnabled() && hecha.compareTo("si")!=0 && event.isMetaDown()==false && event.isAltDown()==false && clicks<2){ //se ignoran los clics con meta o alt pulsados y los dobles clics
            icono2=icono;
            icono=areaActiva.getIcon();

            // The same icon as the last click means the same spot was hit again, so nothing is
            // re-scored.
            if(icono.equals(icono2)==false){ //si se pincha donde ya se habia pinchado antes no hago nada
              numero=Integer.parseInt(labelDeFondoDelFrame.nPregunta.leer());nivel=Integer.parseInt(labelDeFondoDelFrame.nNivel.leer());
              cordX=event.getX();cordY=event.getY();
              leerxml=bSiguiente.leerxml;
              leerxml.LeerXML2(numero,labelDeFondoDelFrame.fichero,bSiguiente); //buscar los datos de la pregunta en el XML
              if(leerxml.darTipo().equals("B")){
                controlDeLasPreguntasTipoI=null; //para que el siguiente test se trate como una pregunta nueva
                pulsada="(nada)"; //lo pongo a (nada) entre paréntesis, por si la siguiente pregunta de tipo B no hay que pulsar ninguna tecla sino un clic del ratón
                llamarAChequearcorrecta();
              }else if(leerxml.darTipo().equals("BT")){
                controlDeLasPreguntasTipoI=null; //para que el siguiente test se trate como una pregunta nueva
                llamarAChequearcorrecta();
              }else if(leerxml.darTipo().equals("I")){ //El I es el test (una pregunta con varias opciones)
                if(bSiguiente.isEnabled() && (areaActiva.getComponent(0) instanceof LabelClasePantalla || areaActiva.getIcon().toString().compareTo(new ImageIcon(project.Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.BotonSiguiente","200411221337",AccederADatos.idioma))).toString())==0)  ){ //la primera cuenta si el componente que hay en el panel del arreaActiva es un label, lo que significará que la pregunta ya fue contestada, la segunda cuenta si la pregunta ya fue hecha desde un principio y simplemente está "vista" sin hacer
                  //significa que no tengo que hacer ningún test
                }else{ //ahora si tendré que llamar al test
                  //si todavia no se pintaron las pregunas (opcionesA1, opcionesB1 y opcionesC1)
                  if(controlDeLasPreguntasTipoI==null){
                    creartest(); //crea controlDedeLaPregunaTipoI que la que crea el test al ser de tipo I
                    controlDeLasPreguntasTipoI.pintarTest();
                    controlDeLasPreguntasTipoI.areaActiva.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    bSiguiente.mensajes.ponerMensaje("");
                  }else if(controlDeLasPreguntasTipoI.yaesta!=1){
                    controlDeLasPreguntasTipoI.pintarTest();
                  }
                }
              }
            }
          }
          // Recorded for every click inside the area, whether or not it was scored.
          x2=event.getX();y2=event.getY();
        }
      }
    });
    areaActiva.mostrarResumen();
  }

  public ClasePantalla darLabel(){
    return areaActiva;
  }

  /**
   * For key questions this holds a key code rather than an x coordinate.
   */
  public int darx(){
    return cordX;
  }

  /**
   * For key questions this holds the last key code, or -2 for a single key.
   */
  public int dary(){
    return cordY;
  }

  public JPanel darPanel(){
    return this;
  }

  public void dartexto(Caja newCajaDeTexto){
    cajaDeTexto=newCajaDeTexto;
  }

  /**
   * After scoring, the shared button list is cleared and botonesCreados reset so the next question
   * builds its own buttons.
   */
  public void llamarAChequearcorrecta(){
    chequearCorrecta.ChequearCorrecta2(cordX,cordY,leerxml,areaActiva,numero,nivel,cajaDeTexto,bSiguiente,labelDeFondoDelFrame,escribirEnBD,pulsada,this,icono,nRespuesta); //leerXML.java es el que le dice si se ha pulsado sobre el area debida
    areaActiva.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    bSiguiente.leerxml.botonesCreados=false;
    bSiguiente.leerxml.arrayDeBotones.removeAllElements();
  }

  /**
   * Replaces any existing test controller, so each call starts the test from scratch.
   */
  public void creartest(){
    controlDeLasPreguntasTipoI=null;
    controlDeLasPreguntasTipoI=new ControlDeLasPreguntasTipoI(leerxml,cajaDeTexto,areaActiva,new JPanel(),numero,bSiguiente,2,labelDeFondoDelFrame,escribirEnBD,nRespuesta);
  } //fin de creartest

}
