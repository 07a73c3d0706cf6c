package project;

import java.applet.AudioClip;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import org.w3c.dom.Document;

/**
 * Top bar with the start, next, finish, options, help and sound buttons. All of them share one
 * click sound.
 */
public class PanelDeLosBotones extends JPanel        // La clase panelDeLosBotones es un JPanel.
{
Botoncitos [] array;                      // Array donde estara toda la informacion relativa a los botones numerados de las preguntas indicadas.
ClasePantalla areaActiva;
NumAlea alea;
PanelDelAreaInteractiva panAreaActiva;
BotonAyuda bta1;
BotonSiguiente bs1;
BotonInicio bi1;
BotonOpciones bo1;
BotonTerminar bt1;

BotonSonido bSond;

FlowLayout m;		  //Controla la colocación de los botones al rededor del panel.
Caja caja1;
Frame2 frameOpciones;
LabelDeFondoDelFrame2 labelDeFondoDelFrame;
DeseaTerminar deseaTerminar;
Document doc;
LeerConfiguracion leerConfiguracion;

/**
 * Field initializers run before the constructor body, so the clip already exists when the buttons
 * are created.
 */
AudioClip audio=java.applet.Applet.newAudioClip(
project.Frame1.class.getResource(
"sonidos/click.wav"
));

public PanelDeLosBotones(LeerConfiguracion config,
						 Frame2 frameOpc,
						 LabelDeFondoDelFrame2 etiqueta,
						 DeseaTerminar desea,
						 Document documento
						 )
{
leerConfiguracion=config;
doc=documento;                // PARA IMPORTAR EL DOCUMENTO XML-DOM.
deseaTerminar=desea;
labelDeFondoDelFrame=etiqueta;
frameOpciones=frameOpc;
// The gap between the main buttons comes from the translation. If it is not a number, or the
// lookup fails, the gap is 0.
try {
m=new FlowLayout(FlowLayout.LEFT,Integer.parseInt(
traduccion.Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.PanelDeLosBotones","200411181242",AccederADatos.idioma)
),0);
} catch(Exception ex) {
m=new FlowLayout(FlowLayout.LEFT,0,0);
}

bi1=new BotonInicio(labelDeFondoDelFrame,doc,audio);
bs1=new BotonSiguiente(leerConfiguracion,labelDeFondoDelFrame,doc,audio);

// bs1 is created first because the help, sound and finish buttons all need it.
bta1=new BotonAyuda(audio,bs1);

bo1=new BotonOpciones(frameOpciones,audio);

bSond=new BotonSonido(bs1);

bt1=new BotonTerminar(deseaTerminar,audio,bs1);
this.setOpaque(false);	   // PARA QUE SE VEA LO QUE HAY DEBAJO DEL PANEL
// The 50-pixel vertical gap pushes both button rows down from the top of the panel.
this.setLayout(new FlowLayout(FlowLayout.LEFT,0,50));
JPanel intermedio1=new JPanel();
JPanel intermedio2=new JPanel();
JPanel intermedio3=new JPanel();

intermedio1.setLayout(m);
intermedio2.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
intermedio3.setLayout(new FlowLayout(FlowLayout.LEFT,4,0));

//Proceso de colocación de cada objeto en su sitio en un panel
intermedio1.add(bi1);
intermedio1.add(bs1);
intermedio1.add(bt1);
intermedio1.add(bo1);
intermedio2.add(bta1);
// The sound button is nested one panel deeper so it gets its own 4-pixel gap.
intermedio2.add(intermedio3);
intermedio3.add(bSond);



intermedio1.setOpaque(false);
intermedio2.setOpaque(false);
intermedio3.setOpaque(false);
this.add(intermedio1);
this.add(intermedio2);

}

/**
 * The array is passed on to bs1, which shares it.
 */
public void darArray(Botoncitos[] array2)            // En este método introduzco el array de botoncitos del programa en esta clase.
{
array=array2;
bs1.darArray(array);
}

public void darCaja(Caja caja2,
					ClasePantalla areaActiva2,
					PanelDelAreaInteractiva panAreaActiva2,
					NumAlea alea2)
{
alea=alea2;
panAreaActiva=panAreaActiva2;
caja1=caja2;
areaActiva=areaActiva2;
// Each navigation button receives the other one, so both calls need bi1 and bs1 already built.
bi1.darCaja(caja1,areaActiva,panAreaActiva,bs1,alea);
bs1.darCaja(caja1,areaActiva,panAreaActiva,bi1,alea);
}
}
