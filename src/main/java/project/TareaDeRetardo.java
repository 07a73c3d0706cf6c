package project;

import traduccion.Traducir;
import javax.swing.JLabel;

/**
 * Each call to datos starts a new thread that runs the steps of one press of Siguiente once. Any
 * waits therefore happen off the calling thread.
 */
public class TareaDeRetardo extends JLabel implements Runnable{
    /**
     * En esta clase se ejecuta la tarea de las funciones necesarias cuando se pincha el bot&oacute;n Siguiente.
     * Se crea un <code>Thread</code> para que la funciones se realicen de manera concurrente y asi poder tener
     * retardos si fueran necesarios. 
     * 
     */
    
    /**
    *Tarea es un Thread para poder hacer trozos de codigo de manera concurrente al programa principal
    */
    Thread tarea;
    /**
    *Contador que se pone a cero al recibir los datos
    */
    int contador; 
    /**
    *pantalla es la imagen en la que se muestra el resultado de la ultima pregunta
    */
    ClasePantalla pantalla;
    /**
    *cajaDeTexto es la caja donde el alumno escribe la respuesta a las preguntas que asi lo requieran
    */
    Caja cajaDeTexto;
    /**
    *bSiguiente es el boton que avanza la aplicacion a la proxima escena
    */    
    BotonSiguiente bSiguiente;
    /**
    *correcta nos indica si la ultima pregunta contestada era correcta o no.
    *Se usa en la clase para ver si hay que reflejarlo en una imagen
    */    
    boolean correcta;
    
    
    /**
     *Se arranca el <i>Thread</i>.
     */
    public void init() {
        tarea.start();
    }
    
    /**
     * se definen los datos necesarios para el proceso de inicializacion de una escena y se arranca la tarea.
     */        
    public void datos(ClasePantalla np, Caja cd, BotonSiguiente bs, boolean c){
        //se crea la tarea del retardo. 
        this.correcta = c;
        this.cajaDeTexto = cd;
        this.bSiguiente = bs;
        this.pantalla = np;
        contador = 0;
        // The fields are set before the thread is created, so run sees the values from this call.
        tarea = new Thread(this);
        //se da comienzo a la tarea
        init();
    }
    
    /**
     * Es la funcion que se ejecuta.
     *<BR>Se inicializan los componentes que se requieren para pasar a una escena nueva.
     *<BR> Se comprueba el numero de preguntas contestadas.
     *<BR> Se comprueba la superaci&oacute;n del tiempo para la realizaci&oacute;n de la o las preguntas del test o del examen. 
     */
    public void run() {
        try {
           // When meLoOrdenan is already true, run does nothing at all.
           if(bSiguiente.labelDeFondoDelFrame.meLoOrdenan == false){//Si no me han ordenado terminar
                /*
                   Caso de tipo B o BT y que se haya contestado bien:
                   se espera un segundo antes de pasar a la nueva pregunta
                */
                if(((bSiguiente.controlDeLasPreguntas.tipo.compareTo("B") == 0) || (bSiguiente.controlDeLasPreguntas.tipo.compareTo("BT") == 0)) && (this.correcta == true)){
                   Thread.currentThread().sleep(1000);
                }
                //se resetea la caja en la que se escribe el texto
                Runtime.getRuntime().gc();
                cajaDeTexto.setText("");
                // Compared ignoring case with "Sí" and then "No". Any other value leaves the
                // picture unchanged.
                if(AccederADatos.leer("h.nota").compareToIgnoreCase("Sí") == 0){
                   //se muestra la imagen correspondiente al resultado de la ultima pregunta contestada.
                   pantalla.mostrarResultado(correcta);
                }else{
                    //si en la configuracion no se muestra la nota se pone la imagen por defecto.
                    if(AccederADatos.leer("h.nota").compareToIgnoreCase("No") == 0){
                        pantalla.setIcon(ClasePantalla.imagenDefecto);
                    }
                }
                //se esconde el boton Siguiente
                bSiguiente.esconder();
                //se indica que la pregunta ha sido realizada
                bSiguiente.array[bSiguiente.ultimoBotonPinchado].preguntaRealizada = true;
                //se habilita el boton de siguiene
                bSiguiente.setEnabled(true);
                //Se chequea si el alumno ha contestado todas las preguntas del examen
                if((bSiguiente.labelDeFondoDelFrame.ac + bSiguiente.labelDeFondoDelFrame.fa) == bSiguiente.leerConfiguracion.todasExamen){
                   //se desactiva el boton siguiente
                   bSiguiente.setEnabled(false);
                   //se espera un segundo
                   Thread.currentThread().sleep(1000);
                }else{
                    //se chequea si el alumno ha consumido todo el tiempo
                    if((Integer.parseInt(bSiguiente.labelDeFondoDelFrame.crono.s_horas)) >= (Integer.parseInt(AccederADatos.leer("h.time")))){
                          //se espera un segundo
                          Thread.currentThread().sleep(1000);
                          //Mensaje de tipo aviso para indicar que se ha superado el tiempo
                          Crono.losBotMeDejan(false);
                          // Reached when the clock's hour field is at least h.time, compared as
                          // integers. Non-numeric text in either one throws NumberFormatException,
                          // and the catch below does not handle it.
                          MensajeDeError mensaje = new MensajeDeError();
                          mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.TareaDeRetardo","200411181301", AccederADatos.idioma));
                          mensaje = null;
                          // Setting this makes later runs skip every step, through the check at
                          // the top of run.
                          bSiguiente.labelDeFondoDelFrame.meLoOrdenan = true;
                    }
                }
                //se realizan unos comprobaciones preliminares por si se han resuelto todas las preguntas
                bSiguiente.labelDeFondoDelFrame.Terminar();
            }
        }catch (InterruptedException e) {
                // An interrupted sleep abandons the remaining steps, including Terminar.
                e.printStackTrace();
        }
    }

}
