package com.sun.midp.midletsuite;

import com.sun.midp.io.Properties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The attributes of a Java Application Descriptor (JAD).
 */
public class JadProperties extends Properties {

    /**
     * Reads "Name: value" lines; lines without a colon are skipped.
     *
     * @param in the descriptor
     * @param enc its character encoding
     * @exception IOException if the stream cannot be read
     */
    public void load(InputStream in, String enc) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, enc));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                setProperty(line.substring(0, colon).trim(),
                            line.substring(colon + 1).trim());
            }
        }
    }
}
