package com.sun.midp.midlet;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.Main;
import com.sun.midp.lcdui.DisplayAccess;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * The Scheduler schedules the lifecycle of MIDlets.
 */
public class Scheduler {
    /**
     * The suite running under this Scheduler.
     */
    private MIDletSuite midletSuite;

    /** The DisplayAccess object owned by the MIDlet with foreground. */
    private DisplayAccess foreground;

    /**
     * The list of running MIDlets, which can be scheduled to run.
     */
    private MIDletState[] midlets;

    /** The number of registered MIDlets. */
    private int nmidlets;

    /**
     * An index, which is incremented each time a MIDlet is scheduled
     * for execution. This is used to help implement round-robin
     * scheduling of MIDlets with equal priority.
     */
    private int scanIndex;

    /** The mutex for waiting when the there is no MIDlet to spend. */
    private static Object mutex = new Object();

    /** The scheduler. */
    private static Scheduler scheduler;

    /** The mutex for locking access to display API call. */
    static Object displaysMutex = new Object();

    /** The watchdog. */
    private static Scheduler$Watchdog watchdog;

    /** Instance of the system interface */
    private com.sonyericsson.jsi.System system;

    /** The milliseconds a MIDlet may spend in a state change before it is ended. */
    private static final int WATCHDOG_MSEC = 10000;

    /** The class name of the MIDlet to run next, or null for the suite's first. */
    private String nextMIDletToRun;

    /**
     * Returns the singleton instance of the <code>Scheduler</code> object.
     *
     * @return singleton Scheduler instance.
     */
    public static synchronized Scheduler getScheduler() {
        // Static synchronized locks the Scheduler class object, so concurrent calls from different
        // threads are serialized.
        if (scheduler == null) {
            scheduler = new Scheduler();
        }
        return scheduler;
    }

    /**
     * Protected constructor of a scheduler object.
     */
    protected Scheduler() {
        // Initial room for 8 MIDlet states. nmidlets starts at 0, so no slot is in use yet.
        midlets = new MIDletState[8];
    }

    /**
     * Registers the given MIDlet state with the scheduler.
     *
     * @param s MIDlet state to register
     */
    protected void register(MIDletState s) {
        synchronized (mutex) {
            if (findMIDletByClass(s) >= 0) {
                return;
            }
            if (nmidlets == midlets.length) {
                MIDletState[] newList = new MIDletState[nmidlets * 2];
                System.arraycopy(midlets, 0, newList, 0, nmidlets);
                midlets = newList;
            }
            midlets[nmidlets++] = s;
            mutex.notifyAll();
        }
    }

    /**
     * Get Mutex used to schedule MIDlets waiting for processor.
     *
     * @return mutex object which is be used to wait for the CPU.
     */
    protected Object getMutex() {
        return mutex;
    }

    /**
     * Retrieve the current MIDletState for which the Scheduler
     * believes it is running.
     *
     * @return The current MIDletState; null for no MIDletState.
     */
    public MIDletState getCurrent() {
        synchronized (mutex) {
            for (int i = 0; i < nmidlets; i++) {
                if (midlets[i].display == foreground) {
                    return midlets[i];
                }
            }
        }
        return null;
    }

    /**
     * Retrieve the current MIDletSuite for which Scheduler is set to run.
     *
     * @return The current MIDletSuite.
     */
    public MIDletSuite getMIDletSuite() {
        return midletSuite;
    }

    /**
     * The system is suspending. Save the state of the current
     * MIDlet for later use.
     */
    public void suspend() {
        MIDletState s = getCurrent();
        if (s != null) {
            s.setState(MIDletState.ACTIVE, MIDletState.PAUSE_PENDING);
        }
    }

    /**
     * The system is resuming Restore the state of the current MIDlet.
     */
    public void resume() {
        MIDletState s = getCurrent();
        if (s != null) {
            s.setState(MIDletState.PAUSED, MIDletState.ACTIVE_PENDING);
        }
    }

    /**
     * Kill the current midlet.
     */
    public void killCurrent() {
        MIDletState s = getCurrent();
        if (s != null && s.getState() != MIDletState.DESTROYED) {
            s.setState(-1, MIDletState.DESTROY_PENDING);
        }
    }

    /**
     * Shutdown the scheduler, no more MIDlets will run.
     */
    public void shutdown() {
        synchronized (mutex) {
            for (int i = 0; i < nmidlets; i++) {
                if (midlets[i].getState() != MIDletState.DESTROYED) {
                    midlets[i].setState(-1, MIDletState.DESTROY_PENDING);
                }
            }
        }
    }

