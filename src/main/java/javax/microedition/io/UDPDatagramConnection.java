/*
 * Adds to DatagramConnection queries for the local address and port of the UDP connection.
 */
package javax.microedition.io;

import java.io.IOException;

/**
 * A datagram connection over UDP.
 */
public interface UDPDatagramConnection extends DatagramConnection {

    public String getLocalAddress() throws IOException;

    public int getLocalPort() throws IOException;
}
