package com.sonyericsson.mmedia;

import javax.microedition.media.MediaException;

/**
 * GenericVideoPlayer.
 */
public final class RTPStreamingPlayer$GenericVideoPlayer extends OPA_VideoPlayer {
    private RTPStreamingPlayer player;

    RTPStreamingPlayer$GenericVideoPlayer(RTPStreamingPlayer player) {
    }

    protected String getFileExt() {
        return null;
    }

    public void setSource(final String url) {
    }

    /**
     * Repeats synchronized for the same reason: an override does not inherit the lock of
     * BasicPlayer.realize.
     */
    public synchronized void realize() throws MediaException {
    }

    protected void doRealize() throws MediaException {
    }

    protected void doClose() {
    }

    protected void doStop() {
    }
}
