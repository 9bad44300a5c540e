package javax.microedition.media.protocol;

import java.io.IOException;

/**
 * Manages the life-cycle of the media source and gives its <code>SourceStream</code>s.
 */
public abstract class DataSource {

    public abstract String getContentType();

    public abstract void connect() throws IOException;

    public abstract SourceStream[] getStreams();
}
