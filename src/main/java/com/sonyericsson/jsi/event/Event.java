package com.sonyericsson.jsi.event;

/**
 * An event sent from the native system.
 */
public class Event {

    /** The event's data: its id, then its arguments. */
    private int[] data;

    /**
     * Creates an event.
     *
     * @param data the event's id, then its arguments
     */
    public Event(int[] data) {
        this.data = data;
    }

    /**
     * Gets the event's id.
     *
     * @return the first element of the data
     */
    public int getId() {
        return data[0];
    }

    /**
     * Gets the event's data.
     *
     * @return the id, then the arguments
     */
    public int[] getData() {
        return data;
    }
}
