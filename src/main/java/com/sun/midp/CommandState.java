package com.sun.midp;

/**
 * The command variables of the native system, saved and restored
 * across runs of the VM.
 */
public class CommandState {
    /** The storage name of the suite to run when no command is given. */
    String suiteId;

    /** The class name of the MIDlet to run in that suite, or null for its first. */
    String midletClassName;
}
