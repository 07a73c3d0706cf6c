/*
 * Shows the end-of-exam result window and decides the grade level reached. Actualizar must be
 * called first: it turns the per-level hit counts into whole percentages poGr1..poGr3 and writes
 * them to the level fields of the background label it receives. LeerTabla then runs calcular,
 * which compares those percentages with the configured thresholds in a fixed order. It then starts
 * retardoDeFinalizacion with the outcome and fills the window through añadirMensaje. Unless iidd
 * equals one fixed value, it also builds EscribirResultados and ChequearIntentos, and finally the
 * frame is shown.
 */
package project;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import traduccion.Traducir;

/** Resultados finales */
public class Fin extends JFrame {

	/** Nombre alumno */
	String nb;
	String ap1;
	String ap2;
	String iidd;
	
	/** Nº contratos por grado */
	int grado1=0;
	/**
	 * grado1..grado3 are recomputed in Actualizar as the sum of the seven ET fields for that level
	 * and are the denominators of the percentages.
	 */
	int grado2=0;
	int grado3=0;
	
	/** Aciertos de contratos por grado */
	int acgrado1=0;
	int acgrado2=0;
	int acgrado3=0;
	
	/** Referencia a todos los datos actuales */
	LabelDeFondoDelFrame2 labelDeFondoDelFrame;
	
	/** Porcentaje de aciertos */
	int poGr1=0;
	/**
	 * Whole-number percentages, truncated rather than rounded, that calcular compares against the
	 * thresholds; they stay 0 for a level with no hits or until Actualizar runs.
	 */
	int poGr2=0;
	int poGr3=0;
	
	/** Contiene la configuración general del curso */
	LeerConfiguracion leerConfiguracion;

	/** Ruta y fichero xml de configuración */
	String fichero;

	Font f1 = new Font("Arial", Font.BOLD, 18);		
		
	/** Label de aciertos */
	JLabel aciertos = new JLabel();
	
	/** Label de fallos */
	JLabel fallos = new JLabel();
	
	/** Panel borde este */
	JPanel panelEste=new JPanel();
	
	/** Panel borde este sur */
	JPanel panelEsteSur=new JPanel();
	
	/** Aciertos */
	int ac=0;
	
	/** Fallos */
	int fa=0;
	
	/** Total de preguntas contestadas */
	int tot=0;
	
	JPanel contentPane;
	
	/** Fondo del frame */
	JLabel fondo=new JLabel();	
	
	/**
	 * Started once per calcular call, with 1 for any pass or 2 for a fail, plus the level label N0
	 * to N3.
	 */
	RetardoDeFinalizacion retardoDeFinalizacion=new RetardoDeFinalizacion();
	
	/**
	 * Actualizar relies on this fixed width: the decimal separator, the two decimals and the
	 * appended % are exactly the four characters it strips.
	 */
	DecimalFormat formatter = new DecimalFormat("0.00");
	
