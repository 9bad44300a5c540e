package javax.microedition.io;

/**
 * A connection to an HTTP resource.
 */
public interface HttpConnection extends ContentConnection {
}
