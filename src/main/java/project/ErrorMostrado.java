/*
 * Resets the error pane's value to JOptionPane's uninitialized marker whenever its dialog is
 * shown, so no earlier value lingers.
 */
package project;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

class ErrorMostrado extends ComponentAdapter
{
    private final MensajeDeError error;

    ErrorMostrado(MensajeDeError error)
    {
        this.error = error;
    }

    public void componentShown(ComponentEvent ce)
        {
        error.setValue(JOptionPane.UNINITIALIZED_VALUE);
    }
}
