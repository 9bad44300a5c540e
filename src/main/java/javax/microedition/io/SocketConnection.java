package javax.microedition.io;

import java.io.IOException;

/**
 * A socket stream connection.
 */
public interface SocketConnection extends StreamConnection {

    /** Socket option for small buffer writing delay (Nagle). */
    public static final byte DELAY = 0;

    /** Socket option for the linger time to wait in seconds before closing. */
    public static final byte LINGER = 1;

    /** Socket option for the keep alive feature. */
    public static final byte KEEPALIVE = 2;

    /** Socket option for the size of the receiving buffer. */
    public static final byte RCVBUF = 3;

    /** Socket option for the size of the sending buffer. */
    public static final byte SNDBUF = 4;

    public void setSocketOption(byte option, int value)
    throws IllegalArgumentException, IOException;

    public int getSocketOption(byte option)
    throws IllegalArgumentException, IOException;

    public String getLocalAddress() throws IOException;

    public int getLocalPort() throws IOException;

    public String getAddress() throws IOException;

    public int getPort() throws IOException;
}
