package javax.microedition.media.protocol;

import java.io.IOException;

import javax.microedition.media.Control;

/**
 * An abstraction of a media stream delivered by a <code>DataSource</code>.
 */
public interface SourceStream {

    public static final int NOT_SEEKABLE = 0;
    public static final int SEEKABLE_TO_START = 1;
    public static final int RANDOM_ACCESSIBLE = 2;

    public int read(byte[] b, int off, int len) throws IOException;

    public long getContentLength();

    public int getSeekType();

    public int getTransferSize();

    public long seek(long where) throws IOException;

    public long tell();

    public Control[] getControls();

    public Control getControl(String controlType);
}
