/*
 * Lists the exam sittings the server holds for the current user name. The constructor asks
 * resultados.jsp for them and shows a read-only, single-selection table with seven attributes per
 * sitting. Each row's password and date are kept in parallel arrays by row index. Open calls
 * abrir, which starts ChequearRegistroDos with the chosen row's code; Back disposes the window and
 * calls owner.salir.
 */
package visualizadorderesultados;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import project.AccederADatos;
import project.ChequearRegistroDos;
import project.InsertarDni;
import repeat.ArbolDeFicheros;
import traduccion.Traducir;

/**
 * Visualizador de resultados: las convocatorias y resultados que el servidor guarda para el
 * nombre de usuario escrito. Abrir una lleva a su revisión.
 */
public class Principal extends JFrame
{
	/**
	 * This array sets both the column order and which attribute each cell reads. "fecha" must stay
	 * first, because fechas copies column 0.
	 */
	static final String[] ATRIBUTOS = {"fecha", "matriculaModulo", "intentos", "cod_nivel", "ncorrect", "nincorrect", "total"};
	InsertarDni owner;
	String[] codigos;
	String[] fechas;
	JTable tabla;

	public Principal(InsertarDni owner) throws Exception
	{
		this.owner = owner;
		NodeList convocatorias = ArbolDeFicheros.consultar("resultados.jsp", new String[][] {{"nombre", AccederADatos.nombreUsuario}});
		// A failed request raises an exception for the caller to handle. An empty list gives an
		// empty table.
		if (convocatorias == null)
			throw new Exception("resultados.jsp");
		String[][] filas = new String[convocatorias.getLength()][ATRIBUTOS.length];
		// codigos and fechas use the table's row index. No sorter is set on the table, so the
		// selected row index maps straight into them.
		codigos = new String[filas.length];
		fechas = new String[filas.length];
		for (int i = 0; i < filas.length; i++) {
			Element convocatoria = (Element) convocatorias.item(i);
			for (int j = 0; j < ATRIBUTOS.length; j++)
				filas[i][j] = convocatoria.getAttribute(ATRIBUTOS[j]);
			codigos[i] = convocatoria.getAttribute("password");
			fechas[i] = filas[i][0];
		}
		String[] columnas = new String[ATRIBUTOS.length];
		for (int j = 0; j < ATRIBUTOS.length; j++)
			columnas[j] = texto("20061201101" + j);
		tabla = new JTable(filas, columnas);
		tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With no default editor for Object, double-clicking a cell does not edit it.
		tabla.setDefaultEditor(Object.class, null);

		JButton abrir = new JButton(texto("200612011020"));
		JButton volver = new JButton(texto("200612011021"));
		abrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrir();
			}
		});
		volver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				Principal.this.owner.salir();
			}
		});
		JPanel botones = new JPanel(new FlowLayout());
		botones.add(abrir);
		botones.add(volver);
		setTitle(texto("200612011000") + " " + AccederADatos.nombreUsuario);
		// The close button does nothing; only Back leaves this window.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(tabla), BorderLayout.CENTER);
		getContentPane().add(botones, BorderLayout.SOUTH);
		setSize(560, 300);
		setLocationRelativeTo(null);
		AccederADatos.frameActivo = this;
		setVisible(true);
	}

	/** Abre la revisión de la convocatoria elegida. */
	void abrir()
	{
		int fila = tabla.getSelectedRow();
		if (fila < 0)
			return;
		// The window is only hidden, not disposed.
		setVisible(false);
		// The chosen date is stored in AccederADatos before the registration check starts.
		AccederADatos.fechaRepeatIVAP = fechas[fila];
		// The password field is pre-filled with the chosen row's code, so the user does not retype
		// it.
		owner.chequearRegistro = new ChequearRegistroDos(false, AccederADatos.nombreUsuario,
				new JPasswordField(codigos[fila]), owner.application);
	}

	static String texto(String id)
	{
		return Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "visualizadorderesultados.Principal", id, AccederADatos.idioma);
	}
}
