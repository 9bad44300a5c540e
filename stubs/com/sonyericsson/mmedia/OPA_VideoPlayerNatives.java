/* Stands in for the handset's native side of OPA_VideoPlayer: the engine creates a video player. */
package com.sonyericsson.mmedia;

public class OPA_VideoPlayerNatives {
    public static int nativeCreatePlayer(OPA_VideoPlayer p, int handle, String url) {
        return SEMCPlayerNatives.create(handle, url);
    }
}
