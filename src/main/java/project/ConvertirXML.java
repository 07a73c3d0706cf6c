/*
 * Flattens a nested question document into an older layout. aFormatoAntiguo walks the idioma,
 * modulo, tema, grado and tipo elements. It keeps only the idioma equal to AccederADatos.idioma
 * and the requested modulo and tema, and it hands each pregunta to cambiarPregunta.
 * cambiarPregunta builds a question element with the statement, image and update attributes, then
 * calls nuevosCaminos, which turns the answers into camino elements according to the tipo. The
 * tipo, modulo, tema and enunciado reach nuevosCaminos through static fields rather than
 * parameters, so a conversion running at the same time would mix its values into another's.
 */
package project;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts a question document grouped by idioma, modulo, tema, grado and tipo into a flat
 * document whose root holds one question element per pregunta. All working state sits in static
 * fields shared by the three methods, so cambiarPregunta relies on oldDoc having been set by
 * aFormatoAntiguo.
 */
public class ConvertirXML {

    /**
     * Owner document of every question and camino element created here; each aFormatoAntiguo call
     * replaces it with a fresh document.
     */
    private static Document oldDoc;
    private static Document newDoc;

    private static Element oldRoot;

    private static DocumentBuilderFactory olddbf1;
    private static DocumentBuilderFactory newdbf1;
    private static DocumentBuilder olddb1;

    private static NodeList newFormatList;
    private static NodeList newIdiomaListList;
    private static NodeList newModuloList;
    private static NodeList newTemaList;
    private static NodeList newGradoList;
    private static NodeList newTipoList;
    private static NodeList newPreguntaList;
    private static NodeList newCaminosBList;

    private static NodeList oldFormatList;

    /**
     * Cursor reused at each nesting level of aFormatoAntiguo; the outer loops re-read their own
     * lists by index, so overwriting it in an inner loop does not disturb them.
     */
    private static Element newFormatElement;
    /**
     * Set by cambiarPregunta to the question's first enunciado and read by nuevosCaminos for the
     * video of a V question.
     */
    private static Element newEnunciadoElement;
    private static Element newRespuestaElement;

    private static Element oldformatElement;

    /**
     * Ids of the grado, tipo, modulo and tema being walked; newTipo decides which branch of
     * nuevosCaminos runs.
     */
    private static String newGrado;
    private static String newTipo;
    private static String newModulo;
    private static String newTema;

