package com.sun.midp.midlet;

/**
 * The Scheduler's record of one MIDlet and its state.
 */
public class MIDletState {
}
