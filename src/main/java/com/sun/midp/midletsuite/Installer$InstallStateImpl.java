package com.sun.midp.midletsuite;

/**
 * The state of an install in progress.
 */
class Installer$InstallStateImpl {

    /** The URL of the JAD. */
    String jadUrl;

    /** The user name and password for the server, when known. */
    String[] userName = new String[1];
    String[] password = new String[1];

    /** The server's authentication request, once it asked. */
    String wwwAuth;

    /** The cookie to send back. */
    String[] cookie = new String[1];

    /** The JAD's character encoding, null for UTF-8. */
    String jadEncoding;

    /** The JAD and manifest attributes. */
    JadProperties jadProps;
    JadProperties jarProps;

    /** MIDlet-Jar-Size. */
    int jarSize;

    /** The path the JAR is downloaded to. */
    String tempJar;

    /** The storage name of the suite. */
    String storageName;

    /** Set when the install is to stop. */
    boolean stopInstallation;
}
