package com.sun.midp.lcdui;

import java.util.Hashtable;

import com.sonyericsson.jsi.event.Event;
import com.sonyericsson.jsi.event.EventListener;
import com.sonyericsson.jsi.event.Events;

/**
 * Dispatches the events sent from the native system.
 */
public class DefaultEventHandler {

    /** The one event handler. */
    private static DefaultEventHandler eventHandler;

    /** The JSREventHandlers by JSR id. */
    private Hashtable jsrHandlers = new Hashtable();

    /** The EventListeners by event id. */
    private Hashtable listeners = new Hashtable();

    /**
     * Gets the event handler, creating it and starting its threads
     * on the first call.
     *
     * @return the event handler
     */
    public static synchronized DefaultEventHandler getEventHandler() {
        if (eventHandler == null) {
            eventHandler = new DefaultEventHandler();
            Events queue = new Events();
            DefaultEventHandler$VMEventHandler vm =
                new DefaultEventHandler$VMEventHandler(eventHandler);
            DefaultEventHandler$HighPriorityVMEventHandler high =
                new DefaultEventHandler$HighPriorityVMEventHandler(eventHandler);
            vm.queue = queue;
            high.queue = queue;
            new Thread(vm).start();
            Thread t = new Thread(high);
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
            vm.proceed();
            high.proceed();
        }
        return eventHandler;
    }

    /**
     * Registers the handler of the events of a JSR.
     *
     * @param jsrId the JSR id the events carry
     * @param handler the handler
     */
    public void registerJSREventHandler(int jsrId, JSREventHandler handler) {
        jsrHandlers.put(new Integer(jsrId), handler);
    }

    /**
     * Registers the listener of the system events of an id.
     *
     * @param eventId the event id
     * @param listener the listener
     */
    public void registerEventListener(int eventId, EventListener listener) {
        listeners.put(new Integer(eventId), listener);
    }

    /**
     * Reads the events of one priority from the native queue and handles them, for ever.
     *
     * @param queue the native queue
     * @param highPriority true for the high priority events
     */
    void dispatch(Events queue, boolean highPriority) {
        for (;;) {
            try {
                handleEvent(queue.readEvent(highPriority));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Hands an event read from the native queue to its handler or listener;
     * an event nobody registered for is dropped.
     *
     * @param event the event's kind, its id, then its data
     */
    void handleEvent(int[] event) {
        Integer id = new Integer(event[1]);
        boolean jsr = event[0] == Events.JSR_EVENT;
        int from = jsr ? 2 : 1;
        int[] data = new int[event.length - from];
        System.arraycopy(event, from, data, 0, data.length);
        if (jsr) {
            JSREventHandler h = (JSREventHandler) jsrHandlers.get(id);
            if (h != null) {
                h.handleEvent(data);
            }
        } else {
            EventListener l = (EventListener) listeners.get(id);
            if (l != null) {
                l.eventReceived(new Event(data));
            }
        }
    }
}
