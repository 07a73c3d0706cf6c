/*
 * A fixed-width (444 pixel) label that wraps an inner label drawn with the ResumenPaso3 UI and
 * takes its height from that inner label's preferred size. The font passed in is set on the outer
 * label first and then copied to the inner label, so both use it. Empty text collapses the
 * component to zero height.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ResumenPaso2 extends JLabel {
  JLabel labelTexto = new JLabel();

  public ResumenPaso2(String Enunciado,Font fuente) {
    super();
    this.setFont(fuente);
    labelTexto.setEnabled(true);

    labelTexto.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    labelTexto.setDoubleBuffered(true);
    labelTexto.setOpaque(false);
    labelTexto.setBackground(Color.white);
    labelTexto.setText(Enunciado);
    labelTexto.setHorizontalAlignment(SwingConstants.LEFT);
    labelTexto.setVerticalAlignment(SwingConstants.NORTH);
    labelTexto.setForeground(new Color(2,39,127));
    labelTexto.setFont(this.getFont());

    labelTexto.setUI(new ResumenPaso3(2, 3));
    // The height is read after setUI, because the UI delegate is what computes the preferred size.
    labelTexto.setPreferredSize(new Dimension(444,labelTexto.getPreferredSize().height));
    this.setLayout(new BorderLayout());
     this.add(labelTexto, BorderLayout.CENTER);
    // an empty text takes no vertical space
    if(labelTexto.getText().compareToIgnoreCase("")==0){
         this.setPreferredSize(new Dimension(444,0));
    }
    else{
      this.setPreferredSize(new Dimension(444,labelTexto.getPreferredSize().height));
    }

    this.setBorder(null);
    this.setOpaque(false);
    this.setBackground(Color.white);

  }

	/**
	 * Empty entry point.
	 */
	public  static void main(String[] Args){
	}
}
