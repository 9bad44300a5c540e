package com.sonyericsson.mmedia;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Class for Camera Player. Shows the viewfinder and takes pictures.
 */
public final class CameraCapturePlayer extends OPA_VideoPlayer {
    protected final void doRealize() throws MediaException {
    }

    protected final boolean doStart() {
        return false;
    }

    protected Control doGetControl(java.lang.String type) {
        return null;
    }

    public String getContentType() {
        return null;
    }

    protected final void doClose() {
    }
    /**
     * Take a picture
     *
     * @param fileName File name to store the picture
     * @param width width of the picture
     * @param height height of the picture
     * @return true if ok
     */
    public boolean takePicture(String fileName, int width, int height) {
        return false;
    }

    /**
     * Get file extension for viewfinder player.
     *
     * @return file extension
     */
    protected String getFileExt() {
        return null;
    }

    /**
     * Private native methods are not inherited, so this one-argument declaration is separate from
     * OPA_VideoPlayer's two-argument nativeCreatePlayer and binds to its own native function.
     */
    private native int nativeCreatePlayer(int handle);
    private native int nativeTakePicture(int objHandle, String fileName, int width, int height);
}
