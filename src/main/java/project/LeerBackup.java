/*
 * Downloads a learner's encrypted progress backup over HTTP, decrypts and parses it as XML, and
 * keeps its counters as text in fields that later calls change and send on. The constructor runs
 * inicio, which either opens an authentication message or goes straight to empezar. empezar
 * fetches and parses the document and hands it to seguir, which copies each Backup element's
 * attributes into the fields and derives the level reached with calcularGradoYNivel.
 * aumentarAciertos turns one wrong answer into a right one, recomputes the level and passes every
 * counter to EnviarCambiosPregunta. hacerBackup and restaurar save and put back the counters
 * around such a change.
 */
package project;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import repeat.EnviarCambiosPregunta;

import traduccion.Traducir;

public class LeerBackup 
{
	/**
	 * Set by restaurar and never cleared in this class, so once true it stays true for the
	 * object's life.
	 */
	public boolean preguntaRestaurada = false;
	EnviarCambiosPregunta enviarCambiosPregunta;
	/**
	 * Whole-number format for the exam-wide percentages; formatter below keeps two decimals for
	 * the per-grade percentages, whose last four characters calcularGradoYNivel then cuts off.
	 */
	DecimalFormat formater = new DecimalFormat("0");
	DecimalFormat formatter = new DecimalFormat("0.00");
	LeerConfiguracion leerConfiguracion;
	Element nextQuestion;
	String password = "";
	String cod_matr = "";
	String correctas = "";
	String incorrectas = "";
	String pcorrectas = "";
	String pincorrectas = "";
	Document doc;
	/**
	 * Per-grade correct counts parsed from acg1 to acg3 by calcularGradoYNivel and sent as text by
	 * aumentarAciertos.
	 */
	int acgrado1,acgrado2,acgrado3;
	String acT1 = "";
	String faT1 = "";
	String acT2 = "";
	String faT2 = "";
	String acT3 = "";
	String faT3 = "";
	String acT4 = "";
	String faT4 = "";
	String acT5 = "";
	String faT5 = "";
	String acT6 = "";
	String faT6 = "";
	String acT7 = "";
	String faT7 = "";
	String acg1 = "";
	String acg2 = "";
	String acg3 = "";
	String hechas1 = "";
	String hechas2 = "";
	String hechas3 = "";
	String orden1 = "";
	String orden2 = "";
	String orden3 = "";
	HttpURLConnection connection;
	/**
	 * grado1 to grado3 are per-grade question totals summed over the seven topics; poGr1 to poGr3
	 * are the integer percentages answered correctly.
	 */
	int grado1 , grado2 , grado3 ;
	int poGr1, poGr2, poGr3;
	public int nivelAlcanzado =0;
	/**
	 * Snapshot written by hacerBackup and read by restaurar; these start as null, so restaurar
	 * before any hacerBackup copies nulls into the counters.
	 */
	String vcorrectas,vincorrectas,vacT1,vfaT1,vacT2,vfaT2,vacT3,vfaT3,vacT4,vfaT4,vacT5,vfaT5,vacT6,vfaT6,vacT7,vfaT7;
	/**
	 * HTTP status of a failed fetch, or 0 when the fetch succeeded or no status could be read;
	 * empezar's finally block chooses the message from it.
	 */
	int codigoDeRespuesta = 0;
	String vacg1,vacg2,vacg3;
	public int vnivelAlcanzado=0;
	MensajeDeAutentificacion mensajeAutentif;
	String version="";
	URL proxyurl;
	
	public LeerBackup(String codigo,LeerConfiguracion leerConfiguracion2)
	{
		leerConfiguracion =leerConfiguracion2;
		password=codigo;
		inicio();
	}

	public void inicio()
	{		
		// Authentication is asked for only when no user name is stored and h.administrador holds
		// that exact value; otherwise the backup is fetched at once.
		if (AccederADatos.username.compareToIgnoreCase("")== 0 && AccederADatos.leer("h.administrador").compareToIgnoreCase("600000000")==0) 
		{
			mensajeAutentif = new MensajeDeAutentificacion();
			mensajeAutentif.mensajeInicial(false,this);
		}else
		{
			empezar();
		}
	}

