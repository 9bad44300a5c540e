package com.sonyericsson.mmedia;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Class for Camera Player. Shows the viewfinder and takes pictures.
 */
public final class CameraCapturePlayer extends OPA_VideoPlayer {
    protected final void doRealize() throws MediaException {
        if (nativeCreatePlayer(pID) < 0) {
            throw new MediaException("Cannot create viewfinder");
        }
        vidc = new VidCtrl(this, pID);
        vidc.videoType = MMItem.VIDEO_TYPE_CAMERA_VIEWFINDER;
    }

    protected final boolean doStart() {
        if (!super.doStart()) {
            return false;
        }
        vidc.updateVideoDisplay();
        return true;
    }

    protected Control doGetControl(String type) {
        return type.equals(pkgName + vicName) ? vidc : null;
    }

    public String getContentType() {
        chkClosed(true);
        return "image/png";
    }

    protected final void doClose() {
        super.doClose();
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
        return nativeTakePicture(pID, fileName, width, height) == 0;
    }

    /**
     * Get file extension for viewfinder player.
     *
     * @return file extension
     */
    protected String getFileExt() {
        return "png";
    }

    /**
     * Private native methods are not inherited, so this one-argument declaration is separate from
     * OPA_VideoPlayer's two-argument nativeCreatePlayer and binds to its own native function.
     */
    private native int nativeCreatePlayer(int handle);
    private native int nativeTakePicture(int objHandle, String fileName, int width, int height);
}
