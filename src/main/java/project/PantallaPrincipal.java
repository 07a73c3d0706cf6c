/*
 * Builds the fixed-size main window: a background image label holding a top band with a link logo
 * on the left and a second logo on the right, a headline split into lines, a row of language
 * buttons, and an exit label with an optional logo at the bottom. A one-line status label under
 * the background shows the link or hint for whichever label the pointer is over and clears when it
 * leaves. Every title, image path and text is fetched through Traducir with the project name, this
 * class name, a message key and a language. The link labels open their address through an external
 * process in desktop mode or through the applet context in applet mode.
 */
package project;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import traduccion.Traducir;

public class PantallaPrincipal extends JFrame {
  /**
   * Background image label that also acts as a BorderLayout container: panelLogo goes north,
   * panelCentral center and panelBotonSalir south.
   */
  JLabel lFondoCentro=new JLabel();
  /**
   * Status line at the bottom of the content pane; it starts as a single space, the mouseMoved
   * handlers write into it and the mouseExited handlers set it to the empty string.
   */
  JLabel mensajitos=new JLabel(" ");
  Font f1 =new Font("Arial", Font.BOLD, 11);
  /**
   * Pointer position relative to the hovered label, overwritten by each mouseMoved handler.
   */
  int x=0,y=0;
  JPanel contentPane;
  JPanel panelLogo=new JPanel();
  JLabel jButton1 = new JLabel();
  JLabel logoCentro=new JLabel();
  JLabel salir= new JLabel();
  Application1 aplicacion;
  /**
   * Language codes read from "h.idiomas" and split on ';'; each entry must parse as an int, or the
   * constructor throws NumberFormatException.
   */
  public  String[] arrayIdiomas=null;
  public int g=0;

  //Construir el marco
  public PantallaPrincipal(Application1 p_aplicacion) {
    this.aplicacion=p_aplicacion;
   	mensajitos.setFont(f1);
   	mensajitos.setForeground(new Color(158,158,196));
    // Enabling window events makes processWindowEvent receive them even though no WindowListener
    // is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    jbInit();
	}

