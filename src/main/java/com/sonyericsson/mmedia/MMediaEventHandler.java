/*
 * Receives native media events as int arrays {code, player id, value}. It looks up the player by
 * id in BasicPlayer's registry and turns each code into a player call or a PlayerListener event.
 */
package com.sonyericsson.mmedia;

import javax.microedition.media.PlayerListener;

import com.sun.midp.lcdui.JSREventHandler;

/**
 * MMediaEventHandler
 *
 * Handles multimedia events for the media players.
 */
public class MMediaEventHandler implements JSREventHandler {

    private static final int MM_EOM_EVENT = 1;
    private static final int MM_ERROR_IN_SOUND_DATA_EVENT = 2;
    private static final int MM_STOPPED_AT_TIME_EVENT = 3;
    private static final int MM_REPAINT_IMAGE_EVENT = 4;
    private static final int MM_STREAMING_REALIZE_EVENT = 5;
    private static final int MM_STOPPED = 7;
    private static final int MM_SET_VIDEOCOLOR = 8;
    private static final int MM_STREAMING_VIDEO_STARTED = 9;
    private static final int MM_BUFFERING_STARTED = 10;
    private static final int MM_BUFFERING_STOPPED = 11;

    /**
     * @param message {code, player id, value}
     */
    public void handleEvent(int[] message) {
        BasicPlayer p = BasicPlayer.get(message[1]);
        // Closed players are removed from the registry, so late events for them are dropped here.
        if (p == null) {
            return;
        }
        // Codes with no case are ignored. The casts assume each event arrives only for the
        // matching player type: SEMCPlayer for end of media, stop time and stop, and
        // OPA_VideoPlayer for repaint, colour and streaming start.
        switch (message[0]) {
        case MM_EOM_EVENT:
            ((SEMCPlayer) p).endOfMedia(message[1]);
            break;
        case MM_ERROR_IN_SOUND_DATA_EVENT:
            p.sendEvent(PlayerListener.ERROR, "Error in sound data");
            break;
        case MM_STOPPED_AT_TIME_EVENT:
            ((SEMCPlayer) p).stoppedAtTime(message[1]);
            break;
        case MM_REPAINT_IMAGE_EVENT:
            ((OPA_VideoPlayer) p).vidc.updateVideoDisplay();
            break;
        case MM_STREAMING_REALIZE_EVENT:
            // Wakes every thread waiting on the player object's monitor; the lock has to be held
            // for notifyAll to be legal.
            synchronized (p) {
                p.notifyAll();
            }
            break;
        case MM_STOPPED:
            ((SEMCPlayer) p).stopped(message[1]);
            break;
        case MM_SET_VIDEOCOLOR:
            ((OPA_VideoPlayer) p).setVideoColor(message[2]);
            break;
        case MM_STREAMING_VIDEO_STARTED:
            ((OPA_VideoPlayer) p).streamingVideoStarted();
            break;
        case MM_BUFFERING_STARTED:
            // The media time is read when the event is handled here, not when native code raised
            // it.
            p.sendEvent(PlayerListener.BUFFERING_STARTED, new Long(p.getMediaTime()));
            break;
        case MM_BUFFERING_STOPPED:
            p.sendEvent(PlayerListener.BUFFERING_STOPPED, new Long(p.getMediaTime()));
            break;
        }
    }
}
