package com.sonyericsson.mmedia;

import javax.microedition.media.MediaException;

/**
 * GenericAudioPlayer.
 */
public final class RTPStreamingPlayer$GenericAudioPlayer extends AC_ServerPlayer {
    private RTPStreamingPlayer player;

    RTPStreamingPlayer$GenericAudioPlayer(RTPStreamingPlayer player) {
    }

    protected void doClose() {
    }

    protected int getAudioType() {
        return 0;
    }

    protected String getFileExt() {
        return null;
    }

    protected void doRealize() throws MediaException {
    }

    /**
     * synchronized is not inherited, so it is repeated here to keep realize locked on the player,
     * as in BasicPlayer.
     */
    public synchronized void realize() throws MediaException {

    }

    public void setSource(final String url) {
    }

    protected void doStop() {
    }
}
