package com.sun.midp.midlet;

/**
 * An installed MIDlet suite, as the Scheduler runs it.
 */
public class MIDletSuite {
}
