package com.ixvoza.util;

/**
 * The JPEGImageEncoder class is the image encoder used for the JPEG format.
 */
final class JPEGImageEncoder extends ImageEncoder {
    /**
     * Creates a native image encoder.
     * @return image encoder handler.<br>
     */
    private static final native int nativeCreateEncoder();

    /**
     * Set the encode quality (JPEG quality) of JPEG.
     * @param jpegQuality JPEG image quality.
     */
    public void setJpegOption(int jpegQuality) {
        if (jpegQuality < 1 || jpegQuality > 100) {
            throw new IllegalArgumentException("quality " + jpegQuality);
        }
        _encodeOption = jpegQuality;
    }

    /**
     * Overrides the base hook so a JPEG encoder supplies its own handle.
     */
    int createEncoderInner() {
        return nativeCreateEncoder();
    }
    
    
}
