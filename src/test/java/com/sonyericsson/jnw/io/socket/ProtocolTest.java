package com.sonyericsson.jnw.io.socket;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProtocolTest {

    @BeforeClass
    public static void allow() {
        System.setProperty("handset.permission.answer", "yes");
    }

    private static ServerSocket echoServer() throws IOException {
        // A backlog of 1 and a single accept mean that each server serves one connection.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                for (int c; (c = in.read()) >= 0; ) {
                    // Echoes byte by byte, so data returns as soon as it arrives. When the client
                    // closes its output, read returns -1, the loop ends and try-with-resources
                    // closes the socket.
                    s.getOutputStream().write(c);
                }
            } catch (IOException e) {
            }
        }).start();
        return server;
    }

    @Test(timeout = 10000)
    public void echo() throws Exception {
        try (ServerSocket server = echoServer()) {
            SocketConnection c = (SocketConnection)
                Connector.open("socket://127.0.0.1:" + server.getLocalPort());
            DataOutputStream out = c.openDataOutputStream();
            DataInputStream in = c.openDataInputStream();
            out.writeUTF("hello");
            assertEquals("hello", in.readUTF());
            assertEquals("127.0.0.1", c.getAddress());
            assertEquals(server.getLocalPort(), c.getPort());
            assertEquals("127.0.0.1", c.getLocalAddress());
            assertTrue(c.getLocalPort() > 0);
            c.setSocketOption(SocketConnection.SNDBUF, 8192);
            assertTrue(c.getSocketOption(SocketConnection.SNDBUF) >= 8192);
            out.close();
            // Closing the output ends the server's loop, and the server's close then shows up here
            // as end of stream.
            assertEquals(-1, in.read());
            c.close();
            in.close();
        }
    }

    @Test(timeout = 10000)
    public void streamsOnceAndUseAfterClose() throws Exception {
        try (ServerSocket server = echoServer()) {
            SocketConnection c = (SocketConnection)
                Connector.open("socket://127.0.0.1:" + server.getLocalPort());
            InputStream in = c.openInputStream();
            try {
                // A second input stream from the same connection is refused with an IOException.
                c.openInputStream();
                fail();
            } catch (IOException e) {
            }
            try {
                c.setSocketOption((byte) 5, 1);
                fail();
            } catch (IllegalArgumentException e) {
            }
            c.openOutputStream().write(7);
            c.close();
            // The byte written before close still arrives, because the input stream opened earlier
            // stays readable until it is closed itself.
            assertEquals(7, in.read());
            in.close();
            try {
                in.read();
                fail();
            } catch (IOException e) {
            }
            try {
                c.getPort();
                fail();
            } catch (IOException e) {
            }
        }
    }

    @Test
    public void openErrors() throws Exception {
        int port;
        // Opens and then closes a server so that the port is free with nobody listening, and the
        // connect attempt is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        try {
            Connector.open("socket://127.0.0.1:" + port);
            fail();
        } catch (IOException e) {
            assertFalse(e instanceof ConnectionNotFoundException);
        }
        try {
            Connector.open("nosuch://127.0.0.1:1");
            fail();
        } catch (ConnectionNotFoundException e) {
        }
        // The locators have, in order: no port, a non-numeric port, no host, no double slash, a
        // port above 65535, and a datagram target with no port.
        String[] bad = {"socket://127.0.0.1", "socket://127.0.0.1:x", "socket://:80",
            "socket:127.0.0.1:80", "socket://127.0.0.1:70000", "datagram://127.0.0.1"};
        for (int i = 0; i < bad.length; i++) {
            try {
                Connector.open(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
