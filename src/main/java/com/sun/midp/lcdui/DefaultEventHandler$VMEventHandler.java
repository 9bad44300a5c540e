package com.sun.midp.lcdui;

import com.sonyericsson.jsi.event.Events;

/**
 * Thread that handles low priority events
 * sent from the native system.
 */

class DefaultEventHandler$VMEventHandler implements Runnable {

    /** The event structure used to get info fom the native side */
    Events queue;

    /** whether the next events are ready to proceeed */
    private boolean ready;

    /** The event handler this thread works for */
    private DefaultEventHandler handler;

    /**
     * Constructs a VMEventHandler for the specific
     * DefaultEventHandler instance.
     *
     * @param newHandler The DefaultEventHandler within which the event
     *             will be handled.
     */
    public DefaultEventHandler$VMEventHandler(DefaultEventHandler newHandler) {
        // The handler field is private and assigned only here, so this runnable keeps serving the
        // DefaultEventHandler it was built with.
        handler = newHandler;
    }

    /**
     * Tell this service that is proceed and run the thread.
     */
    public synchronized void proceed() {
        ready = true;
        notifyAll();
    }

    /**
     * Handle the low priority events.
     */
    public void run() {
        synchronized (this) {
            while (!ready) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        handler.dispatch(queue, false);
    }
}
