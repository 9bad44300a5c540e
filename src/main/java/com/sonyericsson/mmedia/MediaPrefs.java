package com.sonyericsson.mmedia;

import java.util.Hashtable;
import java.util.Vector;

public class MediaPrefs {

    // audio formats
    public static int WAV;
    /**
     * These format ids are static but not final, so they are not compile-time constants. Readers
     * see the current value, and any class can reassign them.
     */
    public static int MIDI;
    public static int ATRAC3;
    public static int MIXING;
    public static int CAPTURE;
    public static int RECORD;
    public static int VOLUME;

    // tone formats
    public static int MIDI_TONE;
    public static int IMELODY;

    // audio over RTP formats
    public static int AMR;
    public static int MP3;
    // video over RTP formats
    public static int H263;

    // extension formats when playing From file
    public static int NOKIA_RINGTONE;

    // MP4 audio+video
    public static int MP4;
    public static int MPEG4_AUDIO;

    // Video formats
    public static int GIF;

    //SMAF
    public static int SMAF_AUDIO;

    /**
     * From file
     */
    public static int FILE_SUPPORT;

    private static Hashtable map; // mime type -> feature (bit)
    /**
     * Package-private, so other mmedia classes can read it directly as well as through
     * getFeatures.
     */
    static int features;
    private static String[] protocols;
    private static Vector all;
    /**
     * polyphony and proxy are also package-private, so they can be read or set from within
     * com.sonyericsson.mmedia without the getters.
     */
    static int polyphony;
    static String proxy;

    private static native int getFeaturesFromMMediaConfiguration();

    private static String[] getFeaturedProtocols() {
        return null;
    }

    private static void addMime(Vector list, String mime) {
    }

    private static void initMap() {
    }

    private static String[] toArray(Vector v) {
        return null;
    }

    public static String[] getFormats(String protocol) {
        return null;
    }

    public static String[] getProtocols(String contentType) {
        return null;
    }

    public static int getFeatures() {
        return 0;
    }

    public static int getPolyphony() {
        return 0;
    }

    public static String getHttpProxy() {
        return null;
    }

    public static String filterProperty(final String property) {
        return null;
    }
}
