/*
 * Builds a fixed Swing panel that shows a person's personal data in read-only fields: matricula,
 * nombre and two surnames. It also shows three level percentage fields and the totals and
 * percentages of correct and incorrect exercises. The constructor holds all the logic. Every
 * caption, tooltip and icon path comes from Traducir.getTraduccion, using the value from
 * AccederADatos.leer("h.proyecto") and the current AccederADatos.idioma, so both must be usable
 * before construction. Children sit at absolute bounds inside two container labels and an image
 * bar. Levels that the LeerConfiguracion gives no exercises are hidden.
 */
package project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import traduccion.Traducir;

/**
 * A JLabel serves here as a plain container, and its children are placed only through setBounds.
 */
public class LabelDatosPersonales extends JLabel {

    /**
     * Caption labels; their text is looked up by key in the constructor rather than written here.
     */
    JLabel lmatricula = new JLabel();
    JLabel lnombre = new JLabel();
    JLabel lapellido1 = new JLabel();
    JLabel lapellido2 = new JLabel();
    JLabel lnivel1 = new JLabel();
    JLabel lnivel2 = new JLabel();
    JLabel lnivel3 = new JLabel();
    JTextField nombre = new JTextField();
    JTextField apellido1 = new JTextField();
    JTextField apellido2 = new JTextField();
    JTextField matricula = new JTextField();
    /**
     * Level fields start as "0.00%" and the totals start as "0". These fields are package-private,
     * so code in the same package can reach them.
     */
    JTextField nivel1 = new JTextField("0.00%");
    JTextField nivel2 = new JTextField("0.00%");
    JTextField nivel3 = new JTextField("0.00%");
    /**
     * One bold 11-point Arial font is shared by every caption and field that has its font set
     * below.
     */
    Font f1 = new Font("Arial", Font.BOLD, 11);
    /**
     * conjunto holds the personal data grid, and conjunto2 holds the level and correct/incorrect
     * figures.
     */
    JLabel conjunto = new JLabel();
    JLabel conjunto2 = new JLabel();
    JLabel cor = new JLabel();
    JLabel incor = new JLabel();
    JTextField totCorrectas = new JTextField("0");
    JTextField porcentCorrectas = new JTextField("0.00%");
    JTextField totIncorrectas = new JTextField("0");
    JTextField porcentIncorrectas = new JTextField("0.00%");
    JLabel barra3 = new JLabel();
    /**
     * Origin of the personal data grid inside conjunto. The level and count components use literal
     * coordinates, so changing these values moves only the eight personal data components.
     */
    int posIniX = 3, posIniY = 0;
    LeerConfiguracion leerConfiguracion;

