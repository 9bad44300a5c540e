/*
 * Stand-in for the handset's native event queue: the native side of Events. Other stand-ins post
 * to it; Events reads it, waiting until an event is there. High priority events go apart.
 */
package com.sonyericsson.jsi.event;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventsNatives {
    private static final BlockingQueue<int[]> LOW = new LinkedBlockingQueue<int[]>();
    private static final BlockingQueue<int[]> HIGH = new LinkedBlockingQueue<int[]>();

    /** Posts an event for the handler of a JSR (e.g. 135, media). */
    public static void postJSREvent(int jsrId, int[] message) {
        LOW.add(event(Events.JSR_EVENT, jsrId, message));
    }

    /** Posts a system event for the listener of its id. */
    public static void postEvent(int eventId, int[] data, boolean highPriority) {
        (highPriority ? HIGH : LOW).add(event(Events.SYSTEM_EVENT, eventId, data));
    }

    private static int[] event(int kind, int id, int[] data) {
        int[] e = new int[data.length + 2];
        e[0] = kind;
        e[1] = id;
        System.arraycopy(data, 0, e, 2, data.length);
        return e;
    }

    static int[] readEvent(Events events, boolean highPriority) {
        try {
            return (highPriority ? HIGH : LOW).take();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
