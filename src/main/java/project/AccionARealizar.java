package project;

import traduccion.Traducir;

/**
 * Pantalla en la que el usuario elige lo que quiere hacer dentro del sistema.
 */
public class AccionARealizar extends MatriculaUsuario{

    private Application1 aplicacion;
    /**
     * Number of menu entries left out before the official one: 1 when demos are disabled, else 0.
     * It shifts the indices checked in listenerDelBotonAceptar. With demos off, the official entry
     * is index 1 instead of 2.
     */
    private int restarAccion=0;
    
    /**
     * @param es una instancia de Application1 (la clase principal del programa)
     * @param demo es un boolean que indica si el proceso se hace como Demo o como oficial.
     */
    public AccionARealizar(Application1 aplicacion1, boolean demo) {
        super(aplicacion1,demo);
        
        aplicacion=aplicacion1;
        // The message panel is swapped for one with this screen's text. It is added back at index
        // 0 so it is first in z-order and painted above the other children.
        labelFondo.remove(panelMensaje);
        textCentroEsteNorte.removeAllItems();
        textCentroEsteNorte.setEditable(false);
        setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151403", AccederADatos.idioma));
        LabelCentroOesteNorte.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151406", AccederADatos.idioma));
        panelMensaje=new MensajeMatriculaUsuario(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151409", AccederADatos.idioma));
        // Index 0 is an empty placeholder; choosing it only shows an error.
        textCentroEsteNorte.addItem("");
        if (AccederADatos.leer("h.demos").compareToIgnoreCase("Sí")==0) {
            textCentroEsteNorte.addItem(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151412", AccederADatos.idioma));
        }
        else restarAccion++;
        // The official and repeat entries exist only when h.demo is "No". Repeat also needs
        // h.repeat set to "Sí". All comparisons ignore case.
        if (AccederADatos.leer("h.demo").compareToIgnoreCase("No")==0) {
            textCentroEsteNorte.addItem(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151415", AccederADatos.idioma));
            if (AccederADatos.leer("h.repeat").compareToIgnoreCase("Sí")==0) {
                textCentroEsteNorte.addItem(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151417", AccederADatos.idioma));
            }
        }
        labelFondo.add(panelMensaje,0);
        LabelCentroOesteSur.setVisible(false);
        textCentroEsteSur.setVisible(false);
    }
    
    /**
     * @param no lo usamos
     */
    
    public static void main(String args[]) {
    }

    /**
     * Cuando el usuario hace click en Aceptar mostramos la siguiente pantalla (dependiendo de lo que
     * haya elegido el usuario. 
     */
    
    public void listenerDelBotonAceptar() {
        try {
            // no usamos este password para nada.
            String password = new String(textCentroEsteSur.getPassword());
            // This screen is hidden before branching; only the placeholder branch shows it again.
            ocultar();
            AccederADatos.entraComoDemo=false;
            if (textCentroEsteNorte.getSelectedIndex()==0)  {
                MensajeDeError mensaje = new MensajeDeError();
                // seleccione una opción!
                mensaje.mensaje(false, Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.AccionARealizar","200411151409", AccederADatos.idioma));
                mensaje = null;
                mostrar();
            }
            //Demo
            else if (textCentroEsteNorte.getSelectedIndex()==1-restarAccion)  {
                // Set before the next screen opens, because other code, such as
                // BlindUsers.isBlindUser, reads this flag.
                AccederADatos.entraComoDemo=true;
                aplicacion.mostrarMatriculaUsuario(true);
                aplicacion.matriculaUsuario.LabelCentroOesteSur.setVisible(false);
                aplicacion.matriculaUsuario.textCentroEsteSur.setVisible(false);
                //El usuario no puede cambiar el e-mail porque está en la DEMO //
                aplicacion.matriculaUsuario.textCentroEsteNorte.setEditable(false);
                aplicacion.matriculaUsuario.setVisible(true);
            }
            else if (textCentroEsteNorte.getSelectedIndex()==2-restarAccion) {
                aplicacion.mostrarMatriculaUsuario(false);
                // Replaces the second child of panelUsername, so that panel must already hold at
                // least two components.
                aplicacion.matriculaUsuario.panelUsername.remove(1);
                aplicacion.matriculaUsuario.panelUsername.add(jTextFieldUsuario,1);
                aplicacion.matriculaUsuario.setVisible(true);
            }
            // Repeat
            else if (textCentroEsteNorte.getSelectedIndex()==3-restarAccion) {
                aplicacion.mostrarInsertarDni();
                aplicacion.insertarDni.setVisible(true);
            }
        } 
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * recibe comando volver de AccionRealizar y nos lleva a la pantalla principal.
     */
    public void salir() {
        try {
            setVisible(false);
            aplicacion.pantallaPrincipal.setVisible(true);
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
