/*
 * Builds a panel that shows one numbered Botoncitos button with its number above it. The
 * constructor stores the shared collaborators, and cons creates the label and the button from
 * them. darCaja only reassigns fields, so its new references reach only buttons created by later
 * cons calls.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;

public class Untitled2 extends JPanel {
    /**
     *N&uacute;mero del bot&oacute;n que se crea
     */
    int i;
    JLabel numero;
    Botoncitos[] array = new Botoncitos[81];
    NumAlea alea;
    /**
     * Caja para escribir
     */
    Caja caja;
    /**
     * &Aacute;rea activa
     */
    ClasePantalla areaActiva;
    PanelDelAreaInteractiva AreAct;
    BotonSiguiente botonSiguiente;
    JButton botonInicio;
    Botoncitos boton;
    Document doc;
    LeerConfiguracion leerConfiguracion;
    NRespuesta nRespuesta;
    LabelDeFondoDelFrame2 labelDeFondoDelFrame;
    
    public Untitled2(LeerConfiguracion leerConfiguracion,Caja caja,ClasePantalla areaActiva,PanelDelAreaInteractiva AreAct,BotonSiguiente botonSiguiente,JButton botonInicio,NumAlea alea,LabelDeFondoDelFrame2 labelDeFondoDelFrame,Document doc,NRespuesta nRespuesta){
        this.nRespuesta=nRespuesta;
        this.leerConfiguracion=leerConfiguracion;
        this.doc=doc;
        this.labelDeFondoDelFrame=labelDeFondoDelFrame;
        this.alea=alea;
        /**
         * Bot&oacute;n para pasar de pregunta ("Siguiente")
         */
        this.botonSiguiente=botonSiguiente;
        this.botonInicio=botonInicio;
        this.AreAct=AreAct;
        this.caja=caja;
        this.areaActiva=areaActiva;
        setOpaque(false);
    }
    
    /**
     * Sets the BorderLayout, places the number label in NORTH and a new Botoncitos in CENTER, and
     * returns that button. The button gets the index i and the collaborators currently held in the
     * fields.
     */
    public Botoncitos cons(int i){
        setLayout(new BorderLayout());
        /**
         * Es la etiqueta con el n&uacute;mero del bot&oacute;n
         */
        numero=new JLabel();
        numero.setFont(new Font("Arial",Font.BOLD,9));
        numero.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.i=i;
        // The two leading spaces offset the number, so i = 7 shows as "  7".
        numero.setText("  "+String.valueOf(this.i));
        add(numero,BorderLayout.NORTH);
        boton=new Botoncitos(leerConfiguracion,this.i,labelDeFondoDelFrame,caja,areaActiva,AreAct,botonSiguiente,botonInicio,alea,doc,nRespuesta);
        add(boton,BorderLayout.CENTER);
        return boton;
    }
    
        /**
         * Replaces seven of the stored collaborators. leerConfiguracion, doc and nRespuesta keep
         * the values the constructor gave them.
         */
        public void darCaja(Caja caja,ClasePantalla areaActiva,PanelDelAreaInteractiva AreAct,BotonSiguiente botonSiguiente,JButton botonInicio,NumAlea alea,LabelDeFondoDelFrame2 labelDeFondoDelFrame){
            this.labelDeFondoDelFrame=labelDeFondoDelFrame;
            this.alea=alea;
            this.botonSiguiente=botonSiguiente;
            this.botonInicio=botonInicio;
            this.AreAct=AreAct;
            this.caja=caja;
            this.areaActiva=areaActiva;
        }
    }
