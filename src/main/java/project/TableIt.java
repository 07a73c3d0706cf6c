package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import traduccion.Traducir;

/**
 * Builds a read-only score table with one row per topic, wrapped in a scroll pane inside panel f.
 * The data array holds seven rows of two values, one row per possible topic.
 */
public class TableIt {

/**
 * En esta clase se construye la tabla de puntuaci&oacute;n por temas.
 */

    Application1 application;
    String modulo = "";
    //nombre añadido al tema1 de la tabla
    String textoTema1 = "";
    //nombre añadido al tema2 de la tabla
    String textoTema2 = "";
    //nombre añadido al tema3 de la tabla
    String textoTema3 = "";
    //nombre añadido al tema4 de la tabla
    String textoTema4 = "";
    //nombre añadido al tema5 de la tabla
    String textoTema5 = "";
    //nombre añadido al tema6 de la tabla
    String textoTema6 = "";
    //nombre añadido al tema7 de la tabla
    String textoTema7 = "";
    //numero de temas
    int numeroDeTemas = 0;
    //es el JPanel que contiene la tabla
    JPanel f = new JPanel();
    final JTable jt;
    TableModel tm;
    //son los valores de la tabla de la puntuacion
    Object[][] data = {
      {"0",  "0"},
      {"0",  "0"},
      {"0",  "0"},
      {"0",  "0"},
      {"0",  "0"},
      {"0",  "0"},
      {"0",  "0"},
    };
    
    /**
     * MyTableModel
     *
     * Es el modelo que se usa para pintar la tabla.
     */
      static class MyTableModel extends DefaultTableModel {
        /**
        *namePane es la TableIt a la que pertenece el modelo
        */
        private final TableIt namePane;
            
        /**
         * Reads numeroDeTemas, the topic names and data from x. TableIt must set them before
         * creating the model.
         */
        MyTableModel(TableIt x) {
          namePane = x;
          // Three translated headers: the topic name and then the two values of each data row.
          this.setColumnIdentifiers(new String[] { Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.TableIt","200411181407",AccederADatos.idioma), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.TableIt","200411181408",AccederADatos.idioma), Traducir.getTraduccion(AccederADatos.leer("h.proyecto"),"project.TableIt","200411181409",AccederADatos.idioma)});
          // Only counts from 1 to 7 add rows. Any other count leaves a table with headers only.
          // Row k always takes textoTema(k+1) and data[k].
          if (x.numeroDeTemas == 7) {
            // new String throws NullPointerException if a topic name in use is null.
            this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
            this.addRow(new Object[] { new String(x.textoTema2), x.data[1][0], x.data[1][1] });
            this.addRow(new Object[] { new String(x.textoTema3), x.data[2][0], x.data[2][1] });
            this.addRow(new Object[] { new String(x.textoTema4), x.data[3][0], x.data[3][1] });
            this.addRow(new Object[] { new String(x.textoTema5), x.data[4][0], x.data[4][1] });
            this.addRow(new Object[] { new String(x.textoTema6), x.data[5][0], x.data[5][1] });
            this.addRow(new Object[] { new String(x.textoTema7), x.data[6][0], x.data[6][1] });
          }else{
              if (x.numeroDeTemas == 6) {
                this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
                this.addRow(new Object[] { new String(x.textoTema2), x.data[1][0], x.data[1][1] });
                this.addRow(new Object[] { new String(x.textoTema3), x.data[2][0], x.data[2][1] });
                this.addRow(new Object[] { new String(x.textoTema4), x.data[3][0], x.data[3][1] });
                this.addRow(new Object[] { new String(x.textoTema5), x.data[4][0], x.data[4][1] });
                this.addRow(new Object[] { new String(x.textoTema6), x.data[5][0], x.data[5][1] });
              }else{
                  if (x.numeroDeTemas == 5) {
                    this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
                    this.addRow(new Object[] { new String(x.textoTema2), x.data[1][0], x.data[1][1] });
                    this.addRow(new Object[] { new String(x.textoTema3), x.data[2][0], x.data[2][1] });
                    this.addRow(new Object[] { new String(x.textoTema4), x.data[3][0], x.data[3][1] });
                    this.addRow(new Object[] { new String(x.textoTema5), x.data[4][0], x.data[4][1] });
                  }else{
                      if (x.numeroDeTemas == 4) {
                        this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
                        this.addRow(new Object[] { new String(x.textoTema2), x.data[1][0], x.data[1][1] });
                        this.addRow(new Object[] { new String(x.textoTema3), x.data[2][0], x.data[2][1] });
                        this.addRow(new Object[] { new String(x.textoTema4), x.data[3][0], x.data[3][1] });
                      }else{
                          if (x.numeroDeTemas == 3) {
                            this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
                            this.addRow(new Object[] { new String(x.textoTema2), x.data[1][0], x.data[1][1] });
                            this.addRow(new Object[] { new String(x.textoTema3), x.data[2][0], x.data[2][1] });
                          }else{
                              if (x.numeroDeTemas == 2) {
                                this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
                                this.addRow(new Object[] { new String(x.textoTema2), x.data[1][0], x.data[1][1] });
                              }else{
                                  if (x.numeroDeTemas == 1) {
                                    this.addRow(new Object[] { new String(x.textoTema1), x.data[0][0], x.data[0][1] });
                                  }

                              }
                          }
                      }
                  }
              }
          }
          // Height is 16 px per row plus 25 for the header. For example, 7 topics give 16*7+25 =
          // 137 px and 1 topic gives 41 px.
          x.f.setPreferredSize(new Dimension(100, 16 * x.numeroDeTemas + 25));
          x.f.setOpaque(false);
        }
           
