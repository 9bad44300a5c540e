package com.sun.midp.lcdui;

/**
 * Handles the native events of one JSR.
 */
public interface JSREventHandler {

    /**
     * Handles an event.
     *
     * @param message the event's data
     */
    public void handleEvent(int[] message);
}
