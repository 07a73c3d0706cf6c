/*
 * Builds a fixed-size window that shows a 23-question test in one scrollable column. For each
 * question it collects one of three options and a free-text comment, and posts them to a server
 * page as HTTP request headers. The constructor reads the text of Fin's matricula field, then
 * jbInit lays out nested panels and leaves the send button disabled. When the button is pressed,
 * the Guardian listener, guarded by the finalizado flag, copies the widget state into the respN
 * and comN fields and calls enviarDatos. enviarDatos reads only those fields, opens the
 * connection, parses the XML reply and ends every caught outcome in salir. mover and alPrincipio
 * let other code scroll the question column.
 */
package project;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

import traduccion.Traducir;

public class VentanaDelTest extends JFrame {

  /**
   * Set to 1 by the first click on enviar. While it is 0 the Guardian listener collects and sends;
   * afterwards its clicks are ignored, so the listener sends at most once per window.
   */
  int finalizado=0;
  int haPasado=0;

  /**
   * Preferred size of panelDelTitulo, taken at the end of jbInit after every question and heading
   * has been nested into it. It therefore covers the full height of the column, not just the
   * 345-pixel visible part.
   */
  Dimension dim;

  /**
   * Created by a field initializer, so it exists before the constructor runs jbInit. Its label is
   * looked up through Traducir with the project name and language read from AccederADatos.
   */
  Boton enviar=new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161343",AccederADatos.idioma)); //200411161343

  /**
   * Root of the scrolled content: the main title at the top and the question chain below it. mover
   * and alPrincipio scroll by asking this panel to show a rectangle.
   */
  JPanel panelDelTitulo;
  JPanel contentPane;
  Application1 aplicacion;

  /**
   * One widget per question, numbered in display order. The listener reads opcion1 to opcion3 and
   * textoComentario from each, so the class used here must expose those members.
   */
  cuerpoDelTest cdt1;
  cuerpoDelTest cdt2;
  cuerpoDelTest cdt3;
  cuerpoDelTest cdt4;
  cuerpoDelTest cdt5;
  cuerpoDelTest cdt6;
  cuerpoDelTest cdt7;
  cuerpoDelTest cdt8;
  cuerpoDelTest cdt9;
  cuerpoDelTest cdt10;
  cuerpoDelTest cdt11;
  cuerpoDelTest cdt12;
  cuerpoDelTest cdt13;
  cuerpoDelTest cdt14;
  cuerpoDelTest cdt15;
  cuerpoDelTest cdt16;
  cuerpoDelTest cdt17;
  cuerpoDelTest cdt18;
  cuerpoDelTest cdt19;
  cuerpoDelTest cdt20;
  cuerpoDelTest cdt21;
  cuerpoDelTest cdt22;
  cuerpoDelTest cdt23;

  /**
   * Sent as the password header. It is filled once in the constructor from the matricula field of
   * the Fin form, so later edits to that field are not picked up.
   */
  String password="";

  /**
   * respN holds the chosen option (1, 2 or 3) for question N, or 0, the int default, if none was
   * selected. comN holds that question's comment, which is single-line and never empty once the
   * listener has run.
   */
  int resp1;
  String com1=" ";
  int resp2;
  String com2=" ";
  int resp3;
  String com3=" ";
  int resp4;
  String com4=" ";
  int resp5;
  String com5=" ";
  int resp6;
  String com6=" ";
  int resp7;
  String com7=" ";
  int resp8;
  String com8=" ";
  int resp9;
  String com9=" ";
  int resp10;
  String com10=" ";
  int resp11;
  String com11=" ";
  int resp12;
  String com12=" ";
  int resp13;
  String com13=" ";
  int resp14;
  String com14=" ";
  int resp15;
  String com15=" ";
  int resp16;
  String com16=" ";
  int resp17;
  String com17=" ";
  int resp18;
  String com18=" ";
  int resp19;
  String com19=" ";
  int resp20;
  String com20=" ";
  int resp21;
  String com21=" ";
  int resp22;
  String com22=" ";
  int resp23;
  String com23=" ";

  /**
   * Form this window was opened from. It supplies the matricula text and is passed on to every
   * cuerpoDelTest.
   */
  Fin fin;