    /**
     * Each call builds a new document, so the result of an earlier call stays intact but oldDoc no
     * longer refers to it.
     */
    public static Document aFormatoAntiguo(Document doc,
                                           String idioma,
                                           String modulo,
                                           String tema) {

        //En este objeto documento vamos a generar la estructura
        try {
            olddbf1 = DocumentBuilderFactory.newInstance();
            olddb1 = olddbf1.newDocumentBuilder();

            oldDoc = olddb1.newDocument();

            oldRoot = oldDoc.createElement("root");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // getElementsByTagName matches descendants at any depth in document order, so each list
        // below holds matches from every level under its element.
        newIdiomaListList = doc.getElementsByTagName("idioma");

        for (int i = 0; i<newIdiomaListList.getLength(); i++) {

            newFormatElement = (Element)newIdiomaListList.item(i);

            // Ids are compared case-insensitively, so "ES" matches an idioma with id "es"; the
            // language compared is AccederADatos.idioma.
            if (newFormatElement.getAttribute("id").compareToIgnoreCase(AccederADatos.idioma)==0) {

                newModuloList = newFormatElement.getElementsByTagName("modulo");

                for (int j = 0; j<newModuloList.getLength(); j++) {

                    newFormatElement = (Element)newModuloList.item(j);

                    newModulo = newFormatElement.getAttribute("id");

                    // Only the requested modulo and tema are followed, while every grado and tipo
                    // under them is taken.
                    if (newFormatElement.getAttribute("id").compareToIgnoreCase(modulo)==0) {

                        newTemaList = newFormatElement.getElementsByTagName("tema");

                        for (int k = 0; k<newTemaList.getLength(); k++) {

                            newFormatElement = (Element)newTemaList.item(k);

                            newTema = newFormatElement.getAttribute("id");

                            if (newFormatElement.getAttribute("id").compareToIgnoreCase(tema)==0) {

                                newGradoList = newFormatElement.getElementsByTagName("grado");

                                for (int l = 0; l<newGradoList.getLength(); l++) {

                                    newFormatElement = (Element)newGradoList.item(l);

                                    newGrado = newFormatElement.getAttribute("id");

                                    newTipoList = newFormatElement.getElementsByTagName("tipo");

                                    for (int m = 0; m < newTipoList.getLength(); m++) {

                                        newFormatElement = (Element)newTipoList.item(m);

                                        newTipo = newFormatElement.getAttribute("id");

                                        newPreguntaList = newFormatElement.getElementsByTagName("pregunta");

                                        for (int n = 0; n<newPreguntaList.getLength(); n++) {

                                            newFormatElement = (Element)newPreguntaList.item(n);

                                            // Questions are appended in document order; for
                                            // example, two tipo elements with three pregunta each
                                            // give six question children.
                                            oldformatElement = cambiarPregunta(newFormatElement,newModulo,newTema,newGrado,newTipo);

                                            oldRoot.appendChild(oldformatElement);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The root is attached only after it is filled; when nothing matches, the document still
        // gets an empty root.
        oldDoc.appendChild(oldRoot);
        return oldDoc;
    }

    /**
     * Converts one pregunta into a question element owned by oldDoc and returns it; this method
     * does not attach the element anywhere.
     */
    public static Element cambiarPregunta(Element elementoNuevo,
                                          String mod,
                                          String tem,
                                          String gra,
                                          String tip) {

        // nuevosCaminos reads the tipo, modulo and tema from these fields, so a question added
        // from an update zip gets its own.
        newTipo = tip;
        newModulo = mod;
        newTema = tem;
        // Precondition: the pregunta must contain an enunciado; its texto becomes the question
        // text and its imagen the base for the image paths.
        newEnunciadoElement = (Element)elementoNuevo.getElementsByTagName("enunciado").item(0);

        oldformatElement = oldDoc.createElement("question");

        oldformatElement.setAttribute("id",elementoNuevo.getAttribute("id"));
        // The question itself sits at nivel 0; its first caminos get nivel 1.
        oldformatElement.setAttribute("nivel","0");
        oldformatElement.setAttribute("Text",newEnunciadoElement.getAttribute("texto"));
        oldformatElement.setAttribute("type",tip);
        oldformatElement.setAttribute("Grado",gra);
        // Area prefixes the tema id, so tem "3" gives "tema3".
        oldformatElement.setAttribute("Area","tema"+tem);

        // Image1 is set only for a non-empty imagen. When updated is "true", the path is kept as
        // stored. When updated is "false" or absent (getAttribute gives "" for a missing
        // attribute), the path is placed under the per-language folder, e.g. idioma "es", mod "2",
        // tem "3" and imagen "a.png" give "Imagenes/es-2-3/a.png". Any other updated value leaves
        // Image1 unset.
        if (newEnunciadoElement.getAttribute("imagen").length()>0) {

            if (elementoNuevo.getAttribute("updated").compareToIgnoreCase("true")==0) {
                oldformatElement.setAttribute("Image1",newEnunciadoElement.getAttribute("imagen"));
            }
            else if (elementoNuevo.getAttribute("updated").compareToIgnoreCase("false")==0 ||
                     elementoNuevo.getAttribute("updated").compareToIgnoreCase("")==0) {
                oldformatElement.setAttribute("Image1",
                                              "Imagenes/"+
                                              AccederADatos.idioma+"-"+
                                              mod+"-"+tem+"/"+
                                              newEnunciadoElement.getAttribute("imagen"));
            }
        }

        // A G question carries its sentence and the numbers of the words to choose in its frase child.
        if (tip.compareToIgnoreCase("G")==0 && elementoNuevo.getElementsByTagName("frase").getLength()>0) {
            Element fraseElement = (Element)elementoNuevo.getElementsByTagName("frase").item(0);
            oldformatElement.setAttribute("frase",fraseElement.getAttribute("texto"));
            oldformatElement.setAttribute("correctas",fraseElement.getAttribute("correctas"));
        }
        // Updated questions keep updated and their Zip; every other value is written as "false".
        if (elementoNuevo.getAttribute("updated").compareToIgnoreCase("true")==0) {

            oldformatElement.setAttribute("updated",elementoNuevo.getAttribute("updated"));
            oldformatElement.setAttribute("Zip",elementoNuevo.getAttribute("Zip"));

        } else {
            oldformatElement.setAttribute("updated","false");
        }

        //genera los caminos de la pregunta en el formato antiguo
        Vector vectorElementos = nuevosCaminos(elementoNuevo,
                                               new Vector(),
                                               elementoNuevo.getAttribute("id"),
                                               1,
                                               "Imagenes/"+AccederADatos.idioma+
                                               "-"+mod+"-"+tem+"/"+
                                               newEnunciadoElement.getAttribute("imagen"));

        // Caminos are attached in the order nuevosCaminos collected them: all children of a parent
        // come before any grandchild.
        for (int k = 0; k<vectorElementos.size(); k++) {

            oldformatElement.appendChild((Element)vectorElementos.elementAt(k));

        }

        return oldformatElement;
    }

    /**
     * Only constructs an instance; all conversion work is in the static methods.
     */
    public static void main(String[] args) {
        new ConvertirXML();
    }

    /**
     * Appends camino elements to oldPadre and returns that same Vector, filled in place through
     * the recursion. For tipo B and BT, each element child other than enunciado becomes a camino
     * at level niv. For C, I and V, all children together become a single camino with the answers,
     * for R its left rows and right opciones, and for G a camino with the id alone.
     */
    private static Vector nuevosCaminos(Element newPadre, Vector oldPadre, String idPregunta, int niv, String imagenPadre) {

        int nivel = niv;

        // Child nodes include text and comment nodes, hence the Element check below; only direct
        // children are read here, and deeper ones are reached through recursion.
        NodeList newElementos = newPadre.getChildNodes();

        Element newElemento = null;

        Element oldElemento = null;

        // This is the Vector the caller passed, so additions made here and in recursive calls all
        // reach the caller.
        Vector resultado = oldPadre;

        // Holds indices into newElementos of children that have nested click or camino elements.
        // They are expanded after the loop so that every sibling at this level is added first: for
        // children A (with a nested camino) and B, the order is A, B, then A's child.
        Vector papas= new Vector();

        String correcta = "";

        Vector vrespuestas = new Vector();
        Vector vopciones = new Vector();

        for (int i = 0; i<newElementos.getLength(); i++) {

            if (newElementos.item(i) instanceof Element) {

                newElemento = (Element)newElementos.item(i);

                if ((newTipo.compareToIgnoreCase("B")==0 || newTipo.compareToIgnoreCase("BT")==0) &&
                     newElemento.getTagName().compareToIgnoreCase("enunciado")!=0 &&
                     newElemento.getParentNode() == newPadre) {

                    oldElemento = oldDoc.createElement("camino");

                    oldElemento.setAttribute("id",idPregunta);
                    oldElemento.setAttribute("nivel",String.valueOf(nivel));

                    // A key combination replaces the click coordinates with zeros; e.g. "A-B"
                    // gives nTeclas "2" and Teclas "(A,B)".
                    if (newElemento.getAttribute("combinacion").length()>0) {

                        oldElemento.setAttribute("cxp","0");
                        oldElemento.setAttribute("cyp","0");
                        oldElemento.setAttribute("cxg","0");
                        oldElemento.setAttribute("cyg","0");
                        oldElemento.setAttribute("nTeclas",String.valueOf(newElemento.getAttribute("combinacion").split("-").length));
                        oldElemento.setAttribute("Teclas","("+newElemento.getAttribute("combinacion").replaceAll("-",",")+")");

                    } else {
                        oldElemento.setAttribute("cxp",newElemento.getAttribute("cxp"));
                        oldElemento.setAttribute("cyp",newElemento.getAttribute("cyp"));
                        oldElemento.setAttribute("cxg",newElemento.getAttribute("cxg"));
                        oldElemento.setAttribute("cyg",newElemento.getAttribute("cyg"));
                    }

                    // Every camino starts as the last step and becomes "no" only when a click or
                    // camino is nested below it.
                    oldElemento.setAttribute("Ultimo","si");
                    // Imagen is this step's own picture and Image1 the picture of the step it
                    // follows, which at nivel 1 is the question's enunciado image.
                    oldElemento.setAttribute("Imagen","Imagenes/"+AccederADatos.idioma+"-"+newModulo+"-"+newTema+"/"+newElemento.getAttribute("imagen"));
                    oldElemento.setAttribute("Image1",imagenPadre);

                    if (newElemento.getElementsByTagName("click").getLength()>0 ||
                        newElemento.getElementsByTagName("camino").getLength()>0) {

                        oldElemento.setAttribute("Ultimo","no");
                        papas.add(papas.size(),new Integer(i));

                    }
                    resultado.add(resultado.size(),oldElemento);

                }

                // R: each respuesta is a left row whose correcta is the letter (A-D) of its
                // opcion, the right rows in child order; correctas joins the letters, e.g. "B-A".
                if (newTipo.compareToIgnoreCase("R")==0 && newElemento.getTagName().compareToIgnoreCase("opcion")==0) {
                    vopciones.add(vopciones.size(),newElemento.getAttribute("enunciado"));
                }
                if (newTipo.compareToIgnoreCase("R")==0 && newElemento.getTagName().compareToIgnoreCase("respuesta")==0) {
                    vrespuestas.add(vrespuestas.size(),newElemento.getAttribute("enunciado"));
                    // For example, respuestas with correcta "B" then "A" leave "B-A-" here,
                    // trimmed later.
                    correcta = correcta+newElemento.getAttribute("correcta")+"-";
                }
                //rellenamos el vector de elementosC que son "C", "I" y "V"
                if ((newTipo.compareToIgnoreCase("C")==0 || newTipo.compareToIgnoreCase("I")==0 || newTipo.compareToIgnoreCase("V")==0) &&
                    newElemento.getTagName().compareToIgnoreCase("enunciado")!=0) {

                    vrespuestas.add(vrespuestas.size(),newElemento.getAttribute("enunciado"));

                    if (newElemento.getAttribute("correcta").compareToIgnoreCase("true")==0) {
                        // The number is the answer's 1-based position among the non-enunciado
                        // children; true on the second and fourth gives "2-4-".
                        correcta = correcta+vrespuestas.size()+"-";
                    }
                }
            }
        }

        // Tipos other than B, BT, G, C, I, R and V add no camino at all.
        if (newTipo.compareToIgnoreCase("B")!=0 && newTipo.compareToIgnoreCase("BT")!=0) {

            // G only needs a camino with its id; V also takes the video named by its enunciado.
            if (newTipo.compareToIgnoreCase("G")==0) {
                oldElemento = oldDoc.createElement("camino");
                oldElemento.setAttribute("id",idPregunta);
                resultado.add(resultado.size(),oldElemento);
            }
            if (newTipo.compareToIgnoreCase("C")==0 || newTipo.compareToIgnoreCase("I")==0 ||
                newTipo.compareToIgnoreCase("R")==0 || newTipo.compareToIgnoreCase("V")==0) {

                oldElemento = oldDoc.createElement("camino");

                oldElemento.setAttribute("id",idPregunta);
                if (newTipo.compareToIgnoreCase("V")==0) {
                    oldElemento.setAttribute("video",newEnunciadoElement.getAttribute("video"));
                }
                // The right rows of an R question follow its four left rows: resp5 to resp8.
                for (int i = 0; i<vopciones.size(); i++) {
                    oldElemento.setAttribute("resp"+(i+5),String.valueOf(vopciones.elementAt(i)));
                }
                // Drops the trailing dash, so "1-3-" becomes "1-3"; with no right answer it stays "".
                oldElemento.setAttribute("correctas",correcta.replaceAll("-$",""));

                //ahora nos pasamos por el vrespuestas
                for (int i = 0; i<vrespuestas.size(); i++) {

                    // Answers fill resp1 upward, so three answers of a C question give resp1 to
                    // resp3.
                    oldElemento.setAttribute("resp"+(i+1),String.valueOf(vrespuestas.elementAt(i)));

                }
                resultado.add(resultado.size(),oldElemento);
            }
        } else {

            // Each saved child is expanded one level deeper, with its own image passed on as the
            // parent image of its caminos.
            for  (int i = 0; i<papas.size(); i++) {

                Integer integer = (Integer)papas.elementAt(i);

                newElemento = (Element)newElementos.item(integer.intValue());

                resultado = nuevosCaminos(newElemento,
                                          resultado,
                                          idPregunta,
                                          nivel+1, //aumentamos el nivel
                                          "Imagenes/"+AccederADatos.idioma+
                                          "-"+newModulo+"-"+newTema+
                                          "/"+newElemento.getAttribute("imagen"));
            }

        }
        // Returns the Vector received, now holding every camino of this level and below.
        return resultado;
    }
}
