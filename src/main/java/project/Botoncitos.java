/*
 * A small Swing button standing for one numbered question slot. The constructor places the slot
 * number inside cumulative per-topic, per-grade counts from LeerConfiguracion to choose a colour,
 * topic key, question file and grade. It then asks NumAlea for a question and appends that
 * question's tag to the order strings held by the frame's background label. Hovering writes or
 * clears a grade message in the BotonSiguiente message area, and pressing or releasing reports to
 * Crono. A click, when allowed, records this slot as the last one picked and hands control to
 * BotonSiguiente.actuar().
 */
package project;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import org.w3c.dom.Document;

import traduccion.Traducir;

public class Botoncitos extends JButton {
    boolean preguntaRealizada = false;
    /**
     * Attempt counter passed to NumAlea.otroNumero; it starts at 0 and rises by one on each retry.
     */
    int numeroAChequear = 0;
    String buscar;
    String fich;
    /**
     * Starts at -2 so the selection loop in the constructor runs at least once; afterwards it
     * holds the question index or -1.
     */
    int num = -2;
    String niv;
    String nombre;
    Caja caja1;
    ClasePantalla areaActiva;
    PanelDelAreaInteractiva AreAct;
    BotonSiguiente botonSiguiente;
    JButton botonInicio;
    String pregunta_S;
    
    int pregunta_I;
    NumAlea alea;
    ControlDeLasPreguntas controlDeLasPreguntas;

    LabelDeFondoDelFrame2 labelDeFondoDelFrame;
    int name;

    Document doc;
    LeerConfiguracion leerConfiguracion;
    
    /**
     * Base offset added to the first threshold; with 0 the first threshold equals ET1N1.
     */
    int hechas = 0;
    String grado;
    NRespuesta nRespuesta;

    /**
     * Question file names per topic; the chosen one is later prefixed with botonSiguiente.modulo.
     */
    String direccionTema1 = "tema1.xml";
    String direccionTema2 = "tema2.xml";
    String direccionTema3 = "tema3.xml";
    String direccionTema4 = "tema4.xml";
    String direccionTema5 = "tema5.xml";
    String direccionTema6 = "tema6.xml";
    String direccionTema7 = "tema7.xml";

