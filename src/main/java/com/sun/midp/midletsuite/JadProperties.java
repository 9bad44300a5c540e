package com.sun.midp.midletsuite;

import com.sun.midp.io.Properties;

/**
 * The attributes of a Java Application Descriptor (JAD).
 */
public class JadProperties extends Properties {
}
