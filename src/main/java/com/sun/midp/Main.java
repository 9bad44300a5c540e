package com.sun.midp;

import com.sonyericsson.jsi.security.SecurityToken;

/**
 * Every member is static and the only constructor is private, so no instance is created outside
 * this class.
 */
public class Main {
    /**
     * There is one reference per class, shared by all static methods here. getSystem is the only
     * accessor declared in this class.
     */
    private static com.sonyericsson.jsi.System system;

    /**
     * The entry point into the native system.
     */
    public static void main(String argv[]) { }

    /**
     * Get the system instance.
     *
     * @return The instance of the system interface.
     */
    private static com.sonyericsson.jsi.System getSystem() {
        return null;
    }

    /**
     * Gets msgId for throwable object.
     * @param throwable the throwable to examine
     * @return msgId for String type translation
     */
    public static int getMsgIdForThrowable(Throwable throwable) {
        return 0;
    }

    /**
     * Handles exception.
     * @param throwable an exception
     */
    static void handleThrowable(Throwable throwable) { }

    /**
     * To save command state.
     *
     * @param commandState the command variables
     */
    private native static void saveCommandState(CommandState commandState);

    /**
     * To restore command state.
     *
     * @param commandState the command variables
     */
    private native static void restoreCommandState(CommandState commandState);

    /**
     * Exits with exitCode and, if needed, reports msgId.
     * @param exitCode code value for exit
     * @param msgId message ID for String translation
     */
    private static void exit(int exitCode, int msgId) { }

    /**
     * Indicates an exit code to the native code and the
     * type of exit that is requested.
     *
     * @param exitCode an int that is used to signal the exit code
     * @param msgId message ID for String translation
     */
    private native static void exitInternal(int exitCode, int msgId);

    /**
     * This is used to arm the security token.
     *
     * @param token token to be used
     */
    private native static void armToken(SecurityToken token);

    /**
     * Empty constructor declared <b>private</b> to prevent instantiating.
     */
    private Main() {
    }
}