    /**
     * leerConfiguracion is dereferenced for tooltips and level visibility, so it must not be null.
     */
    public LabelDatosPersonales(LeerConfiguracion leerConfiguracion) {
        this.leerConfiguracion = leerConfiguracion;
        matricula.setEnabled(false);
        nombre.setEnabled(false);
        apellido1.setEnabled(false);
        apellido2.setEnabled(false);
        // Each lookup calls AccederADatos.leer("h.proyecto") again and passes this class name plus
        // a numeric key to select the text.
        lmatricula.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151726", AccederADatos.idioma));
        lnombre.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151728", AccederADatos.idioma));
        lapellido1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151730", AccederADatos.idioma));
        lapellido2.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151731", AccederADatos.idioma));
        lnivel1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151732", AccederADatos.idioma));
        // Tooltips are built by concatenating translated fragments around configuration values.
        // Level 1 uses PCN1, level 2 uses SCN1 and PCN2, and level 3 uses SCN1, SCN2 and PCN3.
        nivel1.setToolTipText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151733", AccederADatos.idioma) + " " + leerConfiguracion.PCN1 + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151734", AccederADatos.idioma) + "");
        lnivel2.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151735", AccederADatos.idioma));
        nivel2.setToolTipText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151736", AccederADatos.idioma) + " " + leerConfiguracion.SCN1 + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151737", AccederADatos.idioma) + " " + leerConfiguracion.PCN2 + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151738", AccederADatos.idioma) + "");
        lnivel3.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151739", AccederADatos.idioma));
        nivel3.setToolTipText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151740", AccederADatos.idioma) + " " + leerConfiguracion.SCN1 + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151741", AccederADatos.idioma) + " " + leerConfiguracion.SCN2 + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151742", AccederADatos.idioma) + " " + leerConfiguracion.PCN3 + Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411151743", AccederADatos.idioma) + "");
        // This preferred size is only what a parent layout manager sees. The children keep their
        // own bounds regardless.
        setPreferredSize(new Dimension(70, 116));
        this.add(conjunto);
        this.add(conjunto2);
        this.add(barra3);
        // The three parts stack vertically: conjunto spans y 10–55, barra3 spans 60–70 and
        // conjunto2 spans 75–120.
        conjunto.setBounds(0, 10, 400, 45);
        conjunto.setOpaque(true);
        conjunto.setBackground(new Color(158, 158, 196));
        // A null layout is needed, or setBounds on the children below would be overridden.
        conjunto.setLayout(null);
        //matricula
        conjunto.add(lmatricula);
        conjunto.add(matricula);
        //nombre
        conjunto.add(lnombre);
        conjunto.add(nombre);
        //apellido1
        conjunto.add(lapellido1);
        conjunto.add(apellido1);
        //apellido2
        conjunto.add(lapellido2);
        conjunto.add(apellido2);
        //matricula
        lmatricula.setBounds(posIniX, posIniY, 80, 18);
        matricula.setBounds(posIniX + 65, posIniY, 90, 18);
        //apellido1
        lapellido1.setBounds(posIniX + 165, posIniY, 80, 18);
        apellido1.setBounds(posIniX + 230, posIniY, 90, 18);
        //nombre
        lnombre.setBounds(posIniX, posIniY + 25, 80, 18);
        nombre.setBounds(posIniX + 65, posIniY + 25, 90, 18);
        //apellido2
        lapellido2.setBounds(posIniX + 165, posIniY + 25, 80, 18);
        apellido2.setBounds(posIniX + 230, posIniY + 25, 90, 18);
        //------------------------DatosPersonales
        matricula.setEditable(false);
        nombre.setEditable(false);
        apellido1.setEditable(false);
        apellido2.setEditable(false);
        //nivel
        nivel1.setEditable(false);
        nivel2.setEditable(false);
        nivel3.setEditable(false);
        //nivel
        nivel1.setEnabled(false);
        nivel2.setEnabled(false);
        nivel3.setEnabled(false);
        // font en campos de texto
        matricula.setFont(f1);
        nombre.setFont(f1);
        apellido1.setFont(f1);
        apellido2.setFont(f1);
        // font en etiquetas
        lmatricula.setFont(f1);
        lnombre.setFont(f1);
        lapellido1.setFont(f1);
        lapellido2.setFont(f1);
        // The image path is itself a translated string, so the bar image can differ by language.
        // It is resolved as a resource relative to the Frame1 class.
        barra3.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411221445", AccederADatos.idioma))));
        barra3.setBounds(0, 60, 400, 10);
        //etiquetas niveles 
        lnivel1.setFont(f1);
        lnivel2.setFont(f1);
        lnivel3.setFont(f1);
        // Unlike conjunto, conjunto2 is not opaque, so this panel's background shows behind the
        // level figures.
        conjunto2.setLayout(null);
        conjunto2.setBounds(0, 75, 400, 45);
        conjunto2.setOpaque(false);
        conjunto2.add(lnivel1);
        conjunto2.add(nivel1);
        conjunto2.add(lnivel2);
        conjunto2.add(nivel2);
        conjunto2.add(lnivel3);
        conjunto2.add(nivel3);
        //disposicion
        lnivel1.setHorizontalAlignment(SwingConstants.CENTER);
        lnivel2.setHorizontalAlignment(SwingConstants.CENTER);
        lnivel3.setHorizontalAlignment(SwingConstants.CENTER);
        nivel1.setHorizontalAlignment(SwingConstants.RIGHT);
        nivel2.setHorizontalAlignment(SwingConstants.RIGHT);
        nivel3.setHorizontalAlignment(SwingConstants.RIGHT);
        // font en campos de texto
        nivel1.setFont(f1);
        nivel2.setFont(f1);
        nivel3.setFont(f1);
        //restricciones de visualizacion 
        //etiquetas nivel
        lnivel1.setBounds(3, 5, 60, 18);
        nivel1.setBounds(3, 22, 60, 18);
        lnivel2.setBounds(66, 5, 60, 18);
        nivel2.setBounds(66, 22, 60, 18);
        lnivel3.setBounds(129, 5, 60, 18);
        nivel3.setBounds(129, 22, 60, 18);
        //numero de ejercicios correctos/incorrectos
        incor.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411221446", AccederADatos.idioma))));
        cor.setIcon(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.LabelDatosPersonales", "200411221447", AccederADatos.idioma))));
        conjunto2.add(cor);
        conjunto2.add(incor);
        cor.setOpaque(true);
        // cor heads the top row at y 2 and incor heads the bottom row at y 23, matching the rows
        // of the count fields.
        cor.setBounds(210, 2, 25, 19);
        incor.setOpaque(true);
        incor.setBounds(210, 23, 25, 19);
        conjunto2.add(totCorrectas);
        conjunto2.add(porcentCorrectas);
        conjunto2.add(totIncorrectas);
        conjunto2.add(porcentIncorrectas);
        // Totals are 28 pixels wide at x 238 and percentages are 52 wide at x 268, so each row
        // ends at x 320.
        totCorrectas.setBounds(238, 2, 28, 18);
        totIncorrectas.setBounds(238, 23, 28, 18);
        porcentCorrectas.setBounds(268, 2, 52, 18);
        porcentIncorrectas.setBounds(268, 23, 52, 18);
        totCorrectas.setFont(f1);
        totIncorrectas.setFont(f1);
        porcentCorrectas.setFont(f1);
        porcentIncorrectas.setFont(f1);
        totCorrectas.setHorizontalAlignment(SwingConstants.RIGHT);
        totIncorrectas.setHorizontalAlignment(SwingConstants.RIGHT);
        porcentCorrectas.setHorizontalAlignment(SwingConstants.RIGHT);
        porcentIncorrectas.setHorizontalAlignment(SwingConstants.RIGHT);
        //------------------------NumerosEjerciciosCorrectosIncorrectos
        totCorrectas.setEditable(false);
        totIncorrectas.setEditable(false);
        porcentCorrectas.setEditable(false);
        porcentIncorrectas.setEditable(false);
        totCorrectas.setEnabled(false);
        totIncorrectas.setEnabled(false);
        porcentCorrectas.setEnabled(false);
        porcentIncorrectas.setEnabled(false);
        // hide each level whose exercise counts add up to zero
        if (leerConfiguracion.ET1N1 + leerConfiguracion.ET2N1 + leerConfiguracion.ET3N1 + leerConfiguracion.ET4N1 + leerConfiguracion.ET5N1 + leerConfiguracion.ET6N1 + leerConfiguracion.ET7N1 == 0) {
            lnivel1.setVisible(false);
            nivel1.setVisible(false);
        }
        // Each level is checked independently, so level 2 can be hidden while level 3 stays
        // visible.
        if (leerConfiguracion.ET1N2 + leerConfiguracion.ET2N2 + leerConfiguracion.ET3N2 + leerConfiguracion.ET4N2 + leerConfiguracion.ET5N2 + leerConfiguracion.ET6N2 + leerConfiguracion.ET7N2 == 0) {
            lnivel2.setVisible(false);
            nivel2.setVisible(false);
        }
        if (leerConfiguracion.ET1N3 + leerConfiguracion.ET2N3 + leerConfiguracion.ET3N3 + leerConfiguracion.ET4N3 + leerConfiguracion.ET5N3 + leerConfiguracion.ET6N3 + leerConfiguracion.ET7N3 == 0) {
            lnivel3.setVisible(false);
            nivel3.setVisible(false);
        }
    }
}
