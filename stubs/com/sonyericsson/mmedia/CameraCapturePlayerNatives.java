/*
 * Stands in for the handset's camera behind CameraCapturePlayer: the viewfinder is a player of
 * the media engine; a picture is a PNG of the requested size in the video colour, written under
 * handset.root.
 */
package com.sonyericsson.mmedia;

import java.io.File;

public class CameraCapturePlayerNatives {
    static int nativeCreatePlayer(CameraCapturePlayer p, int handle) {
        return SEMCPlayerNatives.create(handle, "capture://video");
    }

    static int nativeTakePicture(CameraCapturePlayer p, int objHandle, String fileName, int width,
                                 int height) {
        File f = new File(System.getProperty("handset.root", "handset"), fileName);
        f.getAbsoluteFile().getParentFile().mkdirs();
        return VidCtrlNatives.writePng(f, width, height, VidCtrlNatives.video(objHandle).color)
            ? 0 : -1;
    }
}
