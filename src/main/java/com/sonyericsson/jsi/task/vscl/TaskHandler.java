package com.sonyericsson.jsi.task.vscl;

/**
 * Defines task handling for VSCL tasks.
 */
public class TaskHandler implements com.sonyericsson.jsi.task.TaskHandler {

    /**
     * Performs the task with the given id.
     */
    public void performTask(int taskId, Object parameter) throws Exception {
    }

    /**
     * Asks native code whether any MIDlet has been started automatically
     * during this run.
     */
    private native boolean midletStartedAutomatically();
}