  /**
   * Order matters: fin must be stored before password is read from it and before jbInit passes it
   * to the question widgets.
   */
  public VentanaDelTest (Fin finDelTest) {
    fin=finDelTest;
    password=fin.labelDeFondoDelFrame.labelDatosPersonales.matricula.getText();
    // Turns on window-event delivery so processWindowEvent is called even though no WindowListener
    // is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    jbInit();
  }
  /**
   * Builds the whole layout in one pass. A background label fills the content pane, a scroll pane
   * at its top holds a chain of nested BorderLayout panels with one question per level, and the
   * send button sits centred at the bottom.
   */
  private void jbInit() {
    // Size is set first because every cuerpoDelTest below receives this.getSize(); a frame not yet
    // sized reports 0x0. Applet mode uses a window 18 pixels taller (433 instead of 415).
    if (AccederADatos.entraComoApplet==false) setSize(610,415);
    else setSize(610,433);
    Toolkit.getDefaultToolkit().getScreenSize();
    setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161342",AccederADatos.idioma)); //200411161342
    // Icon and background paths are translation entries resolved as resources relative to the
    // Frame1 class, so each language entry must name an image reachable from there.
    this.setIconImage(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411221825",AccederADatos.idioma))).getImage()); //200411221825
    this.setResizable(false);
    // Together with the empty closing branch in processWindowEvent, this makes the window ignore
    // its close button; the only exit this class provides is salir.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setBackground(Color.white);
    // Guardian is declared further down, but as an instance field initializer it is assigned
    // before the constructor body runs, so it is not null here.
    enviar.addActionListener(Guardian);
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.setOpaque(false);
    // The background is a JLabel given a BorderLayout, so the scroll pane and button panel can be
    // laid on top of its image.
    JLabel fondo=new JLabel(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411221826",AccederADatos.idioma)))); //200411221826
    fondo.setLayout(new BorderLayout());
    contentPane.add(fondo,BorderLayout.CENTER);
    // each question panel holds its question at the top and the following questions in its center
    JPanel panelPregunta1=new JPanel();
    // Every panel in the chain is non-opaque, as are the scroll pane and its viewport, so the
    // fondo image shows behind all questions. An opaque panel anywhere in the chain would hide it.
    panelPregunta1.setOpaque(false);
    panelPregunta1.setLayout(new BorderLayout());
    // Each question gets its translated text, its number, the window size and two numbers whose
    // meaning is set inside cuerpoDelTest. Across the 23 questions the first of these is 15,
    // except 30 for questions 8, 9, 10, 12 and 20. The second is 3, except 2 for questions 1 and
    // 3.
    cdt1=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161347",AccederADatos.idioma),1,this.getSize(),15,2,fin); //200411161347
    panelPregunta1.add(cdt1,BorderLayout.NORTH);
    JPanel panelPregunta2=new JPanel();
    panelPregunta2.setOpaque(false);
    panelPregunta2.setLayout(new BorderLayout());
    cdt2=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161348",AccederADatos.idioma),2,this.getSize(),15,3,fin); //200411161348
    panelPregunta2.add(cdt2,BorderLayout.NORTH);
    JPanel panelDelTitulo1=new JPanel();
    panelDelTitulo1.setOpaque(false);
    panelDelTitulo1.setLayout(new BorderLayout());
    JLabel titulo1=new JLabel();
    titulo1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161349",AccederADatos.idioma)); //200411161349
    // One font object is shared by all five section headings; the main title uses its own larger,
    // non-italic font.
    Font fTitulos=new Font("Arial",Font.BOLD|Font.ITALIC,15);
    titulo1.setFont(fTitulos);
    titulo1.setForeground(new Color(81,81,153));
    titulo1.setHorizontalAlignment(SwingConstants.LEFT);
    panelDelTitulo1.add(titulo1,BorderLayout.NORTH);
    // A heading is spliced in by wrapping the next question panel. panelDelTitulo1 puts its
    // heading above panelPregunta2, and this wrapper, not panelPregunta2, goes into the CENTER of
    // panelPregunta1. Headings are placed this way before questions 2, 5, 8, 12 and 16.
    panelDelTitulo1.add(panelPregunta2,BorderLayout.CENTER);
    panelPregunta1.add(panelDelTitulo1,BorderLayout.CENTER);
    JPanel panelPregunta3=new JPanel();
    panelPregunta3.setOpaque(false);
    panelPregunta3.setLayout(new BorderLayout());
    cdt3=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161356",AccederADatos.idioma),3,this.getSize(),15,2,fin); //200411161356
    panelPregunta3.add(cdt3,BorderLayout.NORTH);
    // Without a heading, the next question panel goes straight into the CENTER of the previous
    // one: 3 inside 2, then 4 inside 3.
    panelPregunta2.add(panelPregunta3,BorderLayout.CENTER);
    JPanel panelPregunta4=new JPanel();
    panelPregunta4.setOpaque(false);
    panelPregunta4.setLayout(new BorderLayout());
    cdt4=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161357",AccederADatos.idioma),4,this.getSize(),15,3,fin); //200411161357
    panelPregunta4.add(cdt4,BorderLayout.NORTH);
    panelPregunta3.add(panelPregunta4,BorderLayout.CENTER);
    JPanel panelPregunta5=new JPanel();
    panelPregunta5.setOpaque(false);
    panelPregunta5.setLayout(new BorderLayout());
    cdt5=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161359",AccederADatos.idioma),5,this.getSize(),15,3,fin); //200411161359
    panelPregunta5.add(cdt5,BorderLayout.NORTH);
    JPanel panelDelTitulo2=new JPanel();
    panelDelTitulo2.setOpaque(false);
    panelDelTitulo2.setLayout(new BorderLayout());
    JLabel titulo2=new JLabel();
    titulo2.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161400",AccederADatos.idioma)); //200411161400
    titulo2.setFont(fTitulos);
    titulo2.setForeground(new Color(81,81,153));
    titulo2.setHorizontalAlignment(SwingConstants.LEFT);
    panelDelTitulo2.add(titulo2,BorderLayout.NORTH);
    panelDelTitulo2.add(panelPregunta5,BorderLayout.CENTER);
    // Second heading, placed between question 4 and question 5.
    panelPregunta4.add(panelDelTitulo2,BorderLayout.CENTER);
    JPanel panelPregunta6=new JPanel();
    panelPregunta6.setOpaque(false);
    panelPregunta6.setLayout(new BorderLayout());
    cdt6=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161401",AccederADatos.idioma),6,this.getSize(),15,3,fin); //200411161401
    panelPregunta6.add(cdt6,BorderLayout.NORTH);
    panelPregunta5.add(panelPregunta6,BorderLayout.CENTER);
    JPanel panelPregunta7=new JPanel();
    panelPregunta7.setOpaque(false);
    panelPregunta7.setLayout(new BorderLayout());
    cdt7=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161402",AccederADatos.idioma),7,this.getSize(),15,3,fin); //200411161402
    panelPregunta7.add(cdt7,BorderLayout.NORTH);
    panelPregunta6.add(panelPregunta7,BorderLayout.CENTER);
    JPanel panelPregunta8=new JPanel();
    panelPregunta8.setOpaque(false);
    panelPregunta8.setLayout(new BorderLayout());
    cdt8=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161403",AccederADatos.idioma),8,this.getSize(),30,3,fin); //200411161403
    panelPregunta8.add(cdt8,BorderLayout.NORTH);
    JPanel panelDelTitulo3=new JPanel();
    panelDelTitulo3.setOpaque(false);
    panelDelTitulo3.setLayout(new BorderLayout());
    JLabel titulo3=new JLabel();
    titulo3.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161404",AccederADatos.idioma)); //200411161404
    titulo3.setFont(fTitulos);
    titulo3.setForeground(new Color(81,81,153));
    titulo3.setHorizontalAlignment(SwingConstants.LEFT);
    panelDelTitulo3.add(titulo3,BorderLayout.NORTH);
    panelDelTitulo3.add(panelPregunta8,BorderLayout.CENTER);
    // Third heading, placed between questions 7 and 8.
    panelPregunta7.add(panelDelTitulo3,BorderLayout.CENTER);
    JPanel panelPregunta9=new JPanel();
    panelPregunta9.setOpaque(false);
    panelPregunta9.setLayout(new BorderLayout());
    cdt9=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161405",AccederADatos.idioma),9,this.getSize(),30,3,fin); //200411161405
    panelPregunta9.add(cdt9,BorderLayout.NORTH);
    panelPregunta8.add(panelPregunta9,BorderLayout.CENTER);
    JPanel panelPregunta10=new JPanel();
    panelPregunta10.setOpaque(false);
    panelPregunta10.setLayout(new BorderLayout());
    cdt10=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161406",AccederADatos.idioma),10,this.getSize(),30,3,fin); //200411161406
    panelPregunta10.add(cdt10,BorderLayout.NORTH);
    panelPregunta9.add(panelPregunta10,BorderLayout.CENTER);
    JPanel panelPregunta11=new JPanel();
    panelPregunta11.setOpaque(false);
    panelPregunta11.setLayout(new BorderLayout());
    cdt11=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161407",AccederADatos.idioma),11,this.getSize(),15,3,fin); //200411161407
    panelPregunta11.add(cdt11,BorderLayout.NORTH);
    panelPregunta10.add(panelPregunta11,BorderLayout.CENTER);
    JPanel panelPregunta12=new JPanel();
    panelPregunta12.setOpaque(false);
    panelPregunta12.setLayout(new BorderLayout());
    cdt12=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161408",AccederADatos.idioma),12,this.getSize(),30,3,fin); //200411161408
    panelPregunta12.add(cdt12,BorderLayout.NORTH);
    JPanel panelDelTitulo4=new JPanel();
    panelDelTitulo4.setOpaque(false);
    panelDelTitulo4.setLayout(new BorderLayout());
    JLabel titulo4=new JLabel();
    titulo4.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161409",AccederADatos.idioma)); //200411161409
    titulo4.setFont(fTitulos);
    titulo4.setForeground(new Color(81,81,153));
    titulo4.setHorizontalAlignment(SwingConstants.LEFT);
    panelDelTitulo4.add(titulo4,BorderLayout.NORTH);
    panelDelTitulo4.add(panelPregunta12,BorderLayout.CENTER);
    // Fourth heading, placed between questions 11 and 12.
    panelPregunta11.add(panelDelTitulo4,BorderLayout.CENTER);
    JPanel panelPregunta13=new JPanel();
    panelPregunta13.setOpaque(false);
    panelPregunta13.setLayout(new BorderLayout());
    cdt13=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161412",AccederADatos.idioma),13,this.getSize(),15,3,fin); //200411161412
    panelPregunta13.add(cdt13,BorderLayout.NORTH);
    panelPregunta12.add(panelPregunta13,BorderLayout.CENTER);
    JPanel panelPregunta14=new JPanel();
    panelPregunta14.setOpaque(false);
    panelPregunta14.setLayout(new BorderLayout());
    cdt14=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161413",AccederADatos.idioma),14,this.getSize(),15,3,fin); //200411161413
    panelPregunta14.add(cdt14,BorderLayout.NORTH);
    panelPregunta13.add(panelPregunta14,BorderLayout.CENTER);
    JPanel panelPregunta15=new JPanel();
    panelPregunta15.setOpaque(false);
    panelPregunta15.setLayout(new BorderLayout());
    cdt15=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161414",AccederADatos.idioma),15,this.getSize(),15,3,fin); //200411161414
    panelPregunta15.add(cdt15,BorderLayout.NORTH);
    panelPregunta14.add(panelPregunta15,BorderLayout.CENTER);
    JPanel panelPregunta16=new JPanel();
    panelPregunta16.setOpaque(false);
    panelPregunta16.setLayout(new BorderLayout());
    cdt16=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161415",AccederADatos.idioma),16,this.getSize(),15,3,fin); //200411161415
    panelPregunta16.add(cdt16,BorderLayout.NORTH);
    JPanel panelDelTitulo5=new JPanel();
    panelDelTitulo5.setOpaque(false);
    panelDelTitulo5.setLayout(new BorderLayout());
    JLabel titulo5=new JLabel();
    titulo5.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161416",AccederADatos.idioma)); //200411161416
    titulo5.setFont(fTitulos);
    titulo5.setForeground(new Color(81,81,153));
    titulo5.setHorizontalAlignment(SwingConstants.LEFT);
    panelDelTitulo5.add(titulo5,BorderLayout.NORTH);
    panelDelTitulo5.add(panelPregunta16,BorderLayout.CENTER);
    // Fifth heading, placed between questions 15 and 16.
    panelPregunta15.add(panelDelTitulo5,BorderLayout.CENTER);
    JPanel panelPregunta17=new JPanel();
    panelPregunta17.setOpaque(false);
    panelPregunta17.setLayout(new BorderLayout());
    cdt17=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161417",AccederADatos.idioma),17,this.getSize(),15,3,fin); //200411161417
    panelPregunta17.add(cdt17,BorderLayout.NORTH);
    panelPregunta16.add(panelPregunta17,BorderLayout.CENTER);
    JPanel panelPregunta18=new JPanel();
    panelPregunta18.setOpaque(false);
    panelPregunta18.setLayout(new BorderLayout());
    cdt18=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161418",AccederADatos.idioma),18,this.getSize(),15,3,fin); //200411161418
    panelPregunta18.add(cdt18,BorderLayout.NORTH);
    panelPregunta17.add(panelPregunta18,BorderLayout.CENTER);
    JPanel panelPregunta19=new JPanel();
    panelPregunta19.setOpaque(false);
    panelPregunta19.setLayout(new BorderLayout());
    cdt19=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161419",AccederADatos.idioma),19,this.getSize(),15,3,fin); //200411161419
    panelPregunta19.add(cdt19,BorderLayout.NORTH);
    panelPregunta18.add(panelPregunta19,BorderLayout.CENTER);
    JPanel panelPregunta20=new JPanel();
    panelPregunta20.setOpaque(false);
    panelPregunta20.setLayout(new BorderLayout());
    cdt20=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161420",AccederADatos.idioma),20,this.getSize(),30,3,fin); //200411161420
    panelPregunta20.add(cdt20,BorderLayout.NORTH);
    panelPregunta19.add(panelPregunta20,BorderLayout.CENTER);
    JPanel panelPregunta21=new JPanel();
    panelPregunta21.setOpaque(false);
    panelPregunta21.setLayout(new BorderLayout());
    cdt21=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161421",AccederADatos.idioma),21,this.getSize(),15,3,fin); //200411161421
    panelPregunta21.add(cdt21,BorderLayout.NORTH);
    panelPregunta20.add(panelPregunta21,BorderLayout.CENTER);
    JPanel panelPregunta22=new JPanel();
    panelPregunta22.setOpaque(false);
    panelPregunta22.setLayout(new BorderLayout());
    cdt22=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161422",AccederADatos.idioma),22,this.getSize(),15,3,fin); //200411161422
    panelPregunta22.add(cdt22,BorderLayout.NORTH);
    panelPregunta21.add(panelPregunta22,BorderLayout.CENTER);
    JPanel panelPregunta23=new JPanel();
    panelPregunta23.setOpaque(false);
    panelPregunta23.setLayout(new BorderLayout());
    cdt23=new cuerpoDelTest(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161423",AccederADatos.idioma),23,this.getSize(),15,3,fin); //200411161423
    panelPregunta23.add(cdt23,BorderLayout.NORTH);
    // panelPregunta23 gets nothing in its CENTER, which ends the chain. A further question would
    // be nested here and would also need its own resp and com fields, selection and comment blocks
    // in Guardian, and headers in enviarDatos.
    panelPregunta22.add(panelPregunta23,BorderLayout.CENTER);
    panelDelTitulo=new JPanel();
    panelDelTitulo.setOpaque(false);
    panelDelTitulo.setLayout(new BorderLayout());
    JLabel titulo=new JLabel(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161424",AccederADatos.idioma)); //200411161424
    Font fTitulo=new Font("Arial",Font.BOLD,18);
    titulo.setFont(fTitulo);
    titulo.setHorizontalAlignment(SwingConstants.CENTER);
    titulo.setForeground(new Color(81,81,153));
    panelDelTitulo.add(titulo,BorderLayout.NORTH);
    // panelPregunta1 carries the entire chain, so adding it under the main title places all 23
    // questions in the scrolled view.
    panelDelTitulo.add(panelPregunta1,BorderLayout.CENTER);
    // In the NORTH slot of fondo's BorderLayout only the preferred height counts. The width of 100
    // is stretched to the window width while the height stays 345 pixels, leaving room below for
    // the button panel.
    JScrollPane scrollPane=new JScrollPane(panelDelTitulo);
    // Making the scroll pane itself transparent is not enough, because the viewport paints its own
    // background; it is cleared here too.
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setPreferredSize(new Dimension(100,345));
    scrollPane.setOpaque(false);
    fondo.add(scrollPane,BorderLayout.NORTH);
    JPanel panelDelBotonSur=new JPanel();
    panelDelBotonSur.setOpaque(false);
    panelDelBotonSur.setLayout(new FlowLayout());
    panelDelBotonSur.add(enviar);
    fondo.add(panelDelBotonSur,BorderLayout.SOUTH);
    // Each arrow or wheel step scrolls 50 pixels through the tall column.
    scrollPane.getVerticalScrollBar().setUnitIncrement(50);
    dim = panelDelTitulo.getPreferredSize();
    // cargandoTest is handed this fully built window before the button is disabled. Nothing in
    // this class enables enviar again, so Guardian can fire only after other code enables it.
    cargandoTest ct=new cargandoTest(this);
    enviar.setEnabled(false);
  }
  /**
   * super dispatches the event as usual. The WINDOW_CLOSING branch is empty, so with
   * DO_NOTHING_ON_CLOSE a close request leaves the window open.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    }
  }
  /**
   * contador is a y offset in panelDelTitulo's coordinates. scrollRectToVisible passes the request
   * up to the scroll pane's viewport, which scrolls just enough to show the 100x100 box; for
   * example, mover(500) brings rows 500 to 600 into view.
   */
  public void mover(int contador) {
    panelDelTitulo.scrollRectToVisible(new Rectangle(0,contador,100,100));
  }
  /**
   * Same effect as mover(0): shows the main title and the first question.
   */
  public void alPrincipio() {
    panelDelTitulo.scrollRectToVisible(new Rectangle(0,0,100,100));
  }
  /**
   * Listener on enviar. It snapshots every widget into the resp and com fields before calling
   * enviarDatos, which reads only those fields and not the widgets.
   */
  private ActionListener Guardian = new ActionListener()
  {
    public void actionPerformed(ActionEvent event) {
      // The flag and the disabled button are both set before any work, so any later click finds
      // finalizado at 1 and does nothing.
      if (finalizado==0) {
        enviar.setEnabled(false);
        finalizado=1;
        // Options are checked in order 1, 2, 3 and the first selected one wins. If none is
        // selected, respN keeps its previous value, which is 0 because this code runs once; for
        // example, nothing marked in question 1 gives resp1=0, sent as "0".
        if (cdt1.opcion1.isSelected()) {
          resp1=1;
        }
        else if (cdt1.opcion2.isSelected()) {resp1=2;}
        else if (cdt1.opcion3.isSelected()) {resp1=3;}
        if (cdt2.opcion1.isSelected()) {resp2=1;}
        else if (cdt2.opcion2.isSelected()) {resp2=2;}
        else if (cdt2.opcion3.isSelected()) {resp2=3;}
        if (cdt3.opcion1.isSelected()) {resp3=1;}
        else if (cdt3.opcion2.isSelected()) {resp3=2;}
        else if (cdt3.opcion3.isSelected()) {resp3=3;}
        if (cdt4.opcion1.isSelected()) {resp4=1;}
        else if (cdt4.opcion2.isSelected()) {resp4=2;}
        else if (cdt4.opcion3.isSelected()) {resp4=3;}
        if (cdt5.opcion1.isSelected()) {resp5=1;}
        else if (cdt5.opcion2.isSelected()) {resp5=2;}
        else if (cdt5.opcion3.isSelected()) {resp5=3;}
        if (cdt6.opcion1.isSelected()) {resp6=1;}
        else if (cdt6.opcion2.isSelected()) {resp6=2;}
        else if (cdt6.opcion3.isSelected()) {resp6=3;}
        if (cdt7.opcion1.isSelected()) {resp7=1;}
        else if (cdt7.opcion2.isSelected()) {resp7=2;}
        else if (cdt7.opcion3.isSelected()) {resp7=3;}
        if (cdt8.opcion1.isSelected()) {resp8=1;}
        else if (cdt8.opcion2.isSelected()) {resp8=2;}
        else if (cdt8.opcion3.isSelected()) {resp8=3;}
        if (cdt9.opcion1.isSelected()) {resp9=1;}
        else if (cdt9.opcion2.isSelected()) {resp9=2;}
        else if (cdt9.opcion3.isSelected()) {resp9=3;}
        if (cdt10.opcion1.isSelected()) {resp10=1;}
        else if (cdt10.opcion2.isSelected()) {resp10=2;}
        else if (cdt10.opcion3.isSelected()) {resp10=3;}
        if (cdt11.opcion1.isSelected()) {resp11=1;}
        else if (cdt11.opcion2.isSelected()) {resp11=2;}
        else if (cdt11.opcion3.isSelected()) {resp11=3;}
        if (cdt12.opcion1.isSelected()) {resp12=1;}
        else if (cdt12.opcion2.isSelected()) {resp12=2;}
        else if (cdt12.opcion3.isSelected()) {resp12=3;}
        if (cdt13.opcion1.isSelected()) {resp13=1;}
        else if (cdt13.opcion2.isSelected()) {resp13=2;}
        else if (cdt13.opcion3.isSelected()) {resp13=3;}
        if (cdt14.opcion1.isSelected()) {resp14=1;}
        else if (cdt14.opcion2.isSelected()) {resp14=2;}
        else if (cdt14.opcion3.isSelected()) {resp14=3;}
        if (cdt15.opcion1.isSelected()) {resp15=1;}
        else if (cdt15.opcion2.isSelected()) {resp15=2;}
        else if (cdt15.opcion3.isSelected()) {resp15=3;}
        if (cdt16.opcion1.isSelected()) {resp16=1;}
        else if (cdt16.opcion2.isSelected()) {resp16=2;}
        else if (cdt16.opcion3.isSelected()) {resp16=3;}
        if (cdt17.opcion1.isSelected()) {resp17=1;}
        else if (cdt17.opcion2.isSelected()) {resp17=2;}
        else if (cdt17.opcion3.isSelected()) {resp17=3;}
        if (cdt18.opcion1.isSelected()) {resp18=1;}
        else if (cdt18.opcion2.isSelected()) {resp18=2;}
        else if (cdt18.opcion3.isSelected()) {resp18=3;}
        if (cdt19.opcion1.isSelected()) {resp19=1;}
        else if (cdt19.opcion2.isSelected()) {resp19=2;}
        else if (cdt19.opcion3.isSelected()) {resp19=3;}
        if (cdt20.opcion1.isSelected()) {resp20=1;}
        else if (cdt20.opcion2.isSelected()) {resp20=2;}
        else if (cdt20.opcion3.isSelected()) {resp20=3;}
        if (cdt21.opcion1.isSelected()) {resp21=1;}
        else if (cdt21.opcion2.isSelected()) {resp21=2;}
        else if (cdt21.opcion3.isSelected()) {resp21=3;}
        if (cdt22.opcion1.isSelected()) {resp22=1;}
        else if (cdt22.opcion2.isSelected()) {resp22=2;}
        else if (cdt22.opcion3.isSelected()) {resp22=3;}
        // Last question. The number of these blocks must match the 23 cdt fields and the 23 resp
        // headers in enviarDatos.
        if (cdt23.opcion1.isSelected()) {resp23=1;}
        else if (cdt23.opcion2.isSelected()) {resp23=2;}
        else if (cdt23.opcion3.isSelected()) {resp23=3;}
        // comments are sent as request headers, so line breaks become spaces
        com1=cdt1.textoComentario.getText().trim();
        while (com1.indexOf("\n")!=-1) {
          com1=com1.substring(0,com1.indexOf("\n"))+" "+com1.substring(com1.indexOf("\n")+1);
        }
        com2=cdt2.textoComentario.getText().trim();
        while (com2.indexOf("\n")!=-1) {
          com2=com2.substring(0,com2.indexOf("\n"))+" "+com2.substring(com2.indexOf("\n")+1);
        }
        com3=cdt3.textoComentario.getText().trim();
        while (com3.indexOf("\n")!=-1) {
          com3=com3.substring(0,com3.indexOf("\n"))+" "+com3.substring(com3.indexOf("\n")+1);
        }
        com4=cdt4.textoComentario.getText().trim();
        while (com4.indexOf("\n")!=-1) {
          com4=com4.substring(0,com4.indexOf("\n"))+" "+com4.substring(com4.indexOf("\n")+1);
        }
        com5=cdt5.textoComentario.getText().trim();
        while (com5.indexOf("\n")!=-1) {
          com5=com5.substring(0,com5.indexOf("\n"))+" "+com5.substring(com5.indexOf("\n")+1);
        }
        com6=cdt6.textoComentario.getText().trim();
        while (com6.indexOf("\n")!=-1) {
          com6=com6.substring(0,com6.indexOf("\n"))+" "+com6.substring(com6.indexOf("\n")+1);
        }
        com7=cdt7.textoComentario.getText().trim();
        while (com7.indexOf("\n")!=-1) {
          com7=com7.substring(0,com7.indexOf("\n"))+" "+com7.substring(com7.indexOf("\n")+1);
        }
        com8=cdt8.textoComentario.getText().trim();
        while (com8.indexOf("\n")!=-1) {
          com8=com8.substring(0,com8.indexOf("\n"))+" "+com8.substring(com8.indexOf("\n")+1);
        }
        com9=cdt9.textoComentario.getText().trim();
        while (com9.indexOf("\n")!=-1) {
          com9=com9.substring(0,com9.indexOf("\n"))+" "+com9.substring(com9.indexOf("\n")+1);
        }
        com10=cdt10.textoComentario.getText().trim();
        while (com10.indexOf("\n")!=-1) {
          com10=com10.substring(0,com10.indexOf("\n"))+" "+com10.substring(com10.indexOf("\n")+1);
        }
        com11=cdt11.textoComentario.getText().trim();
        while (com11.indexOf("\n")!=-1) {
          com11=com11.substring(0,com11.indexOf("\n"))+" "+com11.substring(com11.indexOf("\n")+1);
        }
        com12=cdt12.textoComentario.getText().trim();
        while (com12.indexOf("\n")!=-1) {
          com12=com12.substring(0,com12.indexOf("\n"))+" "+com12.substring(com12.indexOf("\n")+1);
        }
        com13=cdt13.textoComentario.getText().trim();
        while (com13.indexOf("\n")!=-1) {
          com13=com13.substring(0,com13.indexOf("\n"))+" "+com13.substring(com13.indexOf("\n")+1);
        }
        com14=cdt14.textoComentario.getText().trim();
        while (com14.indexOf("\n")!=-1) {
          com14=com14.substring(0,com14.indexOf("\n"))+" "+com14.substring(com14.indexOf("\n")+1);
        }
        com15=cdt15.textoComentario.getText().trim();
        while (com15.indexOf("\n")!=-1) {
          com15=com15.substring(0,com15.indexOf("\n"))+" "+com15.substring(com15.indexOf("\n")+1);
        }
        com16=cdt16.textoComentario.getText().trim();
        while (com16.indexOf("\n")!=-1) {
          com16=com16.substring(0,com16.indexOf("\n"))+" "+com16.substring(com16.indexOf("\n")+1);
        }
        com17=cdt17.textoComentario.getText().trim();
        while (com17.indexOf("\n")!=-1) {
          com17=com17.substring(0,com17.indexOf("\n"))+" "+com17.substring(com17.indexOf("\n")+1);
        }
        com18=cdt18.textoComentario.getText().trim();
        while (com18.indexOf("\n")!=-1) {
          com18=com18.substring(0,com18.indexOf("\n"))+" "+com18.substring(com18.indexOf("\n")+1);
        }
        com19=cdt19.textoComentario.getText().trim();
        while (com19.indexOf("\n")!=-1) {
          com19=com19.substring(0,com19.indexOf("\n"))+" "+com19.substring(com19.indexOf("\n")+1);
        }
        com20=cdt20.textoComentario.getText().trim();
        while (com20.indexOf("\n")!=-1) {
          com20=com20.substring(0,com20.indexOf("\n"))+" "+com20.substring(com20.indexOf("\n")+1);
        }
        com21=cdt21.textoComentario.getText().trim();
        while (com21.indexOf("\n")!=-1) {
          com21=com21.substring(0,com21.indexOf("\n"))+" "+com21.substring(com21.indexOf("\n")+1);
        }
        com22=cdt22.textoComentario.getText().trim();
        while (com22.indexOf("\n")!=-1) {
          com22=com22.substring(0,com22.indexOf("\n"))+" "+com22.substring(com22.indexOf("\n")+1);
        }
        com23=cdt23.textoComentario.getText().trim();
        while (com23.indexOf("\n")!=-1) {
          com23=com23.substring(0,com23.indexOf("\n"))+" "+com23.substring(com23.indexOf("\n")+1);
        }
        // A comment that is empty after trimming, such as one made only of spaces or line breaks,
        // is replaced by a single space, the same value each com field starts with.
        // compareToIgnoreCase against "" returns 0 only for an empty string.
        if (com1.compareToIgnoreCase("")==0) com1=" ";
        if (com2.compareToIgnoreCase("")==0) com2=" ";
        if (com3.compareToIgnoreCase("")==0) com3=" ";
        if (com4.compareToIgnoreCase("")==0) com4=" ";
        if (com5.compareToIgnoreCase("")==0) com5=" ";
        if (com6.compareToIgnoreCase("")==0) com6=" ";
        if (com7.compareToIgnoreCase("")==0) com7=" ";
        if (com8.compareToIgnoreCase("")==0) com8=" ";
        if (com9.compareToIgnoreCase("")==0) com9=" ";
        if (com10.compareToIgnoreCase("")==0) com10=" ";
        if (com11.compareToIgnoreCase("")==0) com11=" ";
        if (com12.compareToIgnoreCase("")==0) com12=" ";
        if (com13.compareToIgnoreCase("")==0) com13=" ";
        if (com14.compareToIgnoreCase("")==0) com14=" ";
        if (com15.compareToIgnoreCase("")==0) com15=" ";
        if (com16.compareToIgnoreCase("")==0) com16=" ";
        if (com17.compareToIgnoreCase("")==0) com17=" ";
        if (com18.compareToIgnoreCase("")==0) com18=" ";
        if (com19.compareToIgnoreCase("")==0) com19=" ";
        if (com20.compareToIgnoreCase("")==0) com20=" ";
        if (com21.compareToIgnoreCase("")==0) com21=" ";
        if (com22.compareToIgnoreCase("")==0) com22=" ";
        if (com23.compareToIgnoreCase("")==0) com23=" ";
        // Runs inside the click handler, so the request and the reply parsing finish before
        // actionPerformed returns.
        enviarDatos();
      }
    }
  };
  /**
   * Sends the snapshot in one HTTP request, carrying everything as request properties rather than
   * a body, then reads the reply as XML. Nested try blocks decide what else happens. A failure
   * building the URL or opening the connection is only printed, and a failure connecting or
   * reading the reply also shows a translated error message. A failure while parsing is only
   * printed. In each case, and on success, salir is called.
   */
  public void enviarDatos() {
    try {
      // The configured address is used as a plain prefix, so it must already end where the page
      // name can follow, for example with a slash.
      URL url=new URL(AccederADatos.leer("h.proxyAddress")+"escribirTest.jsp");
      // openConnection does not contact the server yet, which is why all the properties below can
      // still be set; HttpURLConnection refuses setRequestProperty once connected.
      HttpURLConnection conexion=(HttpURLConnection) url.openConnection();
      // The encriptar value is passed through unchanged from configuration.
      conexion.setRequestProperty("encriptar",AccederADatos.leer("h.encriptar"));
      conexion.setRequestProperty("password",password);
      // Numbers are sent as their decimal text, so resp1=2 becomes "2". Headers are named resp1 to
      // resp23 and com1 to com23, each answer followed by its comment.
      conexion.setRequestProperty("resp1",String.valueOf(resp1));
      conexion.setRequestProperty("com1",com1);
      conexion.setRequestProperty("resp2",String.valueOf(resp2));
      conexion.setRequestProperty("com2",com2);
      conexion.setRequestProperty("resp3",String.valueOf(resp3));
      conexion.setRequestProperty("com3",com3);
      conexion.setRequestProperty("resp4",String.valueOf(resp4));
      conexion.setRequestProperty("com4",com4);
      conexion.setRequestProperty("resp5",String.valueOf(resp5));
      conexion.setRequestProperty("com5",com5);
      conexion.setRequestProperty("resp6",String.valueOf(resp6));
      conexion.setRequestProperty("com6",com6);
      conexion.setRequestProperty("resp7",String.valueOf(resp7));
      conexion.setRequestProperty("com7",com7);
      conexion.setRequestProperty("resp8",String.valueOf(resp8));
      conexion.setRequestProperty("com8",com8);
      conexion.setRequestProperty("resp9",String.valueOf(resp9));
      conexion.setRequestProperty("com9",com9);
      conexion.setRequestProperty("resp10",String.valueOf(resp10));
      conexion.setRequestProperty("com10",com10);
      conexion.setRequestProperty("resp11",String.valueOf(resp11));
      conexion.setRequestProperty("com11",com11);
      conexion.setRequestProperty("resp12",String.valueOf(resp12));
      conexion.setRequestProperty("com12",com12);
      conexion.setRequestProperty("resp13",String.valueOf(resp13));
      conexion.setRequestProperty("com13",com13);
      conexion.setRequestProperty("resp14",String.valueOf(resp14));
      conexion.setRequestProperty("com14",com14);
      conexion.setRequestProperty("resp15",String.valueOf(resp15));
      conexion.setRequestProperty("com15",com15);
      conexion.setRequestProperty("resp16",String.valueOf(resp16));
      conexion.setRequestProperty("com16",com16);
      conexion.setRequestProperty("resp17",String.valueOf(resp17));
      conexion.setRequestProperty("com17",com17);
      conexion.setRequestProperty("resp18",String.valueOf(resp18));
      conexion.setRequestProperty("com18",com18);
      conexion.setRequestProperty("resp19",String.valueOf(resp19));
      conexion.setRequestProperty("com19",com19);
      conexion.setRequestProperty("resp20",String.valueOf(resp20));
      conexion.setRequestProperty("com20",com20);
      conexion.setRequestProperty("resp21",String.valueOf(resp21));
      conexion.setRequestProperty("com21",com21);
      conexion.setRequestProperty("resp22",String.valueOf(resp22));
      conexion.setRequestProperty("com22",com22);
      conexion.setRequestProperty("resp23",String.valueOf(resp23));
      conexion.setRequestProperty("com23",com23);
      // This inner try separates connection failures and error replies, which show a message,
      // from failures while parsing the reply, which do not.
      try {
        // If the server cannot be reached, connect throws here, and control goes to the catch that
        // shows the error message.
        conexion.connect();
        // Sends the request; an HTTP error status throws here.
        conexion.getInputStream();
        try {
          // The three features turn off external general entities, external parameter entities and
          // loading of an external DTD, so parsing does not fetch anything named in the reply.
          DOMParser parser=new DOMParser();
          parser.setFeature("http://xml.org/sax/features/external-general-entities",false);
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
          parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
          // The parser reads the response stream of the same connection opened above.
          InputSource ins=new InputSource(conexion.getInputStream());
          parser.parse(ins);
          parser.getDocument();
          // The reply content is parsed but not examined here; a successful parse and a parse
          // failure both end in salir.
          conexion.getInputStream().close();
          salir();
        }
        catch (Exception e) {
          e.printStackTrace();
          salir();
        }
      }
      catch (Exception s){
        s.printStackTrace();
        MensajeDeError mensaje=new MensajeDeError();
        // Shown for connection or HTTP-status failures. The message text is a translation entry,
        // and the local reference is dropped right after use.
        mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.VentanaDelTest","200411161425",AccederADatos.idioma)); //200411161425
        mensaje=null;
        salir();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      salir();
    }
  }
  /**
   * Single exit point for every caught outcome of enviarDatos. It passes 1 to AccederADatos.salir,
   * whose effect is defined there.
   */
  public void salir() {
    AccederADatos.salir(1);
  }
}