	public void empezar()
	{	
		// Each attempt starts with no status, so a retry that succeeds shows no message.
		codigoDeRespuesta = 0;
		try 
		{
			// The same h.administrador value chooses the base address; leerBackup.jsp is appended
			// directly, so the stored address must already end where a page name can follow.
			if(AccederADatos.leer("h.administrador").compareToIgnoreCase("600000000")==0)
			{
				proxyurl = new URL(AccederADatos.leer("h.repeatAddress") + "leerBackup.jsp");
			}else
			{
				proxyurl = new URL(AccederADatos.leer("h.proxyAddress") + "leerBackup.jsp");
			}
		    connection = (HttpURLConnection) proxyurl.openConnection();
		    connection.setRequestProperty("encriptar",AccederADatos.leer("h.encriptar"));	    
    	    // Both headers are set before connect, because HttpURLConnection rejects request
    	    // properties once the connection is open.
    	    connection.setRequestProperty("password", EncriptarDesencriptar.encriptar(AccederADatos.cambiarElPassword()));
			connection.connect();
			DOMParser parser = new DOMParser();
			// the backup document must not pull in external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The whole body is read into a string, decrypted, then wrapped as a stream again,
			// since only the decrypted text is XML the parser can read.
			BufferedInputStream bis = new BufferedInputStream(connection.getInputStream()); 
			String textoEncriptado  = EncriptarDesencriptar.getStringFromInputStream(bis);
			String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);
			InputSource stream = new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado));
			parser.parse(stream);
			doc = parser.getDocument();
			seguir();
		} catch(Exception ex) 
		{
		   ex.printStackTrace();
		   // If the URL could not be built, connection is null, this lookup throws and no message
		   // is shown; if the body arrived but decryption or parsing failed, the status can be 200
		   // and the generic message below appears.
		   try
		   { codigoDeRespuesta = connection.getResponseCode();
		   }catch(Exception es)
		   {
			   es.printStackTrace();
		   }
		}finally 
		{
			// A 401 shows its message and starts over through inicio, so each rejected password
			// leads to a new attempt with the same checks.
			if (codigoDeRespuesta==401)
			{
				MensajeDeError mensaje = new MensajeDeError();
				mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerBackup","200411151804",AccederADatos.idioma));
				mensaje=null;
				inicio();
			}else if (codigoDeRespuesta != 0) 
			{
				MensajeDeError mensaje = new MensajeDeError();
				mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerBackup","200411151806",AccederADatos.idioma));
				mensaje=null;
			}
		}
	}

	private void seguir()		
	{
		try
		{
			// Each Backup element overwrites the same fields, so with several elements the last
			// one's values remain.
			NodeList list = doc.getElementsByTagName("Backup");
			connection.getInputStream().close();
			for(int i=0; i < list.getLength() ; i++)
			{
				nextQuestion=((Element)list.item(i));
				version = nextQuestion.getAttribute("version");
				// The version is checked before the other attributes are read, so its message
				// appears even if a later step for this element fails.
				chequearVersion();
				// The backup's own password attribute replaces the code given to the constructor
				// and is what aumentarAciertos sends on.
				password = nextQuestion.getAttribute("password");
				correctas = nextQuestion.getAttribute("correctas");
				incorrectas = nextQuestion.getAttribute("incorrectas");
				pcorrectas = nextQuestion.getAttribute("pcorrectas");
				pincorrectas = nextQuestion.getAttribute("pincorrectas");
				// The field numbers map to attribute suffixes in order: acT1 and faT1 read acwin
				// and fawin, through acT7 and faT7, which read acout and faout.
				acT1 = nextQuestion.getAttribute("acwin");
				faT1 = nextQuestion.getAttribute("fawin");
				acT2 = nextQuestion.getAttribute("acwor");
				faT2 = nextQuestion.getAttribute("fawor");
				acT3 = nextQuestion.getAttribute("acpow");
				faT3 = nextQuestion.getAttribute("fapow");
				acT4 = nextQuestion.getAttribute("acexc");
				faT4 = nextQuestion.getAttribute("faexc");
				acT5 = nextQuestion.getAttribute("acacc");
				faT5 = nextQuestion.getAttribute("faacc");
				acT6 = nextQuestion.getAttribute("aciex");
				faT6 = nextQuestion.getAttribute("faiex");
				acT7 = nextQuestion.getAttribute("acout");
				faT7 = nextQuestion.getAttribute("faout");
				acg1 = nextQuestion.getAttribute("acg1");
				acg2 = nextQuestion.getAttribute("acg2");
				acg3 = nextQuestion.getAttribute("acg3");
				hechas1 = nextQuestion.getAttribute("hechas1");
				hechas2 = nextQuestion.getAttribute("hechas2");
				hechas3 = nextQuestion.getAttribute("hechas3");
				orden1 = nextQuestion.getAttribute("orden1");
				orden2 = nextQuestion.getAttribute("orden2");
				orden3 = nextQuestion.getAttribute("orden3");
				// A missing attribute reads as an empty string, so parsing acg1 to acg3 here
				// throws and the catch below ends the loop with the level unchanged.
				calcularGradoYNivel();
			}
		}catch(Exception e)
		{e.printStackTrace();}
	}			

	public void aumentarAciertos(String cod_preg,String datos,String datosviejos,String grado)		
	{
		// The snapshot is taken before any counter moves, so restaurar returns to the state before
		// this answer.
		hacerBackup();
		// One answer moves from incorrect to correct, leaving their sum unchanged; every counter
		// must hold integer text or parseInt throws.
		correctas = String.valueOf(Integer.parseInt(correctas)+1);
		incorrectas = String.valueOf(Integer.parseInt(incorrectas)-1);
		// Integer division truncates before formatting: 7 correct with todasExamen 20 gives 700/20
		// = 35, written "35"; a todasExamen of 0 throws ArithmeticException.
		pcorrectas = formater.format(Integer.parseInt(correctas)*100/leerConfiguracion.todasExamen);
		pincorrectas = formater.format(Integer.parseInt(incorrectas)*100/leerConfiguracion.todasExamen);
		// Only the first topic tag found in cod_preg is changed; a code containing none of tema1
		// to tema7 changes no topic counters.
		if (cod_preg.indexOf("tema1")!=-1)
		{
			acT1 = String.valueOf(Integer.parseInt(acT1)+1);
			faT1 = String.valueOf(Integer.parseInt(faT1)-1);
		}
		else if (cod_preg.indexOf("tema2")!=-1)
		{
			acT2 = String.valueOf(Integer.parseInt(acT2)+1);
			faT2 = String.valueOf(Integer.parseInt(faT2)-1);
		}
		else if (cod_preg.indexOf("tema3")!=-1)
		{
			acT3 = String.valueOf(Integer.parseInt(acT3)+1);
			faT3 = String.valueOf(Integer.parseInt(faT3)-1);
		}
		else if (cod_preg.indexOf("tema4")!=-1)
		{
			acT4 = String.valueOf(Integer.parseInt(acT4)+1);
			faT4 = String.valueOf(Integer.parseInt(faT4)-1);
		}
		else if (cod_preg.indexOf("tema5")!=-1)
		{
			acT5 = String.valueOf(Integer.parseInt(acT5)+1);
			faT5 = String.valueOf(Integer.parseInt(faT5)-1);
		}
		else if (cod_preg.indexOf("tema6")!=-1)
		{
			acT6 = String.valueOf(Integer.parseInt(acT6)+1);
			faT6 = String.valueOf(Integer.parseInt(faT6)-1);
		}
		else if (cod_preg.indexOf("tema7")!=-1)
		{
			acT7 = String.valueOf(Integer.parseInt(acT7)+1);
			faT7 = String.valueOf(Integer.parseInt(faT7)-1);
		}
		// grado is compared as text, so only "1", "2" or "3" add a hit and any other value leaves
		// the per-grade counts alone.
		if(grado.compareToIgnoreCase("1")==0)
		{
			acg1 = String.valueOf(Integer.parseInt(acg1)+1);
		}else if(grado.compareToIgnoreCase("2")==0)
		{
			acg2 = String.valueOf(Integer.parseInt(acg2)+1);
		}else if(grado.compareToIgnoreCase("3")==0)
		{
			acg3 = String.valueOf(Integer.parseInt(acg3)+1);
		}
		// The level is recomputed before sending, so nivelAlcanzado and acgrado1 to acgrado3
		// reflect this answer; hechas and orden are passed on unchanged.
		calcularGradoYNivel();
		enviarCambiosPregunta= null;
		enviarCambiosPregunta = new EnviarCambiosPregunta(this,
				password, correctas, incorrectas, 
				acT1,faT1,acT2,faT2,acT3,faT3,
				acT4,faT4,acT5,faT5,acT6,faT6,
				acT7,faT7,hechas1,hechas2,hechas3,
				orden1,orden2,orden3,cod_preg,datos,
				datosviejos,String.valueOf(nivelAlcanzado),pcorrectas,pincorrectas,
				String.valueOf(acgrado1),String.valueOf(acgrado2),String.valueOf(acgrado3),leerConfiguracion.modulo);		
	}

	public void hacerBackup() 
	{
		// hechas1 to hechas3 and orden1 to orden3 are not saved, as aumentarAciertos never changes
		// them.
		vcorrectas = correctas;
		vincorrectas = incorrectas;
		vacT1 = acT1;
		vfaT1 = faT1;
		vacT2 = acT2;
		vfaT2 = faT2;
		vacT3 = acT3;
		vfaT3 = faT3;
		vacT4 = acT4;
		vfaT4 = faT4;
		vacT5 = acT5;
		vfaT5 = faT5;
		vacT6 = acT6;
		vfaT6 = faT6;
		vacT7 = acT7;
		vfaT7 = faT7;
		vacg1 = acg1;
		vacg2 = acg2;
		vacg3 = acg3;
		vnivelAlcanzado = nivelAlcanzado;
	}

	public void restaurar() 
	{
		// This reverts the counters and level saved by hacerBackup.
		preguntaRestaurada = true;
		correctas = vcorrectas;
		incorrectas = vincorrectas;
		acT1 = vacT1;
		faT1 = vfaT1;
		acT2 = vacT2;
		faT2 = vfaT2;
		acT3 = vacT3;
		faT3 = vfaT3;
		acT4 = vacT4;
		faT4 = vfaT4;
		acT5 = vacT5;
		faT5 = vfaT5;
		acT6 = vacT6;
		faT6 = vfaT6;
		acT7 = vacT7;
		faT7 = vfaT7;
		acg1 = vacg1;
		acg2 = vacg2;
		acg3 = vacg3;
		// acgrado1 to acgrado3 and poGr1 to poGr3 keep their last computed values until
		// calcularGradoYNivel runs again.
		nivelAlcanzado = vnivelAlcanzado;
	}

	private void chequearVersion() 
	{
		// A backup with no version attribute reads as an empty string and so counts as different
		// unless h.version is empty too.
		if (AccederADatos.examenTerminado && version.compareToIgnoreCase(AccederADatos.leer("h.version"))!=0 && version.compareToIgnoreCase("null")!=0)
		{
			MensajeDeError mensaje = new MensajeDeError();
			mensaje.mensaje(true,Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.LeerBackup","200411151808",AccederADatos.idioma));
			mensaje=null;
		}
	}

	private void calcularGradoYNivel() 
	{
		// Each grado total sums that grade's per-topic settings across all seven topics.
		grado1 = leerConfiguracion.ET1N1+leerConfiguracion.ET2N1+leerConfiguracion.ET3N1+leerConfiguracion.ET4N1+leerConfiguracion.ET5N1+leerConfiguracion.ET6N1+leerConfiguracion.ET7N1;
		grado2 = leerConfiguracion.ET1N2+leerConfiguracion.ET2N2+leerConfiguracion.ET3N2+leerConfiguracion.ET4N2+leerConfiguracion.ET5N2+leerConfiguracion.ET6N2+leerConfiguracion.ET7N2;
		grado3 = leerConfiguracion.ET1N3+leerConfiguracion.ET2N3+leerConfiguracion.ET3N3+leerConfiguracion.ET4N3+leerConfiguracion.ET5N3+leerConfiguracion.ET6N3+leerConfiguracion.ET7N3;
		acgrado1= Integer.parseInt(acg1);
		acgrado2= Integer.parseInt(acg2);
		acgrado3= Integer.parseInt(acg3);
		// the percentage keeps only its integer part: decimals and "%" are cut off
		if (acgrado1!=0)
		{
			// Example: 7 of 20 gives 35.0, formatted "35.00", then "35.00%", and dropping four
			// characters leaves "35"; 2 of 3 gives "66.67%" and becomes 66, while 99.996 rounds to
			// "100.00" and becomes 100.
			String porcentajeN1 = formatter.format( ((double)(100*acgrado1))/grado1);
			porcentajeN1=porcentajeN1 + "%";
			poGr1 = Integer.parseInt( porcentajeN1.substring(0,porcentajeN1.length()-4) );
		} else
		{
			// A grade with no hits is set to 0 without dividing, which also skips the division
			// when its total is 0.
			poGr1 = 0;
		}
		if (acgrado2!=0)
		{
			String porcentajeN2 = formatter.format( ((double)(100*acgrado2))/grado2);
			porcentajeN2=porcentajeN2+"%";
			poGr2 = Integer.parseInt( porcentajeN2.substring(0,porcentajeN2.length()-4) );
		} else
		{
			poGr2 = 0;
		}
		if (acgrado3!=0)
		{
			String porcentajeN3 = formatter.format( ((double)(100*acgrado3))/grado3);
			porcentajeN3=porcentajeN3+"%";
			poGr3 = Integer.parseInt( porcentajeN3.substring(0,porcentajeN3.length()-4) );
		} else
		{
			poGr3 = 0;
		}
		// Levels are tried from highest down, each with a main threshold PCN and a lower SCN.
		// Example with every PCN 60 and every SCN 40: poGr1 70, poGr2 45, poGr3 10 fails both
		// level 3 tests and the first level 2 test, then passes the second, since 45 lies between
		// 40 and 60 and 70 reaches PCN1, giving level 2.
		if (poGr3>=leerConfiguracion.PCN3 && ((poGr2>=leerConfiguracion.SCN2) && (poGr1 >=leerConfiguracion.SCN1)))
		{
			nivelAlcanzado =3;
		}else if (poGr3<leerConfiguracion.PCN3 && poGr3>=leerConfiguracion.SCN3 && ((poGr2>=leerConfiguracion.PCN2) && (poGr1 >=leerConfiguracion.SCN1)) )
		{
			nivelAlcanzado =3;
		}else if (poGr2>=leerConfiguracion.PCN2 && (poGr1 >=leerConfiguracion.SCN1))
		{
			nivelAlcanzado =2;
		}else if (poGr2< leerConfiguracion.PCN2 && poGr2 >= leerConfiguracion.SCN2 && (poGr1 >=leerConfiguracion.PCN1))
		{
			nivelAlcanzado =2;
		}else if (poGr1>=leerConfiguracion.PCN1)
		{
			nivelAlcanzado =1;
		}else
		{
			// Reached only when poGr1 is below PCN1 and no higher level's test passed.
			nivelAlcanzado =0;
		}
	}
}
