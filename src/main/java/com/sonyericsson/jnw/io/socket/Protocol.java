/*
 * Implements a MIDP stream socket over a native socket identified by an integer handle. openPrim
 * parses "//host:port" into host and port, checks the socket permission once and opens the native
 * socket, storing the handle that every later read, write, option and shutdown call passes to
 * native code. Reads and writes are serialized on two separate locks, so one reader and one writer
 * can run at the same time. The datagram Protocol in this document extends this class and reuses
 * parse, checkForPermission, connect and writeAsync, so changes here affect both connection types.
 */
package com.sonyericsson.jnw.io.socket;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.io.NetworkConnectionBase;
import com.sun.midp.security.PermissionChecker;
import com.sun.midp.security.Permissions;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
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

    /**
     * Set by connect and passed to the native open as its secure flag.
     */
    protected boolean isSecureSocket;
    /**
     * True only for the datagram subclass; it makes checkForPermission ask for a datagram
     * permission instead of the socket permission.
     */
    protected boolean isDatagramSocket;
    /**
     * Passed to the native open as its server flag; the datagram subclass sets it when the host
     * part is empty, while the stream openPrim leaves it as it is.
     */
    protected boolean isServerSocket;
    /**
     * Set by setHttp; when true, connect opens the socket without a permission check, so setHttp
     * has to be called before connect to have any effect.
     */
    protected boolean isHttpSocket;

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

    /** Handle of the handset's socket */
    private int handle;

    /**
     * Constructor
     */
    public Protocol(SecurityToken token) {
        this();
    }

    /**
     * Constructor
     */
    public Protocol() {
        super(0);
        // Each connection has its own read and write locks, so a read in progress does not hold
        // the lock a writer needs.
        readLock = new Object();
        writeLock = new Object();
    }

    public Connection openPrim(String name, int mode, boolean timeouts)
    throws IOException {
        parse(name);
        // parse accepts an empty host such as "//:80", but a stream connection needs a peer and is
        // refused here; the datagram subclass treats the same case as a server socket instead.
        if (host.length() == 0) {
            throw new IllegalArgumentException("Missing host: " + name);
        }
        checkForPermission("socket:" + name);
        openAsync(host, mode, timeouts, false, isServerSocket);
        return this;
    }

    /**
     * Sets host and port from a name of the form //host:port.
     *
     * @exception IllegalArgumentException if the name is malformed
     */
    protected void parse(String name) {
        // Example: "//host:80" has its last colon at index 6, giving host "host" and port 80. A
        // name with no colon gives -1 and is rejected, and a non-numeric port makes
        // Integer.parseInt throw NumberFormatException, itself an IllegalArgumentException.
        int colon = name.lastIndexOf(':');
        if (!name.startsWith("//") || colon < 2) {
            throw new IllegalArgumentException("Malformed address: " + name);
        }
        host = name.substring(2, colon);
        port = Integer.parseInt(name.substring(colon + 1));
        // Ports outside 0 to 65535 are refused after parsing.
        if (port < 0 || port > 0xffff) {
            throw new IllegalArgumentException("Invalid port: " + name);
        }
    }

    protected final void checkForPermission(String str) throws InterruptedIOException {
        // Checks at most once per connection. The flag is set only after the checker returns, so a
        // check that throws leaves it false and the next call asks again.
        if (permissionChecked) {
            return;
        }
        // Stream sockets need SOCKET, datagram server sockets need DATAGRAMRECEIVER, and other
        // datagram sockets need DATAGRAM.
        new PermissionChecker(new SecurityToken()).checkForPermission(!isDatagramSocket
            ? Permissions.SOCKET : isServerSocket ? Permissions.DATAGRAMRECEIVER
            : Permissions.DATAGRAM, str);
        permissionChecked = true;
    }

    public void connect(String name, int port, boolean secure) throws IOException {
        connect(name, null, port, 0, secure);
    }

    public void connect(String name, String localName, int port, int localPort, boolean secure)
    throws IOException {
        host = name;
        this.port = port;
        isSecureSocket = secure;
        // For the datagram subclass, openPrim has already run the check, so this call returns at
        // once on the set flag.
        if (!isHttpSocket) {
            checkForPermission("socket://" + name + ":" + port);
        }
        openAsync(name, Connector.READ_WRITE, localName, localPort, false, secure, isServerSocket);
    }

    /**
     * Adopts a native socket that is already open: it stores the handle and marks the connection
     * open without calling open0 or checking permission.
     */
    public void open(int key, String name, int port) {
        handle = key;
        host = name;
        this.port = port;
        connectionOpen = true;
    }

    public void disconnect() throws IOException {
        closeAsync();
    }

    protected int nonBufferedRead(byte[] bytes, int offset, int len) throws IOException {
        return readAsync(bytes, offset, len);
    }

    public int available() throws IOException {
        return available0(handle);
    }

    /**
     * Stream writes pass this connection's handle and port; the datagram subclass calls writeAsync
     * with the destination IP number in place of the handle.
     */
    public int writeBytes(byte[] bytes, int offset, int length) throws IOException {
        return writeAsync(handle, port, bytes, offset, length);
    }

    protected void closeInputStream() throws IOException {
        // The flag is set before the native shutdown runs.
        inputShutdown = true;
        shutdownInput0(handle);
    }

    protected void closeOutputStream() throws IOException {
        outputShutdown = true;
        shutdownOutput0(handle);
    }

    private void checkOption(byte option) throws IllegalArgumentException {
        // Only SocketConnection options from DELAY through SNDBUF are accepted. The check runs
        // before ensureOpen, so a bad option on a closed connection reports
        // IllegalArgumentException first.
        if (option < DELAY || option > SNDBUF) {
            throw new IllegalArgumentException("Unsupported socket option " + option);
        }
    }

    public void setSocketOption(byte option, int value)
    throws IllegalArgumentException, IOException {
        checkOption(option);
        ensureOpen();
        // The native call takes the value before the option, while getSockOpt0 takes only the
        // option after the handle.
        setSockOpt0(handle, value, option);
    }

    public int getSocketOption(byte option)
    throws IllegalArgumentException, IOException {
        checkOption(option);
        ensureOpen();
        return getSockOpt0(handle, option);
    }

    public String getLocalAddress() throws IOException {
        ensureOpen();
        return getLocalHost0(handle);
    }

    public int getLocalPort() throws IOException {
        ensureOpen();
        return getLocalPort0(handle);
    }

    public String getAddress() throws IOException {
        ensureOpen();
        // Returns the host string as given to parse or connect, not a resolved address.
        return host;
    }

    public int getPort() throws IOException {
        ensureOpen();
        return port;
    }

    public int getSocketHandle() {
        return handle;
    }

    public void setHttp() {
        isHttpSocket = true;
    }

    void closeAsync() throws IOException {
        close0();
    }

    void openAsync(String name, int mode, boolean timeouts, boolean secure, boolean server) throws IOException {
        openAsync(name, mode, null, 0, timeouts, secure, server);
    }

    /**
     * Opens the handset's socket to name and the port field; localName and localPort are the local
     * address and port, if any.
     */
    void openAsync(String name, int mode, String localName, int localPort, boolean timeouts, boolean secure, boolean server) throws IOException {
        // If open0 throws, the handle and connectionOpen keep their previous values.
        handle = open0(name, mode, localName, localPort, timeouts, secure, server);
        connectionOpen = true;
    }

    private native int open0(String name, int mode, String localName, int localPort, boolean timeouts, boolean secure, boolean server) throws IOException;

    protected int readAsync(byte[] bytes, int offset, int len) throws IOException {
        // readLock serializes reads on this connection only; writes use writeLock.
        synchronized (readLock) {
            return read0(this, bytes, offset, len);
        }
    }

    private native int read0(Protocol protocol, byte[] bytes, int offset, int len) throws IOException;

    protected int writeAsync(int key, int port, byte[] bytes, int offset, int len) throws IOException {
        synchronized (writeLock) {
            return write0(key, port, bytes, offset, len);
        }
    }

    private native int write0(int key, int port, byte[] bytes, int offset, int len) throws IOException;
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
