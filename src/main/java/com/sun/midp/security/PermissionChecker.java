package com.sun.midp.security;

import com.sonyericsson.jsi.security.SecurityToken;

/**
 * Access to a restricted native interface requires permission from
 * the end user. This class gets permission to access one of these
 * restricted interfaces. If the application already has permission,
 * the application is only notified if it has permission. If the
 * application does not have permission and does not need to ask the end
 * user, the application is only notified that it does not have
 * permission.
 *
 */
public final class PermissionChecker {

    /** Permission is denied. */
    private static final int DENIED = 0;

    /** Permission is allowed. */
    private static final int ALLOWED = 1;

    /**  The state of the permission is pending. */
    private static final int PENDING = -1;

    /** Lock object for permission requests. */
    private static Object lock = new Object();

    /** Lock object for the graphical user interface. */
    private static Object LCDUILock;

    /**
     * Create a PermissionChecker that requires
     * a security token with permission
     * to access the PermissionChecker.
     * <p>
     * In this implementation of CLDC, the type of security token is
     * {@link SecurityToken}.
     *
     * @param token for security purposes
     */
    public PermissionChecker(SecurityToken token) {
        if (token == null) {
            throw new SecurityException("no security token");
        }
    }

    /**
     * Private no-argument constructor. Every public way to create a checker takes a SecurityToken,
     * so only code inside this class can use this one.
     */
    private PermissionChecker() { }

    /**
     * Checks the state of the given permission.
     *
     * @param permission name of the permission to check
     *
     * @return the state of the permission
     */
    public int checkPermission(String permission) {
        return checkPermission0(Permissions.getPermissionId(permission));
    }

    /**
     * Checks the state of the given permission and throws SecurityException
     * if the application does not have the given permission.
     *
     * @param permId index to check
     *
     * @exception SecurityException cannot use the interface
     */
    public void checkIfPermissionAllowed(int permId) {
        if (checkPermission0(permId) != ALLOWED) {
            throw new SecurityException("permission " + permId + " not allowed");
        }
    }

    /**
     * Checks the state of the given permission and asks the user if needed.
     *
     * @param permId index to check
     * @param permission string name of the permission
     *
     * @exception SecurityException If the caller does not have
     *                     permission to use the interface
     */
    public void checkForPermission(int permId, String permission) {
        int state = checkPermission0(permId);
        if (state == ALLOWED
                || (state == PENDING && askForPermission(permId, permission))) {
            return;
        }
        throw new SecurityException(permission);
    }

    /**
     * Set a lock object for the graphical user interface.
     *
     * @param lcduiLock graphical user interface lock object
     */
    public static void setLCDUILock(Object lcduiLock) {
        LCDUILock = lcduiLock;
    }

    /**
     * Requests permission to use a function and possibly request user input.
     *
     * @param permId id of the permission to ask for
     * @param permission name of the permission to ask for
     *
     * @return will return true if the application may proceed
     *         with the request to use the function
     */
    private boolean askForPermission(int permId, String permission) {
        synchronized (lock) {
            if (LCDUILock == null) {
                return askForPermission0(permId, permission) == ALLOWED;
            }
            synchronized (LCDUILock) {
                return askForPermission0(permId, permission) == ALLOWED;
            }
        }
    }

    /**
     * Find out if the public interface is allowed.
     *
     * @param permId id of permission to check
     *
     * @return ALLOWED, DENIED, or PENDING
     */
    private native int checkPermission0(int permId);

    /**
     * Requests permission to do a blocking Public API operation.  If the 
     * permission is currently DENIED, the permission question
     * may need to be asked.  This call is blocking.
     *
     * @param permId to ask for
     * @param permission name of the permission
     *
     * @return ALLOWED, DENIED, or PENDING
     */
    private native int askForPermission0(int permId, String permission);

}
