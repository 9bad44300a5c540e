/*
 * Static entry point that turns a locator, or an InputStream plus content type, into a
 * BasicPlayer, and answers format and protocol queries by delegating to MediaPrefs. Stream players
 * are created with the type but a null locator, then given a Manager$StreamSource that wraps the
 * stream.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import com.sonyericsson.mmedia.BasicPlayer;
import com.sonyericsson.mmedia.MediaPrefs;

/**
 * The access point for obtaining system dependent resources such as <code>Player</code>s.
 */
public final class Manager {

    /**
     * Gives microseconds from the wall clock by multiplying milliseconds by 1000, so 1500 ms reads
     * as 1500000. The same instance is returned to every caller.
     */
    private static TimeBase systemTimeBase = new TimeBase() {
        public long getTime() {
            return System.currentTimeMillis() * 1000;
        }
    };

    private Manager() {
    }

    public static String[] getSupportedContentTypes(String protocol) {
        return MediaPrefs.getFormats(protocol);
    }

    public static String[] getSupportedProtocols(String contentType) {
        return MediaPrefs.getProtocols(contentType);
    }

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator == null) {
            throw new IllegalArgumentException("Locator is null");
        }
        return BasicPlayer.createPlayer(null, locator);
    }

    public static Player createPlayer(InputStream stream, String type)
            throws IOException, MediaException {
        if (stream == null) {
            throw new IllegalArgumentException("Stream is null");
        }
        BasicPlayer p = BasicPlayer.createPlayer(type, null);
        p.setSource(new Manager$StreamSource(stream, type));
        return p;
    }

    public static TimeBase getSystemTimeBase() {
        return systemTimeBase;
    }
}