	/**
	 * Keeps the student's names and identifier; iidd later decides in calcular whether results are
	 * written. Errors from jbInit are only printed, and the constructor still returns.
	 */
	public Fin(LeerConfiguracion leerConfiguracionNuevo, String nbNuevo,String ap1Nuevo,String ap2Nuevo,String iiddNuevo) {
		leerConfiguracion=leerConfiguracionNuevo;
		ap1=ap1Nuevo;
		ap2=ap2Nuevo;
		nb=nbNuevo;
		iidd=iiddNuevo;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
		  jbInit();
		}
		catch(Exception e) {
		  e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		 // Sets up a 400x200 white content pane; the icon resource path and the title come from
		 // Traducir, using the project read from AccederADatos and the current language.
		 contentPane = (JPanel) this.getContentPane();
	    contentPane.setLayout( new BorderLayout());
	    this.setSize(new Dimension(400, 200));
	    contentPane.setOpaque(true);
	    contentPane.setBackground( Color.white );
	    this.setIconImage(new ImageIcon(Frame1.class.getResource(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411221711",AccederADatos.idioma))).getImage());
	    this.setTitle(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411191200",AccederADatos.idioma));
	    contentPane.grabFocus();
	}
	/** Rellenar el frame con el texto pertinente */
	public void añadirMensaje(boolean aprobado) {
		
		// PANEL CENTRAL
		String texto1="";
		String texto2="";
		
		String texto3="";
		String texto4="";
		
		// Pass and fail each use their own heading and body keys; texts 3 and 4 label the hit and
		// miss counts whatever the outcome.
		if (aprobado)
		{
			texto1=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411241827",AccederADatos.idioma);
			texto2=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411241828",AccederADatos.idioma);
		}
		else
		{
			texto1=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411241831",AccederADatos.idioma);
			texto2=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411241833",AccederADatos.idioma);
		}
		texto3=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411241836",AccederADatos.idioma);
		texto4=Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411241837",AccederADatos.idioma);

		LabelResultados label1= new LabelResultados(texto1);	
		label1.setForeground(new Color(200, 208, 227));
		label1.setFont(new Font("Serif", Font.BOLD, 40));		
		label1.setLayout(new BorderLayout());				
				
		JPanel contenedor=new JPanel();
		contenedor.setOpaque(false);	
		
		
		// The body text marks line breaks with -br-, and each piece becomes one grid row, so
		// "A-br-B" gives two rows with one label each.
		String[] array= texto2.split("-br-");
		
		contenedor.setLayout(new GridLayout(array.length,1));
		
		for(int i=0;i<array.length;i++) {
			LabelResultados label2=new LabelResultados(array[i]);
			label2.setVerticalAlignment(SwingConstants.TOP);
			label2.setForeground(new Color(5, 19, 116));
			label2.setFont(new Font("Serif", Font.BOLD,20));
			contenedor.add(label2);
		}
		
		// PANEL PRINCIPAL (CONTIENE LEYENDA EXITO/FRACASO)
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		panel.add(label1, BorderLayout.NORTH);
		panel.add(contenedor, BorderLayout.SOUTH);		
		
		// RESULTADOS
		
		JPanel resultados=new JPanel();
		resultados.setOpaque(false);
		resultados.setLayout(new GridLayout(2,1));
		
		// The counts shown are the ac and fa fields set by Actualizar, so this must run after it.
		LabelResultados label3=new LabelResultados(texto3+" "+String.valueOf(ac)+"     ");
		label3.setForeground(new Color(5, 19, 116));
		label3.setFont(new Font("Serif", Font.BOLD, 14));
		label3.setHorizontalAlignment(SwingConstants.RIGHT);
		
		LabelResultados label4=new LabelResultados(texto4+" "+String.valueOf(fa)+"     ");		
		label4.setHorizontalAlignment(SwingConstants.RIGHT);
		label4.setForeground(new Color(5, 19, 116));
		label4.setFont(new Font("Serif", Font.BOLD, 14));
		
		resultados.add(label3);
		resultados.add(label4);			
		
		// PINTAR EL FRAME
		
		contentPane.add(panel, BorderLayout.NORTH);	
		contentPane.add(resultados, BorderLayout.SOUTH);		
	}
	
	/**
	 * The labelDeFondoDelFrame parameter shadows the field of the same name, so the level labels
	 * written here belong to the object passed in. For each level the label shows either the
	 * percentage or a translated text when there were no hits.
	 */
	public void Actualizar(int acNuevo,int faNuevo,int acgrado1Nuevo,int acgrado2Nuevo,int acgrado3Nuevo,LabelDeFondoDelFrame2 labelDeFondoDelFrame){
		ac=acNuevo;
		fa=faNuevo;
		tot=ac+fa;		
		acgrado1=acgrado1Nuevo;
		acgrado2=acgrado2Nuevo;
		acgrado3=acgrado3Nuevo;
		// Each level's total is the sum of its seven ET counts from the configuration.
		grado1=leerConfiguracion.ET1N1+leerConfiguracion.ET2N1+leerConfiguracion.ET3N1+leerConfiguracion.ET4N1+leerConfiguracion.ET5N1+leerConfiguracion.ET6N1+leerConfiguracion.ET7N1;
		grado2=leerConfiguracion.ET1N2+leerConfiguracion.ET2N2+leerConfiguracion.ET3N2+leerConfiguracion.ET4N2+leerConfiguracion.ET5N2+leerConfiguracion.ET6N2+leerConfiguracion.ET7N2;
		grado3=leerConfiguracion.ET1N3+leerConfiguracion.ET2N3+leerConfiguracion.ET3N3+leerConfiguracion.ET4N3+leerConfiguracion.ET5N3+leerConfiguracion.ET6N3+leerConfiguracion.ET7N3;
		if(acgrado1!=0)
		{
			// Example: 2 hits out of 3 gives 200/3 = 66.666..., formatted as 66.67 with %
			// appended, six characters in all.
			labelDeFondoDelFrame.labelDatosPersonales.nivel1.setText(formatter.format((double)(100*acgrado1)/grado1)+ "%");
			// Reads the percentage back from the label, dropping the last four characters, so
			// 66.67% becomes 66: the value is truncated, not rounded.
			poGr1=Integer.parseInt(labelDeFondoDelFrame.labelDatosPersonales.nivel1.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.nivel1.getText().length()-4));
		}
		else
		{
			// No hits at this level means 0%, and the label shows a translated message instead of
			// a number; levels 2 and 3 follow the same rule.
			poGr1=0;
			labelDeFondoDelFrame.labelDatosPersonales.nivel1.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411191201",AccederADatos.idioma));			
		}
		if(acgrado2!=0)
		{
			labelDeFondoDelFrame.labelDatosPersonales.nivel2.setText(formatter.format((double)(100*acgrado2)/grado2)+ "%");
			poGr2=Integer.parseInt(labelDeFondoDelFrame.labelDatosPersonales.nivel2.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.nivel2.getText().length()-4));
		}
		else
		{
			poGr2=0;
			labelDeFondoDelFrame.labelDatosPersonales.nivel2.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411191201",AccederADatos.idioma));			
		}		
		if(acgrado3!=0)
		{
			labelDeFondoDelFrame.labelDatosPersonales.nivel3.setText(formatter.format((double)(100*acgrado3)/grado3)+ "%");
			poGr3=Integer.parseInt(labelDeFondoDelFrame.labelDatosPersonales.nivel3.getText().substring(0,labelDeFondoDelFrame.labelDatosPersonales.nivel3.getText().length()-4));
		}	
		else
		{
			poGr3=0;
			labelDeFondoDelFrame.labelDatosPersonales.nivel3.setText(Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.Fin","200411191201",AccederADatos.idioma));			
		}			
			
	}
	
	/**
	 * Entry point after Actualizar: it decides and records the result, then shows this frame.
	 */
	public void LeerTabla(){	
			
		calcular();	
				 
		setVisible(true);
	}
	
	/** Calcula los aciertos sobre el total calculado */
	public void calcular(){
			// Registers this frame as the active one in AccederADatos and takes the configuration
			// file path that is passed on to retardoDeFinalizacion.
			AccederADatos.frameActivo=this;
			fichero=leerConfiguracion.fichero;
			System.out.println("poGr3: "+poGr3);
			System.out.println("leerConfiguracion.PCN3: "+leerConfiguracion.PCN3);
			System.out.println("poGr2: "+poGr2);
			System.out.println("leerConfiguracion.SCN2: "+leerConfiguracion.SCN2);
			System.out.println("poGr1: "+poGr1);
			System.out.println("leerConfiguracion.SCN1: "+leerConfiguracion.SCN1);

			// The branches are tried from top to bottom and the first match wins. Each threshold
			// must be above 0 for its test to hold, so a zero threshold rules that branch out.
			// This branch reaches N3 when poGr3 is at least PCN3 and the other two are at least
			// their SCN values. For example, with PCN3=80, SCN2=50 and SCN1=50, results of 85, 60
			// and 55 pass here.
			if((poGr3>=leerConfiguracion.PCN3&& leerConfiguracion.PCN3>0) 
				&& (poGr2>=leerConfiguracion.SCN2 && leerConfiguracion.SCN2>0)
				&& (poGr1>=leerConfiguracion.SCN1 && leerConfiguracion.SCN1>0))//SI CUMPLE LOS MÍNIMOS DE N3, N2 Y N1 APRUEBA CON N3
			{
				// Outcome 1 with level N3 starts the delayed ending; the other branches repeat
				// this pattern with N2, N1 or N0.
				retardoDeFinalizacion.empezar(1,nb,ap1,ap2,"N3",fichero,this,leerConfiguracion);				
				añadirMensaje(true);
				
				// Results are written only when iidd differs from this fixed value.
				// EscribirResultados takes the matricula, the level digit, the hits, the misses,
				// their sum and the clock text, all read from the labelDeFondoDelFrame field
				// rather than from ac and fa.
				if (iidd.compareTo("109890616")!=0)
				{					
					EscribirResultados escribirResultados=new EscribirResultados(labelDeFondoDelFrame,labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),"3",String.valueOf(labelDeFondoDelFrame.ac),String.valueOf(labelDeFondoDelFrame.fa),String.valueOf(labelDeFondoDelFrame.ac+labelDeFondoDelFrame.fa),labelDeFondoDelFrame.crono.getText());
				}				
			}
			
			else if ((poGr3<leerConfiguracion.PCN3 && leerConfiguracion.PCN3>0 && poGr3>=leerConfiguracion.SCN3 && leerConfiguracion.SCN3>0)
				&& (poGr2>=leerConfiguracion.PCN2 && leerConfiguracion.PCN2>0)	
				&& (poGr1>=leerConfiguracion.SCN1 && leerConfiguracion.SCN1>0))
			{
				// Second N3 route: poGr3 fell short of PCN3 but reached SCN3, which is accepted
				// when poGr2 reaches the higher PCN2 threshold.
				retardoDeFinalizacion.empezar(1,nb,ap1,ap2,"N3",fichero,this,leerConfiguracion);				
				añadirMensaje(true);
				if (iidd.compareTo("109890616")!=0)
				{					
					EscribirResultados escribirResultados=new EscribirResultados(labelDeFondoDelFrame,labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),"3",String.valueOf(labelDeFondoDelFrame.ac),String.valueOf(labelDeFondoDelFrame.fa),String.valueOf(labelDeFondoDelFrame.ac+labelDeFondoDelFrame.fa),labelDeFondoDelFrame.crono.getText());
				}

			}
			
			else if((poGr2>=leerConfiguracion.PCN2 && leerConfiguracion.PCN2>0) && 
				(poGr1>=leerConfiguracion.SCN1 && leerConfiguracion.SCN1>0))
			{
				// N2 is reached when poGr2 is at least PCN2 and poGr1 is at least SCN1, whatever
				// the level 3 result.
				retardoDeFinalizacion.empezar(1,nb,ap1,ap2,"N2",fichero,this,leerConfiguracion);
				añadirMensaje(true);	
				if (iidd.compareTo("109890616")!=0)
				{
					EscribirResultados escribirResultados=new EscribirResultados(labelDeFondoDelFrame,labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),"2",String.valueOf(labelDeFondoDelFrame.ac),String.valueOf(labelDeFondoDelFrame.fa),String.valueOf(labelDeFondoDelFrame.ac+labelDeFondoDelFrame.fa),labelDeFondoDelFrame.crono.getText());
				}
			}

			else if((poGr2<leerConfiguracion.PCN2 && leerConfiguracion.PCN2>0 && poGr2>=leerConfiguracion.SCN2 && leerConfiguracion.SCN2>0)
				&& (poGr1>=leerConfiguracion.PCN1 && leerConfiguracion.PCN1>0))
			{
				// The second N2 route mirrors the N3 one: a poGr2 between SCN2 and PCN2 is offset
				// by poGr1 reaching PCN1.
				retardoDeFinalizacion.empezar(1,nb,ap1,ap2,"N2",fichero,this,leerConfiguracion);
				añadirMensaje(true);
				if (iidd.compareTo("109890616")!=0)
				{					
					EscribirResultados escribirResultados=new EscribirResultados(labelDeFondoDelFrame,labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),"2",String.valueOf(labelDeFondoDelFrame.ac),String.valueOf(labelDeFondoDelFrame.fa),String.valueOf(labelDeFondoDelFrame.ac+labelDeFondoDelFrame.fa),labelDeFondoDelFrame.crono.getText());
				}
			}
			
