package project;

public class Examen1 {
	String cod_preg;
	/** Referencia al objeto encargado de guardar la respuesta en curso */
	NRespuesta nRespuesta;
	Object datos;
	/** Almacenará la respuesta o la deja almacenada para ser leida por el objeto EscribirEnBD (en el caso del primer clic)*/
	String respuesta;
	/** El número de orden de la pregunta */
	int pregunta;
	/** La secuencia de caracteres. En forma (x-y) si no ha pinchado en la imagen o en forma [alt] si ha pinchado en la imagen. */
	String pinchado;
	/** La posición X destino del puntero en la imagen */
	int posx;
	/** La posición Y destino del puntero en la imagen */
	int posy;
	/** Referencia al objeto que almacenará los datos de forma permanente */
	EscribirEnBD escribirEnBD;
	/** El alt de la imagen pinchada */
	String pulsada;
	/** Área a la que pertenece la pregunta */
	String Area;
	/** Almacena la respuesta para el examen */
	String mandar="";
	/** Almacena el nombre del fichero de respuestas */
	String ficheroResp="";
	/** Lee los datos de la imagen actual (Area, IDBuscado1,...) */
	LeerXML leerxml;
	/** 0 mientras continúa; 1 si termina bien; 2 si contesta mal */
	int estado=0;
	/** Almacena el zip de la pregunta */
	String zip="";
	
	/** @param escribirEnBDNuevo objeto que guarda los resultados
	*	@param nRespuestaNuevo objeto que guarda la respuesta en curso */
	public Examen1 (EscribirEnBD escribirEnBDNuevo,NRespuesta nRespuestaNuevo){
		estado=0;
		nRespuesta=nRespuestaNuevo;
		escribirEnBD=escribirEnBDNuevo;
		pregunta=0;	
	}
	/** Regresa del segundo clic */
	public void empezar(String pulsadaNueva,LeerXML leerxml,LeerXML leerxmlPregunta, int X,int Y){
		estado=0;
		// Click positions are stored shifted by 8 in X and 3 in Y, so a click at (100,50) is
		// recorded as "(108-53)". The same shift is used in every method here.
		posx=X+8;
		posy=Y+3;
		pulsada=pulsadaNueva;

			// "(nada)" means no image was hit. A hit stores the alt as "[alt]"; a miss stores the
			// shifted coordinates as "(x-y)".
			if(pulsada.compareTo("(nada)")!=0)//SI ha pinchado sobre alguna imagen
				pinchado="["+pulsada+"]";//almacena el alt
			else pinchado="("+posx+"-"+posy+")";					
		
		
		// The text starts with a comma so the state digit ("1" or "2") can be put in front later.
		// The second click also appends the current image name.
		respuesta=","+leerxmlPregunta.darTipo()+","+leerxmlPregunta.IDBuscado1+","+leerxmlPregunta.darPrimeraImagenSinPath()+","+pinchado+","+leerxml.darImagenSinPath();
		cod_preg=String.valueOf(leerxmlPregunta.numero);
		Area=leerxmlPregunta.Area;
		zip=leerxmlPregunta.zip;
		nRespuesta.escribir(respuesta);
	}
	/** Regresa del primer clic */
	public void empezar(String pulsadaNueva,LeerXML leerxml,LeerXML leerxmlPregunta, int X,int Y,int nada){
		
		estado=0;
		posx=X+8;
		posy=Y+3;
		pulsada=pulsadaNueva;
				
				if(pulsada.compareTo("(nada)")!=0)//SI ha pinchado sobre alguna imagen
					pinchado="["+pulsada+"]";//almacena el alt
				else pinchado="("+posx+"-"+posy+")";
			
		
		// The first-click record has no current image name; seguir appends one after each later
		// click.
		respuesta=","+leerxmlPregunta.darTipo()+","+leerxmlPregunta.IDBuscado1+","+leerxmlPregunta.darPrimeraImagenSinPath()+","+pinchado;
		cod_preg=String.valueOf(leerxmlPregunta.numero);
		Area=leerxmlPregunta.Area;
		nRespuesta.escribir(respuesta);
	}	
	public void seguir(String pulsadaNueva,LeerXML leerxml, int X,int Y){
		estado=0;
		// This continues the text kept in nRespuesta, so an empezar call must come first.
		respuesta=nRespuesta.leer();
		posx=X+8;
		posy=Y+3;
		pulsada=pulsadaNueva;

			if(pulsada.compareTo("(nada)")!=0)//SI ha pinchado sobre alguna imagen
				pinchado="["+pulsada+"]";//almacena el alt
			else pinchado="("+posx+"-"+posy+")";				
		
		respuesta=respuesta+","+pinchado+","+leerxml.darImagenSinPath();	
		nRespuesta.escribir(respuesta);
	}
	/** Llama aquí tras contestar bien al ejercicio */
	public void terminarBien(LeerXML leerxmlNuevo){
		estado=1;
		leerxml=leerxmlNuevo;//leerxml correspondiente a la imagen actual
		// This prefixes the text held in this object rather than rereading nRespuesta, unlike
		// terminarMal.
		respuesta="1"+respuesta;
		nRespuesta.escribir(respuesta);
	}
	/** Llama aquí tras contestar mal al ejercicio */
	public void terminarMal(LeerXML leerxmlNuevo){
		estado=2;
		leerxml=leerxmlNuevo;//leerxml correspondiente a la imagen actual
		respuesta=nRespuesta.leer();
		respuesta="2"+respuesta;
		nRespuesta.escribir(respuesta);
	}
	/** Llama aquí tras contestar mal, añadiendo el último clic */
	public void terminarMal(LeerXML leerxmlNuevo,String pulsadaNueva,int X,int Y){
		estado=2;
		leerxml=leerxmlNuevo;//leerxml correspondiente a la imagen actual
		posx=X+8;
		posy=Y+3;
		pinchado="";
		respuesta="";		
		pulsada=pulsadaNueva;

			if(pulsada.compareTo("(nada)")!=0)//SI ha pinchado sobre alguna imagen
				pinchado="["+pulsada+"]";//almacena el alt
			else pinchado="("+posx+"-"+posy+")";		
		
		respuesta=nRespuesta.leer();
		// The last click is appended after the "2" prefix, e.g. "2,...,[alt]" or "2,...,(108-53)".
		respuesta="2"+respuesta+","+pinchado;		
		nRespuesta.escribir(respuesta);
	}
	/** Llama al método que crea el registro correspondiente */
	public void escribir(){
		// The leerxml field is only set by terminarBien or terminarMal, so one of them must run
		// before this. The zip is only set by the second-click empezar and stays "" otherwise.
		escribirEnBD.escribir(zip,leerxml.Area,leerxml.IDBuscado1,respuesta,estado);
	}
}
