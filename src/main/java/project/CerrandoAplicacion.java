/*
 * Modal shutdown notice built on JOptionPane. It shows a message in a scrolling text area, with a
 * progress bar below that is driven by a ThreadBarraDeProgreso. mensaje builds the dialog through
 * the overridden createDialog, adds the bar, resizes and centres the dialog, starts the bar, and
 * then blocks in show until the dialog is hidden, after which it disposes it.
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import repeat.PanelOpciones;

import traduccion.Traducir;

public class CerrandoAplicacion extends JOptionPane
{
  PanelOpciones panelOpciones;
  private Font fuenteMensaje = new Font("Arial", Font.BOLD, 10);
  private JTextArea areaDeTexto = new JTextArea();
  private JScrollPane scroll;
  private JPanel panelBarraDeProgreso = new JPanel(); // panel contenedor de la
                                                      // barra de progreso
  public BarraDeProgresoCerrando bdp = new BarraDeProgresoCerrando(); // barra de
                                                               // progreso
                                                               // visible en el
                                                               // diálogo
  private JDialog dialog;  

  public CerrandoAplicacion () throws HeadlessException {
    super();
    message = null;

    // The default option pane is rebuilt with a BorderLayout so that the scrolling text fills its
    // CENTER.
    this.setLayout(new BorderLayout());
    this.setBackground(Color.white);

    panelBarraDeProgreso.setLayout(new FlowLayout());
    panelBarraDeProgreso.add(bdp);
    panelBarraDeProgreso.setOpaque(false);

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

    this.add(scroll,BorderLayout.CENTER);
  }

  public void mensaje(boolean salir2, String mensaje)
  {
    areaDeTexto.setText(mensaje);
    // The parent passed here only affects placement, because createDialog always makes the dialog
    // owned by the active frame.
    dialog = this.createDialog(AccederADatos.frameActivo, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.CerrandoAplicacion", "200411171447", AccederADatos.idioma));
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    dialog.getContentPane().setBackground(Color.white);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(panelBarraDeProgreso,BorderLayout.SOUTH);
    // The progress panel is added after pack, so 35 pixels of height are added for it. A packed
    // 300x120 dialog becomes 300x155, and on a 1024x768 screen the next step places it at (362,
    // 306).
    dialog.setSize(new Dimension(dialog.getSize().width,
      dialog.getSize().height + 35));
    dialog.setLocation(
      (Toolkit.getDefaultToolkit().getScreenSize().width -
      dialog.getSize().width) / 2,
      (Toolkit.getDefaultToolkit().getScreenSize().height -
      dialog.getSize().height) / 2
    );
    // The bar length is set before the thread starts so that the thread begins from that length.
    bdp.longitud(15);

ThreadBarraDeProgreso tbdp = new ThreadBarraDeProgreso();
tbdp.empezar(bdp);
    // Because the dialog is modal, this call does not return until the dialog is hidden.
    dialog.show(); // el dialog permanecera activo mientras todo funciona
    dialog.dispose();
  }

  public JDialog createDialog(Component parentComponent, String title) throws HeadlessException {
    int style = JRootPane.PLAIN_DIALOG;
    // The dialog is modal and always owned by the active frame, whatever parent is passed in.
    JDialog dialog = new JDialog(AccederADatos.frameActivo, title, true);
    Container contentPane = dialog.getContentPane();

    contentPane.setLayout(new BorderLayout());
    contentPane.add(this, BorderLayout.CENTER);
    dialog.setResizable(false);
    // Only when the look and feel draws its own window decorations is the native frame removed and
    // a plain dialog style used instead.
    if (JDialog.isDefaultLookAndFeelDecorated()) {
        boolean supportsWindowDecorations =
            UIManager.getLookAndFeel().getSupportsWindowDecorations();
        if (supportsWindowDecorations)
        {
            dialog.setUndecorated(true);
            this.getRootPane().setWindowDecorationStyle(style);
        }
    }
    dialog.pack();
    dialog.setLocationRelativeTo(parentComponent);
    dialog.addComponentListener(new ComponentAdapter() {
        public void componentShown(ComponentEvent ce) {
                       // Reset value to ensure property change events
                       // will go out even if dialog is re-shown.
                       setValue(JOptionPane.UNINITIALIZED_VALUE);
                   }
    });
    return dialog;
  }
}
