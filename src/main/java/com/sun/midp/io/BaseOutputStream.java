package com.sun.midp.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream of a network connection, over its write primitive.
 */
class BaseOutputStream extends OutputStream {

    /** The connection, or null once this stream is closed. */
    private NetworkConnectionBase conn;

    BaseOutputStream(NetworkConnectionBase conn) {
        this.conn = conn;
    }

    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (conn == null) {
            throw new IOException("Stream closed");
        }
        while (len > 0) {
            int n = conn.writeBytes(b, off, len);
            off += n;
            len -= n;
        }
    }

    public void close() throws IOException {
        if (conn != null) {
            NetworkConnectionBase c = conn;
            conn = null;
            c.closeStream(false);
        }
    }
}
