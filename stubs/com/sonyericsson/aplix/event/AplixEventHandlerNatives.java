/*
 * Stand-in for the handset's link to the Aplix Java Runtime: the native side of
 * AplixEventHandler. The event id of Aplix messages is EVENT_ID; the arguments of each reposted
 * message are kept in REPOSTED, as the runtime's queue.
 */
package com.sonyericsson.aplix.event;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sonyericsson.jsi.security.SecurityToken;

public class AplixEventHandlerNatives {
    public static final int EVENT_ID = 0x41504c58;
    public static final BlockingQueue<int[]> REPOSTED = new LinkedBlockingQueue<int[]>();
    static SecurityToken token;

    static boolean repostEventToAplixQueue(int[] evtData, int offset, int count) {
        return REPOSTED.add(Arrays.copyOfRange(evtData, offset, offset + count));
    }

    static int getEventId() {
        return EVENT_ID;
    }

    static void armToken(SecurityToken t) {
        token = t;
    }
}
