package project;

import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.border.Border;

/**
 * Finish button. It closes any open video, hides the main windows and shows the confirmation
 * window.
 */
public class BotonTerminar extends BotonBarraDeMenus {

    /**
     * frame1 and panelDelAreaInteractiva are not assigned here and must be set before the first
     * click.
     */
    Frame1 frame1;
    Frame2 frame2;
    Border borde = javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0);
    /**
     * Static, so every instance shares the window passed to the most recent constructor, and
     * isVisibleNow fails if no instance was ever built.
     */
    private static DeseaTerminar deseaTerminar;

    Mensajes mensajes;

    PanelDelAreaInteractiva panelDelAreaInteractiva;

    AudioClip audio;

    BotonSiguiente bSig;

    public BotonTerminar(DeseaTerminar deseaTerminar, AudioClip audio, BotonSiguiente bSig2) {

        super(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.BotonTerminar", "200411161801", AccederADatos.idioma));

        this.audio = audio;

        this.bSig = bSig2;

        BotonTerminar.deseaTerminar = deseaTerminar;

        addActionListener(Guardian);

        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                escribirToolTip2();
                bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
            }

            public void mouseEntered(MouseEvent e) {
                escribirToolTip();
            }

            public void mouseReleased(MouseEvent event) {
                bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
            }

            public void mousePressed(MouseEvent event) {
                bSig.labelDeFondoDelFrame.crono.losBotMeDejan(false);
            }
        });

    }

     private ActionListener Guardian = new ActionListener() {

        public void actionPerformed(ActionEvent event) {

            panelDelAreaInteractiva.areaActiva.grabFocus();

            // While the confirmation window is already showing, further clicks do nothing.
            if (!deseaTerminar.isVisible()) {

                /* Si el vídeo está visible entonces => */

                if (frame1.fondo1.Pdlc1.bSiguiente.controlDeLasPreguntas.controlDeLasPreguntasTipoV.visible != 0)

                {
                    /* Borrar la ventana de video, que no se debe usar más */
                    /* 1/2 Parar el video */

                    frame1.frameOpciones.labelDeFondoDelFrame2.frame.video.labelDelVideo.stop();

                    /* 2/2 Borrar los componentes */

                    frame1.frameOpciones.labelDeFondoDelFrame2.frame.video.labelDelVideo.destroy();
                    // After destroy, the video window is moved off screen and hidden.
                    frame1.frameOpciones.labelDeFondoDelFrame2.frame.video.setLocation(-1000, -1000);
                    frame1.frameOpciones.labelDeFondoDelFrame2.frame.video.setVisible(false);
                    frame1.frameOpciones.labelDeFondoDelFrame2.frame.video.labelDelVideo = null;

                    /* Desasignar la variable de visibilidad del video, para poder ejecutar la próxima vez */
                    frame1.fondo1.Pdlc1.bSiguiente.controlDeLasPreguntas.controlDeLasPreguntasTipoV.visible = 0;

                    /* Desbloquear el botón que genera la ventana */
                    frame1.fondo1.Pdlc1.bSiguiente.controlDeLasPreguntas.controlDeLasPreguntasTipoV.vid.setEnabled(true);

                    // Resetting visible to 0, re-enabling vid and clearing this flag lets a video
                    // be opened again later.
                    frame1.frameOpciones.labelDeFondoDelFrame2.vid = false;

                /* FIN Borrar la ventana de video */

                }

                // Sound follows the shared setting in BotonSiguiente.
                if (bSig.sonido.compareTo("si") == 0) {

                    audio.play();

                }

                // 1. Deshabilitar el botón otra vez
                deshabilitar();

                // 2. Guardar la posición de frame1
                deseaTerminar.posicion = frame1.getLocation();
                // 3. Mover frame1
                frame1.setLocation(0, 900);
                // 4. Apagar frame1
                frame1.setVisible(false);

                // 5. Que no esté visible frame2
                frame1.fondo1.Pdlc1.Idlc1.Pdlb1.bt1.frame2.setVisible(false);
                // 5.1 Y el cronómetro
                frame1.frameOpciones.labelDeFondoDelFrame2.crono.yaSePuede = true;
                // 6. Mostrar la ventana de confirmación
                deseaTerminar.setVisible(true);
                // 7. El frame activo es el de confirmación
                AccederADatos.frameActivo = deseaTerminar;
                // 8. Poder acceder a bSig desde deseaTerminar
                deseaTerminar.bsig = bSig;
                // The confirmation opens with focus on its "no" button.
                deseaTerminar.no.grabFocus();
                // Restores the window in case it was left minimised.
                deseaTerminar.setState(Frame.NORMAL);
            }

        }// fin actionPerformed
    }; // Fin ActionListener.

    /* Para darle mensajes */
	public void darMensajes(Mensajes mensajes) {
		this.mensajes = mensajes;
	}

    public void escribirToolTip() {
        this.mensajes.ponerMensaje(traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"), "project.BotonTerminar", "200411161805", AccederADatos.idioma));
    }

    public void escribirToolTip2() {
        this.mensajes.ponerMensaje("");

    }

    /** Para no hacerlo pulsable */
    public void deshabilitar() {
        setEnabled(false);
    }
    /** Para hacerlo pulsable otra vez */
    public void habilitar() {
        setEnabled(true);
    }

    public boolean isFocusTraversable() {
        return false;
    }

    public static boolean isVisibleNow(){
        return deseaTerminar.isVisible();
    }

}
