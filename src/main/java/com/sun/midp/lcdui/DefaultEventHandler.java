package com.sun.midp.lcdui;

/**
 * Dispatches the events sent from the native system.
 */
public class DefaultEventHandler {
}
