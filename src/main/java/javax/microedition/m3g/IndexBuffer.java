package javax.microedition.m3g;

/**
 * Defines how vertices are connected into triangle strips
 * to form the surface of a submesh.
 *
 */
public class IndexBuffer extends Object3D {

    private native int makeI( int firstIndex , int [] indices , int [] stripLengths );

    native void closeI();

    IndexBuffer( int p ) {
        super( p );
    }

    /**
     * Creates triangle strips with explicit indices.
     *
     * @param indices The vertex indices of all strips.
     * @param stripLengths The length of each strip.
     */
    public IndexBuffer( int [] indices , int [] stripLengths ) {
        this.makeI( 0, indices, stripLengths );
    }

    /**
     * Creates triangle strips with consecutive indices.
     *
     * @param firstIndex The index of the first vertex.
     * @param stripLengths The length of each strip.
     */
    public IndexBuffer( int firstIndex , int [] stripLengths ) {
        this.makeI( firstIndex, null, stripLengths );
    }


    /**
     * Gets the number of indices in this buffer.
     *
     * @return The number of indices.
     */
    public int getIndexCount() {
        return this.NTVgetIndexCount();
    }

    private native int NTVgetIndexCount();


    protected native void finalize();

}
