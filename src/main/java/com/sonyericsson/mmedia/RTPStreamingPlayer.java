package com.sonyericsson.mmedia;

import javax.microedition.media.MediaException;

/**
 * Player for rtsp:// streams; plays through its generic audio and video players.
 */
public class RTPStreamingPlayer {
    /* the rtsp:// locator */
    String url;

    /**
     * Gives the generic audio player for an audio file's stream (.amr, .mp3), else the video one.
     */
    static BasicPlayer createPlayer(String locator) {
        RTPStreamingPlayer rtp = new RTPStreamingPlayer();
        if (locator.endsWith(".amr") || locator.endsWith(".mp3")) {
            RTPStreamingPlayer$GenericAudioPlayer p = new RTPStreamingPlayer$GenericAudioPlayer(rtp);
            p.setSource(locator);
            return p;
        }
        RTPStreamingPlayer$GenericVideoPlayer p = new RTPStreamingPlayer$GenericVideoPlayer(rtp);
        p.setSource(locator);
        return p;
    }

    /**
     * Waits, holding p's lock, until the engine reports p's stream realized.
     */
    void waitRealized(BasicPlayer p) throws MediaException {
        int s;
        try {
            while ((s = p.getInternalState()) == BasicPlayer.MMEDIA_FSM_STATE_INIT_PLAYER) {
                p.wait();
            }
        } catch (InterruptedException e) {
            throw new MediaException("Interrupted");
        }
        if (s != BasicPlayer.MMEDIA_FSM_STATE_REALIZED) {
            throw new MediaException("Cannot realize " + url);
        }
    }
}
