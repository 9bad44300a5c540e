package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

/**
 * The source of a player made from an InputStream: one stream, read in order.
 */
class Manager$StreamSource extends DataSource implements SourceStream {
    private InputStream in;
    private String type;
    private long pos;

    Manager$StreamSource(InputStream in, String type) {
        super(null);
        this.in = in;
        this.type = type;
    }

    public String getContentType() {
        return type;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public void start() {
    }

    public void stop() {
    }

    public SourceStream[] getStreams() {
        return new SourceStream[] {this};
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public Control getControl(String controlType) {
        return null;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = in.read(b, off, len);
        if (n > 0) {
            pos += n;
        }
        return n;
    }

    public long getContentLength() {
        return -1;
    }

    public int getSeekType() {
        return NOT_SEEKABLE;
    }

    public int getTransferSize() {
        return -1;
    }

    public long seek(long where) throws IOException {
        throw new IOException("Not seekable");
    }

    public long tell() {
        return pos;
    }
}
