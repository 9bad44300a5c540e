package javax.microedition.lcdui;

/**
 * Holds graphical image data, mutable (offscreen) or immutable.
 */
public class Image {

    /**
     * The size of the image in pixels.
     */
    int width, height;

    /**
     * The pixels as ARGB ints, row by row.
     */
    int[] pixels;

    /**
     * Whether a <code>Graphics</code> may draw into the image.
     */
    private boolean mutable;

    Image(int width, int height, int[] pixels, boolean mutable) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.mutable = mutable;
    }

    /**
     * Creates a new mutable image, every pixel white.
     * @param width the width in pixels
     * @param height the height in pixels
     * @return the new image
     * @exception IllegalArgumentException if either size is zero or less
     */
    public static Image createImage(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException();
        }
        int[] p = new int[width * height];
        java.util.Arrays.fill(p, 0xFFFFFFFF);
        return new Image(width, height, p, true);
    }

    /**
     * Creates an immutable image from another: a copy of a mutable one, the same if immutable.
     * @param source the source image
     * @return an immutable image
     */
    public static Image createImage(Image source) {
        return source.mutable ? new Image(source.width, source.height,
                (int[]) source.pixels.clone(), false) : source;
    }

    /**
     * Creates a <code>Graphics</code> that draws into this image.
     * @return a new <code>Graphics</code>
     * @exception IllegalStateException if the image is immutable
     */
    public Graphics getGraphics() {
        if (!mutable) {
            throw new IllegalStateException();
        }
        return new Graphics(this);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMutable() {
        return mutable;
    }

    /**
     * Copies a region of the image's pixels, as ARGB ints, into an array.
     * @param rgbData the destination
     * @param offset the index in rgbData of the region's first pixel
     * @param scanlength the distance in rgbData between the starts of two rows
     * @param x the region's left edge
     * @param y the region's top edge
     * @param width the region's width
     * @param height the region's height
     * @exception IllegalArgumentException if the region goes past the image
     */
    public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y,
                       int width, int height) {
        if (x < 0 || y < 0 || x + width > this.width || y + height > this.height) {
            throw new IllegalArgumentException();
        }
        for (int j = 0; j < height; j++) {
            System.arraycopy(pixels, (y + j) * this.width + x, rgbData, offset + j * scanlength, width);
        }
    }
}
