/*
 * Stand-in for the handset's permission table: the native side of Permissions, from the
 * permission names to the constants of Permissions (the index in NAMES).
 */
package com.sun.midp.security;

import java.util.Arrays;

public class PermissionsNatives {
    private static final String IO = "javax.microedition.io.Connector.";
    private static final String WMA = "javax.wireless.messaging.";
    private static final String PIM = "javax.microedition.pim.";
    private static final String[] NAMES = {
        IO + "http", IO + "https", IO + "datagram", IO + "datagramreceiver", IO + "socket",
        IO + "serversocket", IO + "ssl", IO + "comm", "javax.microedition.io.PushRegistry",
        WMA + "sms.send", WMA + "sms.receive", IO + "sms", WMA + "cbs.receive", IO + "cbs",
        "javax.microedition.media.control.RecordControl",
        "javax.microedition.media.control.VideoControl.getSnapshot", null, null,
        PIM + "ContactList.read", PIM + "ContactList.write", PIM + "EventList.read",
        PIM + "EventList.write", PIM + "ToDoList.read", PIM + "ToDoList.write",
        IO + "file.read", IO + "file.write", IO + "mms", WMA + "mms.send", WMA + "mms.receive",
        IO + "bluetooth.client", IO + "bluetooth.server", IO + "obex.client", IO + "obex.server"
    };

    static int getPermissionId0(String permission) {
        return permission == null ? -1 : Arrays.asList(NAMES).indexOf(permission);
    }
}
