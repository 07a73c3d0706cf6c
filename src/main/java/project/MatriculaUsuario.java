/*
 * Builds a fixed-size login window where the user picks an entry from a combo box filled by
 * CargarDemos and, outside demo mode, types a password. All visible text and both image resources
 * come from Traducir lookups keyed by the project read from AccederADatos and the current
 * language. Accepting hides the window and hands the typed name, the password field and the
 * Application1 to a new ChequearRegistroDos. Cancelling hides it and shows
 * application.accionARealizar again, while closing the window ends the program through
 * AccederADatos.salir(0). Demo mode, set by the constructor flag or by an "h.demo" setting equal
 * to "Sí" ignoring case, hides the password row and switches the messages.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

import traduccion.Traducir;

public class MatriculaUsuario extends JFrame implements KeyListener {


    String nombreUsuario = "";
    //Tamaño de la ventana
    Dimension tamañoVentana;
    //Componentes
    JPanel contentPane;
    JLabel labelFondo = new JLabel();
    JLabel LabelCentroOesteNorte = new JLabel();
    JLabel LabelCentroOesteSur = new JLabel();
    /**
     * Combo filled from cargarDemos.darVector() in the constructor; it is handed the password
     * field through recibirObjetos, and its preferred size also sets the size of both text inputs.
     */
    ComboSeleccionModulos textCentroEsteNorte;
    /**
     * Each key release copies its text into AccederADatos.nombreUsuario, and that static value,
     * not this field, is what listenerDelBotonAceptar tests and passes on.
     */
    JTextField jTextFieldUsuario = new JTextField();
    /**
     * Password input; in demo mode it is hidden together with its label.
     */
    JPasswordField textCentroEsteSur = new JPasswordField("");
    Boton botonSurOesteEste = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411231350", AccederADatos.idioma));
    Boton botonSurEsteOeste = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411231351", AccederADatos.idioma));
    JFrame frame;
    Frame2 frameOpciones;
    Fin fin;
    ChequearRegistroDos chequearRegistro;
    Application1 application;
    CargarDemos cargarDemos;
    MensajeMatriculaUsuario panelMensaje;
    JPanel panelDeLosBotones = new JPanel();
    JPanel panelPassword = new JPanel();
    JPanel panelUsername = new JPanel();
    PantallaPrincipal pantallaPrincipal;
    /**
     * Demo flag from the constructor; it is combined with the "h.demo" setting in both the
     * constructor and listenerDelBotonAceptar.
     */
    boolean demo;
    //Construir el frame
    public MatriculaUsuario(Application1 application2, boolean demo2) {
        demo = demo2;
        application = application2;
        cargarDemos = new CargarDemos();
        // CargarDemos must be created first because it supplies the combo's items.
        textCentroEsteNorte = new ComboSeleccionModulos(cargarDemos.darVector());
        LabelCentroOesteNorte.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411191050", AccederADatos.idioma));
        LabelCentroOesteSur.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411191051", AccederADatos.idioma));
        // Gives both labels the larger preferred size so the two rows line up, e.g. widths 80 and
        // 60 both become 80; this runs before the demo branch changes the first label's text, so
        // the width comes from the non-demo texts.
        if (LabelCentroOesteNorte.getPreferredSize().width > LabelCentroOesteSur.getPreferredSize().width) {
            LabelCentroOesteSur.setPreferredSize(LabelCentroOesteNorte.getPreferredSize());
        } else {
            LabelCentroOesteNorte.setPreferredSize(LabelCentroOesteSur.getPreferredSize());
        }
        if (AccederADatos.leer("h.demo").compareToIgnoreCase("Sí") == 0 || demo) {
            LabelCentroOesteNorte.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411191052", AccederADatos.idioma));
            LabelCentroOesteSur.setVisible(false);
            textCentroEsteSur.setVisible(false);
        }
        LabelCentroOesteNorte.setForeground(new Color(66, 82, 148));
        LabelCentroOesteSur.setForeground(new Color(66, 82, 148));
        // The close button does nothing by itself; processWindowEvent still receives
        // WINDOW_CLOSING and exits the program from there.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setBackground(new Color(215, 217, 232));
        Font f1 = new Font("Arial", Font.BOLD, 17);
        textCentroEsteSur.setFont(f1);
        Font f3 = new Font("Arial", Font.BOLD, 11);
        LabelCentroOesteSur.setFont(f3);
        LabelCentroOesteNorte.setFont(f3);
        //cargar icono del frame
        this.setIconImage(new ImageIcon((classFrame1 == null ? (classFrame1 = cargarClase("project.Frame1")) : classFrame1).getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411221821", AccederADatos.idioma))).getImage());
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(new Color(215, 217, 232));
        // When running as an applet the window is 18 pixels taller, 223 instead of 205.
        if (!AccederADatos.entraComoApplet) {
            tamañoVentana = new Dimension(380, 205);
        } else {
            tamañoVentana = new Dimension(380, 223);
        }
        setSize(tamañoVentana);
        this.setResizable(false);
        labelFondo.setIcon(new ImageIcon((classFrame1 == null ? (classFrame1 = cargarClase("project.Frame1")) : classFrame1).getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411221451", AccederADatos.idioma))));
        // Demo mode gets one message, an "h.demo" value of "No" gets another, and any other value
        // leaves panelMensaje null.
        panelMensaje = null;
        if (AccederADatos.leer("h.demo").compareToIgnoreCase("Sí") == 0 || demo) {
            panelMensaje = new MensajeMatriculaUsuario(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411151811", AccederADatos.idioma));
        } else {
            if (AccederADatos.leer("h.demo").compareToIgnoreCase("No") == 0) {
                panelMensaje = new MensajeMatriculaUsuario(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411191054", AccederADatos.idioma));
            }
        }
        this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411191058", AccederADatos.idioma));
        jTextFieldUsuario.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                AccederADatos.nombreUsuario = jTextFieldUsuario.getText();
            }
        });
        labelFondo.setOpaque(false);
        // One-pixel black line around the field with 10 pixels of empty space on the left inside
        // it.
        Border border2 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1), BorderFactory.createEmptyBorder(0, 10, 0, 0));
        textCentroEsteSur.setPreferredSize(textCentroEsteNorte.getPreferredSize());
        jTextFieldUsuario.setPreferredSize(textCentroEsteNorte.getPreferredSize());
        jTextFieldUsuario.setBorder(border2);
        textCentroEsteSur.setBorder(border2);
        textCentroEsteNorte.recibirObjetos(textCentroEsteSur);
        // This frame is the key listener for the combo, the password field and both buttons, but
        // its three key methods are empty.
        textCentroEsteNorte.addKeyListener(this);
        textCentroEsteSur.addKeyListener(this);
        botonSurEsteOeste.addKeyListener(this);
        botonSurOesteEste.addKeyListener(this);
        panelUsername.setOpaque(false);
        panelUsername.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 15));
        panelUsername.add(LabelCentroOesteNorte);
        panelUsername.add(textCentroEsteNorte);
        panelPassword.setOpaque(false);
        panelPassword.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 5));
        panelPassword.add(LabelCentroOesteSur);
        panelPassword.add(textCentroEsteSur);
        panelDeLosBotones.setOpaque(false);
        panelDeLosBotones.setLayout(new FlowLayout(FlowLayout.CENTER, 50, 0));
        panelDeLosBotones.add(botonSurOesteEste);
        panelDeLosBotones.add(botonSurEsteOeste);
        // Four rows of equal height stacked over the background image: message, combo, password,
        // buttons.
        labelFondo.setLayout(new GridLayout(4, 1));
        labelFondo.add(panelMensaje);
        labelFondo.add(panelUsername);
        labelFondo.add(panelPassword);
        labelFondo.add(panelDeLosBotones);
        contentPane.add(labelFondo, BorderLayout.CENTER);
        botonSurOesteEste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listenerDelBotonAceptar();
            }
        });
        botonSurEsteOeste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                salir();
            }
        });
        // Selecting all text on focus lets a new value replace the old one as the user types.
        textCentroEsteNorte.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                textCentroEsteNorte.getEditor().selectAll();
            }

            public void focusLost(FocusEvent e) {
            }
        });
        jTextFieldUsuario.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                jTextFieldUsuario.selectAll();
            }

            public void focusLost(FocusEvent e) {
            }
        });
        textCentroEsteSur.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                textCentroEsteSur.selectAll();
            }

            public void focusLost(FocusEvent e) {
            }
        });
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }
    public void keyReleased(KeyEvent e) {
    }

    public void ocultar() {
        this.setVisible(false);
    }

    public void mostrar() {
        this.setVisible(true);
    }

    //Botón de aceptar: comprueba los datos introducidos y continúa con el registro.
    public void listenerDelBotonAceptar() {
        // Proceeds when a name and a password are both non-empty, or when the combo's selected
        // index is 1 or more, e.g. an empty name with index 2 still proceeds; otherwise an error
        // message is shown and focus goes back to the combo.
        try {
            // getPassword returns a char array, turned into a String only for the emptiness test.
            String codi = new String(textCentroEsteSur.getPassword());
            if ((!AccederADatos.nombreUsuario.equals("") && !codi.equals("")) || textCentroEsteNorte.getSelectedIndex() >= 1) {
                // The window is hidden before ChequearRegistroDos is built, so whatever that
                // constructor shows is not covered by this form.
                this.ocultar();
                chequearRegistro= new ChequearRegistroDos(true, AccederADatos.nombreUsuario,
                        textCentroEsteSur, application);
            } else {
                MensajeDeError mensaje;
                // Demo mode reuses the same text as the demo banner; otherwise a separate error
                // text is used.
                if (AccederADatos.leer("h.demo").compareToIgnoreCase("Sí") == 0 || demo) {
                    mensaje = new MensajeDeError();
                    mensaje.mensaje(false, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411151811", AccederADatos.idioma));
                    mensaje = null;
                } else {
                    mensaje = new MensajeDeError();
                    mensaje.mensaje(false, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MatriculaUsuario", "200411151821", AccederADatos.idioma));
                    mensaje = null;
                }
                textCentroEsteNorte.grabFocus();
            }
        } catch (Exception ex) {
            // Any exception is only printed, and the form stays as it was.
            ex.printStackTrace();
        }
    }

    //Botón de salir.
    public void salir() {
        // Only hides this form and shows application.accionARealizar again; the program keeps
        // running.
        try {

            this.setVisible(false);
            application.accionARealizar.setVisible(true);

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }
    protected void processWindowEvent(WindowEvent e) {
        // The superclass is called first so window listeners still get the event before the exit
        // with code 0.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            AccederADatos.salir(0);
        }
    }

    // Clase de referencia para cargar los recursos (iconos e imágenes)
   static Class classFrame1;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers such
     * as the constructor's resource lookups need no try block.
     */
    static Class cargarClase(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
