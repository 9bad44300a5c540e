package javax.microedition.m3g;

/**
 * A set of component objects that define the rendering attributes
 * of a {@link Mesh} or {@link Sprite3D}.
 *
 */
public class Appearance extends Object3D {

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

    /**
     * Sets the texture object for the given texturing unit.
     *
     * @param index The texturing unit.
     * @param texture The texture, or null to disable the unit.
     */
    public void setTexture( int index , Texture2D texture ) {
        this.NTVsetTexture( index, texture );
    }

    private native void NTVsetTexture( int index , Texture2D texture );


    /**
     * Gets the texture object of the given texturing unit.
     *
     * @param index The texturing unit.
     * @return The texture, or null if not set.
     */
    public Texture2D getTexture( int index ) {
        this.NTVgetTexture( index );
        return (Texture2D) this.tmpRefs[0];
    }

    private native int NTVgetTexture( int index );


    protected native void finalize();

}
