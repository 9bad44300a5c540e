/*
 * Stand-in for the handset's JPEG encoder: the native side of JPEGImageEncoder.
 */
package com.ixvoza.util;

class JPEGImageEncoderNatives {
    static int nativeCreateEncoder() {
        return ImageEncoderNatives.create("jpeg");
    }
}
