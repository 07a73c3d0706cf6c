/*
 * Asks the user whether to finish, in a fixed-size window whose title, message, button labels and
 * icon come from Traducir for the current language. The yes button plays a click, has fin update
 * from fields of frame2's background label, calls fin.LeerTabla and hides the window. The no
 * button hides the window, puts frame1 back at posicion and re-enables bt. It then shows frame2
 * when the h.ventanaOpciones setting is "Sí", shows frame1 again, and clears the clock's
 * yaSePuede. Only fin is set by the constructor; frame1, frame2, bt, bsig and posicion must be
 * assigned before either button is pressed.
 */
package project;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import traduccion.Traducir;

public class DeseaTerminar extends JFrame{

    /**
     * Where frame1 is moved back to when the user answers no.
     */
    Point posicion;

    Frame1 frame1;
    Frame2 frame2;
    Fin fin;
    JPanel contentPane;

    JLabel fondo=new JLabel();

    Boton si = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                                "project.DeseaTerminar","200411231528",
                                                AccederADatos.idioma));
    Boton no=new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                               "project.DeseaTerminar",
                                               "200411231529",
                                               AccederADatos.idioma));
    /**
     * Re-enabled through habilitar when the user answers no.
     */
    BotonTerminar bt;
    /**
     * Stays null when click.wav cannot be loaded; both handlers check for that before playing.
     */
    AudioClip audio;
    /**
     * Only its sonido value is read, to decide whether clicks are heard.
     */
    BotonSiguiente bsig;

    public DeseaTerminar(Fin fin2) {

        fin = fin2;

        try {
            // The sound is resolved as a resource next to Frame1, and frame1Class is cached for
            // the icon lookup in jbInit. If loading throws, an error message naming click.wav is
            // shown and the window is still built.
            audio = Applet.newAudioClip(
                      (frame1Class == null ? (frame1Class = loadClass(
                      "project.Frame1")) : frame1Class)
                                           .getResource("sonidos/click.wav"));
        }
        catch (Exception e) {
            e.printStackTrace();
            MensajeDeError mensaje= new MensajeDeError();
            mensaje.mensaje(true,
                            Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.DeseaTerminar",
                            "200411301751",
                            AccederADatos.idioma) + "click.wav");
            mensaje=null;
        }

        // Window events reach this frame's own event processing even without registered listeners.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        jbInit();

    }

    private void jbInit() {

        // Closing from the title bar does nothing, so the window is left only through the yes or
        // no button.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        JLabel ln1 = new JLabel();
        ln1.setPreferredSize(new Dimension(60, 60));
        ln1.setOpaque(false);
        JLabel ls1 = new JLabel();
        ls1.setPreferredSize(new Dimension(20, 20));
        ls1.setOpaque(false);
        JLabel le1 = new JLabel();
        le1.setPreferredSize(new Dimension(30, 30));
        le1.setOpaque(false);
        JLabel lo1 = new JLabel();
        lo1.setPreferredSize(new Dimension(40, 40));
        lo1.setOpaque(false);
        JLabel ln2 = new JLabel();
        ln2.setPreferredSize(new Dimension(60, 60));
        ln2.setOpaque(false);

        JLabel ls2 = new JLabel();
        ls2.setPreferredSize(new Dimension(20, 20));
        ls2.setOpaque(false);
        JLabel le2 = new JLabel();
        le2.setPreferredSize(new Dimension(40, 40));
        le2.setOpaque(false);
        JLabel lo2 = new JLabel();
        lo2.setPreferredSize(new Dimension(30, 30));
        lo2.setOpaque(false);

        // Each button sits in its own flow panel, and both panels sit side by side in the southern
        // panel.
        JPanel pbs = new JPanel();
        pbs.setOpaque(false);
        pbs.setLayout(new FlowLayout());
        pbs.add(si);

        JPanel pbn = new JPanel();
        pbn.setOpaque(false);
        pbn.setLayout(new FlowLayout());
        pbn.add(no);

        try {
            // If the title lookup throws, an error message is shown and the window is built
            // without a title.
            setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                            "project.DeseaTerminar",
                                            "200411171625",
                                            AccederADatos.idioma));
        }
        catch (Exception e) {
            e.printStackTrace();
            MensajeDeError mensaje= new MensajeDeError();
            mensaje.mensaje(true,
                            Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                            "project.DeseaTerminar",
                            "200411171629",
                            AccederADatos.idioma));

            mensaje=null;
        }

        fondo.setLayout(new BorderLayout());

        JPanel sur = new JPanel();
        sur.setOpaque(false);
        sur.setLayout(new FlowLayout());
        sur.add(pbs);
        sur.add(pbn);

        JPanel centro = new JPanel();
        centro.setOpaque(false);
        centro.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 20));

        String text =
            new String(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),
                                              "project.DeseaTerminar",
                                              "200411231614",
                                              AccederADatos.idioma));
        // The translated message marks line breaks with "-br-", and each piece becomes its own
        // label, so "A-br-B" gives two lines.
        String[] array = text.split("-br-");

        Font m_defaultFont = new Font("Arial", Font.BOLD, 15);
        JPanel mensaje = new JPanel();
        mensaje.setOpaque(false);
        mensaje.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        // The message area is fixed at 250 by 60 pixels whatever the number of lines.
        mensaje.setPreferredSize(new Dimension(250, 60));
        for (int i = 0; i < array.length; i++) {
            JLabel label = new JLabel(array[i]);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setFont(m_defaultFont);
            label.setForeground(new Color(66, 82, 148));
            mensaje.add(label);
        }
        centro.add(mensaje);
        fondo.add(centro, BorderLayout.CENTER);
        fondo.add(sur, BorderLayout.SOUTH);

        // The icon path is itself a translated string, resolved as a resource next to Frame1.
        setIconImage(new
                     ImageIcon( (frame1Class == null ? (frame1Class = loadClass(
                "project.Frame1")) : frame1Class)
                               .getResource(Traducir.getTraduccion(AccederADatos.
                leer("h.proyecto"),
                                                                   "project.DeseaTerminar",
                                                                   "200411221710",
                                                                   AccederADatos.idioma))).
                getImage());

        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        // Running as an applet gives the window 18 more pixels of height, 173 instead of 155.
        if (!AccederADatos.entraComoApplet) {
            this.setSize(new Dimension(300, 155));
        }
        else {
            this.setSize(new Dimension(300, 173));
        }

        this.setResizable(false);

        contentPane.add(fondo, BorderLayout.CENTER);

        contentPane.setBackground(Color.white);

        si.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // The click plays only when bsig.sonido is exactly "si" and the sound loaded.
                    if (bsig.sonido.compareTo("si") == 0 && audio != null) {
                        audio.play();
                    }

                    // Passes ac, fa, grado1 to grado3 and the label itself from frame2's
                    // background label. LeerTabla runs after this update, and any exception stops
                    // the sequence before the window hides.
                    fin.Actualizar(frame2.labelDeFondoDelFrame2.ac,
                                   frame2.labelDeFondoDelFrame2.fa,
                                   frame2.labelDeFondoDelFrame2.grado1,
                                   frame2.labelDeFondoDelFrame2.grado2,
                                   frame2.labelDeFondoDelFrame2.grado3,
                                   frame2.labelDeFondoDelFrame2);

                    fin.LeerTabla();
                    ocultar();

                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        no.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    if (bsig.sonido.compareTo("si") == 0 && audio != null) {
                        audio.play();
                    }

                    // The window is hidden first, so a failure in the later steps still leaves it
                    // closed; the exception is only printed.
                    ocultar();

                    frame1.setLocation(posicion);

                    bt.habilitar();

                    if (AccederADatos.leer("h.ventanaOpciones").
                        compareToIgnoreCase("Sí") == 0) {
                        frame2.setVisible(true);
                    }

                    frame1.setVisible(true);

                    AccederADatos.frameActivo = frame1;

                    // Lets that clock's thread stop hiding its frame and options window.
                    frame2.labelDeFondoDelFrame2.crono.yaSePuede = false;

                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    }

    public void ocultar() {
        this.setVisible(false);
    }

    // Used by loadClass()
    static Class frame1Class;

    // This method exchanges a string for the class
    static Class loadClass(String className) {
        // A missing class is rethrown as the unchecked NoClassDefFoundError, so callers need no
        // catch.
        try {
            return Class.forName(className);
        }

        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
