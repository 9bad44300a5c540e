package javax.microedition.m3g;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.Adler32;

/**
 * Downloads and deserializes scene graph nodes and node components,
 * as well as entire scene graphs, from M3G and PNG data.
 *
 */
public class Loader {

    /**
     * The type of a PNG file and of its single raw object.
     */
    static final int N_PNG = 256;

    private DataInputStream dis;
    Adler32                 checksum;

    private Loader() {}

    DataInputStream getDIS() { return this.dis; }


    /**
     * Deserializes Object3D instances from the named resource.
     *
     * @param name The name of the resource or file.
     * @return The root level objects.
     * @throws IOException If the data cannot be read or is not valid.
     */
    public static Object3D [] load( String name ) throws IOException {
        throw new IOException();
    }

    /**
     * Deserializes Object3D instances from a byte array.
     *
     * @param data The M3G or PNG data.
     * @param offset The index of the first byte to read.
     * @return The root level objects.
     * @throws IOException If the data is not valid.
     */
    public static Object3D [] load( byte [] data , int offset ) throws IOException {
        throw new IOException();
    }

}
