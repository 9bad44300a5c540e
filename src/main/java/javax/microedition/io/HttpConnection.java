package javax.microedition.io;

import java.io.IOException;

/**
 * A connection to an HTTP resource.
 */
public interface HttpConnection extends ContentConnection {

    /** HTTP POST method. */
    public static final String POST = "POST";

    /** 200: OK. */
    public static final int HTTP_OK = 200;

    /** 301: Moved Permanently. */
    public static final int HTTP_MOVED_PERM = 301;

    /** 302: Found. */
    public static final int HTTP_MOVED_TEMP = 302;

    /** 303: See Other. */
    public static final int HTTP_SEE_OTHER = 303;

    /** 307: Temporary Redirect. */
    public static final int HTTP_TEMP_REDIRECT = 307;

    /** 401: Unauthorized. */
    public static final int HTTP_UNAUTHORIZED = 401;

    /**
     * Set the method for the URL request.
     *
     * @param method the HTTP method
     * @exception IOException if the method cannot be reset
     */
    public void setRequestMethod(String method) throws IOException;

    /**
     * Sets a general request property.
     *
     * @param key the keyword by which the request is known
     * @param value the value associated with it
     * @exception IOException if the request cannot be changed any more
     */
    public void setRequestProperty(String key, String value) throws IOException;

    /**
     * Returns the HTTP response status code.
     *
     * @return the status code, or -1 if the response is not valid HTTP
     * @exception IOException if an error occurred connecting to the server
     */
    public int getResponseCode() throws IOException;

    /**
     * Returns the value of the named header field.
     *
     * @param name the name of a header field
     * @return the value, or null if there is no such field
     * @exception IOException if an error occurred connecting to the server
     */
    public String getHeaderField(String name) throws IOException;
}
