package com.sun.midp.security;

/**
 * Constants for functions that may require permissions from the end user.
 * These functions are used to request permission to perform a specific
 * function. See getPermissionId().
 */
public final class Permissions {

    /** Open, read, or write access to a single HTTP stream. */
    public static final int HTTP = 0;

    /** Open, read, or write access to a single HTTPS stream. */
    public static final int HTTPS = 1;

    /** Open, read, or write access to a single UDP datagram. */
    public static final int DATAGRAM = 2;

    /**
     * Open, read, or write access to a single UDP datagram that will be used
     * to listen for inbound UDP datagrams.
     */
    public static final int DATAGRAMRECEIVER = 3;

    /** Open access to a socket stream. */
    public static final int SOCKET = 4;

    /** Open access to a socket stream listener. */
    public static final int SERVERSOCKET = 5;

    /** SSL support */
    public static final int SSL = 6;

    /** Comm functions (comm://) */
    public static final int COMM = 7;

    /** Push Registry (alarm and listen). */
    public static final int PUSH_REGISTRY = 8;

    /** send sms messages */
    public static final int SMS_SEND = 9;

    /** receive sms messages */
    public static final int SMS_RECEIVE = 10;

    /** Possibly a intermediate level */
    public static final int SMS = 11;

    /** receive cbs messages */
    public static final int CBS_RECEIVE = 12;

    /** possibly a intermediate level */
    public static final int CBS = 13;

    /** start record function in AMS */
    public static final int START_RECORD = 14;

    /** get snapshot function in AMS */
    public static final int GET_SNAPSHOT = 15;

    /** platform request of a URL */
    public static final int PLATFORM_REQUEST_URL = 16;

    /**
     * In certain eventing scenarios the MIDlet should be treated as resident
     * meaning that it is alive even when the user sees others MIDlets active
     * while scrolling, etc.
     */
    public static final int RESIDENT_MIDLET = 17;

    /* PDAPI permissions */
    /**  Permision to access to read pda/phone contacts */
    public static final int READ_PDA_CONTACT = 18;

    /**  Permission to write pda/phone contacts */
    public static final int WRITE_PDA_CONTACT = 19;

    /**  Permission to read pda/phone events */
    public static final int READ_PDA_EVENT = 20;

    /**  Permission to write pda/phone events */
    public static final int WRITE_PDA_EVENT = 21;

    /**  Permission to read pda/phone todos */
    public static final int READ_PDA_TODO = 22;

    /**  Permission to write pda/phone todos */
    public static final int WRITE_PDA_TODO = 23;

    /**  Permission to access to read pda/phone metadata file */
    public static final int READ_PDA_FILE = 24;

    /**  Permission to write pda/phone metadata file */
    public static final int WRITE_PDA_FILE = 25;
    /* End PDAPI permission */

    /** Possibly intermediate level */
    public static final int MMS = 26;

    /** send a mms message */
    public static final int MMS_SEND = 27;

    /** receive a mms message */
    public static final int MMS_RECEIVE = 28;

    /** JSR-82 client (GCF:// for BT L2CAP and RFCOMM, discovery, sdp connect)*/
    public static final int BLUETOOTH_CLIENT = 29;

    /** JSR-82 server (GCF:// for BT L2CAP and RFCOMM, discovery, sdp accept)*/
    public static final int BLUETOOTH_SERVER = 30;

    /** JSR-82 obex client */
    public static final int OBEX_CLIENT = 31;

    /** JSR-82 obex server */
    public static final int OBEX_SERVER = 32;

    /** 
     * The policy domain to which untrusted applications belong 
     */
    public static final int DOMAIN_UNTRUSTED          = 0;

    /** 
     * The policy domain to which JSR-118 trusted third party MIDlets belong 
     */
    public static final int DOMAIN_TRUSTED_THIRD_PARTY = 1;

    /** The policy domain to which JSR-118 operator MIDlets belong */
    public static final int DOMAIN_OPERATOR            = 2;

    /** The policy domain to which JSR-118 manufacturer MIDlets belong */
    public static final int DOMAIN_MANUFACTURER        = 3;



    /**
     * Gets the permission ID of a specified permission.
     *
     * @param permission name of the desired function
     *
     * @return the permission ID, or -1 if the name is unknown
     */
    public static int getPermissionId(String permission) {
        return getPermissionId0(permission);
    }

    /**
     * Gets the permission ID of a specified permission.
     *
     * @param permission name of the desired function
     *
     * @return the permission ID
     */
    private static native int getPermissionId0(String permission);
}
