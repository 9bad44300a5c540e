/*
 * Stand-in for the handset's VSCL task support: the native side of the VSCL TaskHandler. Whether
 * a MIDlet was started automatically (push, alarm) in this run is the setting
 * handset.midlet.autostarted ("true"; default false).
 */
package com.sonyericsson.jsi.task.vscl;

public class TaskHandlerNatives {
    static boolean midletStartedAutomatically(TaskHandler handler) {
        return Boolean.getBoolean("handset.midlet.autostarted");
    }
}
