/*
 * Resets the confirmation pane's value to JOptionPane's uninitialized marker each time its dialog
 * is shown, so no earlier answer lingers.
 */
package project;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

class ConfirmacionMostrada extends ComponentAdapter
{
    private final MensajeDeConfirmacion confirmacion;

    ConfirmacionMostrada(MensajeDeConfirmacion confirmacion)
    {
        this.confirmacion = confirmacion;
    }

    public void componentShown(ComponentEvent ce)
        {
        confirmacion.setValue(JOptionPane.UNINITIALIZED_VALUE);
    }
}