  //Inicializar los componentes
  private void jbInit() {
  	// Applet mode gets a frame 18 pixels taller (431 instead of 413); the width of 683 matches the
  	// status line width set further down.
  	if(!AccederADatos.entraComoApplet)
    	this.setSize(new Dimension(683, 413));
    else
    	this.setSize(new Dimension(683, 431));

    Toolkit.getDefaultToolkit().getScreenSize();

    // Title is the translated project name followed by the "h.version" value in parentheses.
    this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
    	                      "project.PantallaPrincipal",
    	                      "200411181427",
    	                      AccederADatos.idioma)+" ("+AccederADatos.leer("h.version")+")");
    // The icon path is itself a translation and is resolved relative to Frame1's class, so it must
    // name a resource on that class's path.
    this.setIconImage(new ImageIcon(Frame1.class.getResource
    	              (Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
    	                      "project.PantallaPrincipal",
    	                      "200411221927",
    	                      AccederADatos.idioma))).getImage());
    this.setResizable(false);
    // Closing the window does nothing; the only exit path in this window is the salir label, which
    // calls AccederADatos.salir(0).
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    panelLogo.setOpaque(false);
    lFondoCentro.setLayout(new BorderLayout());
    lFondoCentro.add(panelLogo,BorderLayout.NORTH);
    jButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
    jButton1.setOpaque(false);

    jButton1.setBorder(null);

    // If building the icon from the first translated path throws, for example because the resource
    // is not found, the catch block uses the path under a second message key instead.
    try{jButton1.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                                     "project.PantallaPrincipal",
								                                                     "200411221928",
								                                                     AccederADatos.idioma))));
       }
    catch(Exception e){
         jButton1.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                                     "project.PantallaPrincipal",
								                                                     "200411221929",
								                                                     AccederADatos.idioma))));
    }
    jButton1.addMouseListener(new MouseAdapter() {
      // In desktop mode the "h.link" address is handed to rundll32's URL handler as one command
      // string; in applet mode it is shown in the browser frame named "ESI", and a malformed
      // address ends up in the IOException catch because MalformedURLException extends
      // IOException.
      public void mouseReleased(MouseEvent e) {
      	if (!AccederADatos.entraComoApplet){
		    try {
		      Runtime rt = Runtime.getRuntime();
		      rt.exec("rundll32 url.dll,FileProtocolHandler "+
		                      AccederADatos.leer("h.link"));
		    } catch (IOException e1) {
		      e1.printStackTrace();
		    }
        
		}  
      	else{
		    try {
              AccederADatos.currentApplet.getAppletContext().showDocument(
                                new URL(AccederADatos.leer("h.link")), "ESI");

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
      }

      public void mouseExited(MouseEvent e) {
      	mensajitos.setText("");
      }

    });
    jButton1.addMouseMotionListener(new MouseMotionListener() {

      public void mouseMoved(MouseEvent e) {
			x=e.getX();y=e.getY();
			if (AccederADatos.leer("h.link").compareToIgnoreCase("")!=0)
				mensajitos.setText(AccederADatos.leer("h.link"));
		}

        public void mouseDragged(MouseEvent e){
        }
    });
    jButton1.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 0));
    panelLogo.setLayout(new BorderLayout());
	panelLogo.add(jButton1,BorderLayout.WEST);
	panelLogo.setPreferredSize(new Dimension(92,122));
	if(AccederADatos.leer("h.link").compareToIgnoreCase("")==0)
       {jButton1.setVisible(false);};
    JPanel panelCentral=new JPanel();
    panelCentral.setLayout(new BorderLayout());
    panelCentral.setOpaque(false);
    JPanel panelCentralNorte=new JPanel();
    panelCentralNorte.setLayout(new BorderLayout());
    panelCentralNorte.setOpaque(false);
    JPanel panelCentralCentro=new JPanel();
    panelCentralCentro.setLayout(new FlowLayout());
    panelCentralCentro.setOpaque(false);
    panelCentralCentro.setBorder(BorderFactory.createEmptyBorder(25, 0, 0, 0));
    Vector vectorBotones=new Vector();

    arrayIdiomas=AccederADatos.leer("h.idiomas").split(";");
    g=0;
    // Creates one BotonPantallaPrincipal per language code, labelled with the same message
    // translated into that language; for "h.idiomas" = "1;2" this yields two buttons with
    // languages 1 and 2, kept in the same order in vectorBotones.
    while(g<arrayIdiomas.length){
	   	vectorBotones.add(vectorBotones.size(), new BotonPantallaPrincipal(Traducir.getTraduccion(
	                      		AccederADatos.leer("h.proyecto"),
	                              "project.PantallaPrincipal",
	                              "200411231318",
	                              arrayIdiomas[g]), this,Integer.parseInt(arrayIdiomas[g])));
	    BotonPantallaPrincipal boton=(BotonPantallaPrincipal)vectorBotones.elementAt(vectorBotones.size()-1);
        boton.idioma=Integer.parseInt(arrayIdiomas[g]);
        g=g+1;
	}
    logoCentro.setCursor(new Cursor(Cursor.HAND_CURSOR));
    logoCentro.setOpaque(false);
    logoCentro.setBorder(null);
    // This empty border replaces the null border set on the previous line.
    logoCentro.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 20));
    logoCentro.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                 "project.PantallaPrincipal",
	   	                                                         "200411221601",
	   	                                                         AccederADatos.idioma))));
    logoCentro.addMouseListener(new MouseAdapter() {
      // Same open-link logic as jButton1, but using the "h.GUCLink" address.
      public void mouseReleased(MouseEvent e) {
      	if (!AccederADatos.entraComoApplet){
		    try {
		      Runtime rt = Runtime.getRuntime();
		      rt.exec("rundll32 url.dll,FileProtocolHandler "+
		                      AccederADatos.leer("h.GUCLink"));
		    } catch (IOException e1) {
		      e1.printStackTrace();
		    }
		}
      	else{
		    try {
              AccederADatos.currentApplet.getAppletContext().showDocument(
                                new URL(AccederADatos.leer("h.GUCLink")), "ESI");

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
      }

      public void mouseExited(MouseEvent e) {
      	mensajitos.setText("");
      }

    });
    logoCentro.addMouseMotionListener(new MouseMotionListener() {

      public void mouseMoved(MouseEvent e) {
			x=e.getX();y=e.getY();
			// Shows the address only when "h.GUCLink" is non-empty; unlike jButton1, this label
			// stays visible when it is empty.
			if (AccederADatos.leer("h.GUCLink").compareToIgnoreCase("")!=0)
				mensajitos.setText(AccederADatos.leer("h.GUCLink"));
		}

        public void mouseDragged(MouseEvent e){
        }
    });
    JPanel panelFrase=new JPanel();
    panelFrase.setOpaque(false);
    panelFrase.setLayout(new FlowLayout());
    String text=new String(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
			                           "project.PantallaPrincipal",
									   "200411221930",
									   AccederADatos.idioma));
	// The headline is one translated string whose lines are separated by "-br-"; each piece
	// becomes its own label.
	String[] array=text.split("-br-");
    JPanel mensaje=new JPanel();
	mensaje.setOpaque(false);
	mensaje.setLayout(new FlowLayout(FlowLayout.CENTER,0,5));
	Vector vector=new Vector();
	int maxWidth=0;
	for (int i=0;i<array.length;i++){
		BotonBarraDeMenus label=new BotonBarraDeMenus(array[i]);
		label.setVerticalAlignment(SwingConstants.NORTH);
		label.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    label.setFont(new Font("Serif", Font.BOLD, 20));
	    // The UI is set before the preferred width is read, so maxWidth is measured with the UI
	    // that will paint the label.
	    label.setUI(new APPTittleUI());
		label.setOpaque(false);
	    if(maxWidth<label.getPreferredSize().width)
	    	maxWidth=label.getPreferredSize().width;
		vector.add(label);
	}

	// The panel is exactly as wide as the widest line and 30 pixels per line, so FlowLayout puts
	// each label on its own row; three lines give a height of 90.
	mensaje.setPreferredSize(new Dimension(maxWidth,array.length*30));
    for (int i=0;i<vector.size();i++){
	   	BotonBarraDeMenus label=(BotonBarraDeMenus)vector.elementAt(i);
	   	mensaje.add(label);
	}
    panelFrase.add(mensaje);
    panelFrase.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	JPanel panelInv=new JPanel();
    panelInv.setOpaque(false);
    panelInv.setLayout(new FlowLayout(FlowLayout.RIGHT));
    panelInv.add(logoCentro);
    panelCentralNorte.add(panelFrase,BorderLayout.SOUTH);

    panelLogo.add(panelInv,BorderLayout.EAST);
	// The first language button is always shown; split never returns an empty array, so element 0
	// exists whenever the loop above completed.
	panelCentralCentro.add((BotonPantallaPrincipal)vectorBotones.elementAt(0));
	// The remaining language buttons are added only when the "h.dosIdimomas" value equals "Sí",
	// ignoring case.
	if (AccederADatos.leer("h.dosIdimomas").compareToIgnoreCase("Sí")==0)
		for (int h=1;h<vectorBotones.size();h++){
	   		panelCentralCentro.add((BotonPantallaPrincipal)vectorBotones.elementAt(h));
		}
	panelCentral.add(panelCentralNorte,BorderLayout.NORTH);
	panelCentral.add(panelCentralCentro,BorderLayout.CENTER);
	lFondoCentro.setHorizontalAlignment(SwingConstants.CENTER);
    lFondoCentro.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                 "project.PantallaPrincipal",
                                                                 "200411221602",
                                                                 AccederADatos.idioma))));
    lFondoCentro.setOpaque(false);

    Border borde55=BorderFactory.createEmptyBorder(0, 15, 0, 0);
    mensajitos.setBorder(borde55);
    // Fixed height of 15 keeps the status line visible even when its text is empty.
    mensajitos.setPreferredSize(new Dimension(683, 15));

	contentPane.setBackground(new Color(217, 223, 236));
    contentPane.add(lFondoCentro,BorderLayout.NORTH);
    lFondoCentro.add(panelCentral,BorderLayout.CENTER);
    JPanel panelBotonSalir=new JPanel();
    panelBotonSalir.setOpaque(false);
    panelBotonSalir.setLayout(new BorderLayout());
    salir.setCursor(new Cursor(Cursor.HAND_CURSOR));
    salir.setOpaque(false);
    salir.setBorder(null);
    salir.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                 "project.PantallaPrincipal",
	   	                                                         "200411221603",
	   	                                                         AccederADatos.idioma))));

    salir.addMouseListener(new MouseAdapter() {
      // Releasing the mouse on the exit label ends the program through AccederADatos.salir with
      // status 0.
      public void mouseReleased(MouseEvent e) {
		AccederADatos.salir(0);
      }

      public void mouseExited(MouseEvent e) {
      	mensajitos.setText("");
      }

    });
    salir.addMouseMotionListener(new MouseMotionListener() {

      public void mouseMoved(MouseEvent e) {
			x=e.getX();y=e.getY();
			// The hint here is a fixed translated message rather than a configured address.
			mensajitos.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
			                           "project.PantallaPrincipal",
                                        "200411181422",
                                        AccederADatos.idioma));
		}

        public void mouseDragged(MouseEvent e){
        }
    });

    JLabel labelLogo2=new JLabel();
    // The lower-right logo is loaded only when "h.iconoInferiorPantallaPrincipal" equals "Sí"; any
    // exception is swallowed, leaving labelLogo2 empty but still added to the panel.
    try{
	    if(AccederADatos.leer("h.iconoInferiorPantallaPrincipal").compareToIgnoreCase("Sí")==0){
	    labelLogo2.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                                 "project.PantallaPrincipal",
								                                 "200411221931",
								                                 AccederADatos.idioma))));
	    }
    }
    catch(Exception e){}

    JPanel abajo=new JPanel();
    abajo.setLayout(new BorderLayout());
    abajo.setOpaque(false);
    abajo.add(salir,BorderLayout.SOUTH);
    panelBotonSalir.add(abajo,BorderLayout.WEST);
    panelBotonSalir.add(labelLogo2,BorderLayout.EAST);
    panelBotonSalir.setBorder(BorderFactory.createEmptyBorder(0,20,15,15));
    lFondoCentro.add(panelBotonSalir,BorderLayout.SOUTH);
    contentPane.add(mensajitos,BorderLayout.SOUTH);
  }
  //Sobreescribir processWindowEvent
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
	// A closing request is passed to the superclass and nothing else happens, so together with
	// DO_NOTHING_ON_CLOSE the window stays open.
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    }
  }

}
