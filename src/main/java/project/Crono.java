/*
 * Shows elapsed time as hh:mm:ss in a read-only text field driven by its own thread, which the
 * constructor starts. Each pass of run measures milliseconds since zero and adds one second to the
 * counters whenever the second-of-minute changes. It then redraws the text and sleeps until the
 * next whole second. The same loop manages windows: while yaSePuede is set it hides the frame and
 * its options window; otherwise, once ya is 1, it brings the frame back and returns focus to its
 * active area. recuperarHora and setZeroNow let other code restore the counters and restart the
 * reference time.
 */
package project;

import java.awt.Dimension;
import java.awt.Font;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Locale;

import javax.swing.JTextField;

public class Crono extends JTextField implements Runnable {

    //cronometro

    long segundos=0;
    long minutos=0;
    long horas=0;

    /**
     * Grows with every counted second alongside segundos, and does not wrap at 60.
     */
    long segundosPorPregunta = 0;

    String s_segundos;
    String s_minutos;
    String s_horas;

    long secs2 =0;

    long time;
    long secs;
    /**
     * run reshows the frame only while this equals 1.
     */
    int ya=0;

    private Thread clockThread = null;
    /**
     * Reference time for the count. Before setZeroNow it is 0, so time is the epoch milliseconds,
     * but counting still works because only changes of secs matter.
     */
    private long zero = 0;

    /*
     *  mientras yaSePuede esté activo se ocultan las ventanas
     */
    boolean yaSePuede = false;

    Frame1 frame;

    public static boolean losBotMeDejan = false;

    //Solo cambia el valor fuera del modo demo, si se comprueban los usuarios ciegos y el usuario no lo es
    public static void losBotMeDejan(boolean siono) {
        if (!AccederADatos.entraComoDemo &&
            AccederADatos.leer("h.checkBlindUsers").compareToIgnoreCase("Sí")==0 &&
            !BlindUsers.isBlindUser(AccederADatos.dni)) {

            losBotMeDejan = siono;

        }
    }

    DateFormat dateFormatter = DateFormat.getTimeInstance();
    DecimalFormat formatter  = new DecimalFormat("00");

    private boolean isTimer  = false;

    public Crono(Frame1 frame2) {
        // Assigned before the thread starts, because run reads frame on its first pass.
        frame = frame2;

        if (clockThread == null) {
            clockThread = new Thread(this, "Crono");
            clockThread.start();
        }

        Font f1 = new Font( "Arial", Font.BOLD, 16 );
        this.setFont(f1);

        this.setPreferredSize(new Dimension(104,28));
        this.setHorizontalAlignment(JTextField.CENTER );
        this.setEditable(false);
        this.setEnabled(false);
    }

    /**
     * The counters are not reset, so the display continues from their current values.
     */
    public void setZeroNow() {
        zero = System.currentTimeMillis();
        dateFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.UK);
        isTimer = true;
    }

    /**
     * Expects seconds and minutes below 60, since the rollover tests for exactly 60.
     */
    public synchronized void recuperarHora(long hor2, long min2,long seg2){

        segundos = seg2;
        minutos=min2;
        horas=hor2;
    }

    public void run() {
        Thread myThread = Thread.currentThread();

        // The loop ends once finalize clears clockThread, after the current sleep.
        while (clockThread == myThread) {

            if (ya==1 && !yaSePuede){
                if(!frame.isVisible()){
                    frame.setVisible(true);
                    AccederADatos.frameActivo = frame;
                    frame.fondo1.Pdlc1.Pdai1.areaActiva.grabFocus();

                }

                if(losBotMeDejan && !frame.fondo1.Pdlc1.Pdai1.ejecutandoTipoR){

                    try{

                        if(frame.video.isVisible()){
                            frame.video.setVisible(true);
                            frame.fondo1.Pdlc1.bSiguiente.cdtdlp.areaDeTexto.fuente();
                        }else{
                            if (!frame.fondo1.Pdlc1.Pdai1.areaActiva.hasFocus()){
                                frame.setVisible(true);
                                AccederADatos.frameActivo = frame;
                                frame.fondo1.Pdlc1.Pdai1.areaActiva.grabFocus();
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Applied on every pass, about once a second, so windows reopened elsewhere are hidden
            // again while yaSePuede holds.
            if(yaSePuede){
                frame.setVisible(false);
                frame.frameOpciones.setVisible(false);
                if(!frame.isVisible()){
                    frame.setVisible(false);
                }
                frame.setVisible(false);
            }

            time = System.currentTimeMillis() - zero;

            secs = (time/1000) % 60;

            // A second is added only when the second-of-minute changes, so at most one per pass;
            // e.g. time 61500 gives secs 1. The lock keeps a restored time from being overwritten.
            synchronized (this) {
            if ( secs2 != secs) {

                secs2 = secs;

                segundos++;
                segundosPorPregunta++;
                if (segundos == 60){
                    segundos = 0;

                    minutos++;

                    if (minutos == 60) {

                        minutos=0;

                        horas++;
                    }
                }

            }
            }

            // Pads each field to two digits; hours past 99 show as many digits as needed.
            s_segundos = String.valueOf(segundos);
            if (segundos < 10) s_segundos="0"+s_segundos;

            s_minutos=String.valueOf(minutos);
            if (minutos < 10) s_minutos="0"+s_minutos;

            s_horas=String.valueOf(horas);
            if (horas < 10) s_horas="0"+s_horas;

            this.setText(s_horas+":"+s_minutos+":"+s_segundos);

            try {
                // Wakes just after the next whole second, so every pass sees secs change and no
                // second goes uncounted.
                Thread.sleep(1000 - time % 1000);
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    protected void finalize() throws Throwable {
        clockThread = null;
        super.finalize();
    }
}
