/*
 * Mouse handler for the give-up button. Entering the button shows its translated hint, and leaving
 * clears it. A press calls crono.losBotMeDejan with false, and a release or an exit calls it with
 * true.
 */
package project;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RatonNoQuiero extends MouseAdapter
{
    private final NoQuieroHacela padre;

    RatonNoQuiero(NoQuieroHacela padre)
    {
       this.padre = padre;
    }

    public void mouseExited(MouseEvent e)
        {
      // Passing true on exit as well restores the state even when the button is left without a
      // release on it.
      padre.escribirToolTip2();
      padre.bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
    }

    public void mouseEntered(MouseEvent e) {
      padre.escribirToolTip();
    }

    public void mouseReleased(MouseEvent event)
    {
       padre.bSig.labelDeFondoDelFrame.crono.losBotMeDejan(true);
    }

    public void mousePressed(MouseEvent event)
    {
       padre.bSig.labelDeFondoDelFrame.crono.losBotMeDejan(false);
    }

}