			else if(poGr1>=leerConfiguracion.PCN1 && leerConfiguracion.PCN1>0)//SI NO CUMPLIO LOS REQUISITOS PERO CONTESTÓ CORRECTAMENTE LOS CONTRATOS N1 APRUEBA
			{
				// N1 needs only poGr1 at or above PCN1.
				retardoDeFinalizacion.empezar(1,nb,ap1,ap2,"N1",fichero,this,leerConfiguracion);
				añadirMensaje(true);
				if (iidd.compareTo("109890616")!=0)
				{					
					EscribirResultados escribirResultados=new EscribirResultados(labelDeFondoDelFrame,labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),"1",String.valueOf(labelDeFondoDelFrame.ac),String.valueOf(labelDeFondoDelFrame.fa),String.valueOf(labelDeFondoDelFrame.ac+labelDeFondoDelFrame.fa),labelDeFondoDelFrame.crono.getText());
				}
			}
			else//SI NO CUMPLIO LOS REQUISITOS MINIMOS DE NOTA SUSPENDE
			{
				// Any other combination fails: outcome 2, level N0, the fail texts in the window
				// and a result level of 0.
				retardoDeFinalizacion.empezar(2,nb,ap1,ap2,"N0",fichero,this,leerConfiguracion);
				añadirMensaje(false);
				if (iidd.compareTo("109890616")!=0)
				{					
					EscribirResultados escribirResultados=new EscribirResultados(labelDeFondoDelFrame,labelDeFondoDelFrame.labelDatosPersonales.matricula.getText(),"0",String.valueOf(labelDeFondoDelFrame.ac),String.valueOf(labelDeFondoDelFrame.fa),String.valueOf(labelDeFondoDelFrame.ac+labelDeFondoDelFrame.fa),labelDeFondoDelFrame.crono.getText());
				}				
			}
			
			// ChequearIntentos is created for the same iidd values that get results written.
			if (iidd.compareTo("109890616")!=0)
			{
				new ChequearIntentos(iidd);
			}		
	}

}
