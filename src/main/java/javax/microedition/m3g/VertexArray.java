package javax.microedition.m3g;

/**
 * An array of integer vectors representing vertex positions, normals,
 * colors, or texture coordinates.
 *
 */
public class VertexArray extends Object3D {

    private static native void initializeClass0();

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
     * Copies an array of 8-bit values into this VertexArray.
     *
     * @param firstVertex The index of the first vertex to set.
     * @param numVertices The number of vertices to set.
     * @param values The component values.
     */
    public void set( int firstVertex , int numVertices , byte [] values ) {
        this.NTVset2( firstVertex, numVertices, values );
    }

    private native void NTVset2( int firstVertex , int numVertices , byte [] values );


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


    /**
     * Copies 8-bit values of this VertexArray into an array.
     *
     * @param firstVertex The index of the first vertex to get.
     * @param numVertices The number of vertices to get.
     * @param values The array for the component values.
     */
    public void get( int firstVertex , int numVertices , byte [] values ) {
        this.NTVget2( firstVertex, numVertices, values );
    }

    private native void NTVget2( int firstVertex , int numVertices , byte [] values );


    /**
     * Gets the number of vertices in this array.
     *
     * @return The number of vertices.
     */
    public int getVertexCount() {
        return this.NTVgetVertexCount();
    }

    private native int NTVgetVertexCount();


    /**
     * Gets the number of components per vertex.
     *
     * @return The number of components.
     */
    public int getComponentCount() {
        return this.NTVgetComponentCount();
    }

    private native int NTVgetComponentCount();


    /**
     * Gets the number of bytes per component.
     *
     * @return 1 or 2.
     */
    public int getComponentType() {
        return this.NTVgetComponentType();
    }

    private native int NTVgetComponentType();


    protected native void finalize();

}
