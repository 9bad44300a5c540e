/*
 * Stand-in for the handset's PNG encoder: the native side of PNGImageEncoder.
 */
package com.ixvoza.util;

class PNGImageEncoderNatives {
    static int nativeCreateEncoder() {
        return ImageEncoderNatives.create("png");
    }
}
