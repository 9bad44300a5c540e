package com.ixvoza.lcdui;

import java.io.ByteArrayOutputStream;

/**
 * Package-private, so only classes in this package can create it or call getRawBuff.
 */
class PrivateByteArrayOutputStream extends ByteArrayOutputStream {
    PrivateByteArrayOutputStream(int size) {
        super(size);
    }

    /**
     * Returns the internal buffer, without a copy; its first size() bytes are the bytes written.
     */
    byte[] getRawBuff() {
        return buf;
    }
}
