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

    static {
        WAV = 0x1;
        MIDI = 0x2;
        ATRAC3 = 0x4;
        MIXING = 0x8;
        CAPTURE = 0x10;
        RECORD = 0x20;
        VOLUME = 0x40;
        MIDI_TONE = 0x80;
        IMELODY = 0x100;
        AMR = 0x200;
        MP3 = 0x400;
        H263 = 0x800;
        NOKIA_RINGTONE = 0x1000;
        MP4 = 0x2000;
        MPEG4_AUDIO = 0x4000;
        GIF = 0x8000;
        SMAF_AUDIO = 0x10000;
        FILE_SUPPORT = 0x20000;
        features = getFeaturesFromMMediaConfiguration();
        initMap();
        protocols = getFeaturedProtocols();
    }

    private static native int getFeaturesFromMMediaConfiguration();

    private static String[] getFeaturedProtocols() {
        Vector v = new Vector();
        if ((features & (AMR | MP3 | H263)) != 0) {
            v.addElement("rtsp");
        }
        if ((features & CAPTURE) != 0) {
            v.addElement("capture");
        }
        return toArray(v);
    }

    private static void addMime(Vector list, String mime) {
        if (!list.contains(mime)) {
            list.addElement(mime);
        }
    }

    /**
     * Maps each MIME type to its feature and lists in all those whose feature is on.
     */
    private static void initMap() {
        String[] mimes = {"audio/x-wav", "audio/wav", "audio/midi", "audio/sp-midi",
            "audio/x-atrac3", "audio/x-tone-seq", "text/x-imelody", "audio/amr", "audio/mpeg",
            "video/h263", "application/vnd.nokia.ringing-tone", "video/mp4", "video/3gpp",
            "audio/mp4", "image/gif", "application/vnd.smaf"};
        int[] bits = {WAV, WAV, MIDI, MIDI, ATRAC3, MIDI_TONE, IMELODY, AMR, MP3, H263,
            NOKIA_RINGTONE, MP4, MP4, MPEG4_AUDIO, GIF, SMAF_AUDIO};
        map = new Hashtable();
        all = new Vector();
        for (int i = 0; i < mimes.length; i++) {
            map.put(mimes[i], new Integer(bits[i]));
            if ((features & bits[i]) != 0) {
                addMime(all, mimes[i]);
            }
        }
    }

    private static String[] toArray(Vector v) {
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }

    /**
     * @param protocol the protocol, or null for every type
     */
    public static String[] getFormats(String protocol) {
        if (protocol == null) {
            return toArray(all);
        }
        int bits = protocol.equals("rtsp") ? AMR | MP3 | H263 : 0;
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++) {
            if ((((Integer) map.get(all.elementAt(i))).intValue() & bits) != 0) {
                addMime(v, (String) all.elementAt(i));
            }
        }
        return toArray(v);
    }

    /**
     * @param contentType the MIME type, or null for every protocol
     */
    public static String[] getProtocols(String contentType) {
        if (contentType == null) {
            return (String[]) protocols.clone();
        }
        Vector v = new Vector();
        for (int i = 0; i < protocols.length; i++) {
            String[] f = getFormats(protocols[i]);
            for (int j = 0; j < f.length; j++) {
                if (f[j].equals(contentType)) {
                    addMime(v, protocols[i]);
                }
            }
        }
        return toArray(v);
    }

    public static int getFeatures() {
        return features;
    }

    public static int getPolyphony() {
        return polyphony;
    }

    public static String getHttpProxy() {
        return proxy;
    }

    /**
     * Answers the MMAPI system properties that the features decide; null for any other.
     */
    public static String filterProperty(final String property) {
        int bit = property.equals("supports.mixing") ? MIXING
                : property.equals("supports.video.capture") ? CAPTURE
                : property.equals("supports.audio.capture") || property.equals("supports.recording")
                ? RECORD : 0;
        if (bit != 0) {
            return (features & bit) != 0 ? "true" : "false";
        }
        if (property.equals("streamable.contents")) {
            String[] f = getFormats("rtsp");
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < f.length; i++) {
                b.append(i == 0 ? "" : " ").append(f[i]);
            }
            return b.toString();
        }
        return null;
    }
}
