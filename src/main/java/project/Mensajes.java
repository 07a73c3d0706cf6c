package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Bordered status-line label. The static ponerMensaje writes to the most recently constructed
 * instance.
 */
public class Mensajes extends JLabel
{
    static String msg;
    static JLabel esto;


    /** Constructor */
    public Mensajes()
    {
        Font f1 = new Font("Arial", Font.PLAIN, 10);

        setFont(f1);
        setPreferredSize(new Dimension(440, 14));

        // Modificamos lo que hay por defecto en label
        Border borde2 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray, 1),
                         BorderFactory.createEmptyBorder(0, 15, 0, 15));

        setBorder(borde2);
        esto = this; // Referencia estática para que ponerMensaje() pueda escribir en esta etiqueta
    }

    /**
     * Requires a Mensajes to have been constructed first. Otherwise esto is null and this throws
     * NullPointerException.
     */
    public static void ponerMensaje(String mensaje)
    {
        // The colour is reset to black on every message.
        esto.setForeground(Color.black);
        msg = mensaje;

        esto.setText(msg);
    }

}