    public Botoncitos(LeerConfiguracion leerConfiguracion,int name, LabelDeFondoDelFrame2 labelDeFondoDelFrame, 
        Caja caja,ClasePantalla areaActiva,PanelDelAreaInteractiva AreAct, BotonSiguiente botonSiguiente,
        JButton botonInicio, NumAlea numAlea, Document doc, NRespuesta nRespuesta) {
        
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.nRespuesta = nRespuesta;
        this.leerConfiguracion = leerConfiguracion;
        this.doc = doc;
        this.name=name;
        this.labelDeFondoDelFrame=labelDeFondoDelFrame;
        this.botonInicio = botonInicio;
        this.botonSiguiente=botonSiguiente;
        this.AreAct = AreAct;
        this.caja1 = caja;
        this.areaActiva = areaActiva;
        this.alea = numAlea;

        setFont(new Font("Arial", Font.BOLD, 5));
        
        // Two-digit label for the component name: 7 becomes "07", while 12 or 105 stay as they
        // are.
        nombre = String.valueOf(name);
        if (name < 10)
            nombre = "0" + nombre;
        
        // Each threshold adds one configured count to the previous one, giving inclusive upper
        // bounds of consecutive ranges: topic 1 grades 1 to 3, then topic 2, and so on up to topic
        // 7. For example ET1N1=2, ET1N2=3 and ET1N3=1 give 2, 5 and 6, so slots 1 and 2 get grade
        // 1, slots 3 to 5 grade 2 and slot 6 grade 3 of topic 1.
        int hechasWinN1 = hechas + leerConfiguracion.ET1N1;
        int hechasWinN2 = hechasWinN1 + leerConfiguracion.ET1N2;
        int hechasWinN3 = hechasWinN2 + leerConfiguracion.ET1N3;
        
        int hechasWorN1 = hechasWinN3 + leerConfiguracion.ET2N1;
        int hechasWorN2 = hechasWorN1 + leerConfiguracion.ET2N2;
        int hechasWorN3 = hechasWorN2 + leerConfiguracion.ET2N3;
        
        int hechasPowN1 = hechasWorN3 + leerConfiguracion.ET3N1; 
        int hechasPowN2 = hechasPowN1 + leerConfiguracion.ET3N2; 
        int hechasPowN3 = hechasPowN2 + leerConfiguracion.ET3N3; 
        
        int hechasExcN1 = hechasPowN3 + leerConfiguracion.ET4N1; 
        int hechasExcN2 = hechasExcN1 + leerConfiguracion.ET4N2; 
        int hechasExcN3 = hechasExcN2 + leerConfiguracion.ET4N3; 
        
        int hechasAccN1 = hechasExcN3 + leerConfiguracion.ET5N1; 
        int hechasAccN2 = hechasAccN1 + leerConfiguracion.ET5N2; 
        int hechasAccN3 = hechasAccN2 + leerConfiguracion.ET5N3; 
        
        int hechasIExN1 = hechasAccN3 + leerConfiguracion.ET6N1; 
        int hechasIExN2 = hechasIExN1 + leerConfiguracion.ET6N2; 
        int hechasIExN3 = hechasIExN2 + leerConfiguracion.ET6N3;
            
        int hechasOutN1 = hechasIExN3 + leerConfiguracion.ET7N1; 
        int hechasOutN2 = hechasOutN1 + leerConfiguracion.ET7N2; 
        int hechasOutN3 = hechasOutN2 + leerConfiguracion.ET7N3;
        
        // The first bound not below the slot number wins, and each topic has one background colour
        // shared by its three grades. A slot above the last bound matches no branch and keeps the
        // default background, with buscar and grado unset.
        if (name <= hechasWinN1) {
            setBackground(Color.red);
            buscar="tema1"; fich=direccionTema1; grado="1";
        } else if (name <= hechasWinN2) {
             setBackground(Color.red);
             buscar="tema1"; fich=direccionTema1; grado="2";
        } else if (name <= hechasWinN3) {
             setBackground(Color.red);
             buscar="tema1"; fich=direccionTema1; grado="3";
        } else if (name <= hechasWorN1) {
             setBackground(Color.yellow);
             buscar="tema2"; fich=direccionTema2; grado="1";
        } else if (name <= hechasWorN2) {
             setBackground(Color.yellow);
             buscar="tema2"; fich=direccionTema2; grado="2";
        } else if (name <= hechasWorN3) {
             setBackground(Color.yellow);
             buscar="tema2"; fich=direccionTema2; grado="3";
        } else if (name <= hechasPowN1) {    
             setBackground(Color.magenta);
             buscar="tema3"; fich=direccionTema3; grado="1";
        } else if (name <= hechasPowN2) {
             setBackground(Color.magenta);
             buscar="tema3"; fich=direccionTema3; grado="2";
        } else if (name <= hechasPowN3) {
             setBackground(Color.magenta);
             buscar="tema3"; fich=direccionTema3; grado="3";
        } else if (name <= hechasExcN1) {    
             setBackground(Color.blue);
             buscar="tema4"; fich=direccionTema4; grado="1";
        } else if (name <= hechasExcN2) {
              setBackground(Color.blue);
             buscar="tema4"; fich=direccionTema4; grado="2";
        } else if (name <= hechasExcN3) {
              setBackground(Color.blue);
             buscar="tema4"; fich=direccionTema4; grado="3";
        } else if (name <= hechasAccN1) {
            setBackground(new Color(140,102,54));
            buscar="tema5";fich=direccionTema5; grado="1";
        } else if (name <= hechasAccN2) {
            setBackground(new Color(140,102,54));
            buscar="tema5";fich=direccionTema5; grado="2";
        } else if (name <= hechasAccN3) {
            setBackground(new Color(140,102,54));
            buscar="tema5";fich=direccionTema5; grado="3";
        } else if (name <= hechasIExN1) {
            setBackground(Color.cyan);
            buscar="tema6";fich=direccionTema6; grado="1";
        } else if (name <= hechasIExN2) {
            setBackground(Color.cyan);
            buscar="tema6";  fich=direccionTema6; grado="2";
        } else if (name <= hechasIExN3) {
            setBackground(Color.cyan);
            buscar="tema6"; fich=direccionTema6;grado="3"; 
        } else if (name <= hechasOutN1) {
            setBackground(Color.green);
            buscar="tema7";fich=direccionTema7; grado="1";
        } else if (name <= hechasOutN2) {
            setBackground(Color.green);
            buscar="tema7"; fich=direccionTema7; grado="2";
        } else if (name <= hechasOutN3) {
            setBackground(Color.green);
            buscar="tema7"; fich=direccionTema7; grado="3";
        }
        // Runs once after the branch chain, joining the module prefix directly to the file name
        // with no separator.
        fich = botonSiguiente.modulo+fich;

        this.setPreferredSize(new Dimension(18, 18));
        this.setName("boton"+nombre);

        // pedir números hasta que deje de devolver -2
        numeroAChequear = 0;
        // NumAlea returns -2 to ask for another try with the next counter value, and the loop
        // stops on the first other result. Then -1 puts a translated message in caja1 and leaves
        // the button without a question. A value of 0 or more becomes pregunta_I, and any other
        // value sets neither.
        while (num == -2) {
            num = alea.otroNumero(buscar, grado,  numeroAChequear);
            numeroAChequear++;
        }
        
        // darle el toolTip bien
        if (num == -1) 
            caja1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Botoncitos",    "200411161715", AccederADatos.idioma));
        else if (num >= 0) {
            this.pregunta_I = num;
            // The index picks the question's identifier from the topic's structure in NumAlea; the
            // identifier feeds the tooltip and the order strings.
            String IDPregunta = alea.darEstructura(buscar).identificativos[pregunta_I];
            // The tooltip with file name and identifier is set only when the h.localizacion
            // setting equals "Sí", ignoring case.
            if (AccederADatos.leer("h.localizacion").compareToIgnoreCase("Sí") == 0)
                this.setToolTipText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Botoncitos",    "200411161718", AccederADatos.idioma)+ " " + fich + "  "+Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Botoncitos",    "200411161720", AccederADatos.idioma)+ " " + IDPregunta);
            String texto = "";

