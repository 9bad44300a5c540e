/*
 * Interface for a media player's lifecycle: it moves through UNREALIZED, REALIZED, PREFETCHED and
 * STARTED and ends at CLOSED. It also covers media time, the time base, looping, listeners and
 * control lookup.
 */
package javax.microedition.media;

/**
 * Controls the rendering of time based media data.
 */
public interface Player {

    /**
     * State codes rise with readiness in steps of 100, so later states have larger numbers. CLOSED
     * is 0, below all of them.
     */
    public static final int UNREALIZED = 100;
    public static final int REALIZED = 200;
    public static final int PREFETCHED = 300;
    public static final int STARTED = 400;
    public static final int CLOSED = 0;
    public static final long TIME_UNKNOWN = -1;

    public void realize() throws MediaException;

    public void prefetch() throws MediaException;

    public void start() throws MediaException;

    public void stop() throws MediaException;

    public void deallocate();

    public void close();

    public void setTimeBase(TimeBase master) throws MediaException;

    public TimeBase getTimeBase();

    public long setMediaTime(long now) throws MediaException;

    public long getMediaTime();

    public int getState();

    public long getDuration();

    public String getContentType();

    public void setLoopCount(int count);

    public void addPlayerListener(PlayerListener playerListener);

    public void removePlayerListener(PlayerListener playerListener);

    public Control[] getControls();

    public Control getControl(String controlType);
}
