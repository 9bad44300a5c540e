/*
 * The video half of an RTP stream, built on OPA_VideoPlayer with the stream URL as its file name.
 */
package com.sonyericsson.mmedia;

import javax.microedition.media.MediaException;

/**
 * GenericVideoPlayer.
 */
public final class RTPStreamingPlayer$GenericVideoPlayer extends OPA_VideoPlayer {
    private RTPStreamingPlayer player;

    RTPStreamingPlayer$GenericVideoPlayer(RTPStreamingPlayer player) {
        this.player = player;
    }

    protected String getFileExt() {
        return "3gp";
    }

    public void setSource(final String url) {
        player.url = url;
        // Setting fileName makes OPA_VideoPlayer.doRealize hand the URL to the native player
        // instead of a temporary file.
        fileName = url;
    }

    public synchronized void realize() throws MediaException {
        super.realize();
    }

    protected void doRealize() throws MediaException {
        super.doRealize();
        // Set after super has created vidc and before waiting on the owner.
        vidc.videoType = MMItem.VIDEO_TYPE_STREAMING_PLAYER;
        player.waitRealized(this);
    }

    protected void doClose() {
        super.doClose();
    }

    protected void doStop() {
        super.doStop();
    }
}
