package com.sonyericsson.jsi.event;

/**
 * Receives the events of the native system.
 */
public interface EventListener {

    /**
     * Called when an event is received.
     *
     * @param event the received event
     */
    public void eventReceived(Event event);
}
