/*
 * Plays MIDI content on top of AC_ServerPlayer, reporting the MIDI feature bit and a "mid" file
 * extension. A MIDICtrl is created on realize and dropped on close, and a request for MIDIControl
 * returns it; other controls go to the superclass.
 */
package com.sonyericsson.mmedia;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Class for MIDI Player.
 */
public final class MIDIPlayer extends AC_ServerPlayer {
    MIDICtrl midCtrl;

    protected int getAudioType() {
        return MediaPrefs.MIDI;
    }

    protected String getFileExt() {
        return "mid";
    }

    protected void doRealize() throws MediaException {
        super.doRealize();
        midCtrl = new MIDICtrl();
    }

    protected boolean doStart() {
        return super.doStart();
    }

    protected void doClose() {
        super.doClose();
        midCtrl = null;
    }

    protected Control doGetControl(String type) {
        return type.equals(pkgName + micName) ? midCtrl : super.doGetControl(type);
    }

    protected long doGetDuration() {
        return super.doGetDuration();
    }

    public String getContentType() {
        String type = super.getContentType();
        // With no DataSource the inherited type is null, so "audio/midi" is reported instead.
        return type == null ? "audio/midi" : type;
    }
}
