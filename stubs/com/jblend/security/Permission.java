/*
 * Stand-in for the VM vendor's permission class; only the members the product uses.
 * The user's answer for a permission NAME is the setting handset.permission.NAME ("yes" grants;
 * default no).
 */
package com.jblend.security;

public class Permission {
    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    /** Throws SecurityException unless the permission is granted. */
    public void checkPermission() {
        if (!"yes".equals(System.getProperty("handset.permission." + name))) {
            throw new SecurityException("permission denied: " + name);
        }
    }
}
