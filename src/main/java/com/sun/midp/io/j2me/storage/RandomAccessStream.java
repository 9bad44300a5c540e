package com.sun.midp.io.j2me.storage;

/**
 * A stream over a file in the handset's storage, readable and writable
 * at any position.
 */
public class RandomAccessStream {
}
