package com.sun.midp;

/**
 * The command variables of the native system, saved and restored
 * across runs of the VM.
 */
public class CommandState {
}
