/*
 * Builds and drives a side panel that shows a Crono and the current date and clock at the top, a
 * LabelDatosPersonales block and a per-topic hits/misses table in the middle, and a bar chart or
 * pie chart at the bottom that the user can switch between. The aumentarAciertos and
 * aumentarFallos methods count each answer. They recompute the percentage labels against the
 * configured exam length, copy the per-topic label texts into the TableIt model, and send the same
 * numbers to both charts. The per-topic counts are held only as text in the aciertosTemaN and
 * fallosTemaN labels and are parsed back with Integer.parseInt for every chart redraw. Terminar
 * reports the totals to the Fin object and hides the frames once the answer count reaches the
 * limit or meLoOrdenan forces the end.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;

import traduccion.Traducir;

public class LabelDeFondoDelFrame2 extends JLabel {    
    /**
     * Pads whole numbers to at least two digits. cogerFecha uses it to turn day 5 into "05"; a
     * four-digit year is left at four digits, because "00" sets a minimum and not a maximum.
     */
    DecimalFormat formatter = new DecimalFormat ("00");    
    /**
     * Always prints two decimals for the percentage labels, so 15 becomes "15.00".
     */
    DecimalFormat formatterPorcentajes = new DecimalFormat ("0.00");    
    boolean vid = false;  
    LabelDatosPersonales labelDatosPersonales;
    /**
     * When true, Terminar closes the session even if fewer than todas answers have been given.
     */
    boolean meLoOrdenan = false;
    int ayudaPregunta = 0;
    
    String dni;
    String cod_matr = "";
    String hechas1 = "";
    String hechas2 = "";
    String hechas3 = "";
    String orden1 = "";
    String orden2 = "";
    String orden3 = "";    
    String fichero;  
    Frame1 frame;
    /**
     * Chart mode shared by the two radio-button listeners and read through visibility by the
     * tooltip listener: 0 means the bar chart is in front and 1 means the pie chart is in front.
     * It starts at 0 to match jRadioButton1 being preselected.
     */
    int pastel = 0;
    /**
     * grado1 to grado3 are only forwarded to fin.Actualizar and are never changed in this class.
     */
    int grado1 = 0;
    int grado2 = 0;
    int grado3 = 0;
    
    PanelDelAreaInteractiva panelDelAreaInteractiva;
    JPanel panelDeLaGrafica;
    JPanel bot = new JPanel ();
    ButtonGroup gbot = new ButtonGroup();
    JRadioButton jRadioButton1 = new JRadioButton ();
    JRadioButton jRadioButton2 = new JRadioButton ();    
    NNivel nNivel = new NNivel ();
    NPregunta nPregunta = new NPregunta ();    
    LabelDeLaGrafica labelDeLaGrafica;  
    LabelDelPastel labelDelPastel;
    JPanel panelNorte = new JPanel ();
    JPanel panelEsteDelPanelNorte = new JPanel ();
    JTextField fecha = new JTextField (); 
    JPanel panelCentral = new JPanel ();
    JPanel panelCentralNorte = new JPanel ();
    Reloj hora;
    Crono crono;
    String fechaprov;
    String fechadef;
    TableIt tableIt;
    /**
     * Running totals of correct (ac) and incorrect (fa) answers. Terminar compares their sum with
     * todas, and the pie chart is fed from them.
     */
    int ac = 0;
    int fa = 0;
    /**
     * Percentages of the full exam, not of the answers given so far. With todasExamen = 20 and ac
     * = 3, totac is 15.0 even if only 3 questions were answered.
     */
    double totac = 0;
    double totfa = 0;
    /**
     * Each topic has one label pair, and its text is the only place where that topic's hit and
     * miss counts are stored. The text must always parse as an int, or every chart refresh throws
     * NumberFormatException.
     */
    JLabel aciertosTema1;
    JLabel fallosTema1;
    JLabel aciertosTema2;
    JLabel fallosTema2;
    JLabel aciertosTema3;
    JLabel fallosTema3;
    JLabel aciertosTema4;
    JLabel fallosTema4;
    JLabel aciertosTema5;
    JLabel fallosTema5;
    JLabel aciertosTema6;
    JLabel fallosTema6;
    JLabel aciertosTema7;
    JLabel fallosTema7;

    Fin fin;
    Mensajes mensajes;
    Calendar  calendario;
    /**
     * Number of answers after which Terminar ends the session. The constructor overwrites it with
     * todasExamen.
     */
    int todas = 10;
    LeerConfiguracion leerConfiguracion;
    String modulo;
    Application1 application;
    
  /**
   * All children and listeners are wired here, so every method below assumes construction has
   * finished. leerParam must already hold modulo, todasExamen and numero, because they are read
   * now and again on later calls.
   */
  public LabelDeFondoDelFrame2 (Fin finParam, LeerConfiguracion leerParam, Frame1 frameParam, String iidd, Application1 applicationParam) {
	    application = applicationParam;
	    frame = frameParam;  
	    leerConfiguracion = leerParam;
	    // Created before any listener is attached, because its matricula, nombre, apellido and
	    // total/percentage labels get mouse listeners further down.
	    labelDatosPersonales = new LabelDatosPersonales (leerConfiguracion);
	    modulo = leerConfiguracion.modulo;
	    todas = leerConfiguracion.todasExamen;
	    labelDelPastel  = new LabelDelPastel (leerConfiguracion.todasExamen);
	    // TableIt receives this panel as well, so the table can call back into it. It has to exist
	    // before LabelDeLaGrafica, which is built from it.
	    tableIt = new TableIt (modulo, application, this);
	    labelDeLaGrafica = new LabelDeLaGrafica (tableIt);
	    fin = finParam;    
      bot.setOpaque(false);
      bot.setLayout (new BorderLayout ());
      // Putting both radio buttons in one ButtonGroup means only one of them can be selected,
      // which matches the single pastel mode flag.
      gbot.add (jRadioButton1);
      gbot.add (jRadioButton2);
      bot.add (jRadioButton1, BorderLayout.EAST);
      bot.add (jRadioButton2, BorderLayout.WEST);
      bot.setOpaque(false);
      // Empty 10x10 filler that leaves space below the radio buttons.
      JLabel bulto = new JLabel ();
      bulto.setPreferredSize (new Dimension (10, 10));
      bot.add (bulto, BorderLayout.SOUTH);
      bot.setOpaque(false);
      
      
      jRadioButton1.setOpaque(false);
      jRadioButton2.setOpaque(false);
      jRadioButton1.setCursor (new Cursor (Cursor.HAND_CURSOR));
      jRadioButton2.setCursor (new Cursor (Cursor.HAND_CURSOR));
      // Starts in bar-chart mode, in step with pastel = 0.
      jRadioButton1.setSelected(true);
      Border border  = BorderFactory.createEmptyBorder(0, 15, 0, 0);
      bot.setBorder (border);
      
      Font font = new Font ("Arial", Font.BOLD, 13);
      fecha.setFont (font);
      fecha.setEnabled (false);  
      crono = new Crono(frame);
      crono.setFont (font);
      hora = new Reloj ();
      
      // Each ElRatonSeMueve gets this panel, the crono and a text looked up through Traducir with
      // the project name, this class name, a key and the current language. A different key is used
      // for each widget, so each one carries its own localized text.
      jRadioButton1.addMouseListener(new ElRatonSeMueve(this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151310", AccederADatos.idioma)));
      jRadioButton2.addMouseListener(new ElRatonSeMueve(this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151311", AccederADatos.idioma)));
         hora.setHorizontalAlignment (JTextField.RIGHT);
      
      fecha.setHorizontalAlignment (JTextField.RIGHT);
      fecha.addMouseListener(new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151312", AccederADatos.idioma)));
      labelDatosPersonales.matricula.addMouseListener(new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151313", AccederADatos.idioma)));
      labelDatosPersonales.nombre.addMouseListener(new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151314", AccederADatos.idioma)));
      labelDatosPersonales.apellido1.addMouseListener(new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151315", AccederADatos.idioma)));
      labelDatosPersonales.apellido2.addMouseListener(new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151316", AccederADatos.idioma)));
      // The panel paints its own opaque background, while almost every child panel is set
      // non-opaque so this color shows through.
      this.setOpaque (true);
      this.setPreferredSize (new Dimension (330,557));      
      this.setBackground(new java.awt.Color(158,158,196));
      this.setLayout (new BorderLayout ());  
      panelEsteDelPanelNorte.setOpaque (false);
      hora.addMouseListener(new ElRatonSeMueve(this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151317", AccederADatos.idioma)));
      crono.addMouseListener(new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151318", AccederADatos.idioma)));
      fecha.setEditable (false);
      // fechadef is filled only by cogerFecha, so it must run before the text is set. The date is
      // taken once here and is not refreshed while the panel is open.
      cogerFecha ();
      fecha.setText  (fechadef);
      fecha.setPreferredSize (new Dimension (90,20));
      panelEsteDelPanelNorte.setLayout (new BorderLayout ());
      JPanel panelFechaYHora = new JPanel ();
      panelFechaYHora.setLayout (new BorderLayout ());
      panelFechaYHora.setOpaque (false);
      JLabel sepIzq = new JLabel ();
      sepIzq.setPreferredSize (new Dimension (10,0));
      panelFechaYHora.add (sepIzq, BorderLayout.EAST);
      JPanel primerPanel = new JPanel ();
      primerPanel.setLayout (new BorderLayout ());
      primerPanel.setOpaque (false);
      JLabel sepSup = new JLabel ();
      sepSup.setPreferredSize (new Dimension (0,8));
      JLabel sepInf = new JLabel ();
      sepInf.setPreferredSize (new Dimension (0,8));
      primerPanel.add (sepSup, BorderLayout.NORTH);
      primerPanel.add (sepInf, BorderLayout.SOUTH);
      JLabel sepInter = new JLabel ();
      sepInter.setPreferredSize (new Dimension (0,5));
      JPanel segundoPanel = new JPanel ();
      segundoPanel.setLayout (new BorderLayout ());
      segundoPanel.setOpaque (false); 
      segundoPanel.add (hora, BorderLayout.NORTH);     
      segundoPanel.add (fecha, BorderLayout.SOUTH);     
      segundoPanel.add (sepInter, BorderLayout.CENTER);
      primerPanel.add  (segundoPanel, BorderLayout.CENTER);
      panelFechaYHora.add (primerPanel, BorderLayout.CENTER);
      JPanel panelCrono = new JPanel ();
      // FlowLayout centers the crono with 10-pixel gaps around it.
      panelCrono.setLayout (new FlowLayout (FlowLayout.CENTER, 10, 10));
      panelCrono.setOpaque (false);
      panelCrono.add (crono, BorderLayout.CENTER);
      panelNorte.setOpaque (false);
      panelNorte.setLayout (new BorderLayout ());
      panelNorte.add (panelCrono, BorderLayout.WEST);
      panelNorte.add (panelFechaYHora, BorderLayout.EAST);  
      JLabel barraSur = new JLabel();
      // The image path is itself a translated string, so each language can point to its own image.
      // It is resolved relative to the Frame1 class.
      barraSur.setIcon (new ImageIcon(Frame1.class.getResource (Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200411221449", AccederADatos.idioma))));
      panelNorte.add (barraSur, BorderLayout.SOUTH);  
      JLabel barraCentro = new JLabel();
      barraCentro.setIcon (new ImageIcon(Frame1.class.getResource (Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200411221450", AccederADatos.idioma))));
      panelNorte.add(barraCentro, BorderLayout.CENTER);
      this.add (panelNorte, BorderLayout.NORTH);  
      panelCentralNorte.setLayout (new BorderLayout ());      
      panelCentralNorte.setOpaque (false);
      panelCentral.setLayout (new BorderLayout ());      
      panelCentral.setOpaque (false);
      panelCentral.add (this.labelDatosPersonales, BorderLayout.NORTH);      
      panelCentralNorte.add (panelCentral, BorderLayout.NORTH);  
      // The four total and percentage labels share one translation key, so they all carry the same
      // text.
      labelDatosPersonales.totCorrectas.addMouseListener (new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151319", AccederADatos.idioma)));
      labelDatosPersonales.totIncorrectas.addMouseListener (new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151319", AccederADatos.idioma)));
      labelDatosPersonales.porcentCorrectas.addMouseListener (new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151319", AccederADatos.idioma)));
      labelDatosPersonales.porcentIncorrectas.addMouseListener (new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151319", AccederADatos.idioma)));
      // Only elPanelClave, which holds the table, is placed in this panel. It then sits in the
      // center of panelCentral, below the personal data.
      JPanel panelDeLosDatosPorTemas = new JPanel ();     
      panelDeLosDatosPorTemas.setOpaque (false);
      panelDeLosDatosPorTemas.setLayout (new BorderLayout ());
      JPanel panelDeLosDatosWindows = new JPanel (); 
      panelDeLosDatosWindows.setOpaque (false);
      panelDeLosDatosWindows.setLayout (new BorderLayout ()); 
      panelDeLosDatosWindows.addMouseListener (new ElRatonSeMueve (this, crono, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200412151320", AccederADatos.idioma)));
      aciertosTema1 = new JLabel ();
      aciertosTema1.setText ("0");
      // The large left inset pushes the hit count toward the middle and the right inset on the
      // miss label keeps it off the edge. The slightly negative vertical insets in these rows trim
      // a pixel so the rows sit tighter.
      aciertosTema1.setBorder (BorderFactory.createEmptyBorder (30, 200, -1, 0));
      aciertosTema1.setOpaque (false);
      fallosTema1 = new JLabel ();
      fallosTema1.setText ("0");
      fallosTema1.setBorder (BorderFactory.createEmptyBorder (30, 0, -1, 50));            
      fallosTema1.setOpaque (false);
      // Each topic row below is nested into the SOUTH region of the previous row, which stacks
      // topics 1 to 7 vertically.
      panelDeLosDatosWindows.add (aciertosTema1, BorderLayout.WEST);
      panelDeLosDatosWindows.add (fallosTema1, BorderLayout.EAST);
      
      JLabel elLabelClave = new JLabel ();
      // 8-pixel spacer placed above the table.
      elLabelClave.setPreferredSize (new Dimension (10, 8));
      JPanel elPanelClave = new JPanel ();
      elPanelClave.setLayout (new BorderLayout ());
      elPanelClave.setOpaque (false);
      elPanelClave.add(tableIt.f, BorderLayout.CENTER);
      elPanelClave.add (elLabelClave, BorderLayout.NORTH);
      panelDeLosDatosPorTemas.add (elPanelClave, BorderLayout.NORTH);
      // Horizontal insets of 30 on each side keep the table away from the panel's edges.
      tableIt.f.setBorder (BorderFactory.createEmptyBorder (0, 30, 0, 30));
      JPanel panelDeLosDatosWord = new JPanel ();        
      panelDeLosDatosWord.setOpaque (false);
      panelDeLosDatosWord.setLayout (new BorderLayout ());
      aciertosTema2 = new JLabel ();
      aciertosTema2.setText ("0");
      aciertosTema2.setBorder (BorderFactory.createEmptyBorder (0, 200, -1, 0));
      aciertosTema2.setOpaque (false);
      fallosTema2 = new JLabel ();
      fallosTema2.setText ("0");
      fallosTema2.setBorder (BorderFactory.createEmptyBorder (0, 0, -1, 50));                 
      fallosTema2.setOpaque (false);     
      panelDeLosDatosWord.add (aciertosTema2, BorderLayout.WEST);
      panelDeLosDatosWord.add (fallosTema2, BorderLayout.EAST);
      panelDeLosDatosWindows.add (panelDeLosDatosWord, BorderLayout.SOUTH);
      JPanel panelDeLosDatosPower = new JPanel ();   
      panelDeLosDatosPower.setOpaque (false);
      panelDeLosDatosPower.setLayout (new BorderLayout ());
      aciertosTema3 = new JLabel ();
      aciertosTema3.setText ("0");
      aciertosTema3.setBorder (BorderFactory.createEmptyBorder (0, 200, 0, 0));
      aciertosTema3.setOpaque (false);      
      fallosTema3 = new JLabel ();
      fallosTema3.setText ("0");
      fallosTema3.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 50));               
      fallosTema3.setOpaque (false);      
      panelDeLosDatosPower.add (aciertosTema3, BorderLayout.WEST);
      panelDeLosDatosPower.add (fallosTema3, BorderLayout.EAST);
      panelDeLosDatosWord.add (panelDeLosDatosPower, BorderLayout.SOUTH);
      JPanel panelDeLosDatosExcel = new JPanel ();  
      panelDeLosDatosExcel.setOpaque (false);
      panelDeLosDatosExcel.setLayout (new BorderLayout ());
      aciertosTema4 = new JLabel ();
      aciertosTema4.setText ("0");
      aciertosTema4.setBorder (BorderFactory.createEmptyBorder (-1, 200, -2, 0));
      aciertosTema4.setOpaque (false);       
      fallosTema4 = new JLabel ();
      fallosTema4.setText ("0");
      fallosTema4.setBorder (BorderFactory.createEmptyBorder (-1, 0, -2, 50));              
      fallosTema4.setOpaque (false);     
      panelDeLosDatosExcel.add (aciertosTema4, BorderLayout.WEST);
      panelDeLosDatosExcel.add (fallosTema4, BorderLayout.EAST);
      panelDeLosDatosPower.add (panelDeLosDatosExcel, BorderLayout.SOUTH);
      JPanel panelDeLosDatosAccess = new JPanel (); 
      panelDeLosDatosAccess.setOpaque (false);
      panelDeLosDatosAccess.setLayout (new BorderLayout ());
      aciertosTema5 = new JLabel ();
      aciertosTema5.setText ("0");
      aciertosTema5.setBorder (BorderFactory.createEmptyBorder (0, 200, 0, 0));
      aciertosTema5.setOpaque (false);      
      fallosTema5 = new JLabel ();
      fallosTema5.setText ("0");
      fallosTema5.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 50));             
      fallosTema5.setOpaque (false);     
      panelDeLosDatosAccess.add (aciertosTema5, BorderLayout.WEST);
      panelDeLosDatosAccess.add (fallosTema5, BorderLayout.EAST);
      panelDeLosDatosExcel.add (panelDeLosDatosAccess, BorderLayout.SOUTH);
      JPanel panelDeLosDatosInternet = new JPanel ();  
      panelDeLosDatosInternet.setOpaque (false);
      panelDeLosDatosInternet.setLayout (new BorderLayout ());
      aciertosTema6 = new JLabel ();
      aciertosTema6.setText ("0");
      aciertosTema6.setBorder (BorderFactory.createEmptyBorder (0, 200, -1, 0));
      aciertosTema6.setOpaque (false);      
      fallosTema6 = new JLabel ();
      fallosTema6.setText ("0");
      fallosTema6.setBorder (BorderFactory.createEmptyBorder (0, 0, -1, 50));             
      fallosTema6.setOpaque (false);     
      panelDeLosDatosInternet.add (aciertosTema6, BorderLayout.WEST);
      panelDeLosDatosInternet.add (fallosTema6, BorderLayout.EAST);
      panelDeLosDatosAccess.add (panelDeLosDatosInternet, BorderLayout.SOUTH);
      JPanel panelDeLosDatosOutlook = new JPanel ();  
      panelDeLosDatosOutlook.setOpaque (false);
      panelDeLosDatosOutlook.setLayout (new BorderLayout ());
      aciertosTema7 = new JLabel ();
      aciertosTema7.setText ("0");
      aciertosTema7.setBorder (BorderFactory.createEmptyBorder (0, 200, 0, 0));
      aciertosTema7.setOpaque (false);      
      fallosTema7 = new JLabel ();
      fallosTema7.setText ("0");
      fallosTema7.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 50));             
      fallosTema7.setOpaque (false);     
      panelDeLosDatosOutlook.add (aciertosTema7, BorderLayout.WEST);
      panelDeLosDatosOutlook.add (fallosTema7, BorderLayout.EAST);
      panelDeLosDatosInternet.add (panelDeLosDatosOutlook, BorderLayout.SOUTH);
      panelCentral.add (panelDeLosDatosPorTemas, BorderLayout.CENTER);  
      this.add (panelCentralNorte, BorderLayout.CENTER);    
      panelDeLaGrafica = new JPanel ();
      panelDeLaGrafica.setOpaque (false); 
      panelDeLaGrafica.setLayout (new BorderLayout ());     
      // Both charts are added to CENTER. BorderLayout lays out only the last component added for a
      // region, so the bar chart is shown at start. Each later mode switch adds a new chart to
      // CENTER in the same way so that it takes over that region.
      panelDeLaGrafica.add (this.labelDelPastel, BorderLayout.CENTER);
      panelDeLaGrafica.add (this.labelDeLaGrafica, BorderLayout.CENTER);
      panelDeLaGrafica.add (bot, BorderLayout.SOUTH);
      // Switching back to the bar chart builds a new LabelDeLaGrafica from the current label texts
      // instead of reusing the hidden one. It then hides the pie chart and flips pastel to 0. The
      // pastel check makes a second click on an already selected button do nothing.
      jRadioButton1.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         if (pastel == 1) {
           labelDelPastel.setVisible(false); 
           labelDeLaGrafica = new LabelDeLaGrafica (tableIt); 
           // Arguments go in topic order 1, 2, 4, 6, 7, 3, 5, with a hit/miss pair for each. Every
           // call to actualizar in this class keeps this same order, so any change must be made in
           // all of them.
           labelDeLaGrafica.actualizar( Integer.parseInt(aciertosTema1.getText()),
                                        Integer.parseInt(fallosTema1.getText()),
                                        Integer.parseInt(aciertosTema2.getText()),
                                        Integer.parseInt(fallosTema2.getText()),
                                        Integer.parseInt(aciertosTema4.getText()),
                                        Integer.parseInt(fallosTema4.getText()),
                                        Integer.parseInt(aciertosTema6.getText()),
                                        Integer.parseInt(fallosTema6.getText()),
                                        Integer.parseInt(aciertosTema7.getText()),
                                        Integer.parseInt(fallosTema7.getText()),
                                        Integer.parseInt(aciertosTema3.getText()),
                                        Integer.parseInt(fallosTema3.getText()),
                                        Integer.parseInt(aciertosTema5.getText()),
                                        Integer.parseInt(fallosTema5.getText()));
           panelDeLaGrafica.add (labelDeLaGrafica, BorderLayout.CENTER);
           pastel = 0;
         }
         
       } 
     }); 
// Switching to the pie chart builds a new LabelDelPastel sized by todasExamen and feeds it the
// running totals ac and fa, because a new pie starts from zero. It then hides the bar chart and
// sets pastel to 1.
jRadioButton2.addActionListener(new ActionListener() {
 public void actionPerformed(ActionEvent e) {
   if (pastel == 0) {
             labelDeLaGrafica.setVisible(false);             
             labelDelPastel = new LabelDelPastel (leerConfiguracion.todasExamen);
             labelDelPastel.aumentar(ac, fa);
             panelDeLaGrafica.add (labelDelPastel, BorderLayout.CENTER);
             pastel = 1;                         
   }
 }
}); 
      this.add (panelDeLaGrafica, BorderLayout.SOUTH);
   // The chart area's tooltip depends on the current mode: which text is shown is decided by
   // whether the bar chart is visible. A freshly built bar chart is visible and the replaced one
   // was hidden, so the check follows pastel.
   panelDeLaGrafica.addMouseListener(new MouseAdapter (){
     public void mouseExited(MouseEvent e) {
       // A blank message clears the tooltip when the pointer leaves.
       escribirToolTip(" ");   
     }
     public void mouseEntered(MouseEvent e) {
       if (labelDeLaGrafica.isVisible() == true) {
         escribirToolTip (Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200411181256", AccederADatos.idioma));
       }
         else {
         escribirToolTip (Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LabelDeFondoDelFrame2","200411181257", AccederADatos.idioma));
       }
           }
   }  );    
}
  /**
   * Builds fechadef as day/month/year with the day and month padded to two digits. Calendar.MONTH
   * counts from zero, so one is added; month index 2 becomes "03". The local calendario hides the
   * field of the same name, which stays unset.
   */
  public void cogerFecha () {
    
    GregorianCalendar calendario = new GregorianCalendar ();
    fechadef = formatter.format (calendario.get (Calendar.DATE)) + "/";
    fechadef += formatter.format (calendario.get (Calendar.MONTH) + 1) + "/";
    fechadef += formatter.format (calendario.get (Calendar.YEAR));
}      
  /**
   * Totals are always passed to fin.Actualizar first, whether or not the session ends. With todas
   * = 10, ac = 6 and fa = 4 the sum reaches 10, so the frame is moved to (0, 900) and hidden, the
   * second frame reached through fondo1's chain is hidden, crono.yaSePuede is set, and
   * fin.LeerTabla runs. With ac + fa = 9 and meLoOrdenan false, only the update happens.
   */
  public void Terminar () {
    fin.Actualizar(ac, fa, grado1, grado2, grado3, this);
    if (ac + fa >= todas||meLoOrdenan == true) {
      frame.setLocation(0,900);
      frame.setVisible(false);
      frame.fondo1.Pdlc1.Idlc1.Pdlb1.bt1.frame2.setVisible(false);
      crono.yaSePuede = true;
      fin.LeerTabla();
    }
  } 
  
/**
 * Counts one correct answer. Both percentages are recomputed, not only the correct one, so the two
 * labels always come from the same todasExamen. The topic labels are read back into the table and
 * the bar chart, and the pie chart gets the new totals. This method changes none of the per-topic
 * labels, so they have to be updated separately for the table and bar chart to show the new
 * answer.
 */
public void aumentarAciertos () {
     ac=ac+1;
     labelDatosPersonales.totCorrectas.setText (String.valueOf (ac));
     // The cast happens after the integer product, so the division is done in floating point. ac =
     // 7 with todasExamen = 10 gives 70.0 and is shown as "70.00%".
     totac = (double) (100 * ac)/leerConfiguracion.todasExamen;
     totfa = (double) (100 * fa)/leerConfiguracion.todasExamen;
     labelDatosPersonales.porcentCorrectas.setText (formatterPorcentajes.format (totac) + "%");
     labelDatosPersonales.porcentIncorrectas.setText (formatterPorcentajes.format (totfa) + "%");
     
     actualizarTabla();
     labelDeLaGrafica.actualizar(Integer.parseInt(aciertosTema1.getText()),
                                  Integer.parseInt(fallosTema1.getText()),
                                  Integer.parseInt(aciertosTema2.getText()),
                                  Integer.parseInt(fallosTema2.getText()),
                                  Integer.parseInt(aciertosTema4.getText()),
                                  Integer.parseInt(fallosTema4.getText()),
                                  Integer.parseInt(aciertosTema6.getText()),
                                  Integer.parseInt(fallosTema6.getText()),
                                  Integer.parseInt(aciertosTema7.getText()),
                                  Integer.parseInt(fallosTema7.getText()),
                                  Integer.parseInt(aciertosTema3.getText()),
                                  Integer.parseInt(fallosTema3.getText()),
                                  Integer.parseInt(aciertosTema5.getText()),
                                  Integer.parseInt(fallosTema5.getText())                                                                   
                                    );
     // The pie chart is updated even while hidden, so the one in front and the one behind stay
     // current.
     labelDelPastel.aumentar(ac, fa);
}

/**
 * Copies the first numero topic pairs into table rows 0 to numero - 1, with hits in column 1 and
 * misses in column 2. numero = 3 fills rows 0, 1 and 2 from topics 1 to 3. A numero outside 1 to 7
 * copies nothing, but the table is still notified. The blank message clears the status line before
 * the update.
 */
public void actualizarTabla() {
  Mensajes.ponerMensaje("   ");
  if (leerConfiguracion.numero == 1) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
  }  
  else  if (leerConfiguracion.numero == 2) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
    tableIt.tm.setValueAt(aciertosTema2.getText(),1,1);
    tableIt.tm.setValueAt(fallosTema2.getText(),1,2);    
  } 
  else  if (leerConfiguracion.numero == 3) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
    tableIt.tm.setValueAt(aciertosTema2.getText(),1,1);
    tableIt.tm.setValueAt(fallosTema2.getText(),1,2);
    tableIt.tm.setValueAt(aciertosTema3.getText(),2,1);
    tableIt.tm.setValueAt(fallosTema3.getText(),2,2);  
  } 
  else  if (leerConfiguracion.numero == 4) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
    tableIt.tm.setValueAt(aciertosTema2.getText(),1,1);
    tableIt.tm.setValueAt(fallosTema2.getText(),1,2);
    tableIt.tm.setValueAt(aciertosTema3.getText(),2,1);
    tableIt.tm.setValueAt(fallosTema3.getText(),2,2);
    tableIt.tm.setValueAt(aciertosTema4.getText(),3,1);
    tableIt.tm.setValueAt(fallosTema4.getText(),3,2);  
  } 
  else  if (leerConfiguracion.numero == 5) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
    tableIt.tm.setValueAt(aciertosTema2.getText(),1,1);
    tableIt.tm.setValueAt(fallosTema2.getText(),1,2);
    tableIt.tm.setValueAt(aciertosTema3.getText(),2,1);
    tableIt.tm.setValueAt(fallosTema3.getText(),2,2);
    tableIt.tm.setValueAt(aciertosTema4.getText(),3,1);
    tableIt.tm.setValueAt(fallosTema4.getText(),3,2);
    tableIt.tm.setValueAt(aciertosTema5.getText(),4,1);
    tableIt.tm.setValueAt(fallosTema5.getText(),4,2);    
  } 
  else  if (leerConfiguracion.numero == 6) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
    tableIt.tm.setValueAt(aciertosTema2.getText(),1,1);
    tableIt.tm.setValueAt(fallosTema2.getText(),1,2);
    tableIt.tm.setValueAt(aciertosTema3.getText(),2,1);
    tableIt.tm.setValueAt(fallosTema3.getText(),2,2);
    tableIt.tm.setValueAt(aciertosTema4.getText(),3,1);
    tableIt.tm.setValueAt(fallosTema4.getText(),3,2);
    tableIt.tm.setValueAt(aciertosTema5.getText(),4,1);
    tableIt.tm.setValueAt(fallosTema5.getText(),4,2);
    tableIt.tm.setValueAt(aciertosTema6.getText(),5,1);
    tableIt.tm.setValueAt(fallosTema6.getText(),5,2);    
  }
  else  if (leerConfiguracion.numero == 7) {
    tableIt.tm.setValueAt(aciertosTema1.getText(),0,1);
    tableIt.tm.setValueAt(fallosTema1.getText(),0,2);
    tableIt.tm.setValueAt(aciertosTema2.getText(),1,1);
    tableIt.tm.setValueAt(fallosTema2.getText(),1,2);
    tableIt.tm.setValueAt(aciertosTema3.getText(),2,1);
    tableIt.tm.setValueAt(fallosTema3.getText(),2,2);
    tableIt.tm.setValueAt(aciertosTema4.getText(),3,1);
    tableIt.tm.setValueAt(fallosTema4.getText(),3,2);
    tableIt.tm.setValueAt(aciertosTema5.getText(),4,1);
    tableIt.tm.setValueAt(fallosTema5.getText(),4,2);
    tableIt.tm.setValueAt(aciertosTema6.getText(),5,1);
    tableIt.tm.setValueAt(fallosTema6.getText(),5,2);
    tableIt.tm.setValueAt(aciertosTema7.getText(),6,1);
    tableIt.tm.setValueAt(fallosTema7.getText(),6,2);
    
  }
  // Tells the JTable that its whole model may have changed, so every row shown is redrawn with the
  // new values.
  tableIt.jt.tableChanged ( new TableModelEvent (tableIt.tm));
  
}
    
/**
 * Mirror of aumentarAciertos for a wrong answer. It raises fa, recomputes both percentages against
 * todasExamen, refreshes the table and bar chart from the topic labels, and passes the totals to
 * the pie chart.
 */
public void aumentarFallos () {
     fa=fa+1;
     labelDatosPersonales.totIncorrectas.setText (String.valueOf (fa));
     totac = (double) (100 * ac)/leerConfiguracion.todasExamen;
     totfa = (double) (100 * fa)/leerConfiguracion.todasExamen;
     labelDatosPersonales.porcentCorrectas.setText (formatterPorcentajes.format (totac) + "%");
     labelDatosPersonales.porcentIncorrectas.setText (formatterPorcentajes.format (totfa) + "%");
     actualizarTabla();
     labelDeLaGrafica.actualizar(Integer.parseInt(aciertosTema1.getText()),
                                  Integer.parseInt(fallosTema1.getText()),
                                  Integer.parseInt(aciertosTema2.getText()),
                                  Integer.parseInt(fallosTema2.getText()),
                                  Integer.parseInt(aciertosTema4.getText()),
                                  Integer.parseInt(fallosTema4.getText()),
                                  Integer.parseInt(aciertosTema6.getText()),
                                  Integer.parseInt(fallosTema6.getText()),
                                  Integer.parseInt(aciertosTema7.getText()),
                                  Integer.parseInt(fallosTema7.getText()),
                                  Integer.parseInt(aciertosTema3.getText()),
                                  Integer.parseInt(fallosTema3.getText()),
                                  Integer.parseInt(aciertosTema5.getText()),
                                  Integer.parseInt(fallosTema5.getText())
                                  );
     labelDelPastel.aumentar(ac, fa);

}

/**
 * Stores the Mensajes instance. escribirToolTip does not use it, because it calls the static
 * Mensajes.ponerMensaje instead.
 */
public void darmensajes (Mensajes mensajesParam) {     
   mensajes = mensajesParam;
}
/**
 * Shows the text through the static message area and then moves keyboard focus back to the
 * interactive area. panelDelAreaInteractiva is not assigned in this class, so it must be set on
 * this object before any listener fires; otherwise grabFocus throws a NullPointerException.
 */
public void escribirToolTip (String msgParam) {
          
          String msg = msgParam;
          Mensajes.ponerMensaje(msg);
          panelDelAreaInteractiva.areaActiva.grabFocus();
}


  /**
   * Redraws only the bar chart from the current topic labels, using the same argument order as the
   * other calls. The table model and the pie chart are not touched.
   */
  public void  redibujarTabla() {
        labelDeLaGrafica.actualizar(Integer.parseInt(aciertosTema1.getText()),
                                    Integer.parseInt(fallosTema1.getText()),
                                    Integer.parseInt(aciertosTema2.getText()),
                                    Integer.parseInt(fallosTema2.getText()),
                                    Integer.parseInt(aciertosTema4.getText()),
                                    Integer.parseInt(fallosTema4.getText()),
                                    Integer.parseInt(aciertosTema6.getText()),
                                    Integer.parseInt(fallosTema6.getText()),
                                    Integer.parseInt(aciertosTema7.getText()),
                                    Integer.parseInt(fallosTema7.getText()),
                                    Integer.parseInt(aciertosTema3.getText()),
                                    Integer.parseInt(fallosTema3.getText()),
                                    Integer.parseInt(aciertosTema5.getText()),
                                    Integer.parseInt(fallosTema5.getText())
                                    );
  }
}
