/*
 * Shows an error message in a modal dialog that has a single Aceptar button. The text sits in a
 * read-only, word-wrapping area, and the button row sits inside the pane itself, below the text.
 * mensaje stores whether to quit, sets the text, builds a fresh dialog through the overridden
 * createDialog, adds 35 pixels of height and blocks until Aceptar hides it, then disposes it. When
 * the stored flag is true, pressing Aceptar also calls AccederADatos.salir(0).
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import traduccion.Traducir;

public class MensajeDeError extends JOptionPane
{
    /**
     * Written by each mensaje call and read when Aceptar is pressed, so it always reflects the
     * most recent message.
     */
    boolean salir;

    private Font fuenteMensaje = new Font("Arial", Font.BOLD, 10);

    private JTextArea areaDeTexto = new JTextArea();
    private JScrollPane scroll;

    private JPanel panelBotonAceptar = new JPanel();
    private Boton botonAceptar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeError", "200411231421", AccederADatos.idioma));

    /**
     * Replaced on every mensaje call. ocultar hides this dialog, so Aceptar expects mensaje to
     * have run first.
     */
    private JDialog dialog;

    /** Costructor de la clase */
    public MensajeDeError() throws HeadlessException
    {
        super();
        // Clears the inherited JOptionPane message, because the text is shown in areaDeTexto
        // instead.
        message = null;

        setLayout(new BorderLayout());
        setBackground(Color.white);
        
        panelBotonAceptar.setLayout(new FlowLayout());

        panelBotonAceptar.add(botonAceptar);
        panelBotonAceptar.setOpaque(true);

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
        panelBotonAceptar.setBackground(Color.white);
        // Unlike the confirmation dialog, the button row is part of the pane itself, so it is
        // included when the dialog is packed.
        add(panelBotonAceptar, BorderLayout.SOUTH);

        // Acción a meter cuando se pulsa un botón
        /** Eventos de ratón de ACEPTAR */
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ocultar();
            }
        });

    }

    /** Main */
    public static void main(String[] args) throws HeadlessException {   }


    private void ocultar() {
        // Hiding the dialog ends the modal wait in mensaje. Any exit then follows the flag stored
        // by that call.
        dialog.setVisible(false);

        if (salir)
            AccederADatos.salir(0);
    }


    /** Este es el método que muestra el mensaje de error */
    public void mensaje(boolean salir, String mensaje) {
        // Kept in the field because the Aceptar handler runs later and has no access to this
        // argument.
        this.salir = salir;

        areaDeTexto.setText(mensaje);

        dialog = this.createDialog(AccederADatos.frameActivo,
                Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.MensajeDeError", "200411190950", AccederADatos.idioma));
        // With the close control disabled, Aceptar is the only way to dismiss the dialog, so a
        // quit requested with salir cannot be skipped by closing the window.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);          // El programa no hará nada cuando se cierre el panel de opciones

        dialog.getContentPane().setBackground(Color.white);

        // Adds 35 pixels of height to the packed size. For example, 320x110 becomes 320x145. There
        // is no explicit centring, so the dialog keeps the position from setLocationRelativeTo.
        dialog.setSize(new Dimension(dialog.getSize().width, dialog.getSize().height+35));
        // Focus is requested on Aceptar before the modal show() call blocks.
        botonAceptar.grabFocus();
        dialog.show();
        // Reached only after Aceptar has hidden the dialog. The next mensaje call builds a new
        // one.
        dialog.dispose();
    }


    /** Sobrecarga del método createDialog(Component parentComponent, String title) que nos permite
     * poner al diálogo título propio y el frame activo como propietario                               */
    public JDialog createDialog(Component parentComponent, String title) throws HeadlessException
    {
        int style = JRootPane.PLAIN_DIALOG;
        // The owner is always AccederADatos.frameActivo, whatever parentComponent is. The true
        // flag makes show() block.
        final JDialog dialog = new JDialog(AccederADatos.frameActivo, title, true);
        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);

        dialog.setResizable(false);

        // The native frame is dropped only when decorated dialogs are the default and the look and
        // feel supports them. The root pane then draws plain-dialog decorations.
        if (JDialog.isDefaultLookAndFeelDecorated())
        {
            boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations)
            {
                dialog.setUndecorated(true);
                getRootPane().setWindowDecorationStyle(style);
            }
        }
        // pack must run before setLocationRelativeTo, because the placement uses the dialog's
        // final size.
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);

        dialog.addComponentListener(new ErrorMostrado(this));     // Inicializamos value a no inicializado cada vez que se muestra el cuadro
        return dialog;
    }

}