        /**
         * Every cell is read-only whatever its row and column.
         */
        public boolean isCellEditable(int x, int y) {
          return false;
        }
          
    }        

    /**
     * MyTableCellRenderer
     *
     *Es el l&aacute;piz que va pintando cada una de las celdas que conforman la tabla.
     */
      static class MyTableCellRenderer extends JLabel implements TableCellRenderer {
              
          final Border blueBorder;
          /**
          *Fuente
          */
          Font f1;
          /**
          *namePane es la TableIt a la que pertenece el renderizador
          */
          private final TableIt namePane;
              
          MyTableCellRenderer(TableIt x) {
            namePane = x;
            blueBorder = BorderFactory.createLineBorder(Color.blue);
            f1 = new Font("Arial", Font.PLAIN, 11);
            setOpaque(true);
        }
                  
        /**
         * Only used for column 0. The text comes from the topic fields by row, not from value, so
         * column 0 always shows the names held in TableIt. Rows run from 0 to 6 because the model
         * adds at most seven.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // The same label is reused for every cell, so the background and font are set on each
            // call. Selection and focus do not change them.
            setBackground(Color.lightGray);
            setFont(f1);
            if(row == 0){
              setText(namePane.textoTema1); 
            }else{
                if(row == 1) {
                  setText(namePane.textoTema2); 
                }else{
                    if(row == 2) {
                      setText(namePane.textoTema3); 
                    }else{
                        if(row == 3) {
                          setText(namePane.textoTema4); 
                        }else{
                            if(row == 4) {
                              setText(namePane.textoTema5); 
                            }else{
                                if(row == 5) {
                                  setText(namePane.textoTema6); 
                                }else{
                                    if(row == 6) {
                                      setText(namePane.textoTema7); 
                                    }

                                }
                            }
                        }
                    }
                }
            }
            return this;
        }
                  
    }        

    /**
     * Copies the topic count and the seven names from the configuration before the model is built,
     * because MyTableModel reads them from this object.
     */
    public TableIt(String nmodulo, Application1 application, LabelDeFondoDelFrame2 labelDeFondoDelFrame) {
        this.application = application;
        this.modulo = nmodulo;
        //se lee el numero de temas
        this.numeroDeTemas = application.leerConfiguracion.numero;
        //se lee el nombre del tema 1
        this.textoTema1 = application.leerConfiguracion.NTema1;
        //se lee el nombre del tema 2
        this.textoTema2 = application.leerConfiguracion.NTema2;
        //se lee el nombre del tema 3
        this.textoTema3 = application.leerConfiguracion.NTema3;
        //se lee el nombre del tema 4
        this.textoTema4 = application.leerConfiguracion.NTema4;
        //se lee el nombre del tema 5
        this.textoTema5 = application.leerConfiguracion.NTema5;
        //se lee el nombre del tema 6
        this.textoTema6 = application.leerConfiguracion.NTema6;
        //se lee el nombre del tema 7
        this.textoTema7 = application.leerConfiguracion.NTema7;
        // Must come after the topic fields are set. The model reads them in its constructor and
        // also sets f's preferred size.
        tm = new MyTableModel(this);
        //se crea la tabla
        jt = new JTable(tm) ;
        // Selection is turned off and the table is disabled, so the user can neither select nor
        // edit cells.
        jt.setRowSelectionAllowed(false);
        jt.setColumnSelectionAllowed(false);
        jt.setEnabled(false);
        TableColumnModel tcm = jt.getColumnModel();
        TableColumn tc1 = tcm.getColumn(0);
        TableCellRenderer tcr = new MyTableCellRenderer(this);
        // Only the first column gets the custom renderer. The other columns use the JTable
        // default.
        tc1.setCellRenderer(tcr);        
        JScrollPane jsp = new JScrollPane(jt);
        // The scroll pane, the table and the panel are made transparent so the background behind
        // them shows through.
        jsp.setOpaque(false);
        f.setLayout(new BorderLayout());
        f.add(jsp);
        jt.setOpaque(false);
        f.setOpaque(false);
      }
}