    /**
     * Schedule the MIDlets within a newly started MIDletSuite.
     *
     * @param suite The suite to schedule.
     */
    public void schedule(MIDletSuite suite)
        throws ClassNotFoundException,
               InstantiationException, IllegalAccessException {
        midletSuite = suite;
        String name = nextMIDletToRun;
        if (name == null) {
            String midlet1 = suite.getProperty("MIDlet-1");
            name = midlet1.substring(midlet1.lastIndexOf(',') + 1).trim();
        }
        URL jar;
        try {
            jar = new File(suite.getJarPath()).toURI().toURL();
        } catch (java.net.MalformedURLException e) {
            throw new ClassNotFoundException(name, e);
        }
        ClassLoader loader = new URLClassLoader(new URL[] {jar},
            Scheduler.class.getClassLoader());
        Class.forName(name, true, loader).newInstance();
        for (;;) {
            MIDletState s;
            synchronized (mutex) {
                while ((s = selectByPriority()) == null && nmidlets > 0) {
                    try {
                        mutex.wait();
                    } catch (InterruptedException e) {
                        // look again
                    }
                }
            }
            if (s == null) {
                break;
            }
            int st = s.getState();
            scheduleNativeTimer(true);
            try {
                if (st == MIDletState.ACTIVE_PENDING
                        && s.setState(st, MIDletState.ACTIVE)) {
                    notifyWantsForeground(s.display, true);
                    s.startApp();
                } else if (st == MIDletState.PAUSE_PENDING
                        && s.setState(st, MIDletState.PAUSED)) {
                    s.pauseApp();
                    reportPaused();
                } else if (st == MIDletState.DESTROY_PENDING
                        && s.setState(st, MIDletState.DESTROYED)) {
                    s.destroyApp();
                }
            } catch (Exception e) {
                printException(s.getClassName(), e);
                setErrMsgId(Main.getMsgIdForThrowable(e));
                if (s.getState() != MIDletState.DESTROYED) {
                    s.setState(-1, MIDletState.DESTROY_PENDING);
                }
            } finally {
                scheduleNativeTimer(false);
            }
            if (s.getState() == MIDletState.DESTROYED) {
                unregister(s);
            }
        }
        nextMIDletToRun = null;
    }

    /**
     * Sets the MIDlet that the next <code>schedule</code> runs.
     *
     * @param className the MIDlet's class name, or null for the suite's first
     */
    public void setNextMIDletToRun(String className) {
        nextMIDletToRun = className;
    }

    /**
     * This method notifies the Scheduler whether a MIDlet wants
     * the foreground.
     *
     * @param da The DisplayAccess of the MIDlet transferring the foreground.
     * @param wantsForeground true if this MIDlet wants to foreground,
     * false if it does not
     *
     * @see #selectByPriority
     * @see #schedule
     */
    public void notifyWantsForeground(DisplayAccess da, boolean wantsForeground) {
        if (!wantsForeground) {
            notifyEnd(da);
        } else if (da != foreground) {
            if (foreground != null) {
                foreground.foregroundNotify(false);
            }
            foreground = da;
            da.foregroundNotify(true);
        }
    }

    /**
     * Select the MIDlet in this Scheduler with the current
     * highest priority.
     *
     * @return A MIDletState to schedule to run.
     *
     * @see MIDletState
     * @see #notifyWantsForeground
     */
    private MIDletState selectByPriority() {
        for (int i = 0; i < nmidlets; i++) {
            MIDletState s = midlets[(scanIndex + i) % nmidlets];
            if (s.getState() != MIDletState.ACTIVE
                    && s.getState() != MIDletState.PAUSED) {
                scanIndex = (scanIndex + i + 1) % nmidlets;
                return s;
            }
        }
        return null;
    }

    /**
     * Notification from a MIDlet asking for an exit.
     *
     * @param da The DisplayAccess of the MIDlet transferring the foreground.
     *
     * @see #notifyWantsForeground
     */
    public void notifyEnd(DisplayAccess da) {
        if (da != foreground) {
            return;
        }
        da.foregroundNotify(false);
        foreground = null;
        for (int i = 0; i < nmidlets; i++) {
            if (midlets[i].display != da) {
                notifyWantsForeground(midlets[i].display, true);
                return;
            }
        }
    }

    /**
     * Unregister the given MIDlet state with the scheduler.
     *
     * @param s MIDlet state to unregister
     */
    private void unregister(MIDletState s) {
        synchronized (mutex) {
            for (int i = 0; i < nmidlets; i++) {
                if (midlets[i] == s) {
                    System.arraycopy(midlets, i + 1, midlets, i, nmidlets - i - 1);
                    midlets[--nmidlets] = null;
                    break;
                }
            }
            notifyEnd(s.display);
            mutex.notifyAll();
        }
    }

    /**
     * Search for a MIDlet state with class name same as the given one.
     *
     * @param s MIDlet state to find
     *
     * @return the index of the matching state.
     */
    private int findMIDletByClass(MIDletState s) {
        for (int i = 0; i < nmidlets; i++) {
            if (midlets[i].getClassName().equals(s.getClassName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Prints the exception description.
     *
     * @param message a message text
     * @param exception an exception
     */
    private static void printException(String message, Exception exception) {
        System.out.println(message + ": " + exception);
        exception.printStackTrace();
    }

    // Internal function that is used to schedule/deschedule the native timer.
    // <code>onNow</code> if true, then shedule, otherwise deschedule
    void scheduleNativeTimer(boolean onNow) {
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
        if (onNow) {
            watchdog = new Scheduler$Watchdog(this, WATCHDOG_MSEC);
            watchdog.start();
        }
    }

    /**
     * Notify the AMS of a new error Message Id for translation
     * of the String with the message.
     *
     * @param msgId message ID for String translation
     */
    private static native void setErrMsgId(int msgId);

    /**
     * Report that the MIDlet for which this Scheduler is
     * intended has paused.
     */
    private static native void reportPaused();

    /**
     * This is used to arm the security token.
     *
     * @param token token to be used
     */
    private static native void armToken(SecurityToken token);
}
