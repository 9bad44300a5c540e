/*
 * Stand-in for the handset's native side of com.sun.midp.midlet.Scheduler: it records the error
 * message ID, the paused reports and the armed token as the handset's AMS would receive them.
 */
package com.sun.midp.midlet;

import com.sonyericsson.jsi.security.SecurityToken;

public class SchedulerNatives {
    static volatile int errMsgId;
    static volatile int pausedReports;
    static SecurityToken token;

    public static void setErrMsgId(int msgId) {
        errMsgId = msgId;
    }

    public static void reportPaused() {
        pausedReports++;
    }

    public static void armToken(SecurityToken t) {
        token = t;
    }
}
