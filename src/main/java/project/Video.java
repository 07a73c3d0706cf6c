package project;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import traduccion.Traducir;

/**
 * Modal dialog that plays one media file through LabelDelVideo.
 */
public class Video extends JDialog {

    Dimension screenSize;
    /**
     * Es el control de la pregunta en curso
     */
    ControlDeLasPreguntasTipoV vid;
    JPanel contentPane = (JPanel)this.getContentPane();
    LabelDelVideo labelDelVideo;
    
    /**
     *Se define un di&aacute;logo modal para ejecutar un v&iacute;deo.
     */
    public Video() {
        // Modal with frameActivo as owner, so showing it blocks the caller until it closes.
        super(AccederADatos.frameActivo,"IT Txartela",true);
        // Starts off screen at (-1000, -1000) until it is moved.
        this.setLocation(-1000,-1000);
        this.setResizable(false);
    }
    /**
     * Se recibe la ruta al objeto multimedia y se crea el objeto multimedia a pintar.
     *
     * @param vid es la pregunta que se esta mostrando
     * @param rutaMedia es la ruta al archivo de la pregunta que se esta mostrando    
     */
    public void tamaño(String rutaMedia,ControlDeLasPreguntasTipoV vid){
      // Any exception during setup or loading is only printed, and the dialog is left without
      // playback.
      try {
        this.vid = vid;
        this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Video","200411291745", AccederADatos.idioma));  
        labelDelVideo = null;
          //Se establece un BorderLayout al JPanel.
        contentPane.setLayout(new BorderLayout());
        String mediaFile = rutaMedia;
        //Se vincula el video a un objeto JLabel en el Dialog
        labelDelVideo = new LabelDelVideo(this);
        //se añade el label al panel
        contentPane.add(labelDelVideo,BorderLayout.CENTER);
        labelDelVideo.cargarYComenzar(mediaFile,vid);
      }
       catch (Exception e) {
        e.printStackTrace();
      }
}
    /**
     * Se procesan los eventos de la ventana; al cerrarla se detiene el video.
     *
     */
    protected void processWindowEvent(WindowEvent e) {
          /**
         * 	Invoca a la super clase
         */
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            // tamaño must have run before the window is closed, because labelDelVideo is set
            // there.
            labelDelVideo.stop();
        }
    }

}
