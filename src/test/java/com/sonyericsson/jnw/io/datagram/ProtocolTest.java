/*
 * Sends a datagram from a client connection to a server connection on a loopback port. It checks
 * the payload, its length and the sender address, and that sending fails once the connection is
 * closed.
 */
package com.sonyericsson.jnw.io.datagram;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.UDPDatagramConnection;

import org.junit.Test;

public class ProtocolTest {

    @Test(timeout = 10000)
    public void receiveWhatIsSent() throws Exception {
        System.setProperty("handset.permission.answer", "yes");
        int port;
        // Binds and closes a socket only to learn a free port for the server connection.
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        UDPDatagramConnection rx = (UDPDatagramConnection) Connector.open("datagram://:" + port);
        UDPDatagramConnection tx = (UDPDatagramConnection)
            Connector.open("datagram://127.0.0.1:" + port);
        Datagram d = tx.newDatagram(tx.getNominalLength());
        d.writeUTF("ping");
        d.writeInt(7);
        tx.send(d);
        Datagram r = rx.newDatagram(100);
        rx.receive(r);
        // writeUTF writes a 2-byte length and then the 4 bytes of "ping", and writeInt adds 4
        // more, giving 10.
        assertEquals(10, r.getLength());
        assertEquals("ping", r.readUTF());
        assertEquals(7, r.readInt());
        assertEquals("datagram://127.0.0.1:" + tx.getLocalPort(), r.getAddress());
        tx.close();
        rx.close();
        try {
            tx.send(d);
            fail();
        } catch (IOException e) {
        }
    }
}
