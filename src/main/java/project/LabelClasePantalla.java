/*
 * Plain JLabel subclass; its main only creates an instance.
 */
package project;

public class LabelClasePantalla extends javax.swing.JLabel
{
	public static void main (String []args)
					{
					new LabelClasePantalla();
					}
}
