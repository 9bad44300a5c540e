/*
 * Checks the permission checker's answers for a caller that is not trusted and then for one that
 * is, along with the mapping from permission names to numeric ids. Trust comes from adding this
 * test class's name to the static TRUSTED set on the native side. The prompt answer comes from the
 * handset.permission.answer system property. Both are cleared in finally blocks so they do not
 * carry into other tests.
 */
package com.sun.midp.security;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sonyericsson.jsi.security.SecurityToken;

public class PermissionCheckerTest {
    private static final String SOCKET = "javax.microedition.io.Connector.socket";
    private final PermissionChecker checker = new PermissionChecker(new SecurityToken());

    @Test
    public void socketPromptIsRefusedByDefaultAndGrantedByTheSetting() {
        // Without the answer property, the socket prompt is refused with SecurityException. With
        // "yes", the same call returns normally.
        try {
            checker.checkForPermission(Permissions.SOCKET, SOCKET);
            fail();
        } catch (SecurityException expected) {
        }
        System.setProperty("handset.permission.answer", "yes");
        try {
            checker.checkForPermission(Permissions.SOCKET, SOCKET);
        } finally {
            System.clearProperty("handset.permission.answer");
        }
    }

    @Test
    public void statesOfUntrustedAndTrustedCallers() {
        // For an untrusted caller, the socket name gives -1, while an unknown name and null both
        // give 0.
        assertEquals(-1, checker.checkPermission(SOCKET));
        assertEquals(0, checker.checkPermission("no.such.permission"));
        assertEquals(0, checker.checkPermission(null));
        try {
            // An untrusted caller is refused HTTP outright. Once trusted, HTTP and the resident
            // permission pass without any answer property set.
            checker.checkIfPermissionAllowed(Permissions.HTTP);
            fail();
        } catch (SecurityException expected) {
        }
        PermissionCheckerNatives.TRUSTED.add(getClass().getName());
        try {
            checker.checkIfPermissionAllowed(Permissions.HTTP);
            checker.checkForPermission(Permissions.RESIDENT_MIDLET, "resident");
        } finally {
            PermissionCheckerNatives.TRUSTED.clear();
        }
        try {
            // Constructing a checker with a null token throws SecurityException.
            new PermissionChecker(null);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void everyNameGivesItsConstant() {
        String io = "javax.microedition.io.Connector.", wma = "javax.wireless.messaging.";
        String pim = "javax.microedition.pim.", media = "javax.microedition.media.control.";
        // The array is indexed by permission id. Null entries mark ids with no name, and those
        // expect -1. The assertion that follows ties the last index to OBEX_SERVER, so every id up
        // to it is checked.
        String[] names = {io + "http", io + "https", io + "datagram", io + "datagramreceiver",
            io + "socket", io + "serversocket", io + "ssl", io + "comm",
            "javax.microedition.io.PushRegistry", wma + "sms.send", wma + "sms.receive",
            io + "sms", wma + "cbs.receive", io + "cbs", media + "RecordControl",
            media + "VideoControl.getSnapshot", null, null, pim + "ContactList.read",
            pim + "ContactList.write", pim + "EventList.read", pim + "EventList.write",
            pim + "ToDoList.read", pim + "ToDoList.write", io + "file.read", io + "file.write",
            io + "mms", wma + "mms.send", wma + "mms.receive", io + "bluetooth.client",
            io + "bluetooth.server", io + "obex.client", io + "obex.server"};
        assertEquals(Permissions.OBEX_SERVER, names.length - 1);
        for (int id = 0; id < names.length; id++) {
            assertEquals(names[id] == null ? -1 : id, Permissions.getPermissionId(names[id]));
        }
        assertEquals(-1, Permissions.getPermissionId("unknown"));
    }
}
