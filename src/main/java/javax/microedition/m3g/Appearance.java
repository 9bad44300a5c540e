package javax.microedition.m3g;

/**
 * A set of component objects that define the rendering attributes
 * of a {@link Mesh} or {@link Sprite3D}.
 *
 */
public class Appearance extends Object3D {

    private static native void initializeClass0();

    private native int makeI();

    native void closeI();

    Appearance( int p ) {
        super( p );
    }

    /**
     * Creates an Appearance with default values.
     */
    public Appearance() {
        this.makeI();
    }

    private Texture2D [] m_textures;


    /**
     * Sets the texture object for the given texturing unit.
     *
     * @param index The texturing unit.
     * @param texture The texture, or null to disable the unit.
     */
    public void setTexture( int index , Texture2D texture ) {
        this.NTVsetTexture( index, texture );
        if ( this.m_textures == null || this.m_textures.length <= index ) {
            Texture2D [] tmp = this.m_textures;
            this.m_textures = new Texture2D[index + 1];
            if ( tmp != null ) {
                System.arraycopy( tmp, 0, this.m_textures, 0, tmp.length );
            }
        }
        this.m_textures[index] = texture;
    }

    private native void NTVsetTexture( int index , Texture2D texture );


    /**
     * Gets the texture object of the given texturing unit.
     *
     * @param index The texturing unit.
     * @return The texture, or null if not set.
     */
    public Texture2D getTexture( int index ) {
        if ( this.m_textures == null || index >= this.m_textures.length ) {
            return null;
        }
        return this.m_textures[index];
    }

    private native int NTVgetTexture( int index );


    protected native void finalize();

}
