/*
 * Shows a confirmation message in a modal dialog with Aceptar and Cancelar buttons. The message
 * sits in a read-only, word-wrapping text area, and the button labels and dialog title are
 * translated through Traducir. Each call to mensaje builds a fresh dialog through the overridden
 * createDialog, puts the button row below the pane, centres the dialog on screen and blocks until
 * a button hides it, then disposes it. Aceptar sends the password stored by mensaje, with the
 * local IP from GetIp, to CambiarIp.CambiarIpEnBD. Cancelar shows a translated CerrandoAplicacion
 * message instead.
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

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import repeat.PanelOpciones;

import traduccion.Traducir;

public class MensajeDeConfirmacion extends JOptionPane
{
    PanelOpciones panelOpciones;
    /**
     * Kept from the latest mensaje call until Aceptar is pressed, when it is passed to the IP
     * update.
     */
    private String password = "";

    private Font fuenteMensaje = new Font("Arial", Font.BOLD, 10);
    private JTextArea areaDeTexto = new JTextArea();
    private JScrollPane scroll;

    private JPanel panelBotonAceptar = new JPanel();
    private Boton botonAceptar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeConfirmacion", "200411191019", AccederADatos.idioma));
    private Boton botonCancelar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeConfirmacion", "200411191020", AccederADatos.idioma));


    /**
     * Replaced on every mensaje call. Both button handlers hide this dialog, so they expect
     * mensaje to have run first.
     */
    private JDialog dialog;


    /** Costructor de la clase */
    public MensajeDeConfirmacion() throws HeadlessException
    {
        super();
        // Clears the message field inherited from JOptionPane, because the text is shown in
        // areaDeTexto instead.
        message = null;

        setLayout(new BorderLayout());
        setBackground(Color.white);

        panelBotonAceptar.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 0));

        panelBotonAceptar.add(botonAceptar);
        panelBotonAceptar.add(botonCancelar);
        panelBotonAceptar.setOpaque(false);

        areaDeTexto.setOpaque(true);
        areaDeTexto.setEditable(false);
        areaDeTexto.setLineWrap(true);
        areaDeTexto.setWrapStyleWord(true);
        areaDeTexto.setFont(fuenteMensaje);
        areaDeTexto.setForeground(new Color(66, 82, 148));
        areaDeTexto.setBackground(Color.white);

        scroll = new JScrollPane(areaDeTexto);
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        add(scroll, BorderLayout.CENTER);

        // Acción a meter cuando se pulsa un botón
        /** Eventos de ratón de ACEPTAR */
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                aceptarYOcultar();
            }
        });

        /** Eventos de ratón de CANCELAR */
        botonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelarYOcultar();
            }
        });

    }

    /** Main */
    public static void main(String[] args) throws HeadlessException {   }


    /* PROCEDIMIENTOS EJECUTADOS CUANDO SE PULSA LOS BOTONES DEL DIALOGO */
    private void aceptarYOcultar() {
        // Hiding the dialog ends the modal wait in mensaje, which then disposes the dialog. The IP
        // update then runs with the password from that same call.
        dialog.setVisible(false);

        // Se cambia el IP en la base de datos

        CambiarIp.CambiarIpEnBD(password, GetIp.GetMyIp());

    }

    private void cancelarYOcultar() {
        // Cancelling changes nothing in the database. It only hides the dialog and shows the
        // translated closing message.
        dialog.setVisible(false);
        CerrandoAplicacion mensaje = new CerrandoAplicacion();
        
        mensaje.mensaje(true,
                Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeConfirmacion", "200411191018", AccederADatos.idioma));
        mensaje = null;

    }

    /** Este es el método que muestra el mensaje de confirmación o aviso de errores */
    public void mensaje(boolean salir, String mensaje, String passswordEnviado)
    {
        password = passswordEnviado;
        areaDeTexto.setText(mensaje);

        dialog = this.createDialog(AccederADatos.frameActivo,
                Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeConfirmacion", "200411191025", AccederADatos.idioma));
        // With the close control disabled, only the two buttons can end the dialog.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);          // El programa no hará nada cuando se cierre el panel de opciones

        dialog.getContentPane().setBackground(Color.white);            // Ponemos el fondo blanco
        dialog.getContentPane().setLayout(new BorderLayout());
        // The button row goes into the dialog's own south region, below the option pane, not
        // inside the pane.
        dialog.getContentPane().add(panelBotonAceptar, BorderLayout.SOUTH);

        // pack sized the dialog for the pane alone, so 35 extra pixels of height make room for the
        // button row. For example, 300x120 becomes 300x155.
        dialog.setSize(new Dimension(dialog.getSize().width, dialog.getSize().height+35));
        // Centres on screen, overriding the placement from createDialog. On a 1024x768 screen a
        // 300x155 dialog lands at x=(1024-300)/2=362 and y=(768-155)/2=306, since integer division
        // drops the half.
        dialog.setLocation ( ( ( Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getSize().width ) / 2 ),  ( (Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getSize().height) / 2 ) );

        // The dialog is modal, so show() blocks until a button handler hides it. dispose then
        // frees the window, because the next call builds a new one.
        dialog.show();
        dialog.dispose();
    }


    /** Sobrecarga del método createDialog(Component parentComponent, String title) que nos permite
     * poner al diálogo título propio y el frame activo como propietario                               */
    public JDialog createDialog(Component parentComponent, String title) throws HeadlessException
    {
        int style = JRootPane.PLAIN_DIALOG;
        // The owner is always AccederADatos.frameActivo, whatever parentComponent is. The true
        // flag makes the dialog modal.
        final JDialog dialog = new JDialog(AccederADatos.frameActivo, title, true);
        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);

        dialog.setResizable(false);

        // Only when decorated dialogs are the default and the current look and feel can draw them
        // is the native frame dropped, with the root pane drawing plain-dialog decorations
        // instead.
        if (JDialog.isDefaultLookAndFeelDecorated())
        {
            boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations)
            {
                dialog.setUndecorated(true);
                getRootPane().setWindowDecorationStyle(style);
            }
        }
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);

        // A new listener comes with each new dialog. It resets the pane's value every time this
        // dialog appears.
        dialog.addComponentListener(new ConfirmacionMostrada(this));     // Inicializamos value a no inicializado cada vez que se muestra el cuadro
        return dialog;
    }


}
