package project;

import org.w3c.dom.Document;

public class ControlDeLasPreguntas{

	String orden1,orden2,hechas1="",hechas2="",orden3,hechas3="";
	LeerXML leerxml;
	String tipo;
	int numero;
	int nivel;
	Caja caja;
	ClasePantalla areaActiva;
	PanelDelAreaInteractiva PanAreAct;

	int cordX,cordY;

	ControlDeLasPreguntasTipoR controlDeLasPreguntasTipoR = new ControlDeLasPreguntasTipoR();
	ControlDeLasPreguntasTipoG controlDeLasPreguntasTipoG = new ControlDeLasPreguntasTipoG();
	ControlDeLasPreguntasTipoB controlDeLasPreguntasTipoB = new ControlDeLasPreguntasTipoB();
	ControlDeLasPreguntasTipoBT controlDeLasPreguntasTipoBT;
	ControlDeLasPreguntasTipoC controlDeLasPreguntasTipoC = new ControlDeLasPreguntasTipoC();
	ControlDeLasPreguntasTipoV controlDeLasPreguntasTipoV = new ControlDeLasPreguntasTipoV();
	ControlDeLasPreguntasTipoI controlDeLasPreguntasTipoI;
	BotonSiguiente Bsig;
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	NumAlea alea;
	Caja caja1;
	String modulo="";
	String fich;
	NRespuesta nRespuesta;
	EscribirBDTipoC escribirBDTipoC;
	String buscar;
	Document doc;

    /**
     * Plain method rather than a constructor, so one instance can be called again for each new
     * question.
     */
    public void ControlDeLasPreguntas2(int num,int niv,Caja caja2,ClasePantalla areaActiva2, PanelDelAreaInteractiva PanAreAct2,BotonSiguiente Bsig2,LabelDeFondoDelFrame2 labelDeFondoDelFrame2, NumAlea alea2,String buscar2,Document doc2,String fich2,NRespuesta nRespuesta2, String modulo2, String orden5, String orden4, String hechas5, String hechas4, EscribirBDTipoC escribirBDTipoC2, String orden6, String hechas6){

 escribirBDTipoC=escribirBDTipoC2;
 // The parameters map crosswise: orden5 to orden1 and orden4 to orden2, and the hechas pairs match
 // the same way.
 orden1=orden5;
 orden2=orden4;
 orden3=orden6;
 hechas1=hechas5;
 hechas2=hechas4;
 hechas3=hechas6;
 
 modulo=modulo2;

 fich=fich2;
 nRespuesta=nRespuesta2;
 doc=doc2;
 buscar=buscar2;
 alea=alea2;
 labelDeFondoDelFrame=labelDeFondoDelFrame2;
 Bsig=Bsig2;
 PanAreAct=PanAreAct2;
 caja=caja2;
 areaActiva=areaActiva2;
 numero=num;
 nivel=niv;

leerxml = Bsig.leerxml;
// Must run before darTipo, which reads the type of the question just loaded.
leerxml.LeerXML2(numero,fich,Bsig);

tipo=leerxml.darTipo();

// Zeroed before dispatch so every question's timing starts from zero.
labelDeFondoDelFrame.crono.segundosPorPregunta=0;

    // A type not matched below leaves the question with no handler and nothing drawn.
    if (tipo.equals("B")){
 controlDeLasPreguntasTipoB.ControlDeLasPreguntasTipoB2(leerxml,caja,areaActiva,PanAreAct);
  }

  else if(tipo.equals("BT")){
controlDeLasPreguntasTipoBT=null;
controlDeLasPreguntasTipoBT=new ControlDeLasPreguntasTipoBT(leerxml,caja,areaActiva,PanAreAct);

  }
   else if(tipo.equals("C")){
 controlDeLasPreguntasTipoC.ControlDeLasPreguntasTipoC2(leerxml,caja,areaActiva,PanAreAct,numero,Bsig,labelDeFondoDelFrame, doc, nRespuesta, modulo, orden1, orden2, hechas1, hechas2,escribirBDTipoC,orden3,hechas3);

  }
  else if(tipo.equals("I")){
controlDeLasPreguntasTipoI=null;
controlDeLasPreguntasTipoI=new ControlDeLasPreguntasTipoI(leerxml,caja,areaActiva,PanAreAct,numero,Bsig,1);


  }
  else if(tipo.equals("G") ){
 controlDeLasPreguntasTipoG.ControlDeLasPreguntasTipoG2(leerxml,caja,areaActiva,PanAreAct,numero,Bsig,labelDeFondoDelFrame, doc, nRespuesta, modulo, orden1, orden2, hechas1, hechas2,escribirBDTipoC,orden3,hechas3);
  }
  else if(tipo.equals("R")){
 controlDeLasPreguntasTipoR.ControlDeLasPreguntasTipoR2(leerxml,caja,areaActiva,PanAreAct,numero,Bsig,labelDeFondoDelFrame, doc, nRespuesta, modulo, orden1, orden2, hechas1, hechas2,escribirBDTipoC,orden3,hechas3);
  }
  else if (tipo.equals("V")){
  // The V handler alone receives no third order or done list.
  controlDeLasPreguntasTipoV.controlDeLasPreguntasTipoV2(leerxml,caja,areaActiva,PanAreAct,numero,Bsig,labelDeFondoDelFrame, doc, nRespuesta, modulo, orden1, orden2, hechas1, hechas2,escribirBDTipoC);
  }
 }
}
