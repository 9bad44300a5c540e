/*
 * Gives a connection's input as an InputStream over its unbuffered read, and on the first close
 * tells the connection its input side is closed.
 */
package com.sun.midp.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream of a network connection, over its unbuffered read.
 */
class BaseInputStream extends InputStream {

    /** The connection, or null once this stream is closed. */
    private NetworkConnectionBase conn;

    BaseInputStream(NetworkConnectionBase conn) {
        this.conn = conn;
    }

    public int read() throws IOException {
        byte[] b = new byte[1];
        int n;
        // Tries again while nothing is read, so only the end of the stream gives -1; the mask
        // turns byte -1 into 255.
        do {
            n = read(b, 0, 1);
        } while (n == 0);
        return (n < 0) ? -1 : (b[0] & 0xff);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        ensureOpen();
        if (len == 0) {
            return 0;
        }
        return conn.nonBufferedRead(b, off, len);
    }

    public int available() throws IOException {
        ensureOpen();
        return conn.available();
    }

    public void close() throws IOException {
        if (conn != null) {
            NetworkConnectionBase c = conn;
            // The field is cleared first, so a second close does nothing and closeStream runs
            // once.
            conn = null;
            c.closeStream(true);
        }
    }

    private void ensureOpen() throws IOException {
        if (conn == null) {
            throw new IOException("Stream closed");
        }
    }
}
