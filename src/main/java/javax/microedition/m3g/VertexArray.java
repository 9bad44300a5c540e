package javax.microedition.m3g;

/**
 * An array of integer vectors representing vertex positions, normals,
 * colors, or texture coordinates.
 *
 */
public class VertexArray extends Object3D {

    private native int makeI( int numVertices , int numComponents , int componentSize );

    native void closeI();

    VertexArray( int p ) {
        super( p );
    }

    /**
     * Creates a VertexArray filled with zeros.
     *
     * @param numVertices The number of vertices.
     * @param numComponents The number of components per vertex (2 to 4).
     * @param componentSize The number of bytes per component (1 or 2).
     */
    public VertexArray( int numVertices , int numComponents , int componentSize ) {
        this.makeI( numVertices, numComponents, componentSize );
    }


    /**
     * Copies an array of 16-bit values into this VertexArray.
     *
     * @param firstVertex The index of the first vertex to set.
     * @param numVertices The number of vertices to set.
     * @param values The component values.
     */
    public void set( int firstVertex , int numVertices , short [] values ) {
        this.NTVset( firstVertex, numVertices, values );
    }

    private native void NTVset( int firstVertex , int numVertices , short [] values );


    /**
     * Copies 16-bit values of this VertexArray into an array.
     *
     * @param firstVertex The index of the first vertex to get.
     * @param numVertices The number of vertices to get.
     * @param values The array for the component values.
     */
    public void get( int firstVertex , int numVertices , short [] values ) {
        this.NTVget( firstVertex, numVertices, values );
    }

    private native void NTVget( int firstVertex , int numVertices , short [] values );


    protected native void finalize();

}
