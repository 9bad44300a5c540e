package com.sun.midp.midlet;

import com.sun.midp.io.Properties;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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

    /**
     * Reads a resource of the suite's JAR.
     *
     * @param name the resource's name; a leading '/' is left out
     * @return its bytes, or null when the JAR has no such resource
     * @exception IOException if the JAR cannot be read
     */
    public byte[] getResource(String name) throws IOException {
        ZipFile jar = new ZipFile(jarPath);
        try {
            ZipEntry entry = jar.getEntry(name.startsWith("/") ? name.substring(1) : name);
            if (entry == null) {
                return null;
            }
            byte[] data = new byte[(int) entry.getSize()];
            new DataInputStream(jar.getInputStream(entry)).readFully(data);
            return data;
        } finally {
            jar.close();
        }
    }
}
