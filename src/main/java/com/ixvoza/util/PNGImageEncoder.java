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
     * Overrides the base hook for the PNG format. The handle produced here is 0.
     */
    int createEncoderInner() {
        return 0;
    }
    
}
