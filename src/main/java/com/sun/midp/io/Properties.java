package com.sun.midp.io;

import java.util.Vector;

/**
 * A list of key/value pairs, kept in the order they were first set.
 */
public class Properties {

    /** The keys. */
    private Vector keys = new Vector();

    /** The values, at the same indexes as their keys. */
    private Vector values = new Vector();

    /**
     * Sets the value of a key, replacing any earlier value.
     *
     * @param key the key
     * @param value the value
     * @return the earlier value, or null if there was none
     */
    public String setProperty(String key, String value) {
        int i = keys.indexOf(key);
        if (i < 0) {
            keys.addElement(key);
            values.addElement(value);
            return null;
        }
        String old = (String) values.elementAt(i);
        values.setElementAt(value, i);
        return old;
    }

    /**
     * Gets the value of a key.
     *
     * @param key the key
     * @return the value, or null if the key is not set
     */
    public String getProperty(String key) {
        int i = keys.indexOf(key);
        return (i < 0) ? null : (String) values.elementAt(i);
    }

    /**
     * @return the number of keys
     */
    public int size() {
        return keys.size();
    }

    /**
     * @param index index of the pair
     * @return the key at the index
     */
    public String getKeyAt(int index) {
        return (String) keys.elementAt(index);
    }

    /**
     * @param index index of the pair
     * @return the value at the index
     */
    public String getValueAt(int index) {
        return (String) values.elementAt(index);
    }
}
