package javax.microedition.io;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Factory for connections. The scheme of a name, the part before its
 * first ':', picks the class
 * <code>com.sonyericsson.jnw.io.&lt;scheme&gt;.Protocol</code>, which opens
 * the rest of the name.
 */
public class Connector {

    /** Access mode READ. */
    public static final int READ = 1;

    /** Access mode WRITE. */
    public static final int WRITE = 2;

    /** Access mode READ_WRITE. */
    public static final int READ_WRITE = READ | WRITE;

    /** Package of the protocol classes. */
    private static final String PROTOCOL_PACKAGE = "com.sonyericsson.jnw.io.";

    /**
     * Prevent instantiation.
     */
    private Connector() {
    }

    /**
     * Create and open a connection for reading and writing.
     *
     * @param name the URL for the connection
     * @return a new connection
     * @exception IllegalArgumentException if the name is malformed
     * @exception ConnectionNotFoundException if the protocol is not supported
     * @exception IOException if some other I/O error occurs
     */
    public static Connection open(String name) throws IOException {
        return open(name, READ_WRITE, false);
    }

    /**
     * Create and open a connection.
     *
     * @param name the URL for the connection
     * @param mode the access mode
     * @return a new connection
     * @exception IllegalArgumentException if a parameter is invalid
     * @exception ConnectionNotFoundException if the protocol is not supported
     * @exception IOException if some other I/O error occurs
     */
    public static Connection open(String name, int mode) throws IOException {
        return open(name, mode, false);
    }

    /**
     * Create and open a connection.
     *
     * @param name the URL for the connection
     * @param mode the access mode
     * @param timeouts a flag to indicate that the caller wants
     *                 timeout exceptions
     * @return a new connection
     * @exception IllegalArgumentException if a parameter is invalid
     * @exception ConnectionNotFoundException if the protocol is not supported
     * @exception IOException if some other I/O error occurs
     */
    public static Connection open(String name, int mode, boolean timeouts)
    throws IOException {
        if (mode != READ && mode != WRITE && mode != READ_WRITE) {
            throw new IllegalArgumentException("Illegal mode");
        }
        int colon = (name == null) ? -1 : name.indexOf(':');
        if (colon < 1) {
            throw new IllegalArgumentException("Malformed URL: " + name);
        }
        String scheme = name.substring(0, colon);
        Object protocol;
        Method openPrim;
        try {
            protocol = Class.forName(PROTOCOL_PACKAGE + scheme + ".Protocol")
                .newInstance();
            openPrim = protocol.getClass().getMethod("openPrim", new Class[] {
                String.class, Integer.TYPE, Boolean.TYPE });
        } catch (Exception e) {
            throw new ConnectionNotFoundException(
                "The requested protocol does not exist " + name);
        }
        try {
            return (Connection) openPrim.invoke(protocol, new Object[] {
                name.substring(colon + 1), new Integer(mode),
                Boolean.valueOf(timeouts) });
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new IOException(t.toString());
        } catch (IllegalAccessException e) {
            throw new ConnectionNotFoundException(e.toString());
        }
    }
}
