/*
 * Tests the System task dispatcher. Starting the event handler twice must still repost a matching
 * event only once, and events with other ids are not reposted. A task answers through a boolean
 * array, and unknown task numbers are refused both through System and directly by TaskHandler.
 */
package com.sonyericsson.jsi;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.sonyericsson.aplix.event.AplixEventHandlerNatives;
import com.sonyericsson.jsi.event.EventsNatives;
import com.sonyericsson.jsi.security.SecurityToken;
import com.sonyericsson.jsi.task.vscl.TaskHandler;

public class SystemTest {
    private final System system = System.getSystem(new SecurityToken());

    @Test
    public void aplixEventsAreRepostedAndOthersAreNot() throws Exception {
        system.performTask(TaskHandler.START_APLIX_EVENT_HANDLER, null);
        system.performTask(TaskHandler.START_APLIX_EVENT_HANDLER, null);
        EventsNatives.postEvent(7, new int[] {5}, true);
        EventsNatives.postEvent(AplixEventHandlerNatives.EVENT_ID, new int[] {1, 2, 3}, false);
        int[] args = AplixEventHandlerNatives.REPOSTED.poll(5, TimeUnit.SECONDS);
        // The three posted arguments come back padded with zeros to ten.
        assertArrayEquals(new int[] {1, 2, 3, 0, 0, 0, 0, 0, 0, 0}, args);
        // The second poll stays empty, so the duplicate start did not repost the event twice, and
        // event 7 was not reposted.
        assertNull(AplixEventHandlerNatives.REPOSTED.poll(100, TimeUnit.MILLISECONDS));
    }

    @Test
    public void vsclTasks() throws Exception {
        boolean[] answer = {true};
        system.performTask(TaskHandler.MIDLET_STARTED_AUTOMATICALLY, answer);
        assertFalse(answer[0]);
        try {
            system.performTask(99, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new TaskHandler().performTask(99, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
