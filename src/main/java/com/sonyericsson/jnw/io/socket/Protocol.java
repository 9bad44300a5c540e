package com.sonyericsson.jnw.io.socket;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.io.NetworkConnectionBase;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

/**
 * Contains the implementation of a socket protocol for the STREAM
 * connection type. The datagram Protocol builds on this.
 */
public class Protocol extends NetworkConnectionBase implements SocketConnection {

    /** Buffer size for reading and writing data */
    protected static int bufferSize;
    /** Hostname or IP address of connection */
    protected String host;
    /** Port of connection */
    protected int port;

    protected boolean isSecureSocket;
    protected boolean isDatagramSocket;
    protected boolean isServerSocket;
    protected boolean isHttpSocket;

    /**
     * Private static final, so the name is fixed and is not visible to the datagram subclass.
     */
    private static final String protocol = "TCP";

    protected String schemeForParsing;
    protected int readLength;

    /** True if the input stream is in a shutdown state. */
    private boolean inputShutdown;
    /** True if the permission has been checked. */
    private boolean permissionChecked;
    /** True if the output stream is in a shutdown state. */
    private boolean outputShutdown;
    /** Object to lock on while a write operation on the connection is being performed */
    private Object writeLock;

    /** Object to lock on while a read operation on the connection is being performed */
    private Object readLock;

    /**
     * Constructor
     */
    public Protocol(SecurityToken token) {
        // Delegates to the no-argument constructor, so both constructors end in the same super(0)
        // call and the same initial state.
        this();
    }

    /**
     * Constructor
     */
    public Protocol() {
        // Every instance, including datagram connections, passes 0 to NetworkConnectionBase
        // through this call.
        super(0);
    }

    public Connection openPrim(String name, int mode, boolean timeouts)
    throws IOException {
        return null;
    }

    /**
     * Final, so the datagram subclass shares this check and cannot override it. Callers must
     * handle InterruptedIOException raised during the check.
     */
    protected final void checkForPermission(String str) throws InterruptedIOException {
    }

    public void connect(String name, int port, boolean secure) throws IOException {
    }

    public void connect(String name, String localName, int port, int port2, boolean secure)
    throws IOException {
    }

    public void open(int key, String name, int port) {
    }

    public void disconnect() throws IOException {
    }

    protected int nonBufferedRead(byte[] bytes, int offset, int len) throws IOException {
        return 0;
    }

    public int available() throws IOException {
        return 0;
    }

    public int writeBytes(byte[] bytes, int offset, int length) throws IOException {
        return 0;
    }

    protected void closeInputStream() throws IOException {
    }

    protected void closeOutputStream() throws IOException {
    }

    /**
     * IllegalArgumentException is unchecked, so the throws clause only documents it and callers
     * are not forced to catch it.
     */
    private void checkOption(byte option) throws IllegalArgumentException {
    }

    public void setSocketOption(byte option, int value)
    throws IllegalArgumentException, IOException {
    }

    public int getSocketOption(byte option)
    throws IllegalArgumentException, IOException {
        return 0;
    }

    public String getLocalAddress() throws IOException {
        return null;
    }

    public int getLocalPort() throws IOException {
        return 0;
    }

    public String getAddress() throws IOException {
        return null;
    }

    public int getPort() throws IOException {
        return 0;
    }

    public int getSocketHandle() {
        return 0;
    }

    public void setHttp() {
    }

    void closeAsync() throws IOException {
    }

    void openAsync(String name, int mode, boolean timeouts, boolean secure, boolean server) throws IOException {
    }

    void openAsync(String name, int mode, String name2, int param, boolean timeouts, boolean secure, boolean server) throws IOException {
    }

    /**
     * Parameters come in the same order as the seven-argument openAsync, so a change to one list
     * must be made in the other.
     */
    private native int open0(String name, int mode, String name2, int param, boolean timeouts, boolean secure, boolean server) throws IOException;

    protected int readAsync(byte[] bytes, int offset, int len) throws IOException {
        return 0;
    }

    private native int read0(Protocol protocol, byte[] bytes, int offset, int len) throws IOException;

    protected int writeAsync(int key, int port, byte[] bytes, int offset, int len) throws IOException {
        return 0;
    }

    private native int write0(int key, int port, byte[] bytes, int offset, int len) throws IOException;
    /**
     * Each of these natives takes the socket key as an explicit first argument instead of reading
     * it from the object.
     */
    private native int available0(int key) throws IOException;
    private native int close0() throws IOException;
    private native String getLocalHost0(int key);
    private native int getLocalPort0(int key);
    private native int getSockOpt0(int key, int result);
    private native void setSockOpt0(int key, int value, int param);
    private native void shutdownOutput0(int key);
    private native void shutdownInput0(int key);
    protected native void finalize();
}
