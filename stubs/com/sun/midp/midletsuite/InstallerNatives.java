/*
 * Stand-in for the handset's native side of Installer: the security store that grants a trusted
 * suite its permissions, kept as the set of names granted.
 */
package com.sun.midp.midletsuite;

import java.util.HashSet;
import java.util.Set;

class InstallerNatives {
    static final Set<String> TRUSTED = new HashSet<String>();

    static synchronized void setPermissionsForTrusted0(String className) {
        TRUSTED.add(className);
    }
}
