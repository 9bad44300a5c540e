package com.sonyericsson.jsi.security;

/**
 * A token that gives its holder access to protected interfaces.
 */
public class SecurityToken {
}
