package com.sun.midp.midletsuite;

/**
 * The state of an install in progress.
 */
class Installer$InstallStateImpl {
}
