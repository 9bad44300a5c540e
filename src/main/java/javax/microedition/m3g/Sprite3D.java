package javax.microedition.m3g;

/**
 * A sprite is a simple textured rectangle that always
 * faces the camera. Sprites can use the alpha blending modes
 * of {@link CompositingMode}, and fogging is applied if {@link Fog}
 * is enabled.
 *
 */
public class Sprite3D extends Node {

    private static native void initializeClass0();

    private native int makeI( boolean scaled , Image2D img , Appearance app );

    native void closeI();

    Sprite3D( int p ) {
        super( p );
    }

    Sprite3D() {}


    private Appearance m_appearance;
    private Image2D m_image;


    /**
     * Creates a new Sprite3D using the given Image2D and Appearance.
     *
     * @param isScaled If true, Sprite is scaled and perspective
     * corrected.
     * If false, the Sprite is not scaled nor corrected.
     * @param image The Sprite image source.
     * @param appearance The appearance governing the display attributes.
     */
    public Sprite3D( boolean isScaled , Image2D image , Appearance appearance ) {
        this.makeI( isScaled, image, appearance );
        this.m_appearance = appearance;
        this.m_image = image;
    }


    /**
     * Returns true if the sprite is scaled and perspective-corrected;
     * false otherwise.
     *
     * @return The states of scaling flag.
     */
    public boolean isScaled() {
        return this.NTVisScaled();
    }

    private native boolean NTVisScaled();


    /**
     * Sets the sprite's appearance.
     *
     * @param appearance The new appearance.
     */
    public void setAppearance( Appearance appearance ) {
        this.m_appearance = appearance;
        this.NTVsetAppearance( appearance );
    }

    private native void NTVsetAppearance( Appearance appearance );


    /**
     * Gets the sprite's appearance.
     *
     * @return The sprite appearance
     */
    public Appearance getAppearance() {
        return this.m_appearance;
    }

    private native int NTVgetAppearance();


    /**
     * Sets the sprite's image source.
     *
     * @param image The new image source for the sprite.
     */
    public void setImage( Image2D image ) {
        this.m_image = image;
        this.NTVsetImage( image );
    }

    private native void NTVsetImage( Image2D image );


    /**
     * Gets the sprite's image source.
     *
     * @return The sprite image.
     */
    public Image2D getImage() {
        return this.m_image;
    }

    private native int NTVgetImage();


    /**
     * Sets an optional image cropping rectangle.  The rectangle
     * represents a substitute source part for the image used in
     * rendering, and it is specified in image coordinates of the
     * unmodified source image.
     *
     * @param x The x coordinate of the top left corner of the source region.
     * @param y The y coordinate of the top left corner of the source region.
     * @param w The width of the crop rectangle.
     * @param h The height of the crop rectangle.
     */
    public void setCrop( int x , int y , int w , int h ) {
        this.NTVsetCrop( x, y, w, h );
    }

    private native void NTVsetCrop( int x , int y , int w , int h );


    /**
     * Gets the x coordinate of the cropping rectangle of the image.
     *
     * @return The crop rectangle x parameter.
     */
    public int getCropX() {
        return this.NTVgetCropX();
    }

    private native int NTVgetCropX();


    /**
     * Gets the y coordinate of the cropping rectangle of the image.
     *
     * @return The crop rectangle y parameter.
     */
    public int getCropY() {
        return this.NTVgetCropY();
    }

    private native int NTVgetCropY();


    /**
     * Gets the width of the cropping rectangle of the image.
     *
     * @return The crop rectangle width parameter.
     */
    public int getCropWidth() {
        return this.NTVgetCropWidth();
    }

    private native int NTVgetCropWidth();


    /**
     * Gets the height of the cropping rectangle of the image.
     *
     * @return The crop rectangle height parameter.
     */
    public int getCropHeight() {
        return this.NTVgetCropHeight();
    }

    private native int NTVgetCropHeight();


    protected native void finalize();

}
