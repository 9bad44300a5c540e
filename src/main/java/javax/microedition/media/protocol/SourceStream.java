package javax.microedition.media.protocol;

import java.io.IOException;

/**
 * An abstraction of a media stream delivered by a <code>DataSource</code>.
 */
public interface SourceStream {

    public int read(byte[] b, int off, int len) throws IOException;
}
