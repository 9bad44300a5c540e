package com.sun.midp.lcdui;

import com.sonyericsson.jsi.event.Events;

/**
 * Thread that handles high priority events
 * sent from the native system.
 */

class DefaultEventHandler$HighPriorityVMEventHandler implements Runnable {
    /** The event structure used to get info fom the native side */
    Events queue;

    /** whether the next events are ready to proceeed */
    private boolean ready;

    /** The event handler this thread works for */
    private DefaultEventHandler handler;

    /**
     * Constructs a HighPriorityVMEventHandler for the specific
     * DefaultEventHandler instance.
     *
     * @param newHandler The DefaultEventHandler within which the event
     *             will be handled.
     */
    public DefaultEventHandler$HighPriorityVMEventHandler(DefaultEventHandler newHandler) {
        // The handler field is private and assigned only here, so this runnable works for the same
        // DefaultEventHandler for its whole life.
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
     * Handle the high priority events.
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
        handler.dispatch(queue, true);
    }
}
