package com.sonyericsson.jsi.event;

/**
 * An event sent from the native system.
 */
public class Event {
}
