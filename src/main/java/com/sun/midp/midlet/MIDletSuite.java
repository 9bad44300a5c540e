package com.sun.midp.midlet;

import com.sun.midp.io.Properties;

/**
 * An installed MIDlet suite, as the Scheduler runs it.
 */
public class MIDletSuite {

    /** The suite's storage name, its ID. */
    private String storageName;

    /** The suite's attributes: the JAD's first, then the manifest's. */
    private Properties attributes;

    /** The path of the suite's JAR file. */
    private String jarPath;

    /**
     * Creates a suite.
     *
     * @param storageName the suite's storage name
     * @param attributes the suite's attributes
     * @param jarPath the path of the suite's JAR file
     */
    public MIDletSuite(String storageName, Properties attributes, String jarPath) {
        this.storageName = storageName;
        this.attributes = attributes;
        this.jarPath = jarPath;
    }

    /**
     * @return the suite's storage name
     */
    public String getStorageName() {
        return storageName;
    }

    /**
     * Gets an attribute of the suite.
     *
     * @param key the attribute's name
     * @return its value, or null when the suite has none
     */
    public String getProperty(String key) {
        return attributes.getProperty(key);
    }

    /**
     * @return the path of the suite's JAR file
     */
    public String getJarPath() {
        return jarPath;
    }
}
