package javax.microedition.m3g;

/**
 * Background contains all the information that is needed to
 * clear the viewport before rendering a frame.
 *
 */
public class Background extends Object3D {

    private static native void initializeClass0();

    private native int makeI();

    native void closeI();

    Background( int p ) {
        super( p );
    }


    private Image2D m_image;


    /**
     * Creates a Background.
     */
    public Background() {
        this.makeI();
    }


    /**
     * Enables or disables background color clear.
     *
     * @param clr The clear color flag.
     */
    public void setColorClearEnable( boolean clr ) {
        this.NTVsetColorClearEnable( clr );
    }

    private native void NTVsetColorClearEnable( boolean clr );


    /**
     * Checks if background color clear is enabled.
     *
     * @return Whether the color clear bit is enabled.
     */
    public boolean isColorClearEnabled() {
        return this.NTVisColorClearEnabled();
    }

    private native boolean NTVisColorClearEnabled();


    /**
     * Enables or disables background depth clear (z-buffer clear).
     *
     * @param clr The new depth clear flag.
     */
    public void setDepthClearEnable( boolean clr ) {
        this.NTVsetDepthClearEnable( clr );
    }

    private native void NTVsetDepthClearEnable( boolean clr );


    /**
     * Checks if background depth clear is enabled.
     *
     * @return The depth clear flag.
     */
    public boolean isDepthClearEnabled() {
        return this.NTVisDepthClearEnabled();
    }

    private native boolean NTVisDepthClearEnabled();


    /**
     * Sets the background clear color.
     *
     * @param argb The ARGB color to which the color buffer should
     * be cleared before rendering a frame.
     */
    public void setColor( int argb ) {
        this.NTVsetColor( argb );
    }

    private native void NTVsetColor( int argb );


    /**
     * Gets the background clear color.
     *
     * @return The clear color.
     */
    public int getColor() {
        return this.NTVgetColor();
    }

    private native int NTVgetColor();


    /**
     * Sets the source image to be rendered as the
     * background image.
     *
     * @param i The image.
     */
    public void setImage( Image2D i ) {
        this.m_image = i;
        this.NTVsetImage( i );
    }

    private native void NTVsetImage( Image2D i );


    /**
     * Returns the current source image.
     *
     * @return The current background image.
     */
    public Image2D getImage() {
        return this.m_image;
    }

    private native int NTVgetImage();


    /**
     * Sets up a method for determining the background image placement
     * with respect to the screen space x and y coordinates.
     *
     * @param mx The x mode
     * @param my The y mode
     */
    public void setImageMode( int mx, int my ) {
        this.NTVsetImageMode( mx, my );
    }

    private native void NTVsetImageMode( int mx, int my );


    /**
     * Returns the horizontal image mode.
     *
     * @return The currently active horizontal image mode
     */
    public int getImageModeX() {
        return this.NTVgetImageModeX();
    }

    private native int NTVgetImageModeX();


    /**
     * Returns the vertical image mode.
     *
     * @return The currently active vertical image mode
     */
    public int getImageModeY() {
        return this.NTVgetImageModeY();
    }

    private native int NTVgetImageModeY();


    /**
     * Sets an optional background image cropping rectangle.
     *
     * @param x The x coordinate of the top left corner of the source region.
     * @param y The y coordinate of the top left corner of the source region.
     * @param w The width of the crop rectangle.
     * @param h The height of the crop rectangle.
     */
    public void setCrop( int x, int y, int w, int h ) {
        this.NTVsetCrop( x, y, w, h );
    }

    private native void NTVsetCrop( int x, int y, int w, int h );


    /**
     * Gets the x coordinate of the cropping rectangle
     * of the image.
     *
     * @return The cropping rectangle x parameter.
     */
    public int getCropX() {
        return this.NTVgetCropX();
    }

    private native int NTVgetCropX();


    /**
     * Gets the y coordinate of the cropping rectangle
     * of the image.
     *
     * @return The cropping rectangle y parameter.
     */
    public int getCropY() {
        return this.NTVgetCropY();
    }

    private native int NTVgetCropY();


    /**
     * Gets the width of the cropping rectangle
     * of the image.
     *
     * @return The cropping rectangle width parameter.
     */
    public int getCropWidth() {
        return this.NTVgetCropWidth();
    }

    private native int NTVgetCropWidth();


    /**
     * Gets the height of the cropping rectangle
     * of the image.
     *
     * @return The cropping rectangle height parameter.
     */
    public int getCropHeight() {
        return this.NTVgetCropHeight();
    }

    private native int NTVgetCropHeight();


    /**
     * Image mode in which the background image is not repeated.
     */
    public static final int BORDER = 32;


    /**
     * Specifies a repeating background image for the
     * background, using the full area of the background image. 
     */
    public static final int REPEAT = 33;


    protected native void finalize();

}
