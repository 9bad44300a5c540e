package javax.microedition.m3g;

/**
 * VertexBuffer is a container class for per-vertex attributes,
 * including vertex positions, colors, normals, and texture coordinate
 * sets.
 *
 */
public class VertexBuffer extends Object3D {

    private static native void initializeClass0();

    private native int makeI();

    native void closeI();

    VertexBuffer( int p ) {
        super( p );
    }

    public VertexBuffer() {
        this.makeI();
    }

    private VertexArray        m_positions;
    private VertexArray []     m_texCoords;
    private VertexArray        m_normals;
    private VertexArray        m_colors;


    private native int NTVgetVertexCount();


    /**
     * Gets the number of vertices in this VertexBuffer.
     *
     * @return The number of vertices.
     */
    public int getVertexCount() {
        return this.NTVgetVertexCount();
    }


    private native void NTVsetPositions( VertexArray posArray , float scale , float [] bias );


    /**
     * Sets the vertex position array that defines the vertex
     * coordinate values.
     *
     * @param posArray The array of positions.
     * @param scale The scaling factor for the position array.
     * @param bias The array of vertex coordinate bias.
     */
    public void setPositions( VertexArray posArray , float scale , float [] bias ) {
        this.m_positions = posArray;
        this.NTVsetPositions( m_positions, scale, bias );
    }


    private native void NTVsetTexCoords( int index , VertexArray texArray , float scale , float [] bias );


    /**
     * Sets the texture coordinate array for a given texture unit.
     * This data is matched with the {@link Texture2D} objects
     * attached in the corresponding texture unit at rendering.
     *
     * @param index The index of the texture unit (texture coordinate
     * set) to be affected.
     * @param texArray The coordinate array.
     * @param scale The scaling factor for the coordinate values.
     * @param bias The correction bias for the coordinates.
     */
    public void setTexCoords( int index , VertexArray texArray , float scale , float [] bias ) {
        this.NTVsetTexCoords( index, texArray, scale, bias );
        if ( index >= 0 && ( this.m_texCoords == null || this.m_texCoords.length <= index ) ){
            VertexArray [] oldTexCoords = this.m_texCoords;
            this.m_texCoords = new VertexArray[index + 1];
            if ( oldTexCoords != null ) {
                System.arraycopy( oldTexCoords, 0, this.m_texCoords, 0, oldTexCoords.length );
            }
        }
        this.m_texCoords[index] = texArray;
    }


    private native void NTVsetNormals( VertexArray normalArray );


    /**
     * Sets the vertex normal array.
     *
     * @param normalArray The normal vector array.
     */
    public void setNormals( VertexArray normalArray ) {
        this.m_normals = normalArray;
        this.NTVsetNormals( m_normals );
    }


    private native void NTVsetColors( VertexArray colorArray );


    /**
     * Sets the vertex color array.  If no colors
     * {@link VertexArray} is specified,
     * the default color is obtained from the {@link #setDefaultColor}
     * method.
     *
     * @param colorArray The color array.
     */
    public void setColors( VertexArray colorArray ) {
        this.m_colors = colorArray;
        this.NTVsetColors( m_colors );
    }


    private native int NTVgetPositions( float [] scaleBias );


    /**
     * Gets a reference to the position array, as well
     * as the scale and bias parameters used in computing
     * the actual vertex coordinates.
     *
     * @param  scaleBias A four-element array where the scale factor
     * will be returned in the first element and the bias factors
     * in the remaining elements, or null if not needed.
     * @return The position array, or null if not defined.
     */
    public VertexArray getPositions( float [] scaleBias ) {
        if ( scaleBias != null ) {
            this.NTVgetPositions( scaleBias );
        }
        return this.m_positions;
    }


    private native int NTVgetTexCoords( int index , float [] scaleBias );


    /**
     * Gets a reference to the texture coordinate array indexed by
     * texture unit, as well as the scale and bias parameters used
     * in computing the actual texture coordinates.
     *
     * @param  index The index of the texture unit (texture coordinate
     * set) to be queried.
     * @param  scaleBias A four-element array where the scale factor
     * will be returned in the first element and the bias factors
     * in the remaining elements, or null if not needed.
     * @return The texture coordinate array, or null if not defined.
     */
    public VertexArray getTexCoords( int index , float [] scaleBias ) {
        if ( scaleBias != null ) {
            this.NTVgetTexCoords( index, scaleBias );
        }
        if ( this.m_texCoords == null || index >= this.m_texCoords.length ) {
            return null;
        }
        return this.m_texCoords[index];
    }


    private native int NTVgetNormals();


    /**
     * Gets a reference to the normal array.
     *
     * @return The normal array, or null if not defined.
     */
    public VertexArray getNormals() {
        return this.m_normals;
    }


    private native int NTVgetColors();


    /**
     * Gets a reference to the color array.
     *
     * @return The color array, or null if not defined.
     */
    public VertexArray getColors() {
        return this.m_colors;
    }


    private native void NTVsetDefaultColor( int argb );


    /**
     * Sets the default color of the mesh. This color is used
     * if no per-vertex colors have been defined.
     *
     * @param argb A 32-bit integer (0xAARRGGBB) specifying the
     * default color in alpha-red-green-blue format.
     */
    public void setDefaultColor( int argb ) {
        this.NTVsetDefaultColor( argb );
    }


    private native int NTVgetDefaultColor();


    /**
     * Gets the default color of the mesh.
     *
     * @return The color used for all vertices,
     * in 0xAARRGGBB format.
     */
    public int getDefaultColor() {
        return this.NTVgetDefaultColor();
    }


    protected native void finalize();

}
