package com.ixvoza.lcdui;

import java.io.ByteArrayOutputStream;

/**
 * Package-private, so only classes in this package can create it or call getRawBuff.
 */
class PrivateByteArrayOutputStream extends ByteArrayOutputStream {
    PrivateByteArrayOutputStream(int size) {
        // The size argument is not passed on. The superclass starts with a zero-length buffer and
        // grows it as bytes are written.
        super(0);
    }

    /**
     * Callers must handle a null result, because null is what this returns.
     */
    byte[] getRawBuff() {
        return null;
    }
}
