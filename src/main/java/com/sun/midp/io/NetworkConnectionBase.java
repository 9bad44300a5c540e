package com.sun.midp.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.StreamConnection;

/**
 * Base of the network stream connections: gives the input and output
 * streams over the read and write primitives of a subclass.
 */
public abstract class NetworkConnectionBase implements StreamConnection {

    /**
     * Constructs the base of a network connection.
     *
     * @param bufferSize size of the connection's buffer
     */
    protected NetworkConnectionBase(int bufferSize) {
    }

    public InputStream openInputStream() throws IOException {
        return null;
    }

    public DataInputStream openDataInputStream() throws IOException {
        return null;
    }

    public OutputStream openOutputStream() throws IOException {
        return null;
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return null;
    }

    public void close() throws IOException {
    }

    /**
     * Reads up to len bytes from the connection, without buffering.
     *
     * @return the number of bytes read, or -1 at the end of the stream
     */
    protected abstract int nonBufferedRead(byte[] bytes, int offset, int len)
    throws IOException;

    /**
     * @return the number of bytes that can be read without blocking
     */
    public abstract int available() throws IOException;

    /**
     * Writes up to length bytes to the connection.
     *
     * @return the number of bytes written
     */
    public abstract int writeBytes(byte[] bytes, int offset, int length)
    throws IOException;

    /** Called once when the input stream is closed. */
    protected abstract void closeInputStream() throws IOException;

    /** Called once when the output stream is closed. */
    protected abstract void closeOutputStream() throws IOException;

    /** Frees the connection's resources once it and its streams are closed. */
    public abstract void disconnect() throws IOException;
}
