package com.sonyericsson.jnw.io.datagram;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Datagram;
import javax.microedition.io.UDPDatagramConnection;

/**
 * Contains the implementation of a socket protocol for datagram
 * support.
 */
public class Protocol extends com.sonyericsson.jnw.io.socket.Protocol implements UDPDatagramConnection {

    /** A byte buffer for the received data. */
    private byte[] buf;
    /** The length of the received data. */
    private int readLength;
    /** The offset in the byte buffer to the received data. */
    private int offset;
    /** Port of requested address */
    private int retPort;
    /**  IP nr of requested address */
    private int retIpNumber;

    /** Object to lock on while a read operation on the connection is being performed */
    private Object readLock;
    /** Object to lock on while a resolve operation on the connection is being performed */
    private Object resolveLock;

    /** Prefix of a datagram address */
    private static final String SCHEME = "datagram://";

    /**
     * Constructor
     */
    public Protocol() {
        isDatagramSocket = true;
        readLock = new Object();
        resolveLock = new Object();
    }

    /**
     * Overrides the socket Protocol's openPrim with the same signature, so callers that hold the
     * parent type reach this version for datagram connections.
     */
    public Connection openPrim(String name, int mode, boolean timeouts)
    throws IOException {
        parse(name);
        isServerSocket = host.length() == 0;
        checkForPermission("datagram:" + name);
        connect(host, null, port, isServerSocket ? port : 0, false);
        return this;
    }

    public int getMaximumLength() throws IOException {
        ensureOpen();
        return 65507;
    }

    public int getNominalLength() throws IOException {
        ensureOpen();
        return 1472;
    }

    public void send(Datagram dgram) throws IOException {
        ensureOpen();
        String addr = dgram.getAddress();
        if (addr == null || !addr.startsWith(SCHEME)) {
            throw new IOException("Invalid address: " + addr);
        }
        int ip = getIpNumberAsync(SCHEME.length(), addr);
        int dport = Integer.parseInt(addr.substring(addr.lastIndexOf(':') + 1));
        writeAsync(ip, dport, dgram.getData(), dgram.getOffset(), dgram.getLength());
    }

    /**
     * Synchronized on this connection, so two receive calls on one connection run one after the
     * other. send is not synchronized and can run alongside a receive.
     */
    public synchronized void receive(Datagram dgram) throws IOException {
        ensureOpen();
        byte[] data = dgram.getData();
        int off = dgram.getOffset();
        dgram.setData(data, off, receiveAsync(data, off, dgram.getLength()));
        dgram.setAddress(SCHEME + getHostByAddrAsync(retIpNumber, 0) + ":" + retPort);
    }
    public void close() throws IOException {
        super.close();
    }
    public Datagram newDatagram(int len) throws IOException {
        return createDatagram(true, new byte[len], len);
    }
    public Datagram newDatagram(int len, String str) throws IOException {
        return newDatagram(new byte[len], len, str);
    }
    public Datagram newDatagram(byte[] bytes, int len) throws IOException {
        return createDatagram(true, bytes, len);
    }
    public Datagram newDatagram(byte[] bytes, int len, String str) throws IOException {
        Datagram d = createDatagram(false, bytes, len);
        d.setAddress(str);
        return d;
    }

    /**
     * @param send true to address the datagram to the connection's host, if it has one
     */
    private Datagram createDatagram(boolean send, byte[] bytes, int len) throws IOException {
        ensureOpen();
        Datagram d = new DatagramObject(bytes, len);
        if (send && !isServerSocket) {
            d.setAddress(SCHEME + host + ":" + port);
        }
        return d;
    }

    /**
     * The parameter named offset shadows the field of the same name; use this.offset for the
     * field. The readLength and readLock named here are this class's private fields, and the
     * parent's protected readLength is reachable only as super.readLength.
     */
    private int receiveAsync(byte[] bytes, int offset, int capacity) throws IOException {
        synchronized (readLock) {
            readLength = receive0(this, bytes, offset, capacity);
            this.offset = offset;
            return readLength;
        }
    }

    /**
     * An instance method that also takes a Protocol argument, so the native side gets both the
     * receiver and that argument.
     */
    private native int receive0(Protocol protocol, byte[] bytes, int offset, int capacity)
    throws IOException;

    /**
     * @return the host of addr, which the native puts in buf from poffset
     */
    String getHostByAddrAsync(int addr, int poffset) throws IOException {
        synchronized (resolveLock) {
            int len = getHostByAddr(addr, poffset);
            return new String(buf, poffset, len);
        }
    }

    private native int getHostByAddr(int addr, int offset);

    /**
     * The offset parameter shadows the offset field here as well. Argument order is offset then
     * name, the same as the native getIpNumber.
     */
    int getIpNumberAsync(int offset, String name) throws IOException {
        synchronized (resolveLock) {
            int ip = getIpNumber(offset, name);
            if (ip == -1) {
                throw new ConnectionNotFoundException("Unknown host: " + name);
            }
            return ip;
        }
    }

    private native int getIpNumber(int offset, String name);
}
