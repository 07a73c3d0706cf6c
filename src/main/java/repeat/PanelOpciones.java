package repeat;

import javax.swing.JOptionPane;

/**
 * Panel de opciones de los mensajes de confirmación.
 */
public class PanelOpciones extends JOptionPane
{
}
