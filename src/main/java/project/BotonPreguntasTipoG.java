/*
 * Answer-option button for type-G questions. Each click disables the button and appends its numero
 * to the answer being built in ControlDeLasPreguntasTipoG, so a group of these buttons records a
 * multi-part answer in click order. The click also shifts the controller's three-deep history of
 * the last numbers clicked. Press, release and exit pass false or true to the crono reached
 * through the controller's background label.
 */
package project;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class BotonPreguntasTipoG extends JButton {
  String texto;
  Border border1;

  ControlDeLasPreguntasTipoG controlDeLasPreguntasTipoG;
  /**
   * Starts empty. Whatever value numero holds when the button is clicked is what gets recorded.
   */
  String numero ="";

  public BotonPreguntasTipoG(String string, ControlDeLasPreguntasTipoG controlDeLasPreguntasTipoG) {
    this.controlDeLasPreguntasTipoG = controlDeLasPreguntasTipoG;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    texto = string;
    setOpaque(false);

    setFocusPainted(false);    
    setText(texto); 

    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  private void jbInit() throws Exception{
    this.setAlignmentY(TOP_ALIGNMENT);
    this.setBorder(border1);
    this.setHorizontalAlignment(SwingConstants.LEFT);
    this.setHorizontalTextPosition(SwingConstants.LEFT);
    this.setVerticalAlignment(SwingConstants.BOTTOM);
    this.setVerticalTextPosition(SwingConstants.BOTTOM);

    this.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			this_actionPerformed(e);
		}
	}); 



   		this.addMouseListener(new MouseAdapter() 
	{
		public void mouseExited(MouseEvent e) 
		{
	   			 {
	            		controlDeLasPreguntasTipoG.labelDeFondoDelFrame.crono.losBotMeDejan(true);
			}
		}
		public void mouseEntered(MouseEvent e) 
		{
		}
		public void mouseReleased(MouseEvent event) 
		{
			controlDeLasPreguntasTipoG.labelDeFondoDelFrame.crono.losBotMeDejan(true);
		}
		public void mousePressed(MouseEvent event) 
		{
	        		controlDeLasPreguntasTipoG.labelDeFondoDelFrame.crono.losBotMeDejan(false);
		}
	}); 


    
    border1 = BorderFactory.createEmptyBorder(); 
  }

  void this_actionPerformed(ActionEvent e) 
{

	// While the button stays disabled it cannot add its number a second time.
	setEnabled(false);

	// The history shifts oldest first, so each value moves back one place before numero becomes
	// ultimoPinchado.
	controlDeLasPreguntasTipoG.antepenultimoPinchado = 
	controlDeLasPreguntasTipoG.penultimoPinchado;
	controlDeLasPreguntasTipoG.penultimoPinchado = 
	controlDeLasPreguntasTipoG.ultimoPinchado;
	controlDeLasPreguntasTipoG.ultimoPinchado = 
	numero;

	// The first number is stored alone and later ones are joined with ", ". For example, clicks on
	// 2, then 5, then 1 give "2, 5, 1".
	if (controlDeLasPreguntasTipoG.respuestaDada.compareTo("")==0) 
	{
		controlDeLasPreguntasTipoG.respuestaDada = numero;
	}	
	else
	{
		 controlDeLasPreguntasTipoG.respuestaDada
		= controlDeLasPreguntasTipoG.respuestaDada + ", " + numero;
	}

	


	
	}

}
