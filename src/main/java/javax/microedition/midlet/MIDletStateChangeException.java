package javax.microedition.midlet;

/**
 * Signals that a requested MIDlet state change failed.
 */
public class MIDletStateChangeException extends Exception {

    /**
     * Constructs an exception with no detail message.
     */
    public MIDletStateChangeException() {
    }

    /**
     * Constructs an exception with the given detail message.
     *
     * @param s the detail message
     */
    public MIDletStateChangeException(String s) {
        super(s);
    }
}
