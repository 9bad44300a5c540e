package javax.microedition.io;

import java.io.IOException;

/**
 * The most basic type of generic connection.
 */
public interface Connection {

    /**
     * Close the connection.
     *
     * @exception IOException if an I/O error occurs
     */
    public void close() throws IOException;
}
