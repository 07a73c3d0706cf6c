/*
 * Builds the panel for one numbered test question: a number label beside the wrapped, read-only
 * statement, a row of two or three mutually exclusive answer options, and a labelled comment box
 * in a scroll pane. All option and label texts come from the translation lookup. The constructor
 * does all the work, and the only later behaviour is a key listener that keeps the comment box
 * scrolled as the user types.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import traduccion.Traducir;

public class cuerpoDelTest extends JPanel
{
	String enunciado = "";
	int numero = 0;
	JTextArea textoComentario = new JTextArea();
	JScrollPane scrollPane = new JScrollPane(textoComentario);
	JLabel labelSuperiorIzq;
	JTextArea labelSuperiorCent;
	JPanel panelDeLosLabelSup;
	JPanel panelDeLosLabelCent;
	JPanel panelDeLosLabelInf;
	JPanel panelCentral;
	JPanel panelGlobal;
	JPanel panEstDelpanelDeLosLabelInf;
	JPanel panOestpDelanelDeLosLabelSup;
	/**
	 * The group makes the three options mutually exclusive even when only some of them are shown.
	 */
	ButtonGroup grupoOpciones = new ButtonGroup();
	JRadioButton opcion1 = new JRadioButton();
	JRadioButton opcion2 = new JRadioButton();
	JRadioButton opcion3 = new JRadioButton();
	JLabel labelComentario = new JLabel();
	Font fNumero = new Font("Arial",Font.BOLD,12);
	Font fTexto = new Font("Arial",Font.BOLD,12);
	Font fComentario = new Font("Arial",Font.BOLD,12);
	/**
	 * Gives 30 pixels of space above each question.
	 */
	Border bordeGeneral = BorderFactory.createEmptyBorder(30,0,0,0);
	/**
	 * Indents the comment row by 40 pixels on the left and right.
	 */
	Border bordeMoya = BorderFactory.createEmptyBorder(0,40,0,40);
	/**
	 * Line border around the comment box, with 30 pixels of inner space below the text and 20 to
	 * its right.
	 */
	Border bordeCajaComentario = BorderFactory.createCompoundBorder
							(
								BorderFactory.createLineBorder(Color.black,1),
								BorderFactory.createEmptyBorder(0,0,30,20)
							);
	Border bordeCajaTexto = BorderFactory.createEmptyBorder(0,0,0,30);
	Fin fin;

	public cuerpoDelTest(String enunciado, int numero, Dimension tamaño, int alturaDelTexto, int respuestas, Fin fin2)
	{
		// fin2 is only stored in fin.
		fin = fin2;
		this.enunciado = enunciado;
		this.numero = numero;
		setOpaque(false);
		setLayout(new BorderLayout());
		setBorder(bordeGeneral);
		// A text height of 15 gives a 150-pixel-tall panel; any other height gives 165.
		if(alturaDelTexto == 15)
			setPreferredSize(new Dimension(100,150));
		else
			setPreferredSize(new Dimension(100,165));
		labelSuperiorIzq = new JLabel(String.valueOf(numero + "."));
		labelSuperiorCent = new JTextArea(String.valueOf(enunciado));
		labelSuperiorIzq.setOpaque(false);
		labelSuperiorCent.setOpaque(false);
		labelSuperiorCent.setWrapStyleWord(true);
		labelSuperiorCent.setLineWrap(true);
		labelSuperiorCent.setBorder(bordeCajaTexto);
		labelSuperiorIzq.setFont(fNumero);
		labelSuperiorCent.setFont(fTexto);
		// Selected text in the read-only statement stays black on a light grey highlight.
		labelSuperiorCent.setSelectedTextColor(Color.black);
		labelSuperiorCent.setSelectionColor(new Color(212,208,200));
		labelSuperiorCent.setEditable(false);
		labelSuperiorIzq.setVerticalAlignment(SwingConstants.TOP);
		opcion1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		opcion2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		opcion3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		labelSuperiorIzq.setPreferredSize(new Dimension(30,alturaDelTexto));
		// The number label has not been laid out yet, so getWidth() is 0 here and the statement
		// width is the given width minus 35; for example, 700 becomes 665.
		labelSuperiorCent.setPreferredSize(new Dimension(tamaño.width - labelSuperiorIzq.getWidth() -35,alturaDelTexto));
		panelDeLosLabelSup = new JPanel();panelDeLosLabelSup.setOpaque(false);panelDeLosLabelSup.setLayout(new BorderLayout());
		panelCentral = new JPanel();panelCentral.setOpaque(false);panelCentral.setLayout(new BorderLayout());
		panOestpDelanelDeLosLabelSup = new JPanel();panOestpDelanelDeLosLabelSup.setOpaque(false);panOestpDelanelDeLosLabelSup.setLayout(new FlowLayout());
		panOestpDelanelDeLosLabelSup.add(labelSuperiorIzq);
		panOestpDelanelDeLosLabelSup.add(labelSuperiorCent);
		panelDeLosLabelSup.add(panOestpDelanelDeLosLabelSup,BorderLayout.WEST);
		opcion1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.cuerpoDelTest", "200411171615", AccederADatos.idioma));
		opcion2.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.cuerpoDelTest", "200411171616", AccederADatos.idioma));
		opcion3.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.cuerpoDelTest", "200411171617", AccederADatos.idioma));
		labelComentario.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.cuerpoDelTest", "200411171618", AccederADatos.idioma));
		opcion1.setOpaque(false);
		opcion2.setOpaque(false);
		opcion3.setOpaque(false);
		grupoOpciones.add(opcion1);
		grupoOpciones.add(opcion2);
		grupoOpciones.add(opcion3);
		panelDeLosLabelCent = new JPanel();panelDeLosLabelCent.setOpaque(false);panelDeLosLabelCent.setLayout(new FlowLayout());
		// Only counts of 2 or 3 show options; any other count adds none to the panel, though all
		// three stay in the group.
		if(respuestas == 2)
		{
			panelDeLosLabelCent.add(opcion1);
			panelDeLosLabelCent.add(opcion2);
		}
		else if(respuestas == 3)
		{
			panelDeLosLabelCent.add(opcion1);
			panelDeLosLabelCent.add(opcion2);
			panelDeLosLabelCent.add(opcion3);
		}
		panEstDelpanelDeLosLabelInf = new JPanel();panEstDelpanelDeLosLabelInf.setOpaque(false);panEstDelpanelDeLosLabelInf.setLayout(new BorderLayout());
		panEstDelpanelDeLosLabelInf.add(labelComentario,BorderLayout.NORTH);
		panelDeLosLabelInf = new JPanel();panelDeLosLabelInf.setOpaque(false);panelDeLosLabelInf.setLayout(new BorderLayout());
		panelDeLosLabelInf.add(panEstDelpanelDeLosLabelInf,BorderLayout.WEST);
		panelDeLosLabelInf.add(scrollPane,BorderLayout.CENTER);
		panelDeLosLabelInf.setBorder(bordeMoya);
		textoComentario.setBorder(bordeCajaComentario);
		scrollPane.setSize(new Dimension(30,80));
		textoComentario.setWrapStyleWord(true);
		textoComentario.setLineWrap(true);
		labelComentario.setPreferredSize(new Dimension(80,30));
		labelComentario.setFont(fComentario);
		labelComentario.setOpaque(false);
		panelCentral.add(panelDeLosLabelCent,BorderLayout.NORTH);
		panelCentral.add(panelDeLosLabelInf,BorderLayout.CENTER);
		panelGlobal = new JPanel();panelGlobal.setOpaque(false);panelGlobal.setLayout(new BorderLayout());
		panelGlobal.add(panelDeLosLabelSup,BorderLayout.NORTH);
		panelGlobal.add(panelCentral,BorderLayout.CENTER);
		// Nesting: panelGlobal holds the number and statement on top and panelCentral below it,
		// and panelCentral holds the options above the comment row, with the label to the west and
		// the scroll pane in the centre.
		add(panelGlobal,BorderLayout.NORTH);
		textoComentario.addKeyListener(new KeyListener()
		{

			// On each key press, scrolls to a 100x100 rectangle ending at the bottom of the area's
			// preferred viewport height, so lines typed at the end stay visible; a height of 260
			// scrolls to y 160.
			public void keyPressed(KeyEvent e) 
			{
				Dimension dim = textoComentario.getPreferredScrollableViewportSize();
				textoComentario.scrollRectToVisible(new Rectangle(0, dim.height - 100, 100, 100));
			}

			public void keyTyped(KeyEvent e)
			{
	
			}

			public void keyReleased(KeyEvent e)
			{
		
			}
			
		});
	}
}
