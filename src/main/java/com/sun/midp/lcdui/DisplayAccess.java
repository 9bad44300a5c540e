package com.sun.midp.lcdui;

/**
 * The display side of a MIDlet, to which the Scheduler hands the foreground.
 */
public class DisplayAccess {

    /** True while this display has the foreground. */
    private boolean foreground;

    /**
     * Gives this display the foreground or takes it away.
     *
     * @param hasForeground true when the display gets the foreground
     */
    public void foregroundNotify(boolean hasForeground) {
        foreground = hasForeground;
    }
}
