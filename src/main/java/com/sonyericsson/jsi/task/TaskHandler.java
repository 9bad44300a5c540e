package com.sonyericsson.jsi.task;

/**
 * Carries out tasks requested by the native system.
 */
public interface TaskHandler {

    /**
     * Performs the task with the given id.
     *
     * @param taskId id of the task
     * @param parameter the task's parameter
     * @exception Exception if the task cannot be performed
     */
    public void performTask(int taskId, Object parameter) throws Exception;
}
