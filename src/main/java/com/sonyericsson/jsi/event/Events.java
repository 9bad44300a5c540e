package com.sonyericsson.jsi.event;

/**
 * The queue of events from the native side.
 */
public class Events {

    /** Kind of an event for the handler of a JSR: {JSR_EVENT, jsrId, message...}. */
    public static final int JSR_EVENT = 1;

    /** Kind of a system event for the listener of its id: {SYSTEM_EVENT, eventId, data...}. */
    public static final int SYSTEM_EVENT = 2;

    /**
     * Waits for the next event from the native side and reads it.
     *
     * @param highPriority true to read the high priority events
     *
     * @return the event: its kind, its id, then its data
     */
    public native int[] readEvent(boolean highPriority);
}
