/* Stands in for the handset's native side of BasicPlayer: the engine's state of a player. */
package com.sonyericsson.mmedia;

public class BasicPlayerNatives {
    public static int nativeGetInternalState(BasicPlayer p, int javaPlayerId) {
        return SEMCPlayerNatives.state(javaPlayerId);
    }
}
