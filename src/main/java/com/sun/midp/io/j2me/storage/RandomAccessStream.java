package com.sun.midp.io.j2me.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import javax.microedition.io.Connector;

/**
 * A stream over a file in the handset's storage, readable and writable
 * at any position.
 */
public class RandomAccessStream {

    /** The open file, or null when not connected. */
    private RandomAccessFile file;

    /**
     * Opens a file, creating it and its folder when written.
     *
     * @param name the path of the file
     * @param mode <code>Connector.READ</code>, <code>WRITE</code> or
     *        <code>READ_WRITE</code>
     * @exception IOException if the file cannot be opened
     */
    public void connect(String name, int mode) throws IOException {
        File f = new File(name);
        if (mode != Connector.READ) {
            f.getAbsoluteFile().getParentFile().mkdirs();
        }
        file = new RandomAccessFile(f, (mode == Connector.READ) ? "r" : "rw");
    }

    /**
     * @return a stream reading the file from its current position
     * @exception IOException if the file is not open
     */
    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file.getFD());
    }

    /**
     * @return a stream writing the file from its current position
     * @exception IOException if the file is not open
     */
    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file.getFD());
    }

    /**
     * Closes the file.
     *
     * @exception IOException if the file cannot be closed
     */
    public void disconnect() throws IOException {
        file.close();
        file = null;
    }
}
