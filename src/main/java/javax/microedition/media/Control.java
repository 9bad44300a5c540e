package javax.microedition.media;

/**
 * A <code>Control</code> object is used to control some media processing functions.
 */
public interface Control {
}
