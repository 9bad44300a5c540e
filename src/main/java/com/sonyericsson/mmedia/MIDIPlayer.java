package com.sonyericsson.mmedia;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Class for MIDI Player.
 */
public final class MIDIPlayer extends AC_ServerPlayer {
    /**
     * Package-private, so other classes in com.sonyericsson.mmedia can reach the MIDI control
     * directly.
     */
    MIDICtrl midCtrl;

    protected int getAudioType() {
        return 0;
    }

    protected String getFileExt() {
        return null;
    }

    protected void doRealize() throws MediaException {
    }

    protected boolean doStart() {
        return false;
    }

    protected void doClose() {
    }

    protected Control doGetControl(String type) {
        return null;
    }

    protected long doGetDuration() {
        return 0L;
    }

    public String getContentType() {
        return null;
    }
}
