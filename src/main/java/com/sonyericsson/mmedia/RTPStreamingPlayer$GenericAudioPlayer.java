/*
 * The audio half of an RTP stream. It reads the stream URL from the owning RTPStreamingPlayer,
 * creates a native player for it at realize and then waits through the owner.
 */
package com.sonyericsson.mmedia;

import javax.microedition.media.MediaException;

/**
 * GenericAudioPlayer.
 */
public final class RTPStreamingPlayer$GenericAudioPlayer extends AC_ServerPlayer {
    private RTPStreamingPlayer player;

    RTPStreamingPlayer$GenericAudioPlayer(RTPStreamingPlayer player) {
        this.player = player;
    }

    protected void doClose() {
        super.doClose();
    }

    protected int getAudioType() {
        // A URL ending in ".mp3" selects MP3; any other URL selects AMR.
        return player.url.endsWith(".mp3") ? MediaPrefs.MP3 : MediaPrefs.AMR;
    }

    protected String getFileExt() {
        return "amr";
    }

    protected void doRealize() throws MediaException {
        // super.doRealize is not called, so no temporary file is written for this player.
        if (nativeCreatePlayer(pID, getAudioType(), player.url) < 0) {
            throw new MediaException("Cannot create player");
        }
        player.waitRealized(this);
    }

    public synchronized void realize() throws MediaException {
        super.realize();
    }

    public void setSource(final String url) {
        player.url = url;
    }

    protected void doStop() {
        super.doStop();
    }
}
