package com.sun.midp.security;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sonyericsson.jsi.security.SecurityToken;

public class PermissionCheckerTest {
    private static final String SOCKET = "javax.microedition.io.Connector.socket";
    private final PermissionChecker checker = new PermissionChecker(new SecurityToken());

    @Test
    public void socketPromptIsRefusedByDefaultAndGrantedByTheSetting() {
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
        assertEquals(-1, checker.checkPermission(SOCKET));
        assertEquals(0, checker.checkPermission("no.such.permission"));
        assertEquals(0, checker.checkPermission(null));
        try {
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
            new PermissionChecker(null);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void everyNameGivesItsConstant() {
        String io = "javax.microedition.io.Connector.", wma = "javax.wireless.messaging.";
        String pim = "javax.microedition.pim.", media = "javax.microedition.media.control.";
        String[] names = {io + "http", io + "https", io + "datagram", io + "datagramreceiver",
            io + "socket", io + "serversocket", io + "ssl", io + "comm",
            "javax.microedition.io.PushRegistry", wma + "sms.send", wma + "sms.receive",
            io + "sms", wma + "cbs.receive", io + "cbs", media + "RecordControl",
            media + "VideoControl.getSnapshot", pim + "ContactList.read", pim + "ContactList.write",
            pim + "EventList.read", pim + "EventList.write", pim + "ToDoList.read",
            pim + "ToDoList.write", io + "file.read", io + "file.write", io + "mms",
            wma + "mms.send", wma + "mms.receive", io + "bluetooth.client",
            io + "bluetooth.server", io + "obex.client", io + "obex.server", "unknown"};
        int[] ids = {Permissions.HTTP, Permissions.HTTPS, Permissions.DATAGRAM,
            Permissions.DATAGRAMRECEIVER, Permissions.SOCKET, Permissions.SERVERSOCKET,
            Permissions.SSL, Permissions.COMM, Permissions.PUSH_REGISTRY, Permissions.SMS_SEND,
            Permissions.SMS_RECEIVE, Permissions.SMS, Permissions.CBS_RECEIVE, Permissions.CBS,
            Permissions.START_RECORD, Permissions.GET_SNAPSHOT, Permissions.READ_PDA_CONTACT,
            Permissions.WRITE_PDA_CONTACT, Permissions.READ_PDA_EVENT,
            Permissions.WRITE_PDA_EVENT, Permissions.READ_PDA_TODO, Permissions.WRITE_PDA_TODO,
            Permissions.READ_PDA_FILE, Permissions.WRITE_PDA_FILE, Permissions.MMS,
            Permissions.MMS_SEND, Permissions.MMS_RECEIVE, Permissions.BLUETOOTH_CLIENT,
            Permissions.BLUETOOTH_SERVER, Permissions.OBEX_CLIENT, Permissions.OBEX_SERVER, -1};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ids[i], Permissions.getPermissionId(names[i]));
        }
    }
}