                // Short topic tag, "T1" to "T7", derived from buscar and put before the
                // identifier.
                if (buscar.compareTo("tema1") == 0)
                    texto = "T1";
                else if (buscar.compareTo("tema2") == 0)
                    texto = "T2";
                else if (buscar.compareTo("tema3") == 0)
                    texto = "T3"; 
                else if (buscar.compareTo("tema4") == 0)
                    texto = "T4"; 
                else if (buscar.compareTo("tema5") == 0)
                    texto = "T5"; 
                else if (buscar.compareTo("tema6") == 0)
                    texto = "T6"; 
                else if (buscar.compareTo("tema7") == 0)
                    texto = "T7"; 
                    
                
                // Builds a comma-separated record of the questions shown, in creation order. The
                // first entry goes into an empty orden1 without a comma, and later ones are
                // appended while orden1 is under 225 characters, then to orden2 and orden3, which
                // always get a leading comma. The length is checked before appending, so a string
                // can pass 225 by one entry, and once all three are full the entry is not
                // recorded. Example: topic 3 with identifier 12, then topic 1 with 4, gives
                // "T312,T14".
                if (labelDeFondoDelFrame.orden1.compareTo("") == 0) 
                    labelDeFondoDelFrame.orden1 = ""+texto + IDPregunta;

               else if (labelDeFondoDelFrame.orden1.length() < 225)
                    labelDeFondoDelFrame.orden1 += ","+texto + IDPregunta;

                else if (labelDeFondoDelFrame.orden2.length() < 225)
                    labelDeFondoDelFrame.orden2 += ","+texto + IDPregunta;

                else if (labelDeFondoDelFrame.orden3.length() < 225)
                    labelDeFondoDelFrame.orden3 += ","+texto + IDPregunta;
        } 

         // Entering shows the grade message and leaving clears it; pressing reports false to
         // Crono.losBotMeDejan, while releasing or leaving reports true.
         this.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                escribirToolTip2();
                Crono crono;
                crono = Botoncitos.this.labelDeFondoDelFrame.crono;
                Crono.losBotMeDejan(true);
            }

            public void mouseEntered(MouseEvent e) {
                escribirToolTip();
            }
            
             public void mouseReleased(MouseEvent e) {
                Crono crono;
                crono = Botoncitos.this.labelDeFondoDelFrame.crono;
                Crono.losBotMeDejan(true);
            } 
             public void mousePressed(MouseEvent e) {
                Crono crono;
                crono = Botoncitos.this.labelDeFondoDelFrame.crono;
                Crono.losBotMeDejan(false);
            } 
             
        });


        this.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
        
                // A click acts only while botonSiguiente is enabled and the first component of the
                // active area is a LabelClasePantalla; otherwise it is ignored.
                if (Botoncitos.this.botonSiguiente.isEnabled() && Botoncitos.this.areaActiva.getComponent(0) instanceof LabelClasePantalla) {
                    // The previous last slot moves to penultimoBotonPinchado before this slot's
                    // number overwrites ultimoBotonPinchado, so these two assignments must keep
                    // this order.
                    Botoncitos.this.botonSiguiente.penultimoBotonPinchado = Botoncitos.this.botonSiguiente.ultimoBotonPinchado;
                    Botoncitos.this.botonSiguiente.ultimoBotonPinchado = Botoncitos.this.name;
                    Botoncitos.this.botonSiguiente.llamaElBoton = false;
                    Botoncitos.this.botonSiguiente.actuar();
                }
            }
        });
    }

    /**
     * Replaces the collaborators given to the constructor without redoing the topic or question
     * choice; the document, nRespuesta and background label keep their earlier values.
     */
    public void darCaja(Caja caja,ClasePantalla areaActiva,PanelDelAreaInteractiva AreAct,BotonSiguiente botonSiguiente, JButton botonInicio, NumAlea numAlea) {
        this.botonInicio = botonInicio;
        this.botonSiguiente=botonSiguiente;
        this.AreAct = AreAct;
        this.caja1 = caja;
        this.areaActiva = areaActiva;
        this.alea = numAlea;
      }
    
    /**
     * Writes the translated grade prompt followed by grado into the BotonSiguiente message area,
     * then gives the focus back to the active area.
     */
    public void escribirToolTip() {
    botonSiguiente.mensajes.ponerMensaje(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.Botoncitos",    "200411161724", AccederADatos.idioma)+grado);      
    botonSiguiente.panelDelAreaInteractiva.areaActiva.grabFocus();
    }

    /**
     * Clears the message area and returns focus to the active area, undoing escribirToolTip when
     * the pointer leaves.
     */
    public void escribirToolTip2() {
    botonSiguiente.mensajes.ponerMensaje("");
    botonSiguiente.panelDelAreaInteractiva.areaActiva.grabFocus();
    }
}
