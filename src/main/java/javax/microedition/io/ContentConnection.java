package javax.microedition.io;

/**
 * A stream connection whose content can be described.
 */
public interface ContentConnection extends StreamConnection {

    /**
     * Returns the type of content that the resource connected to is providing.
     *
     * @return the content type, or null if not known
     */
    public String getType();
}
