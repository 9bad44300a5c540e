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

    /** True while the connection is open. */
    protected boolean connectionOpen;
    /** Number of the connection's streams that are open. */
    private int streams;
    /** True once the input stream has been opened. */
    private boolean inputOpened;
    /** True once the output stream has been opened. */
    private boolean outputOpened;

    /**
     * Constructs the base of a network connection.
     *
     * @param bufferSize size of the connection's buffer
     */
    protected NetworkConnectionBase(int bufferSize) {
    }

    public InputStream openInputStream() throws IOException {
        ensureOpen();
        if (inputOpened) {
            throw new IOException("Input stream already opened");
        }
        inputOpened = true;
        streams++;
        return new BaseInputStream(this);
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        ensureOpen();
        if (outputOpened) {
            throw new IOException("Output stream already opened");
        }
        outputOpened = true;
        streams++;
        return new BaseOutputStream(this);
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    public void close() throws IOException {
        if (connectionOpen) {
            connectionOpen = false;
            if (streams == 0) {
                disconnect();
            }
        }
    }

    /**
     * @exception IOException if the connection is closed
     */
    protected void ensureOpen() throws IOException {
        if (!connectionOpen) {
            throw new IOException("Connection closed");
        }
    }

    /** Called once by a stream when it is closed. */
    synchronized void closeStream(boolean input) throws IOException {
        if (input) {
            closeInputStream();
        } else {
            closeOutputStream();
        }
        if (--streams == 0 && !connectionOpen) {
            disconnect();
        }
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
