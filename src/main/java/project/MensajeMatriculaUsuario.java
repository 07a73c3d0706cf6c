/*
 * Builds a transparent panel that shows a text as stacked, centred labels. The text is split on
 * "-br-", a 200x5 spacer label is added first, and then each piece gets its own label, 300x14,
 * blue, in the given font. With the default FlowLayout, the fixed widths normally push each label
 * onto its own row.
 */
package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MensajeMatriculaUsuario extends JPanel
{
    static final Font m_defaultFont = new Font("Arial", Font.BOLD, 11);

    /** Constructor */
    public MensajeMatriculaUsuario(String text)
    {
        // The default layout centres its components with a 5-pixel horizontal gap and a 1-pixel
        // vertical gap.
        this(text, new FlowLayout(FlowLayout.CENTER, 5, 1), SwingConstants.LEFT, m_defaultFont);
    }

    public MensajeMatriculaUsuario(String text, LayoutManager manager)
    {
        this(text, manager, SwingConstants.LEFT, m_defaultFont);
    }

    public MensajeMatriculaUsuario(String text, LayoutManager manager, int alignment,  Font font)
    {
        super(manager);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));

        // Cada trozo separado por "-br-" va en una línea propia
        String[] array = text.split("-br-");

        // The empty spacer adds a little room above the first line of text.
        JLabel separacion = new JLabel();
        separacion.setPreferredSize(new Dimension(200, 5));
        separacion.setOpaque(false);
        add(separacion);

        for(int i=0; i<array.length; i++) {
            JLabel label = new JLabel(array[i]);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setPreferredSize(new Dimension(300, 14));
            label.setFont(font);
            label.setForeground(new Color(66, 82, 148));
            add(label);
        }
    }

}
