/*
 * Keeps a static list of DNIs for blind users. getBlindUsers fetches encrypted XML from the proxy
 * page, decrypts and parses it, and splits the dni attribute of the datos elements on semicolons
 * into blindUsers. isBlindUser then matches a DNI against that array, ignoring case. Until
 * getBlindUsers has succeeded, isBlindUser answers false.
 */
package project;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * BlindUsers: obtiene del servidor la lista de DNIs de usuarios ciegos y permite consultarla.
 */

class BlindUsers {

    private static Element nextQuestion;
    private static Document doc;
    private static NodeList list;
    public static String[] blindUsers;

    
    public static void getBlindUsers(String dni) {
        try {
            URL proxyurl = new URL(AccederADatos.leer("h.proxyAddress")+"blindUsers.jsp");
            HttpURLConnection connection = (HttpURLConnection) proxyurl.openConnection();
            connection.setRequestProperty("encriptar", AccederADatos.leer("h.encriptar"));
            connection.connect();
            DOMParser parser = new DOMParser();
            // no resolver entidades externas del XML recibido
            try {
                // External entity resolution is switched off for the parsed text; if the parser
                // rejects either feature, parsing goes ahead anyway.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception ignored) {
            }
            // Antes de transformar el objeto en un documento xml lo desencriptamos para obtenerlo
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);
            // The body is decrypted and then trimmed of surrounding whitespace, and only that
            // plain text reaches the parser.
            String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);
            InputSource stream = new InputSource(EncriptarDesencriptar.getInputStreamFromString(textoDesencriptado.trim()));
            parser.parse(stream);
            doc = parser.getDocument();
            list = doc.getElementsByTagName("datos");
            connection.getInputStream().close();
            
            // Each datos element with a non-empty dni replaces the whole array, so the last such
            // element wins.
            for(int i=0; i<list.getLength(); i++ ) {
                nextQuestion = (Element) list.item(i);
                if (nextQuestion.getAttribute("dni").compareToIgnoreCase("")!=0) {                  
                    // cargar el contenido dentro de un array para ir recorriendolo.
                    Vector result = new Vector();
                    // StringTokenizer drops empty pieces: dni="12A;;34B" gives {"12A", "34B"}.
                    StringTokenizer tokenizer = new StringTokenizer(nextQuestion.getAttribute("dni"), ";");
                    while (tokenizer.hasMoreTokens()) {
                        result.add(tokenizer.nextToken());
                    }
                    blindUsers = (String[]) result.toArray(new String[result.size()]);
                }
            } 
        }
        catch (Exception ex) {
            // Any failure here leaves blindUsers as it was, which is null on the first call.
            ex.printStackTrace();    
        }
    }
    
    public static boolean isBlindUser(String dni) {
        // OJO: se pregunta si no está entrando como DEMO! Porque en DEMO NUNCA se mirará la lista
        if (AccederADatos.entraComoDemo==false) {
            try {
                // Before a successful fetch blindUsers is null; the resulting
                // NullPointerException, like one from a null dni, is caught and reported as false.
                for (int i=0; i<blindUsers.length; i++) {
                    if (blindUsers[i].compareToIgnoreCase(dni)==0) {
                        return true;
                    } 
                }
                return false;
            }
            catch (Exception ex) {
                return false;
            }
        }
        else return false;
    }
}
