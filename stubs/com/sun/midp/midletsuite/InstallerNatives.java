/*
 * Stand-in for the handset's native side of Installer: the security store that grants a trusted
 * suite's classes every permission (kept by the permission checker's stand-in).
 */
package com.sun.midp.midletsuite;

import com.sun.midp.security.PermissionCheckerNatives;

class InstallerNatives {
    static void setPermissionsForTrusted0(String className) {
        PermissionCheckerNatives.TRUSTED.add(className);
    }
}
