/*
 * Action listener holding the ComboSeleccionModulos given at construction; actionPerformed does
 * nothing with incoming events.
 */
package project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JComboBox1_actionAdapter implements ActionListener {
  ComboSeleccionModulos adaptee;
 
  JComboBox1_actionAdapter(ComboSeleccionModulos adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
  }
}
