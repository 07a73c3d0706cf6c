/*
 * Builds a transparent BorderLayout panel that holds a CajaDeBotones on its west side and exposes
 * that box's Botoncitos array. The constructor only stores shared collaborators; darCaja must
 * follow, passing in the screen components, configuring Cdb1 with both sets and then adding it to
 * the panel.
 */
package project;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.w3c.dom.Document;

public class PanelQueContieneElScrollPane extends JPanel{
  PanelDelAreaInteractiva panelDelAreaInteractiva;
  Botoncitos[] array;
  NumAlea alea;
  CajaDeBotones Cdb1;
  Caja caja;
  ClasePantalla areaActiva;
  PanelDelAreaInteractiva AreAct;
  BotonSiguiente botonSiguiente;
  BotonInicio botonInicio;
  LabelDeFondoDelFrame2 labelDeFondoDelFrame;
  Mensajes mensajes;
  Document doc;
  LeerConfiguracion leerConfiguracion;
  BarraDeProgreso bdp;
  NRespuesta nRespuesta;
  /**
   * Nothing here touches Cdb1; the configuration, messages, document, progress bar and nRespuesta
   * kept here are handed on to it later by darCaja.
   */
  public PanelQueContieneElScrollPane(final LeerConfiguracion newLeerConfiguracion,final LabelDeFondoDelFrame2 newLabelDeFondoDelFrame,Mensajes newMensajes, Document newDoc,BarraDeProgreso newBdp,NRespuesta newNRespuesta){
    nRespuesta=newNRespuesta;
    bdp=newBdp;
    leerConfiguracion=newLeerConfiguracion;
    doc=newDoc;
    mensajes=newMensajes;
    labelDeFondoDelFrame=newLabelDeFondoDelFrame;
    setLayout(new BorderLayout());
    setOpaque(false);
  }

  public void darCaja(final Caja newCaja,final ClasePantalla newAreaActiva,final PanelDelAreaInteractiva newAreaInteractiva,BotonSiguiente newBotonSiguiente,final BotonInicio newBotonInicio,final NumAlea newAlea){
    alea=newAlea;
    botonSiguiente=newBotonSiguiente;
    botonInicio=newBotonInicio;
    AreAct=newAreaInteractiva;
    caja=newCaja;
    areaActiva=newAreaActiva;
    // antiguoConstructor gets the values stored at construction before darCaja gets the screen
    // components and labelDeFondoDelFrame.
    Cdb1.antiguoConstructor(leerConfiguracion,mensajes,doc,bdp,nRespuesta);
    Cdb1.darCaja(caja,areaActiva,AreAct,botonSiguiente,botonInicio,alea,labelDeFondoDelFrame);
    if(Cdb1==null)
      Cdb1=new CajaDeBotones();
    array=Cdb1.cogerBotoncitos();
    add(Cdb1,BorderLayout.WEST);
  }

  /**
   * Returns null until darCaja has run, because array is assigned only there.
   */
  public Botoncitos[] cogerBotoncitos(){
    return array;
  }

}
