package com.sonyericsson.mmedia;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Base of the audio players. Subclasses name their audio type for the native engine.
 */
public abstract class AC_ServerPlayer extends SEMCPlayer {
    private VolCtrl volc;

    protected abstract int getAudioType();

    /**
     * Gives the native player the temporary file.
     */
    protected void doRealize() throws MediaException {
        super.doRealize();
        if (nativeCreatePlayer(pID, getAudioType(), tempStorageFileName) < 0) {
            throw new MediaException("Cannot create player");
        }
    }

    protected boolean doStart() {
        return nativeStartPlayer(pID, 1, getStopTimeForNativePlayer());
    }

    protected Control doGetControl(String type) {
        if (type.equals(pkgName + vocName)) {
            if (volc == null) {
                volc = new VolCtrl(this);
            }
            return volc;
        }
        return null;
    }

    /**
     * Creates the native player of the given audio type for a file or a stream URL.
     */
    native int nativeCreatePlayer(int handle, int audioType, String url);
}
