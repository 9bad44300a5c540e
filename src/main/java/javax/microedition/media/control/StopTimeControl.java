package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Specifies a preset stop time for a <code>Player</code>.
 */
public interface StopTimeControl extends Control {

    public static final long RESET = Long.MAX_VALUE;

    public void setStopTime(long stopTime);

    public long getStopTime();
}
