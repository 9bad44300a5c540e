/*
 * Stand-in for the handset's security policy: the native side of PermissionChecker. A call made
 * from a class granted with TRUSTED (the installer's setPermissionsForTrusted0) is allowed; else
 * the untrusted domain: the user is asked (the answer is the setting handset.permission.answer,
 * "yes" grants, default no), a resident MIDlet and an unknown permission are denied.
 */
package com.sun.midp.security;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PermissionCheckerNatives {
    /** The classes whose calls have every permission. */
    public static final Set<String> TRUSTED = Collections.synchronizedSet(new HashSet<String>());

    static int checkPermission0(PermissionChecker checker, int permId) {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (TRUSTED.contains(e.getClassName())) {
                return 1;
            }
        }
        return permId < 0 || permId > Permissions.OBEX_SERVER
            || permId == Permissions.RESIDENT_MIDLET ? 0 : -1;
    }

    static int askForPermission0(PermissionChecker checker, int permId, String permission) {
        return "yes".equals(System.getProperty("handset.permission.answer", "no")) ? 1 : 0;
    }
}
