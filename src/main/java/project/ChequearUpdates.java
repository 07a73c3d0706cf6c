/*
 * Asks the server's updates.jsp for the update list of this version and returns it as an array of
 * names. The version goes encrypted both in the query string and, for HTTP connections, in a
 * header alongside the encriptar flag. The reply is decrypted, trimmed and read line by line.
 */
package project;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

public class ChequearUpdates {
	
	public static void main (String args[]){
		new ChequearUpdates();
	}
  
/**
 * Any failure is printed and the lines gathered so far are returned, so the result may be empty
 * but is never null.
 */
public String [] recogerDatos (){
 	Vector vector = new Vector();
    try{

		StringBuffer addressSB = new StringBuffer ();
		addressSB.append (AccederADatos.leer ("h.proxyAddress"));
		addressSB.append ("updates.jsp?version=");
		addressSB.append (EncriptarDesencriptar.encriptar(AccederADatos.leer ("h.version")));
		addressSB.append ("&");
		addressSB.append ("encriptar=");
        addressSB.append (AccederADatos.leer ("h.encriptar"));
		URL proxyurl = new URL (addressSB.toString());
		
		
		System.out.println (proxyurl.toString());
        URLConnection uc = proxyurl.openConnection();
        // Headers are added only for HTTP connections, before getInputStream opens the connection.
        if(uc instanceof HttpURLConnection){
          HttpURLConnection httpConnection = (HttpURLConnection)uc;
			uc.setRequestProperty("encriptar", AccederADatos.leer ("h.encriptar"));
          httpConnection.setRequestProperty("version", EncriptarDesencriptar.encriptar(AccederADatos.leer ("h.version")));
        }

        //desencriptar la respuesta del servidor
  		BufferedInputStream bis = new BufferedInputStream(uc.getInputStream());
  		String textoEncriptado = EncriptarDesencriptar.getStringFromInputStream(bis);
  		String textoDesencriptado = EncriptarDesencriptar.desencriptar(textoEncriptado);
  		InputStream stream = EncriptarDesencriptar.getInputStreamFromString((textoDesencriptado).trim());

    	InputStreamReader isr = new InputStreamReader (stream);
    	BufferedReader br = new BufferedReader (isr);

    	//se recogen las líneas no vacías entre las dos primeras marcas "====="
    	String nextLine = null;
    	boolean started = false;
    	while((nextLine = br.readLine())!=null) {
        	// Text before the first marker is skipped even if it is not empty; with only one
        	// marker, collecting runs to the end of the reply.
        	if (nextLine.indexOf("=====") > -1){
        		if (started){
        			break;
        		}
        		started = true;
        	}else{
            	nextLine = nextLine.trim();
        		if (started && nextLine.length() > 0){
        			vector.add (nextLine);
					System.out.println ("nextLine: " + nextLine);
        		}
        	}
        }
		
    	br.close ();
		isr.close ();
		stream.close();
		
    }catch(Exception e){
        e.printStackTrace();
    }
    
	return ((String[]) vector.toArray (new String[vector.size()]));
}


}
