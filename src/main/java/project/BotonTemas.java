/*
 * Builds a transparent BorderLayout panel whose two labels split the given text at its first
 * space. Both labels are drawn with ELabelUI in 11-point bold, and the lower one carries a color
 * swatch painted by the nested JColorLabel.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *  Panel con dos etiquetas: la primera palabra del texto arriba y el resto
 *  abajo, junto a un cuadrado del color indicado.
 */

public class BotonTemas extends JPanel
{

	BotonTemas(String s, Color color)
	{
		super.setOpaque(false);

		String top = new String(s);
		String bot = new String("      ");
		int n = s.indexOf(' ');
		// Requiring n > 0 means a text with no space, or one that starts with a space, stays whole
		// on top with six spaces below; "Tema uno" gives "Tema" over "uno".
		if (n > 0)
		{
			top = s.substring(0, n);
			bot = s.substring(n + 1);
		}

		JLabel ltop = new JLabel(top);
		ltop.setUI(new ELabelUI());
		Font labelFont = new Font("SanSerif", Font.BOLD, 11);
		ltop.setFont(labelFont);
		ltop.setHorizontalAlignment(SwingConstants.LEFT);
		JLabel lbot = new JColorLabel(bot, color);
		lbot.setUI(new ELabelUI());
		lbot.setHorizontalAlignment(SwingConstants.LEFT);
		lbot.setFont(labelFont);

		setLayout(new BorderLayout());
		add(ltop, BorderLayout.NORTH);
		add(lbot, BorderLayout.CENTER);

	}

	private static class JColorLabel extends JLabel
	{
		private Color m_color;

		JColorLabel(String s, Color p_color)
		{
			super(s);

			m_color = p_color;
			// The 12×12 swatch is built in layers: a black frame, a white 10×10 square inside it,
			// a 9×9 square two shades darker, then the 8×8 color on top, which leaves a dark
			// one-pixel edge on the right and bottom.
			BufferedImage ii = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gg = (Graphics2D) ii.getGraphics();
			gg.setColor(Color.black);
			gg.fill3DRect(0, 0, 12, 12, true);
			gg.setColor(Color.white);
			gg.fill3DRect(1, 1, 10, 10, true);
			gg.setColor(m_color.darker().darker());
			gg.fill3DRect(2, 2, 9, 9, true);
			gg.setColor(m_color);
			gg.fill3DRect(2, 2, 8, 8, true);
			setIcon(new ImageIcon(ii));
		}
	}
}
