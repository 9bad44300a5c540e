package com.sonyericsson.jsi.event;

/**
 * The queue of events from the native side.
 */
public class Events {
}
