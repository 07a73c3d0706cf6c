/*
 * Turns strings to and from a form where each character becomes its four-digit decimal code, only
 * when the h.encriptar setting equals "Sí" ignoring case; otherwise text passes through unchanged.
 * Also converts between streams and strings with the platform's default charset.
 */
package project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

public class EncriptarDesencriptar{

    /**
     * Results are built in these shared static fields, so every call overwrites the previous one.
     */
    private static String cadenaEncriptada = "";
    private static String cadenaDesencriptada = "";
    private static int caracterEncriptado=0;
    /**
     * Pads each code to four digits; "Ab" becomes "00650098".
     */
    private static DecimalFormat formatter = new DecimalFormat("0000");

    public static String encriptar(String cadenaEncriptar){
        if(AccederADatos.leer("h.encriptar").compareToIgnoreCase("Sí") ==0){
            cadenaEncriptada ="";
            for(int x=0;x<cadenaEncriptar.length();x++){
                caracterEncriptado = (int) (cadenaEncriptar.charAt(x));
                cadenaEncriptada = (cadenaEncriptada+formatter.format(caracterEncriptado));
            }
        }else{
            cadenaEncriptada = cadenaEncriptar;
        }
        return cadenaEncriptada;
    }

    public static String desencriptar(String cadenaDesencriptar){
        if(AccederADatos.leer("h.encriptar").compareToIgnoreCase("Sí") ==0){
            if(cadenaDesencriptar==null){
                cadenaDesencriptar="";
            }else{
                // Input shorter than one four-digit group, or null, decodes to an empty string.
                if(cadenaDesencriptar.length()<4) {
                    cadenaDesencriptar="";
                }
            }
            cadenaDesencriptada="";
            for(int x=0;x<cadenaDesencriptar.length();x++){
                try{
                    // Reads one four-digit group; with the loop's own increment, x moves four
                    // places per group, so "00650098" yields 65 and 98, "Ab". A group that is cut
                    // short or is not a number is printed and skipped.
                    caracterEncriptado = Integer.parseInt(cadenaDesencriptar.substring(x,x+4));
                    cadenaDesencriptada =(cadenaDesencriptada+(char)caracterEncriptado);
                    x=x+3;
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }else{
            cadenaDesencriptada = cadenaDesencriptar;
        }

        return cadenaDesencriptada;
    }

    public static String getStringFromInputStream(InputStream input) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024 * 10];
            int r = 0;
            do {
                // Reads in 10 KB chunks until read returns -1; errors are printed and whatever was
                // read so far is returned.
                r = input.read(buffer, 0, 1024 * 10);
                if (r > 0) bos.write(buffer, 0, r);
            } while (r > -1);
            bos.flush();
            bos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bos.toString();
    }

    public static InputStream getInputStreamFromString(String decodificado) {
        InputStream is;
        ByteArrayInputStream bis = new ByteArrayInputStream(decodificado.getBytes());
        is = bis;
        return is;
    }

}
