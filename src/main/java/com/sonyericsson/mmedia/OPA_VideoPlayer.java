package com.sonyericsson.mmedia;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VolumeControl;

/**
 * Video player class.
 */
public class OPA_VideoPlayer extends SEMCPlayer {
    protected String fileName;

    protected Control[] controls;
    protected VolumeControl volc;
    protected VidCtrl vidc;

    OPA_VideoPlayer() {
    }

    protected void doRealize() throws MediaException {
    }

    /**
     * Final, so CameraCapturePlayer and the RTP video player share this prefetch step and cannot
     * replace it.
     */
    protected final void doPrefetch() throws MediaException {
    }

    protected boolean doStart() {
        return false;
    }

    protected Control doGetControl(String controlType) {
        return null;
    }

    protected void doClose() {
    }

    protected String getFileExt() {
        return null;
    }

    public boolean keyPressed(int key) {
        return false;
    }

    protected void setVideoColor(int color) {
    }

    protected void streamingVideoStarted() {
    }

    private native int nativeCreatePlayer(int handle, String url);
}
