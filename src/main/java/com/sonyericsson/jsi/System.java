package com.sonyericsson.jsi;

/**
 * The interface to the native system.
 */
public class System {
}
