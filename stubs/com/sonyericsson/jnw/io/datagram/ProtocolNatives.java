/*
 * Stand-in for the handset's datagram natives behind the datagram Protocol: receiving on the
 * java.net DatagramSocket of the connection's handle, and IPv4 address conversions.
 */
package com.sonyericsson.jnw.io.datagram;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;

class ProtocolNatives {

    /** Receives into b, and sets retIpNumber and retPort to the sender's. */
    static int receive0(Protocol p, Protocol protocol, byte[] b, int off, int capacity)
        throws IOException, ReflectiveOperationException {
        DatagramSocket s = (DatagramSocket)
            com.sonyericsson.jnw.io.socket.ProtocolNatives.socket(protocol.getSocketHandle());
        DatagramPacket d = new DatagramPacket(b, off, capacity);
        s.receive(d);
        set(protocol, "retIpNumber", ByteBuffer.wrap(d.getAddress().getAddress()).getInt());
        set(protocol, "retPort", d.getPort());
        return d.getLength();
    }

    /** Puts the host of addr in p's buf from offset; returns its length. */
    static int getHostByAddr(Protocol p, int addr, int offset)
        throws IOException, ReflectiveOperationException {
        byte[] name = InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(addr).array())
            .getHostAddress().getBytes();
        byte[] buf = (byte[]) field("buf").get(p);
        if (buf == null || buf.length < offset + name.length) {
            buf = Arrays.copyOf(buf == null ? new byte[0] : buf, offset + name.length);
            set(p, "buf", buf);
        }
        System.arraycopy(name, 0, buf, offset, name.length);
        return name.length;
    }

    /** The IPv4 address of the host that starts at offset in name and ends at ':'; -1 if unknown. */
    static int getIpNumber(Protocol p, int offset, String name) {
        int end = name.indexOf(':', offset);
        try {
            byte[] a = InetAddress.getByName(name.substring(offset, end < 0 ? name.length() : end))
                .getAddress();
            return a.length == 4 ? ByteBuffer.wrap(a).getInt() : -1;
        } catch (UnknownHostException e) {
            return -1;
        }
    }

    private static Field field(String name) throws ReflectiveOperationException {
        Field f = Protocol.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Protocol p, String name, Object value)
        throws ReflectiveOperationException {
        field(name).set(p, value);
    }
}
