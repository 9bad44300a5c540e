/*
 * Stand-in for the handset's socket natives behind the socket Protocol (TCP, and the sending of
 * the datagram Protocol): java.net sockets kept by the handle open0 returns. A datagram receiver
 * binds to handset.net.bind (default 127.0.0.1).
 */
package com.sonyericsson.jnw.io.socket;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class ProtocolNatives {
    private static final Map<Integer, Object> OPEN = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger();

    /** The Socket or DatagramSocket of a handle. */
    public static Object socket(int handle) throws IOException {
        Object s = OPEN.get(handle);
        if (s == null) {
            throw new IOException("Socket closed");
        }
        return s;
    }

    private static Socket tcp(int handle) throws IOException {
        return (Socket) socket(handle);
    }

    static int open0(Protocol p, String name, int mode, String localName, int localPort, boolean timeouts,
                     boolean secure, boolean server) throws IOException {
        Object s;
        if (p.isDatagramSocket) {
            s = server ? new DatagramSocket(new InetSocketAddress(localName != null ? localName
                    : System.getProperty("handset.net.bind", "127.0.0.1"), localPort))
                : new DatagramSocket();
        } else {
            s = (secure ? SSLSocketFactory.getDefault() : SocketFactory.getDefault()).createSocket(
                name, p.port, localName == null ? null : InetAddress.getByName(localName), localPort);
        }
        int h = NEXT.incrementAndGet();
        OPEN.put(h, s);
        return h;
    }

    static int read0(Protocol p, Protocol protocol, byte[] b, int off, int len) throws IOException {
        return tcp(protocol.getSocketHandle()).getInputStream().read(b, off, len);
    }

    /** For a datagram socket, key is the IPv4 address to send to. */
    static int write0(Protocol p, int key, int port, byte[] b, int off, int len) throws IOException {
        Object s = socket(p.getSocketHandle());
        if (s instanceof DatagramSocket) {
            InetAddress to = InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(key).array());
            ((DatagramSocket) s).send(new DatagramPacket(b, off, len, to, port));
        } else {
            ((Socket) s).getOutputStream().write(b, off, len);
        }
        return len;
    }

    static int available0(Protocol p, int key) throws IOException {
        return tcp(key).getInputStream().available();
    }

    static int close0(Protocol p) throws IOException {
        Object s = OPEN.remove(p.getSocketHandle());
        if (s != null) {
            ((Closeable) s).close();
        }
        return 0;
    }

    static String getLocalHost0(Protocol p, int key) throws IOException {
        Object s = socket(key);
        InetAddress a = s instanceof Socket ? ((Socket) s).getLocalAddress()
            : ((DatagramSocket) s).getLocalAddress();
        return (a.isAnyLocalAddress() ? InetAddress.getLocalHost() : a).getHostAddress();
    }

    static int getLocalPort0(Protocol p, int key) throws IOException {
        Object s = socket(key);
        return s instanceof Socket ? ((Socket) s).getLocalPort() : ((DatagramSocket) s).getLocalPort();
    }

    static int getSockOpt0(Protocol p, int key, int option) throws IOException {
        Socket s = tcp(key);
        switch (option) {
        case Protocol.DELAY: return s.getTcpNoDelay() ? 0 : 1;
        case Protocol.LINGER: return Math.max(s.getSoLinger(), 0);
        case Protocol.KEEPALIVE: return s.getKeepAlive() ? 1 : 0;
        case Protocol.RCVBUF: return s.getReceiveBufferSize();
        default: return s.getSendBufferSize();
        }
    }

    static void setSockOpt0(Protocol p, int key, int value, int option) throws IOException {
        Socket s = tcp(key);
        switch (option) {
        case Protocol.DELAY: s.setTcpNoDelay(value == 0); break;
        case Protocol.LINGER: s.setSoLinger(value != 0, value); break;
        case Protocol.KEEPALIVE: s.setKeepAlive(value != 0); break;
        case Protocol.RCVBUF: s.setReceiveBufferSize(value); break;
        default: s.setSendBufferSize(value);
        }
    }

    static void shutdownOutput0(Protocol p, int key) throws IOException {
        tcp(key).shutdownOutput();
    }

    static void shutdownInput0(Protocol p, int key) throws IOException {
        tcp(key).shutdownInput();
    }

    static void finalize(Protocol p) throws IOException {
        close0(p);
    }
}
