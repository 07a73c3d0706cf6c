/*
 * Holds a hidden image button for giving up on the current question. When it is pressed and the
 * level read from nNivel is "1", the question is undone. That means stopping the running thread,
 * playing audio if sound is on, clearing the question area and text, resetting the level to zero,
 * and rolling ultimoBotonPinchado back to the previous button, which is enabled again. If a video
 * is on screen, it is stopped, destroyed and parked off screen. BotonSiguiente is then re-enabled
 * and the stored button vector is emptied. Mouse events from RatonNoQuiero write or clear the
 * button's translated hint in the Mensajes status label.
 */
package project;

import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

import traduccion.Traducir;

public class NoQuieroHacela extends JPanel
{
    AudioClip audio;
    ClasePantalla areaActiva;
    JButton noQuiero = new JButton();
    Mensajes mensajes;
    BotonSiguiente bSig;
    Caja areaDeTexto;
    PanelDelAreaInteractiva Pdai1;
    Botoncitos[] array;

    /** Constructor de la clase */
    public NoQuieroHacela(Mensajes mensajes, BotonSiguiente bSig, Caja areaDeTexto, PanelDelAreaInteractiva pdai)
    {


        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        Pdai1 = pdai;
        // The label that holds the question is taken once, from the interactive panel, when the
        // button is built.
        areaActiva = Pdai1.darLabel();
        this.mensajes = mensajes;
        this.bSig = bSig;
        // Reuses the BotonSiguiente clip, so both buttons play the same sound.
        audio = bSig.audio;
        this.areaDeTexto = areaDeTexto;

        noQuiero.setFocusPainted(false);
        noQuiero.setOpaque(false);
        noQuiero.setIcon(new ImageIcon(project.Frame1.class.getResource(Traducir.getTraduccion(
                AccederADatos.leer("h.proyecto"), "project.NoQuieroHacela", "200411221459", AccederADatos.idioma))));
        noQuiero.setPressedIcon(new ImageIcon(project.Frame1.class.getResource(Traducir.getTraduccion(
                AccederADatos.leer("h.proyecto"), "project.NoQuieroHacela", "200411221500", AccederADatos.idioma))));
        Border borde2 = BorderFactory.createEmptyBorder(0,0,0,0);
        noQuiero.setBorder(borde2);
        // The button starts hidden and hides itself again after a successful give-up.
        noQuiero.setVisible(false);

        // Acción a meter cuando se pulsa el botón de no hacer la pregunta
        noQuiero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                try {
                    // Read at click time, so it reflects the buttons BotonSiguiente holds at that
                    // moment.
                    array = bSig.array;
                    String niv = Pdai1.labelDeFondoDelFrame.nNivel.leer();

                    // The handler acts only at level "1". Any other level leaves everything
                    // unchanged.
                    if (niv.equals("1"))
                    {
                        areaDeTexto.cdtdlp1.pararHilo();

                        // Si el sonido está activado se reproduce el audio
                        if (bSig.sonido.compareTo("si")==0)
                            audio.play();

                        Pdai1.ejecutandoTipoR=false;
                        noQuiero.setVisible(false);

                        // Captured before ultimoBotonPinchado is overwritten two steps later, so
                        // the button being given up stays addressable.
                        int ultimoBoton = bSig.ultimoBotonPinchado;
                        areaActiva.cerrarPregunta();
                        areaDeTexto.setText("");
                        areaDeTexto.cdtdlp1.subliminal.setText("");
                        areaActiva.setIcon(areaActiva.imagenDefecto);
                        bSig.labelDeFondoDelFrame.nNivel.cero();

                        bSig.ultimoBotonPinchado=bSig.penultimoBotonPinchado;

                        // Only unanswered questions lose their icon, so buttons already answered
                        // keep their mark.
                        if (!array[ultimoBoton].preguntaRealizada)
                        {
                            array[ultimoBoton].setIcon(null);
                        }

                        array[ultimoBoton].setEnabled(true);

                        // Si el vídeo está a la vista se detiene y se oculta
                        if (!Pdai1.labelDeFondoDelFrame.frame.video.getLocation().equals(new Point(-1000,
                                -1000)))
{
                        // The video counts as on screen whenever it is not parked at
                        // (-1000,-1000). Here it is stopped, destroyed, parked there, released and
                        // hidden.
                        Pdai1.labelDeFondoDelFrame.frame.video.labelDelVideo.stop();
                        Pdai1.labelDeFondoDelFrame.frame.video.labelDelVideo.destroy();

                        Pdai1.labelDeFondoDelFrame.frame.video.setLocation(-1000, -1000);
                        Pdai1.labelDeFondoDelFrame.frame.video.labelDelVideo = null;

                        Pdai1.labelDeFondoDelFrame.frame.video.setVisible(false);

                        // The video state in the question control is reset and its video button is
                        // enabled again.
                        bSig.controlDeLasPreguntas.controlDeLasPreguntasTipoV.visible=0;
                        bSig.controlDeLasPreguntas.controlDeLasPreguntasTipoV.vid.setEnabled(true);
                        Pdai1.labelDeFondoDelFrame.vid=true;
}
                        bSig.setEnabled(true);

                        bSig.leerxml.arrayDeBotones.removeAllElements(); //Se borra el vector donde están almacenados los botones

                    }
                }
                catch (Exception ex)
                {
                   // Any failure, such as an index outside the button array, is only printed. The
                   // steps after it are skipped.
                   ex.printStackTrace();
                }
            }
        });

        /** Eventos de ratón del botón */
        noQuiero.addMouseListener(new RatonNoQuiero(this));

        this.setLayout(new BorderLayout());
        this.setOpaque(false);
        this.add(noQuiero, BorderLayout.SOUTH);
    }


    public void darMensajes(Mensajes mensajes)  {
        // Replaces the status label held by this panel. ponerMensaje is static, though, so it
        // always writes to the most recently built Mensajes label.
        this.mensajes = mensajes;
    }

    public void escribirToolTip()   {
        // Shows the translated hint in the shared status label.
        mensajes.ponerMensaje(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),  "project.NoQuieroHacela", "200411181247", AccederADatos.idioma)); 
    }

    public void escribirToolTip2()  {
        // Clears the status label by writing an empty text.
        mensajes.ponerMensaje("");
    }

}
