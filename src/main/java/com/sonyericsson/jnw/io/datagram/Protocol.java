package com.sonyericsson.jnw.io.datagram;

import java.io.IOException;

import javax.microedition.io.Connection;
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

    /**
     * Overrides the socket Protocol's openPrim with the same signature, so callers that hold the
     * parent type reach this version for datagram connections.
     */
    public Connection openPrim(String name, int mode, boolean timeouts)
    throws IOException {
        return null;
    }

    public int getMaximumLength() throws IOException {
        return 0;
    }

    public int getNominalLength() throws IOException {
        return 0;
    }

    public void send(Datagram dgram) throws IOException {
    }

    /**
     * Synchronized on this connection, so two receive calls on one connection run one after the
     * other. send is not synchronized and can run alongside a receive.
     */
    public synchronized void receive(Datagram dgram) throws IOException {
    }
    public void close() throws IOException {
    }
    public Datagram newDatagram(int len) throws IOException {
        return null;
    }
    public Datagram newDatagram(int len, String str) throws IOException {
        return null;
    }
    public Datagram newDatagram(byte[] bytes, int len) throws IOException {
        return null;
    }
    public Datagram newDatagram(byte[] bytes, int len, String str) throws IOException {
        return null;
    }

    private Datagram createDatagram(boolean send, byte[] bytes, int len) throws IOException {
        return null;
    }

    /**
     * The parameter named offset shadows the field of the same name; use this.offset for the
     * field. The readLength and readLock named here are this class's private fields, and the
     * parent's protected readLength is reachable only as super.readLength.
     */
    private int receiveAsync(byte[] bytes, int offset, int capacity) throws IOException {
        return 0;
    }

    /**
     * An instance method that also takes a Protocol argument, so the native side gets both the
     * receiver and that argument.
     */
    private native int receive0(Protocol protocol, byte[] bytes, int offset, int capacity)
    throws IOException;

    String getHostByAddrAsync(int addr, int poffset) throws IOException {
        return null;
    }

    private native int getHostByAddr(int addr, int offset);

    /**
     * The offset parameter shadows the offset field here as well. Argument order is offset then
     * name, the same as the native getIpNumber.
     */
    int getIpNumberAsync(int offset, String name) throws IOException {
        return 0;
    }

    private native int getIpNumber(int offset, String name);
}
