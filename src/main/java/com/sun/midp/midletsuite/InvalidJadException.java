package com.sun.midp.midletsuite;

/**
 * Thrown when a JAD or the JAR it describes cannot be installed.
 * The reason code says why.
 */
public class InvalidJadException extends Exception {

    /** The reason the JAD is invalid. */
    private int reason;

    /** Data that goes with the reason, such as an attribute name. */
    private String extraData;

    /**
     * @param theReason reason code
     */
    public InvalidJadException(int theReason) {
        this(theReason, null);
    }

    /**
     * @param theReason reason code
     * @param theExtraData data that goes with the reason, may be null
     */
    public InvalidJadException(int theReason, String theExtraData) {
        super("reason = " + theReason);
        reason = theReason;
        extraData = theExtraData;
    }

    /**
     * @return the reason code
     */
    public int getReason() {
        return reason;
    }

    /**
     * @return the data that goes with the reason, or null
     */
    public String getExtraData() {
        return extraData;
    }
}
