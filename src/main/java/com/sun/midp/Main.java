package com.sun.midp;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.lcdui.DefaultEventHandler;
import com.sun.midp.midlet.Scheduler;
import com.sun.midp.midletsuite.InvalidJadException;
import com.sun.midp.midletsuite.Installer;

import java.io.IOException;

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
     * The throwables that have a message ID of their own: the ID of the one at index i is i + 1.
     */
    private static final Class[] MSG_TABLE = {OutOfMemoryError.class,
        ClassNotFoundException.class, InvalidJadException.class, SecurityException.class,
        IOException.class};

    /** Message ID of any other throwable. */
    private static final int MSG_OTHER = 6;

    /** Message ID of a suite that is not installed. */
    private static final int MSG_SUITE_NOT_FOUND = 7;

    /** The token of this class, armed at the start. */
    private static SecurityToken token;

    /** The code and message ID the VM exits with. */
    private static int exitCode;
    private static int msgId;

    /**
     * The entry point into the native system.
     */
    public static void main(String argv[]) {
        CommandState state = new CommandState();
        token = new SecurityToken();
        armToken(token);
        getSystem();
        DefaultEventHandler.getEventHandler();
        restoreCommandState(state);
        String cmd = argv.length > 0 ? argv[0] : "-run";
        int n = argv.length;
        boolean run = cmd.equals("-run");
        if (n > 1 && (run ? n <= 3 : n == 2
                && (cmd.equals("-install") || cmd.equals("-remove")))) {
            if (run) {
                state.suiteId = argv[1];
                state.midletClassName = n == 3 ? argv[2] : null;
            }
        } else if (n > 0 || state.suiteId == null) {
            System.err.println("usage: com.sun.midp.Main [-install <JAD URL> | "
                + "-run <suite id> [<MIDlet class>] | -remove <suite id>]");
            exit(2, 0);
            return;
        }
        try {
            Installer installer = Installer.getInstaller(token);
            if (cmd.equals("-install")) {
                System.out.println(installer.install(argv[1], false));
            } else if (cmd.equals("-remove")) {
                installer.remove(argv[1]);
                if (argv[1].equals(state.suiteId)) {
                    state.suiteId = null;
                }
            } else if (!installer.execute(state.suiteId, state.midletClassName)) {
                state.suiteId = null;
                exitCode = 1;
                msgId = MSG_SUITE_NOT_FOUND;
            } else {
                Scheduler scheduler = Scheduler.getScheduler();
                scheduler.setNextMIDletToRun(installer.getNextMIDletToRun());
                scheduler.schedule(installer.getMIDletSuite(
                    installer.getNextMIDletSuiteToRun()));
            }
        } catch (Throwable t) {
            handleThrowable(t);
        }
        saveCommandState(state);
        exit(exitCode, msgId);
    }

    /**
     * Get the system instance.
     *
     * @return The instance of the system interface.
     */
    private static com.sonyericsson.jsi.System getSystem() {
        if (system == null) {
            system = com.sonyericsson.jsi.System.getSystem(token);
        }
        return system;
    }

    /**
     * Gets msgId for throwable object.
     * @param throwable the throwable to examine
     * @return msgId for String type translation
     */
    public static int getMsgIdForThrowable(Throwable throwable) {
        for (int i = 0; i < MSG_TABLE.length; i++) {
            if (MSG_TABLE[i].isInstance(throwable)) {
                return i + 1;
            }
        }
        return MSG_OTHER;
    }

    /**
     * Handles exception.
     * @param throwable an exception
     */
    static void handleThrowable(Throwable throwable) {
        throwable.printStackTrace();
        msgId = getMsgIdForThrowable(throwable);
        exitCode = 1;
    }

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
    private static void exit(int exitCode, int msgId) {
        exitInternal(exitCode, exitCode == 0 ? 0 : msgId);
    }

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
