/*
 * Adapts an InputStream handed to Manager into a DataSource that is also its own single
 * SourceStream, so each read goes straight to the stream. connect does nothing because the stream
 * is already open.
 */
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

    Manager$StreamSource(InputStream in, String type) {
        this.in = in;
        this.type = type;
    }

    public String getContentType() {
        return type;
    }

    public void connect() {
    }

    public SourceStream[] getStreams() {
        // Returns a fresh one-element array holding this object on each call.
        return new SourceStream[] {this};
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }
}
