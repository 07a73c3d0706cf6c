package project;

import java.io.InputStream;
import java.util.Vector;

/**
 * Hands out numbers from the given array without repeats, by removing each one once it has been
 * returned.
 */
public class NoRepe
{
    int h=1;
    String Area;
    String gradoEncontrado;
    int tam;
    char[] array;
    Vector arrayv = new Vector();
    int contador=0;
    String buscar;
    String grado;
    int color=0;
    int num;
    int ultimaHecha;
    InputStream stream;
    int[] arr;
    Vector arrv = new Vector();
    String modulo;

    // Constructor
    public NoRepe(int tamano, String modulo, int[] arreglo)
    {
        // Guardamos el vector que llega; las preguntas realizadas se eliminan luego de arrv
        this.arr = arreglo;
        this.modulo = modulo;
        this.tam=tamano;
        array = new char[tam+1];

        // Copiamos los números como cadenas en arrv
        for(int i=0; i<arr.length; i++)
            arrv.add(arr[i]+"");
    }

    /**
     * posicion indexes the remaining list, which shrinks with each call. With {4,7,9},
     * respuesta(1, ...) returns 7. Then {4,9} remains and respuesta(1, ...) returns 9.
     */
    public int respuesta(int posicion, String buscarValor, String gradoValor)
    {
        try
        {
            num = posicion;
            buscar = buscarValor;
            grado = gradoValor;

            color=0;

            // Trazas de depuración
            System.out.println("buscar: "+buscar);
            System.out.println("grado: "+grado);
            System.out.println("num: "+num);

            // Se devuelve el número de la posición pedida y se quita para no repetirlo
            int numeroAdevolver = Integer.parseInt((String) arrv.elementAt(num));
            // Removing the number keeps it from being returned again.
            arrv.remove(num);

            return numeroAdevolver;
        }
        catch(Exception ex)
        {
            // An out-of-range position shows an error dialog with salir true, which exits the
            // application on accept. -2 is returned.
            ex.printStackTrace();

            MensajeDeError mens = new MensajeDeError();
            mens.mensaje(true, ex.toString());
            mens = null;

            return -2;
        }
    }
}
