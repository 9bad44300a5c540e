package com.sonyericsson.jnw.io.http;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.io.Connection;
import javax.microedition.io.HttpConnection;

/**
 * The http protocol. The request is made by the platform's HTTP client;
 * redirects are left to the caller.
 */
public class Protocol implements HttpConnection {

    /** The connection the request goes through. */
    private HttpURLConnection conn;

    /**
     * Opens a connection to the resource.
     *
     * @param name the URL without its scheme, "//host:port/path"
     * @param mode the access mode
     * @param timeouts whether the caller wants timeout exceptions
     * @return this connection
     * @exception IOException if the URL cannot be opened
     */
    public Connection openPrim(String name, int mode, boolean timeouts)
    throws IOException {
        conn = (HttpURLConnection) new URL("http:" + name).openConnection();
        conn.setInstanceFollowRedirects(false);
        return this;
    }

    public void setRequestMethod(String method) throws IOException {
        conn.setRequestMethod(method);
    }

    public void setRequestProperty(String key, String value) {
        conn.setRequestProperty(key, value);
    }

    public int getResponseCode() throws IOException {
        return conn.getResponseCode();
    }

    public String getHeaderField(String name) {
        return conn.getHeaderField(name);
    }

    public String getType() {
        return conn.getContentType();
    }

    public InputStream openInputStream() throws IOException {
        return conn.getInputStream();
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        conn.setDoOutput(true);
        return conn.getOutputStream();
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    public void close() {
        conn.disconnect();
    }
}
