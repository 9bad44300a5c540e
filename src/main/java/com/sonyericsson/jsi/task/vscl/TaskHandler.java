package com.sonyericsson.jsi.task.vscl;

import com.sonyericsson.aplix.event.AplixEventHandler;

/**
 * Defines task handling for VSCL tasks.
 */
public class TaskHandler implements com.sonyericsson.jsi.task.TaskHandler {

    /** Task: start handling the events for the Aplix Java Runtime. */
    public static final int START_APLIX_EVENT_HANDLER = 1;

    /**
     * Task: tell whether a MIDlet has been started automatically;
     * the parameter is a boolean[1] that gets the answer.
     */
    public static final int MIDLET_STARTED_AUTOMATICALLY = 2;

    /**
     * Performs the task with the given id.
     */
    public void performTask(int taskId, Object parameter) throws Exception {
        if (taskId == START_APLIX_EVENT_HANDLER) {
            AplixEventHandler.startAplixEventHandler();
        } else if (taskId == MIDLET_STARTED_AUTOMATICALLY) {
            ((boolean[]) parameter)[0] = midletStartedAutomatically();
        } else {
            throw new IllegalArgumentException("unknown VSCL task " + taskId);
        }
    }

    /**
     * Asks native code whether any MIDlet has been started automatically
     * during this run.
     */
    private native boolean midletStartedAutomatically();
}
