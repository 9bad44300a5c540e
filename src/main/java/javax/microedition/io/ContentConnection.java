package javax.microedition.io;

/**
 * A stream connection whose content can be described.
 */
public interface ContentConnection extends StreamConnection {
}
