/*
 * Shows a modal dialog asking for a user name and password, built from JOptionPane and placed in a
 * JDialog centred on the screen. One of three entry methods records the caller to resume
 * (ChequearRegistroDos, LeerBackup or EnviarCambiosPregunta) and whether to exit, then shows the
 * dialog, which blocks until it is hidden. Accept stores the trimmed credentials in AccederADatos,
 * installs them as the default java.net.Authenticator, resumes the recorded caller and hides the
 * dialog. Cancel sets the exit flag or a flag on the changes caller, and ocultar ends the program
 * with code 1 whenever salir is true.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import repeat.EnviarCambiosPregunta;

import traduccion.Traducir;

public class MensajeDeAutentificacion extends JOptionPane {

    ChequearRegistroDos chequearRegistroDos;
    /**
     * When true at hide time, ocultar calls AccederADatos.salir(1).
     */
    boolean salir;
    private Font fuenteMensaje = new Font("Arial", Font.BOLD, 10);
    private JPanel panelBotonAceptar = new JPanel();
    Boton botonAceptar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeAutentificacion", "200411191032", AccederADatos.idioma));
    private Boton botonCancelar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeAutentificacion", "200411191033", AccederADatos.idioma));
    private JDialog dialog;
    public JTextField usuario = new JTextField();
    public JPasswordField password = new JPasswordField();
    EnviarCambiosPregunta enviarCambiosPregunta;
    LeerBackup leerBackup = null;


    public static void main(String[] args) throws HeadlessException {
    }

    public MensajeDeAutentificacion()
            throws HeadlessException {
        // With no message the option pane shows only the panels added below.
        super.message = null;
        this.setLayout(new BorderLayout());
        this.setBackground(Color.white);
        panelBotonAceptar.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
        panelBotonAceptar.add(botonAceptar);
        panelBotonAceptar.add(botonCancelar);
        panelBotonAceptar.setOpaque(false);
        JPanel panelCentral = new JPanel(new BorderLayout());
        panelCentral.setOpaque(false);
        JPanel panelNorteDelPanelCentral = new JPanel(new BorderLayout());
        panelNorteDelPanelCentral.setOpaque(false);
        JLabel lusuario = new JLabel("Usuario:       ");
        JLabel lpassword = new JLabel("password:      ");
        // Both labels take the password label's width so the two fields start at the same x.
        lusuario.setPreferredSize(lpassword.getPreferredSize());
        panelNorteDelPanelCentral.add(lusuario, BorderLayout.WEST);
        panelNorteDelPanelCentral.add(usuario, BorderLayout.CENTER);
        panelCentral.add(panelNorteDelPanelCentral, BorderLayout.NORTH);
        JPanel panelSurDelPanelCentral = new JPanel(new BorderLayout());
        panelSurDelPanelCentral.setOpaque(false);
        panelSurDelPanelCentral.add(lpassword, BorderLayout.WEST);
        panelSurDelPanelCentral.add(password, BorderLayout.CENTER);
        panelCentral.add(panelSurDelPanelCentral, BorderLayout.SOUTH);
        this.add(panelCentral, BorderLayout.NORTH);
        // The buttons go inside the password row, below the password field.
        panelSurDelPanelCentral.add(panelBotonAceptar, BorderLayout.SOUTH);
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disabled first, so the button cannot fire again for this dialog.
                botonAceptar.setEnabled(false);
                AccederADatos.username = usuario.getText().trim();
                AccederADatos.userPassword = new String(password.getPassword()).trim();
                // Credenciales usadas para las conexiones autenticadas
                Authenticator.setDefault(new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(usuario.getText().trim(),
                                String.valueOf(password.getPassword()).trim().toCharArray());
                    }
                });
                // Registration check takes priority, then backup reading, and only if neither is
                // set the changes caller, which must then be non-null.
                if (chequearRegistroDos!=null) {
                    chequearRegistroDos.continuar();
                }else if (leerBackup!=null){
                    leerBackup.empezar();
                } else {
                    enviarCambiosPregunta.envialo();
                }
                // Hiding comes after the continuation, so salir is checked only once that call has
                // returned.
                ocultar();
            }
        });
        botonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The three tests are independent, not else-if, so more than one can apply; only
                // the registration and backup callers cause an exit.
                if(chequearRegistroDos!=null){
                    salir = true;
                }  if(leerBackup!=null){
                    salir = true;
                } if(enviarCambiosPregunta!=null) {
                    enviarCambiosPregunta.leerBackup.preguntaRestaurada=true;
                }
                ocultar();
            }
        });
        // Calls the override below; the height is then forced to 130 and the dialog centred on the
        // screen, e.g. a 400-wide dialog on a 1920-wide screen gets x = 760.
        dialog = this.createDialog(AccederADatos.frameActivo, "IT Txartela");
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.getContentPane().setBackground(Color.white);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.setSize(new Dimension(dialog.getSize().width,130));
        dialog.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-dialog.getSize().width)/2,(Toolkit.getDefaultToolkit().getScreenSize().height-dialog.getSize().height)/2);
        usuario.grabFocus();
    }

    /**
     * Hides the dialog, which returns control to the blocked show call in the entry method, then
     * exits if salir is set.
     */
    final void ocultar() {
        dialog.hide();
        if(salir) {
            AccederADatos.salir(1);
        }

    }

    /**
     * Callers stored by earlier calls stay set, so a ChequearRegistroDos or LeerBackup from before
     * still takes priority over the changes caller on accept.
     */
    public void mensaje(boolean debeSalir, EnviarCambiosPregunta cambios) {
        salir=debeSalir;
        enviarCambiosPregunta=cambios;
        dialog.show();
    }

    public void mensajeInicial(boolean debeSalir, LeerBackup backup) {
        salir=debeSalir;
        leerBackup = backup;
        dialog.show();
    }

    public void mensajeInicial(boolean debeSalir, ChequearRegistroDos registro) {
        salir=debeSalir;
        chequearRegistroDos = registro;
        dialog.show();
    }


    /**
     * The owner is always AccederADatos.frameActivo; parentComponent is used only for the first
     * placement, which the constructor then replaces with a centred position.
     */
    public JDialog createDialog(Component parentComponent, String title)
            throws HeadlessException {
        int style = JRootPane.PLAIN_DIALOG;
        final JDialog dialog = new JDialog(AccederADatos.frameActivo, title, true);
        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        dialog.setResizable(false);
        if (JDialog.isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations =
                    UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                dialog.setUndecorated(true);
                getRootPane().setWindowDecorationStyle(style);
            }
        }
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);

        // Each time the dialog appears its value is reset, so a value from an earlier showing does
        // not carry over.
        dialog.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent ce) {
                // reinicia el valor cada vez que se muestra el diálogo
                setValue(JOptionPane.UNINITIALIZED_VALUE);
            }
        });

    return dialog;
    }
}
