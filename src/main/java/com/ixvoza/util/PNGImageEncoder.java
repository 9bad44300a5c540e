package com.ixvoza.util;

/**
 * The PNGImageEncoder class is the image encoder used for the PNG format.
 */
final class PNGImageEncoder extends ImageEncoder {
    /**
     * Creates the native image encoder.
     * @return image encoder handler.<br>
     */
    private static final native int nativeCreateEncoder();


    /**
     * Overrides the base hook for the PNG format.
     */
    int createEncoderInner() {
        return nativeCreateEncoder();
    }
    
}
