package javax.microedition.m3g;

import java.util.Vector;

/**
 * The parent class for all mesh nodes of the scene graph.
 * Mesh is capable of rendering itself.
 *
 */
public class Mesh extends Node {

    private static native void initializeClass0();

    private native int makeI( VertexBuffer vb , IndexBuffer [] ib , Appearance [] app );

    native void closeI();

    Mesh( int p ) {
        super( p );
    }

    Mesh() {}

    private VertexBuffer       m_vertices;
    private Vector             m_submeshes;
    private Vector             m_appearances;


    // Keeps Java-side references to the vertex buffer, submeshes and appearances.
    private void keepReferences ( VertexBuffer vb , IndexBuffer [] ib , Appearance [] app ) {
        this.m_vertices = vb;
        this.m_submeshes = new Vector();
        this.m_appearances = new Vector();
        if ( ib != null ) {
            for ( int i = 0; i < ib.length; i++ ) {
                this.m_submeshes.addElement( ib[i] );
                this.m_appearances.addElement( ( app != null && i < app.length ) ? app[i] : null );
            }
        }
    }

    /**
     * Creates a new single-submesh Mesh and sets up its vertex
     * data, primitive type and appearance.
     *
     * @param vertices A set of vertex attributes including
     * positions, normals, colors, texture coordinates, and a global
     * default color to be used if no colors are specified.
     * @param triangles The submesh's  primitive type, indices, and
     * triangle stripping arrays.
     * @param appearance The governing appearance.
     * @throws NullPointerException If <code>vertices</code> is null or
     * <code>triangles</code> is null
     */
    public Mesh( VertexBuffer vertices , IndexBuffer triangles , Appearance appearance ) {
        this.keepReferences( vertices, new IndexBuffer[] { triangles }, new Appearance[] { appearance } );
        this.makeI( vertices, new IndexBuffer[] { triangles }, new Appearance[] { appearance } );
    }


    public Mesh( VertexBuffer vertices , IndexBuffer [] triangles , Appearance [] appearance ) {
        this.keepReferences( vertices, triangles, appearance );
        this.makeI( vertices, triangles, appearance );
    }


    /**
     * Sets the appearance of a submesh.
     *
     * @param index The submesh index
     * @param app The new appearance
     * @throws IndexOutOfBoundsException if <code>index</code> is out
     * the range of the available submeshes
     */
    public void setAppearance( int index , Appearance app ) {
        this.m_appearances.setElementAt( app, index );
        this.NTVsetAppearance(  index, app );
    }

    private native void NTVsetAppearance( int index , Appearance app );


    /**
     * Gets the appearance of a submesh.
     *
     * @param index The submesh index
     * @return The appearance of the submesh
     * @throws IndexOutOfBoundsException if <code>index</code> is out
     * the range of the available submeshes
     */
    public Appearance getAppearance( int index ) {
        return (Appearance) this.m_appearances.elementAt( index );
    }

    private native int NTVgetAppearance( int index );


    /**
     * Gets the index buffer of a submesh.
     *
     * @param i index of the requested index buffer
     * @return reference to the submesh's index buffer
     * @throws IndexOutOfBoundsException if <code>i</code> is out
     * the range of the available submeshes
     */
    public IndexBuffer getIndexBuffer( int i ) {
        return (IndexBuffer) m_submeshes.elementAt( i );
    }

    private native int NTVgetIndexBuffer( int i );


    /**
     * Gets the vertex buffer of the mesh.
     *
     * @return The vertex buffer
     */
    public VertexBuffer getVertexBuffer() {
        return this.m_vertices;
    }

    private native int NTVgetVertexBuffer();


    /**
     * Gets the number of submeshes in the Mesh.
     *
     * @return The number of submeshes
     */
    public int getSubmeshCount() {
        return m_submeshes.size();
    }

    private native int NTVgetSubmeshCount();


    protected native void finalize();

}
