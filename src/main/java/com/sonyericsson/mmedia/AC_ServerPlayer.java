package com.sonyericsson.mmedia;

import javax.microedition.media.Control;

/**
 * Base of the audio players. Subclasses name their audio type for the native engine.
 */
public abstract class AC_ServerPlayer extends SEMCPlayer {

    protected abstract int getAudioType();

    protected boolean doStart() {
        return false;
    }

    protected Control doGetControl(String type) {
        return null;
    }
}
