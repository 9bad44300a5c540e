/*
 * A video player that creates its native player at realize from a file name. It uses the temporary
 * file written by SEMCPlayer.doRealize unless a subclass has already set fileName, then attaches a
 * VidCtrl for display. It offers VideoControl and a VolumeControl that is created on first
 * request.
 */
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
        super.doRealize();
        if (fileName == null) {
            fileName = tempStorageFileName;
        }
        if (nativeCreatePlayer(pID, fileName) < 0) {
            throw new MediaException("Cannot create player");
        }
        vidc = new VidCtrl(this, pID);
    }

    protected final void doPrefetch() throws MediaException {
        super.doPrefetch();
    }

    protected boolean doStart() {
        // Always passes a loop count of 1; repeats are driven by SEMCPlayer.endOfMedia calling
        // doLoop. The stop time goes to native code in milliseconds.
        return nativeStartPlayer(pID, 1, getStopTimeForNativePlayer());
    }

    protected Control doGetControl(String controlType) {
        if (controlType.equals(pkgName + vicName)) {
            return vidc;
        }
        if (controlType.equals(pkgName + vocName)) {
            // Created once and reused, so getControls sees the same object each time and does not
            // list it twice.
            if (volc == null) {
                volc = new VolCtrl(this);
            }
            return volc;
        }
        return null;
    }

    protected void doClose() {
        // vidc stays null until realize has created it.
        if (vidc != null) {
            vidc.close();
        }
        super.doClose();
    }

    protected String getFileExt() {
        return "3gp";
    }

    public boolean keyPressed(int key) {
        return vidc != null && vidc.mmKeyPressed(key);
    }

    protected void setVideoColor(int color) {
        if (vidc != null) {
            vidc.setVideoColor(color);
        }
    }

    protected void streamingVideoStarted() {
        if (vidc != null) {
            vidc.updateVideoDisplay();
        }
    }

    private native int nativeCreatePlayer(int handle, String url);
}
