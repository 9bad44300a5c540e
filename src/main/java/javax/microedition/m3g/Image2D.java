package javax.microedition.m3g;

/**
 * A two-dimensional image that can be used as a texture,
 * background or sprite image.
 *
 */
public class Image2D extends Object3D {

    private native int makeI( int format , int width , int height , byte [] image );

    native void closeI();

    Image2D( int p ) {
        super( p );
    }

    private native int makeP( byte [] png );

    // An image decoded from PNG data; the engine sets its format and size.
    Image2D( byte [] png ) {
        this.makeP( png );
    }

    int type;
    int width;
    int height;


    /**
     * Creates an empty, mutable Image2D.
     *
     * @param format The internal format of the image.
     * @param width The width of the image in pixels.
     * @param height The height of the image in pixels.
     */
    public Image2D( int format , int width , int height ) {
        this( format, width, height, null );
    }

    /**
     * Creates an immutable Image2D from the given pixels.
     *
     * @param format The internal format of the image.
     * @param width The width of the image in pixels.
     * @param height The height of the image in pixels.
     * @param image The pixel data, row by row.
     */
    public Image2D( int format , int width , int height , byte [] image ) {
        this.makeI( format, width, height, image );
        this.type = format;
        this.width = width;
        this.height = height;
    }


    /**
     * Gets the internal format of this image.
     *
     * @return The format.
     */
    public int getFormat() {
        return this.type;
    }

    /**
     * Gets the width of this image.
     *
     * @return The width in pixels.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the height of this image.
     *
     * @return The height in pixels.
     */
    public int getHeight() {
        return this.height;
    }


    /**
     * An image with an alpha component only.
     */
    public static final int ALPHA           = 96;

    /**
     * An image with a luminance component only.
     */
    public static final int LUMINANCE       = 97;

    /**
     * An image with luminance and alpha components.
     */
    public static final int LUMINANCE_ALPHA = 98;

    /**
     * An image with red, green and blue components.
     */
    public static final int RGB             = 99;

    /**
     * An image with red, green, blue and alpha components.
     */
    public static final int RGBA            = 100;


    protected native void finalize();

}
