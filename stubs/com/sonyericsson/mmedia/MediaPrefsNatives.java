/*
 * Stands in for the handset's media configuration behind MediaPrefs: the feature bits come from
 * handset.media.features (default: MIDI, capture, volume, RTP AMR/MP3/H.263, MP4/3GPP, GIF).
 */
package com.sonyericsson.mmedia;

public class MediaPrefsNatives {
    public static int getFeaturesFromMMediaConfiguration() {
        return Integer.decode(System.getProperty("handset.media.features", "0xAE52"));
    }
}
