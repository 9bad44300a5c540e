package com.sun.midp.lcdui;

/**
 * The display side of a MIDlet, to which the Scheduler hands the foreground.
 */
public class DisplayAccess {
}
