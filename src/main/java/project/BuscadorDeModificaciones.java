/*
 * Builds a table of questions keyed by a zero-padded three-digit ID from a given NodeList, then
 * applies update archives found in the java/updates folder under user.dir. Only .zip files whose
 * numeric name lies strictly between the h.version setting and AccederADatos.fecha are used, in
 * ascending file-name order, and their list is published to AccederADatos. In each archive the
 * first XML entry is parsed. Its del sections remove questions and its add sections insert
 * converted ones, both filtered by language, module and topic. createNewNodeList then copies the
 * resulting table into a fresh document and returns its question elements.
 */
package project;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BuscadorDeModificaciones {

  File[] arrayDeFicheros;
  NodeList listOfQuestions1;
  /**
   * Maps a padded question ID to its Element; the TreeMap keeps keys sorted, so "007" comes before
   * "042".
   */
  TreeMap map = new TreeMap();
  /**
   * Maps each accepted update file name to its File; string ordering decides the order in which
   * archives are applied, which matches numeric order only for names of equal length.
   */
  TreeMap mapaFicherosZip;
  DocumentBuilderFactory dbf = null;
  DocumentBuilder db1 = null;
  NodeList listOfQuestionsEnviada;
  String modulo;
  String tema;

  
  public BuscadorDeModificaciones(NodeList listOfQuestions, String modulo, String tema) {
    this.listOfQuestionsEnviada = listOfQuestions;
    this.modulo = modulo;
    this.tema = tema;
    

    // If the parser cannot be configured or created, the constructor stops with an
    // IllegalStateException carrying the cause's message.
    try {
        mapaFicherosZip = new TreeMap();
        dbf = DocumentBuilderFactory.newInstance();
        // no resolver entidades ni DTD externas
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        db1 = dbf.newDocumentBuilder();
    } catch (Exception ex) {
        ex.printStackTrace();
        throw new IllegalStateException(ex.getMessage());
    }
    
    NodeList list = listOfQuestions;
    for (int i = 0; i < list.getLength(); i++) {
        Element elemento = (Element) list.item(i);
        String id = "";
     // IDs of one to three characters are padded to three: "7" becomes "007" and "42" becomes
     // "042". Any other length leaves the key as "", so such questions share that key and only the
     // last one stays.
     if (elemento.getAttribute("id").length() == 1) {
         id = "00"+elemento.getAttribute("id");         
     } else if (elemento.getAttribute("id").length() == 2) {
         id = "0"+elemento.getAttribute("id");         
     } else if (elemento.getAttribute("id").length() == 3) {
         id = elemento.getAttribute("id");         
     }
     
        map.put(id, elemento);
    }

    File carpeta = new File(System.getProperties().getProperty("user.dir")+"/java/updates");
    arrayDeFicheros = carpeta.listFiles();

    for (int i = 0; i < arrayDeFicheros.length; i++) {
           try {

            // The part of the name before ".zip" must parse as an integer greater than h.version
            // and smaller than AccederADatos.fecha. With a version of 100 and a date of 200,
            // "150.zip" is taken while "100.zip" and "200.zip" are not. A name whose prefix does
            // not parse throws inside the try, is printed and is skipped.
            if (((arrayDeFicheros[i].getName().indexOf(".zip") != -1)) &&
            (Integer.parseInt(arrayDeFicheros[i].getName().substring(0, arrayDeFicheros[i].getName().indexOf(".zip"))) < AccederADatos.fecha) &&
                    Integer.parseInt(arrayDeFicheros[i].getName().substring(0, arrayDeFicheros[i].getName().indexOf(".zip"))) > Integer.parseInt(AccederADatos.leer("h.version"))) {
                mapaFicherosZip.put(arrayDeFicheros[i].getName(), arrayDeFicheros[i]);
                // File names are appended to AccederADatos.updateFiles only while updateFilesFound
                // is false; it is set true after this loop, so only the first instance records
                // them.
                if (!AccederADatos.updateFilesFound) {
                    if (arrayDeFicheros[i].getName().endsWith(".zip"))
                        AccederADatos.updateFiles += arrayDeFicheros[i].getName();
                }
              }
           } catch (Exception e) { e.printStackTrace();}
      }
      AccederADatos.mapaFicherosZip = mapaFicherosZip;
      AccederADatos.updateFilesFound = true;
      
      
     // Archives are processed one after another, so deletions and additions from a later file act
     // on the table as earlier files left it.
     Iterator iterator = mapaFicherosZip.values().iterator();
     while (iterator.hasNext()) {
        File ficheroActual = (File) iterator.next();
        
        try {
            if (ficheroActual.getName().endsWith(".zip")) {
               ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(ficheroActual)));
                boolean found = false;
                // Entries are read until the first one whose name contains ".xml". After that
                // entry is handled, found is set and the remaining entries are not read; a parse
                // failure is printed and still ends the search.
                while (!found) {
                    ZipEntry entry = zis.getNextEntry();
                    if (entry == null) break;

                    if (entry.getName().indexOf(".xml") != -1) {
                       try {
                            // The parser reads straight from the zip stream, which is positioned
                            // at the current entry's data.
                            Document doc = db1.parse(zis);
                               
                             // Both del and add blocks nest idioma, modulo, tema, grado, tipo and
                             // pregunta. The idioma, modulo and tema ids must equal the current
                             // language, module and topic, ignoring case, while every grado and
                             // tipo is walked. getElementsByTagName searches all descendants, not
                             // only direct children.
                             listOfQuestions1 = doc.getElementsByTagName("del");
                            for (int j = 0; j < listOfQuestions1.getLength(); j++) {
                                 Element elemento = (Element) listOfQuestions1.item(j);

                                 
                                 NodeList listOfIdiomas = elemento.getElementsByTagName("idioma");
                                 for (int a = 0; a < listOfIdiomas.getLength(); a++) {
                                    elemento = (Element) listOfIdiomas.item(a);
                                     if (elemento.getAttribute("id").compareToIgnoreCase(AccederADatos.idioma) == 0) {
                                         NodeList listOfModulos = elemento.getElementsByTagName("modulo");
                                         for (int b = 0; b < listOfModulos.getLength(); b++) {
                                            elemento = (Element) listOfModulos.item(b);
                                              if (elemento.getAttribute("id").compareToIgnoreCase(modulo) == 0) {
                                                  String newModulo = elemento.getAttribute("id");
                                                  NodeList newTemaList = elemento.getElementsByTagName("tema");
                                                  for (int c = 0; c < newTemaList.getLength(); c++) {
                                                    elemento = (Element) newTemaList.item(c);
                                                    String newTema = elemento.getAttribute("id");
                                                    if (elemento.getAttribute("id").compareToIgnoreCase(tema) == 0) {
                                                        NodeList newGradoList = elemento.getElementsByTagName("grado");
                                                        for (int d = 0; d < newGradoList.getLength(); d++) {
                                                            elemento = (Element) newGradoList.item(d);
                                                            String newGrado = elemento.getAttribute("id");
                                                     NodeList newTipoList = elemento.getElementsByTagName("tipo");
                                                        for (int e = 0; e < newTipoList.getLength(); e++) {
                                                            elemento = (Element) newTipoList.item(e);
                                                              String newTipo = elemento.getAttribute("id");
                                     NodeList newPreguntaList = elemento.getElementsByTagName("pregunta");
                                  for (int f = 0; f < newPreguntaList.getLength(); f++) {
                                           elemento = (Element) newPreguntaList.item(f);

                                           // Removal pads the pregunta's id the same way the table
                                           // keys are padded; within one file all deletions run
                                           // before any additions.
                                           if ((modulo.compareToIgnoreCase(newModulo) == 0) &&
                                                (tema.indexOf(newTema) != -1)) {
                                                // borrar pregunta de mapa principal
                                           borrarPregunta(elemento.getAttribute("id"));
                            }}}}}}}}} } }
                                   
                                 listOfQuestions1 = doc.getElementsByTagName("add");
                            for (int j = 0; j < listOfQuestions1.getLength(); j++) {
                                 Element elemento = (Element) listOfQuestions1.item(j);

                                 
                                 NodeList listOfIdiomas = elemento.getElementsByTagName("idioma");
                                 for (int a = 0; a < listOfIdiomas.getLength(); a++) {
                                    elemento = (Element) listOfIdiomas.item(a);
                                     if (elemento.getAttribute("id").compareToIgnoreCase(AccederADatos.idioma) == 0) {
                                            
                                         NodeList listOfModulos = elemento.getElementsByTagName("modulo");
                                         for (int b = 0; b < listOfModulos.getLength(); b++) {
                                            elemento = (Element) listOfModulos.item(b);
                                              if (elemento.getAttribute("id").compareToIgnoreCase(modulo) == 0) {
                                                  String newModulo = elemento.getAttribute("id");
                                 NodeList newTemaList = elemento.getElementsByTagName("tema");
                                  for (int c = 0; c < newTemaList.getLength(); c++) {
                                    elemento = (Element) newTemaList.item(c);
                                    String newTema = elemento.getAttribute("id");
                                    if (elemento.getAttribute("id").compareToIgnoreCase(tema) == 0) {
                                                       
                                      NodeList newGradoList = elemento.getElementsByTagName("grado");
                                      for (int d = 0; d < newGradoList.getLength(); d++) {
                                                            elemento = (Element) newGradoList.item(d);
                                      String newGrado = elemento.getAttribute("id");
                                    NodeList newTipoList = elemento.getElementsByTagName("tipo");
                                   for (int e = 0; e < newTipoList.getLength(); e++) {
                                         elemento = (Element) newTipoList.item(e);
                                             String newTipo = elemento.getAttribute("id");
                    NodeList newPreguntaList = elemento.getElementsByTagName("pregunta");
                    for (int f = 0; f < newPreguntaList.getLength(); f++) { 
                        elemento = (Element) newPreguntaList.item(f);
                            
                            // The source archive's name is stored on the question in a Zip
                            // attribute before it is converted and added.
                            elemento.setAttribute("Zip", ficheroActual.getName());   
                            Element newEnunciadoElement = (Element) elemento.getElementsByTagName("enunciado").item(0);

                               if ((modulo.compareToIgnoreCase(newModulo) == 0) &&
                                    (tema.indexOf(newTema) != -1)) {

                            // The module, topic, grade and type ids met on the path are passed
                            // along with the question element.
                            añadirPregunta(elemento, newModulo, newTema, newGrado,  newTipo);
                        }}}}}}}}}}}
                           } catch (Exception e) { e.printStackTrace();}

                        found = true;
                }}
                zis.close();
     }} catch (Exception ex) {ex.printStackTrace();}
  }
  }
  
        /**
         * Deep-imports each stored element, in ascending key order, under one new Root element,
         * because elements parsed from different documents cannot be appended directly. Only
         * descendants named "question" are returned, in that same order.
         */
        public NodeList createNewNodeList() {
        Document newdoc = db1.newDocument();

        Element root = newdoc.createElement("Root");

        newdoc.appendChild(root);
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Element nextQuestion = (Element) iterator.next();
            root.appendChild(newdoc.importNode(nextQuestion, true));
        }

        return newdoc.getElementsByTagName("question");
    }
        
        /**
         * Pads the id as the constructor does, marks the element updated="true", and stores the
         * result of ConvertirXML.cambiarPregunta under that key, replacing any question with the
         * same ID.
         */
        public void añadirPregunta(Element elemento, String mod, String tem, String gra, String tip) {
                 String id = "";
     if (elemento.getAttribute("id").length() == 1) {
         id = "00"+elemento.getAttribute("id");         
     } else if (elemento.getAttribute("id").length() == 2) {
         id = "0"+elemento.getAttribute("id");         
     } else if (elemento.getAttribute("id").length() == 3) {
         id = elemento.getAttribute("id");         
     }
                elemento.setAttribute("updated", "true");
                map.put(id, ConvertirXML.cambiarPregunta(elemento, mod, tem, gra, tip));
        }
        
        /**
         * Pads a one- or two-character id the same way, so "7" removes "007". A longer id is used
         * unchanged, and an id not in the table changes nothing.
         */
        public void borrarPregunta(String id) {
     if (id.length() == 1) {
         id = "00"+id;         
     } else if (id.length() == 2) {
         id = "0"+id;         
     } else if (id.length() == 3) {
     }
      
            map.remove(id);
        }
        
         /**
          * Empty body, so running the class directly does nothing.
          */
         public static void main(String[] arg) throws Exception {
    }
}
