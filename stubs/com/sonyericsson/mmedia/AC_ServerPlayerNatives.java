/* Stands in for the handset's native side of AC_ServerPlayer: the engine creates an audio player. */
package com.sonyericsson.mmedia;

public class AC_ServerPlayerNatives {
    public static int nativeCreatePlayer(AC_ServerPlayer p, int handle, int audioType, String url) {
        return SEMCPlayerNatives.create(handle, url);
    }
}
