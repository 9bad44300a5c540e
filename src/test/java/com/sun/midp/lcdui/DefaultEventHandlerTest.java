/*
 * Checks that an event posted through the native event entry point reaches the handler registered
 * for its event type, and that it runs on a thread other than the test's. The handler puts each
 * message, together with the thread that ran it, into a bounded queue. The test then polls that
 * queue with timeouts instead of sleeping.
 */
package com.sun.midp.lcdui;

import static org.junit.Assert.*;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.sonyericsson.jsi.event.EventsNatives;

public class DefaultEventHandlerTest {
    @Test
    public void postedJsrEventReachesItsHandlerOnTheVmThread() throws Exception {
        final BlockingQueue<Object[]> got = new ArrayBlockingQueue<Object[]>(4);
        DefaultEventHandler h = DefaultEventHandler.getEventHandler();
        // The event handler is a singleton, so every call returns the same instance.
        assertSame(h, DefaultEventHandler.getEventHandler());
        h.registerJSREventHandler(75, new JSREventHandler() {
            public void handleEvent(int[] message) {
                got.add(new Object[] {message, Thread.currentThread()});
            }
        });
        // Type 76 has no handler here. The empty poll at the end shows that this event was not
        // passed to the type-75 handler.
        EventsNatives.postJSREvent(76, new int[] {9});
        EventsNatives.postJSREvent(75, new int[] {1, 42, 0});
        Object[] e = got.poll(5, TimeUnit.SECONDS);
        assertArrayEquals(new int[] {1, 42, 0}, (int[]) e[0]);
        // Delivery happens on the event thread, not on the thread that posted the event.
        assertNotSame(Thread.currentThread(), e[1]);
        assertNull(got.poll(100, TimeUnit.MILLISECONDS));
    }
}
