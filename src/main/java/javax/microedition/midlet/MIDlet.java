package javax.microedition.midlet;

import com.sun.midp.midlet.MIDletState;
import com.sun.midp.midlet.Scheduler;

/**
 * A MIDlet is a MID Profile application. The Scheduler creates it and moves it between the
 * paused, active and destroyed states through the methods below.
 */
public abstract class MIDlet {

    /** The Scheduler's record of this MIDlet. */
    private MIDletState state;

    /**
     * Creates a MIDlet, in the paused state, and registers it with the Scheduler.
     */
    protected MIDlet() {
        state = new MIDletState(this);
    }

    /**
     * Signals the MIDlet that it has entered the active state.
     *
     * @exception MIDletStateChangeException if the MIDlet cannot start now
     */
    protected abstract void startApp() throws MIDletStateChangeException;

    /**
     * Signals the MIDlet to enter the paused state.
     */
    protected abstract void pauseApp();

    /**
     * Signals the MIDlet to terminate and enter the destroyed state.
     *
     * @param unconditional if true the MIDlet must release everything and end
     * @exception MIDletStateChangeException if the MIDlet wants to stay alive
     */
    protected abstract void destroyApp(boolean unconditional)
        throws MIDletStateChangeException;

    /**
     * Tells the Scheduler that the MIDlet has entered the destroyed state.
     */
    public final void notifyDestroyed() {
        state.notifyDestroyed();
    }

    /**
     * Tells the Scheduler that the MIDlet has entered the paused state.
     */
    public final void notifyPaused() {
        state.notifyPaused();
    }

    /**
     * Asks the Scheduler to make the paused MIDlet active again.
     */
    public final void resumeRequest() {
        state.resumeRequest();
    }

    /**
     * Gets an attribute of the MIDlet's suite.
     *
     * @param key the attribute's name
     * @return its value, or null when the suite has none
     */
    public final String getAppProperty(String key) {
        return Scheduler.getScheduler().getMIDletSuite().getProperty(key);
    }
}
