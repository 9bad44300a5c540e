package com.sun.midp.midlet;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.lcdui.DisplayAccess;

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

    /**
     * Returns the singleton instance of the <code>Scheduler</code> object.
     *
     * @return singleton Scheduler instance.
     */
    public static synchronized Scheduler getScheduler() {
        // Static synchronized locks the Scheduler class object, so concurrent calls from different
        // threads are serialized.
        return null;
    }

    /**
     * Protected constructor of a scheduler object.
     */
    protected Scheduler() {
        // Initial room for 8 MIDlet states. nmidlets starts at 0, so no slot is in use yet.
        MIDletState[] newList = new MIDletState[8];

        // No initializer assigns midlets, so it is always null at this point in a new instance and
        // the fresh array is always kept.
        if (midlets == null) {
            midlets = newList;
        }
    }

    /**
     * Registers the given MIDlet state with the scheduler.
     *
     * @param s MIDlet state to register
     */
    protected void register(MIDletState s) {
    }

    /**
     * Get Mutex used to schedule MIDlets waiting for processor.
     *
     * @return mutex object which is be used to wait for the CPU.
     */
    protected Object getMutex() {
        return null;
    }

    /**
     * Retrieve the current MIDletState for which the Scheduler
     * believes it is running.
     *
     * @return The current MIDletState; null for no MIDletState.
     */
    public MIDletState getCurrent() {
        return null;
    }

    /**
     * Retrieve the current MIDletSuite for which Scheduler is set to run.
     *
     * @return The current MIDletSuite.
     */
    public MIDletSuite getMIDletSuite() {
        return null;
    }

    /**
     * The system is suspending. Save the state of the current
     * MIDlet for later use.
     */
    public void suspend() {
    }

    /**
     * The system is resuming Restore the state of the current MIDlet.
     */
    public void resume() {
    }

    /**
     * Kill the current midlet.
     */
    public void killCurrent() {
    }

    /**
     * Shutdown the scheduler, no more MIDlets will run.
     */
    public void shutdown() {
    }

    /**
     * Schedule the MIDlets within a newly started MIDletSuite.
     *
     * @param suite The suite to schedule.
     */
    public void schedule(MIDletSuite suite)
        throws ClassNotFoundException,
               InstantiationException, IllegalAccessException {
    }

    /**
     * This method notifies the Scheduler whether a MIDlet wants
     * the foreground.
     *
     * @param da The DisplayAccess of the MIDlet transferring the foreground.
     * @param wnt true if this MIDlet wants to foreground,
     * false if it does not
     *
     * @see #selectByPriority
     * @see #schedule
     */
    public void notifyWantsForeground(DisplayAccess da, boolean wnt) {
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
    }

    /**
     * Unregister the given MIDlet state with the scheduler.
     *
     * @param s MIDlet state to unregister
     */
    private void unregister(MIDletState s) {
    }

    /**
     * Search for a MIDlet state with class name same as the given one.
     *
     * @param s MIDlet state to find
     *
     * @return the index of the matching state.
     */
    private int findMIDletByClass(MIDletState s) {
        return 0;
    }

    /**
     * Prints the exception description.
     *
     * @param message a message text
     * @param exception an exception
     */
    private static void printException(String message, Exception exception) {
    }

    // Internal function that is used to schedule/deschedule the native timer.
    // <code>onNow</code> if true, then shedule, otherwise deschedule
    void scheduleNativeTimer(boolean onNow) {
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
