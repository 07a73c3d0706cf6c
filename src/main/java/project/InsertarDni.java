/*
 * Window that asks for a user name before opening the results viewer. The constructor lays out
 * four rows on a translated background image: a message, the name field, an empty row and two
 * buttons. The accept button runs listenerDelBotonAceptar, which either rejects an empty name with
 * an error and reshows the window, or stores the name in AccederADatos.nombreUsuario and opens
 * Principal with this window. The other button runs salir, which hides this window and shows the
 * application's accionARealizar.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import traduccion.Traducir;

import visualizadorderesultados.Principal;

public class InsertarDni extends JFrame {
	
	public Principal visualizador;
	String nombreUsuario="";
	Dimension tamañoVentana;
	JPanel contentPane;
	JLabel labelFondo = new JLabel();
	JLabel LabelCentroOesteNorte= new JLabel();
	JTextField jTextFieldUsuario= new JTextField();
	/**
	 * Field initializers run before the constructor body, so AccederADatos must already hold the
	 * project and language when this window is created.
	 */
	Boton botonSurOesteEste= new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411191132", AccederADatos.idioma));
	Boton botonSurEsteOeste= new Boton(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411191133", AccederADatos.idioma));
	JFrame frame;
	Frame2 frameOpciones;
	Fin fin;
	public ChequearRegistroDos chequearRegistro;
	public Application1 application;
	CargarDemos cargarDemos;
	MensajeMatriculaUsuario panelMensaje;
	
	//	Paneles
	JPanel panelDeLosBotones = new JPanel();
	JPanel panelPassword= new JPanel();
	JPanel panelUsername= new JPanel();
	

	public InsertarDni(Application1 application) 
	{
		this.application=application;
		cargarDemos= new CargarDemos();
		LabelCentroOesteNorte.setForeground(new Color(66,82,148));
		// The close box does nothing; the window is left only through its two buttons.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setBackground(new Color(215,217,232));
		Font fuente3= new Font("Arial", Font.BOLD, 11);
		LabelCentroOesteNorte.setFont(fuente3);
		this.setIconImage(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411221701", AccederADatos.idioma))).getImage());
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(215,217,232));
		// Applet mode makes the window 18 pixels taller, 223 instead of 205.
		if (!AccederADatos.entraComoApplet)
		{
			tamañoVentana= new Dimension(380,205);
		}
		else 
		{
			tamañoVentana= new Dimension(380,223);
		}
		this.setSize(tamañoVentana);
		
		this.setResizable(false);
		
		
		labelFondo.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411221438", AccederADatos.idioma))));
		panelMensaje=null;
			
		LabelCentroOesteNorte.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411191130", AccederADatos.idioma));
		panelMensaje= new MensajeMatriculaUsuario(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411191131", AccederADatos.idioma));
			
			
		this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411191135", AccederADatos.idioma));
		labelFondo.setOpaque(false);
		// A 1-pixel black line outside and 10 pixels of empty space inside on the left keep typed
		// text off the edge.
		Border border = BorderFactory.createCompoundBorder
		(BorderFactory.createLineBorder
				(Color.black, 1), 
				BorderFactory.createEmptyBorder(0,10,0,0));
		jTextFieldUsuario.setPreferredSize(new Dimension(170,20));
		jTextFieldUsuario.setBorder(border);
		botonSurOesteEste.setCursor(new Cursor(Cursor.HAND_CURSOR));
		botonSurEsteOeste.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		panelUsername.setOpaque(false);
		panelUsername.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 0));
		panelUsername.add(LabelCentroOesteNorte);
		panelUsername.add(jTextFieldUsuario);
		
		// Left empty; it still fills the third row of the grid as a blank gap.
		panelPassword.setOpaque(false);
		panelPassword.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 0));
		
		panelDeLosBotones.setOpaque(false);
		panelDeLosBotones.setLayout(new FlowLayout(FlowLayout.CENTER, 50, 0));
		panelDeLosBotones.add(botonSurOesteEste);
		panelDeLosBotones.add(botonSurEsteOeste);

		// Each of the four rows gets an equal share of the label's height.
		labelFondo.setLayout(new GridLayout(4,1));
		labelFondo.add(panelMensaje);
		labelFondo.add(panelUsername);
		labelFondo.add(panelPassword);
		labelFondo.add(panelDeLosBotones);
		
		contentPane.add(labelFondo,BorderLayout.CENTER);
		
		botonSurOesteEste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listenerDelBotonAceptar();
			}
		});

		botonSurEsteOeste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salir();
			}
		});		
		
		jTextFieldUsuario.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Selecting all on focus lets new typing replace the previous name.
				jTextFieldUsuario.selectAll();
			}
			public void focusLost(FocusEvent e) {
			}
			
		});
	}
	
	public void ocultar() {
		this.setVisible(false);
	}
	
	public void mostrar() {
		this.setVisible(true);
	}
	
	public void listenerDelBotonAceptar() {
		// The window is hidden first and is shown again only on the empty-name path.
		this.ocultar();
		// Only zero-length text matches; a name made of spaces is accepted as is.
		if (jTextFieldUsuario.getText().compareToIgnoreCase("") == 0)
		{
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(false,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.InsertarDni", "200411191131", AccederADatos.idioma));
			mensaje = null;
			mostrar();
		}
		else
		{
			try {
				AccederADatos.nombreUsuario=jTextFieldUsuario.getText();
				// If an exception is thrown here, the name is already stored but the window stays
				// hidden.
				visualizador= new Principal(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	public void salir() {
		try 
		{
			// Hiding comes first, so if application or accionARealizar is null, the caught
			// exception leaves no window visible.
			this.ocultar();
			application.accionARealizar.setVisible(true);
		}
		catch(Exception ex) 
		{
		   ex.printStackTrace();
		}
	}
}
