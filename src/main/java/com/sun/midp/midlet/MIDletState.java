package com.sun.midp.midlet;

import com.sun.midp.lcdui.DisplayAccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;

/**
 * The Scheduler's record of one MIDlet and its state.
 */
public class MIDletState {
    /** To be made active: the Scheduler calls startApp. */
    static final int ACTIVE_PENDING = 0;

    /** Active. */
    static final int ACTIVE = 1;

    /** To be paused: the Scheduler calls pauseApp. */
    static final int PAUSE_PENDING = 2;

    /** Paused. */
    static final int PAUSED = 3;

    /** To be destroyed: the Scheduler calls destroyApp. */
    static final int DESTROY_PENDING = 4;

    /** Destroyed: the Scheduler unregisters it. */
    static final int DESTROYED = 5;

    /** The MIDlet. */
    private MIDlet midlet;

    /** The class name of the MIDlet. */
    private String className;

    /** The state of the MIDlet. */
    private int state = ACTIVE_PENDING;

    /** The display side of the MIDlet. */
    DisplayAccess display = new DisplayAccess();

    /**
     * Creates the state of a new MIDlet and registers it with the Scheduler.
     *
     * @param m the MIDlet
     */
    public MIDletState(MIDlet m) {
        midlet = m;
        className = m.getClass().getName();
        Scheduler.getScheduler().register(this);
    }

    /**
     * @return the class name of the MIDlet
     */
    String getClassName() {
        return className;
    }

    /**
     * @return the state of the MIDlet
     */
    int getState() {
        return state;
    }

    /**
     * Changes the state when it is <code>from</code> (any state when -1)
     * and wakes the Scheduler.
     *
     * @param from the state to change
     * @param to the new state
     * @return true if the state was changed
     */
    boolean setState(int from, int to) {
        synchronized (Scheduler.getScheduler().getMutex()) {
            if (from >= 0 && state != from) {
                return false;
            }
            state = to;
            Scheduler.getScheduler().getMutex().notifyAll();
            return true;
        }
    }

    /**
     * The MIDlet has entered the destroyed state.
     */
    public void notifyDestroyed() {
        setState(-1, DESTROYED);
    }

    /**
     * The MIDlet has entered the paused state.
     */
    public void notifyPaused() {
        setState(ACTIVE, PAUSED);
    }

    /**
     * The MIDlet asks to be made active again.
     */
    public void resumeRequest() {
        setState(PAUSED, ACTIVE_PENDING);
    }

    /** Calls the MIDlet's startApp. */
    void startApp() throws Exception {
        call("startApp", null);
    }

    /** Calls the MIDlet's pauseApp. */
    void pauseApp() throws Exception {
        call("pauseApp", null);
    }

    /** Calls the MIDlet's destroyApp(true). */
    void destroyApp() throws Exception {
        call("destroyApp", Boolean.TRUE);
    }

    /**
     * Calls a lifecycle method of the MIDlet, passing on what it throws.
     *
     * @param name the method's name
     * @param arg its boolean argument, or null when it takes none
     */
    private void call(String name, Boolean arg) throws Exception {
        Method m = MIDlet.class.getDeclaredMethod(name,
            arg == null ? new Class[0] : new Class[] {Boolean.TYPE});
        m.setAccessible(true);
        try {
            m.invoke(midlet, arg == null ? new Object[0] : new Object[] {arg});
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw (Error) t;
        }
    }
}
