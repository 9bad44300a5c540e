package com.sonyericsson.jsi;

import java.util.Hashtable;

import com.sonyericsson.jsi.event.EventListener;
import com.sonyericsson.jsi.security.SecurityToken;
import com.sonyericsson.jsi.task.TaskHandler;
import com.sun.midp.lcdui.DefaultEventHandler;

/**
 * The interface to the native system.
 */
public class System {

    /** The one instance. */
    private static System system;

    /** The TaskHandlers by task id. */
    private Hashtable taskHandlers = new Hashtable();

    /**
     * Gets the system instance.
     *
     * @param token the caller's security token
     *
     * @return the one system instance
     *
     * @exception SecurityException if there is no token
     */
    public static synchronized System getSystem(SecurityToken token) {
        if (token == null) {
            throw new SecurityException("no security token");
        }
        if (system == null) {
            system = new System();
            TaskHandler vscl = new com.sonyericsson.jsi.task.vscl.TaskHandler();
            system.registerTaskHandler(
                com.sonyericsson.jsi.task.vscl.TaskHandler.START_APLIX_EVENT_HANDLER, vscl);
            system.registerTaskHandler(
                com.sonyericsson.jsi.task.vscl.TaskHandler.MIDLET_STARTED_AUTOMATICALLY, vscl);
        }
        return system;
    }

    /**
     * Registers the listener of the native system's events of an id.
     *
     * @param eventId the event id
     * @param listener the listener
     */
    public void registerEventListener(int eventId, EventListener listener) {
        DefaultEventHandler.getEventHandler().registerEventListener(eventId, listener);
    }

    /**
     * Registers the handler of a task.
     *
     * @param taskId the task id
     * @param handler the handler
     */
    public void registerTaskHandler(int taskId, TaskHandler handler) {
        taskHandlers.put(new Integer(taskId), handler);
    }

    /**
     * Performs a task the native system requests.
     *
     * @param taskId id of the task
     * @param parameter the task's parameter
     * @exception Exception if no handler is registered for the task
     *            or the task cannot be performed
     */
    public void performTask(int taskId, Object parameter) throws Exception {
        TaskHandler handler = (TaskHandler) taskHandlers.get(new Integer(taskId));
        if (handler == null) {
            throw new IllegalArgumentException("unknown task " + taskId);
        }
        handler.performTask(taskId, parameter);
    }
}
