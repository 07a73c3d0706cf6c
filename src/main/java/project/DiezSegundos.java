/*
 * Shows a modal dialog with a ten-second countdown in a read-only text area and a single cancel
 * button. mensaje stores the texts, the exit flag and the inactivity thread, builds the dialog,
 * then starts the countdown thread before the blocking show call. The countdown thread and the
 * button both end the count through the shared volatile blinker field. If the count runs out, the
 * dialog is hidden, which exits the program when the flag was set, and a closing message follows;
 * the button hides it quietly instead.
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

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import traduccion.Traducir;

public class DiezSegundos extends JOptionPane implements Runnable{

    boolean salir;
    /**
     * Applies only to the countdown text area.
     */
    private Font fuenteMensaje = new Font("Arial", Font.BOLD, 10);
    private JTextArea areaDeTexto = new JTextArea();
    private JScrollPane scroll;
    private JPanel panelBotonAceptar = new JPanel();
    /**
     * The button's label is looked up by key for the current language.
     */
    private Boton botonCancelar = new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.DiezSegundos", "200411231649",AccederADatos.idioma));
    private JDialog dialog;

    private ThreadInactividad ti;

    private String mensaje1;
    private String mensaje2;

    Thread tarea;
    /**
     * Marks the current countdown thread; run loops only while this still refers to it, so setting
     * it to null or replacing it ends the old loop at its next check.
     */
    private volatile Thread blinker;
    public 	DiezSegundos() throws HeadlessException {
        super();
        // Clears JOptionPane's own message, so the scrolled text area placed in the centre carries
        // the text.
        this.message = null;
        setLayout(new BorderLayout());
        setBackground(Color.white);
        panelBotonAceptar.setLayout(new FlowLayout());
        panelBotonAceptar.add(botonCancelar);
        panelBotonAceptar.setOpaque(false);
        areaDeTexto.setOpaque(true);
        areaDeTexto.setEditable(false);
        areaDeTexto.setLineWrap(true);
        areaDeTexto.setWrapStyleWord(true);
        areaDeTexto.setFont(fuenteMensaje);
        areaDeTexto.setForeground(new Color(66,82,148));
        areaDeTexto.setBackground(Color.white);
        scroll = new JScrollPane(areaDeTexto);
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        add(scroll, BorderLayout.CENTER);
        botonCancelar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Resets the inactivity counter shared through ThreadInactividad, so pressing the
                // button counts as activity.
                ThreadInactividad.contador = 0;
                Crono.losBotMeDejan(true);
                ocultar();
                // false skips the closing message; nulling blinker also makes the pending check in
                // run skip hiding a second time.
                stop(false);
            }
        });
    }

    public static void main(String[] args) throws HeadlessException {
    }

    private void ocultar(){
        dialog.setVisible(false);
        // The dialog is hidden before the exit when mensaje was called with salirAlOcultar true.
        if(salir)AccederADatos.salir(0);
    }


    public void mensaje(boolean salirAlOcultar, String textoAntes, String textoDespues, ThreadInactividad inactividad){
        salir = salirAlOcultar;
        mensaje1 = textoAntes;
        mensaje2 = textoDespues;
        ti = inactividad;
        // The title is also looked up by key for the current language.
        dialog = createDialog(AccederADatos.frameActivo, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.DiezSegundos", "200411231659", AccederADatos.idioma));
        // The window's close box does nothing, so only the button or the end of the count can
        // close the dialog.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.getContentPane().setBackground(Color.white);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(panelBotonAceptar, BorderLayout.SOUTH);
        // Adds 35 pixels of height for the button panel added south after pack.
        dialog.setSize(new Dimension(dialog.getSize().width, dialog.getSize().height+35));
        // Centres the dialog on the screen, overriding the parent-relative placement from
        // createDialog.
        dialog.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-dialog.getSize().width)/2,
                (Toolkit.getDefaultToolkit().getScreenSize().height-dialog.getSize().height)/2);
        botonCancelar.grabFocus();
        // Must run before show, because show on a modal dialog blocks this thread until the dialog
        // is hidden.
        empezar();
        dialog.show();
        dialog.dispose();
    }


    /**
     * Ending the countdown needs only blinker set to null; sms true also shows the
     * closing-application message.
     */
    public void stop(boolean sms){
        blinker = null;
        if(sms){
            CerrandoAplicacion mensaje = new CerrandoAplicacion();
            mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.DiezSegundos", "200411151719", AccederADatos.idioma));
            mensaje = null;
        }
    }
    /**
     * A fresh thread each call; any earlier one stops because blinker no longer refers to it.
     */
    public void empezar(){
        blinker = new Thread(this);
        blinker.start();
    }

    // Counts down from 10 once per second; when the count runs out the dialog is hidden, unless
    // Cancelar was pressed meanwhile
    public void run() {
        // The text shows 10 down to 0; after the sleep following 0, i becomes -1 and the dialog is
        // hidden, about eleven seconds after start.
        int i = 10;
        Thread thisThread = Thread.currentThread();
        while(blinker == thisThread) {
            try{
                areaDeTexto.setText(mensaje1+" "+i+" "+mensaje2);
                Thread.sleep(1000);
                i--;
                // Rechecking blinker after the sleep stops a cancel made during the sleep from
                // hiding the dialog again.
                if(i<0 && blinker == thisThread){
                    ocultar();
                    stop(true);
                }
            } catch(InterruptedException e) { e.printStackTrace();}
            repaint();
        }
    }

    /**
     * Replaces JOptionPane's dialog with a modal, non-resizable one always owned by
     * AccederADatos.frameActivo; parentComponent is used only for placement.
     */
    public JDialog createDialog(Component parentComponent, String title) throws HeadlessException {
        int style = JRootPane.PLAIN_DIALOG;
        JDialog dialog = new JDialog(AccederADatos.frameActivo,title, true);
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        dialog.setResizable(false);
        // Only when the look and feel draws its own window frames is the native frame dropped and
        // a plain-dialog frame style used.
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
        dialog.addComponentListener(new ComponentAdapter() {
          public void componentShown(ComponentEvent ce) {
            // Each time the dialog is shown, the pane's value is reset to "not chosen yet".
            setValue(UNINITIALIZED_VALUE);
          }
        });
        return dialog;
    }
}
