/*
 * Holds the numbered exam buttons in a flow row and tracks their creation on a progress bar. The
 * shared objects must be set through darCaja before construirCajaDeBotones runs, since each button
 * panel is built from those fields. The filled array is then read back with cogerBotoncitos.
 * Hovering over the panel shows a translated hint through the messages object.
 */
package project;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.w3c.dom.Document;

public class PanelDeLaCajaDeBotones extends JPanel {
Botoncitos[] array;
NumAlea alea;
String niv;
int numeroDePreguntas;
String Nombre;
int i;
Caja caja;
ClasePantalla areaActiva;
PanelDelAreaInteractiva AreAct;
BotonSiguiente botonSiguiente;
BotonInicio botonInicio;
Untitled2 untitled2;
Mensajes mensajes;
Document doc;
LeerConfiguracion leerConfiguracion;
BarraDeProgreso bdp;
 NRespuesta nRespuesta;
 LabelDeFondoDelFrame2 labelDeFondoDelFrame;



public PanelDeLaCajaDeBotones(
						   LeerConfiguracion config,
                           Mensajes mens,
                           Document documento,
                           BarraDeProgreso barra,
                           NRespuesta respuesta
                           ) {       // Este es el constructor.

nRespuesta=respuesta;
bdp=barra;
leerConfiguracion=config;
// The array is sized todasExamen+2, but the loop only fills indexes 1 to todasExamen. With 10
// questions the array has 12 slots, and slots 0 and 11 stay null.
array=new Botoncitos[leerConfiguracion.todasExamen+2];
doc=documento;
mensajes=mens;
this.addMouseListener(new MouseAdapter()
 {
  public void mouseExited(MouseEvent mouseEvent)
   {
    // Leaving the panel writes a single space, clearing the hint. Both handlers go through
    // escribirToolTip, which also needs areaActiva to have been set by darCaja.
    escribirToolTip(" ");
   }
  public void mouseEntered(MouseEvent mouseEvent)
   {
   escribirToolTip(
traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDeLaCajaDeBotones","200411171730",AccederADatos.idioma)
);
   }
 });


}
// Este método construye la caja de botones del examen.

public void construirCajaDeBotones() {this.setLayout(new FlowLayout(FlowLayout.LEFT,3,0));

this.setOpaque(true);

Color color=new Color(158,158,196);
this.setBackground(color);
// The progress bar length equals the number of questions. setValue(i) after each button moves it
// one step, reaching the full length after the last button.
bdp.longitud(leerConfiguracion.todasExamen);
bdp.frame.setText(
traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDeLaCajaDeBotones","200411171731",AccederADatos.idioma)
);
// The loop counter is the field i, so after construction it holds todasExamen+1.
for (i=1;i<=leerConfiguracion.todasExamen;i++) {
    untitled2=new Untitled2(leerConfiguracion,caja,areaActiva,AreAct,botonSiguiente,botonInicio,alea,labelDeFondoDelFrame,doc,nRespuesta);
    untitled2.darCaja(caja,areaActiva,AreAct,botonSiguiente,botonInicio,alea,labelDeFondoDelFrame);
    // The Botoncitos returned by cons(i) goes in slot i, so slot numbers match the loop counter.
    array[i]=untitled2.cons(i);
    this.add(untitled2);
    bdp.setValue(i);
}
}

public void darCaja(Caja nuevaCaja,ClasePantalla nuevaArea,PanelDelAreaInteractiva nuevoPanel,BotonSiguiente nuevoSiguiente,BotonInicio nuevoInicio,NumAlea nuevoAlea,LabelDeFondoDelFrame2 nuevaEtiqueta) {
labelDeFondoDelFrame=nuevaEtiqueta;
alea=nuevoAlea;
botonSiguiente=nuevoSiguiente;
botonInicio=nuevoInicio;
AreAct=nuevoPanel;
caja=nuevaCaja;
areaActiva=nuevaArea;
}

public Botoncitos[] cogerBotoncitos() {
return array;                 //Este método devuelve la matriz de botoncitos.
}

public void escribirToolTip(String texto                  )
 {
String msg=texto;
mensajes.ponerMensaje(msg);
 //Codigo que permite al etiquetaAreaActiva volver a pedir el foco por si acaso lo perdio.
 areaActiva.grabFocus();
 }
}
