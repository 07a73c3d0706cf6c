/*
 * Mouse listener that shows its text in the background label's tooltip area while the pointer is
 * over a component, and calls crono.losBotMeDejan with false while a button is held down and with
 * true on release or exit.
 */
package project;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ElRatonSeMueve  extends MouseAdapter{

    LabelDeFondoDelFrame2 labelDeFondoDelFrame;
    Crono crono;
    String texto;

    public ElRatonSeMueve(LabelDeFondoDelFrame2 labelDeFondoDelFrame, Crono crono, String texto) {
        this.labelDeFondoDelFrame = labelDeFondoDelFrame;
        this.crono = crono;
        this.texto = texto;
    }

    public void mouseExited(MouseEvent e){
        // A single space rather than an empty string clears the shown text.
        labelDeFondoDelFrame.escribirToolTip(" ");
        crono.losBotMeDejan(true);
    }   
    public void mouseEntered(MouseEvent e){
        labelDeFondoDelFrame.escribirToolTip(texto);
    }   

          public void mouseReleased(MouseEvent e) {
              crono.losBotMeDejan(true);
          }

          public void mousePressed(MouseEvent e) {
              crono.losBotMeDejan(false);
          }
    }
