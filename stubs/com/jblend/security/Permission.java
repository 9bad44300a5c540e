/*
 * Stand-in for the VM vendor's permission class; only the members the product uses.
 */
package com.jblend.security;

public class Permission {
}
