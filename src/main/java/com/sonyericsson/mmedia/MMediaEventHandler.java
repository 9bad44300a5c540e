package com.sonyericsson.mmedia;

import com.sun.midp.lcdui.JSREventHandler;

/**
 * MMediaEventHandler
 *
 * Handles multimedia events for the media players.
 */
public class MMediaEventHandler implements JSREventHandler {

    /**
     * Codes run from 1 to 11. Code 6 is not assigned here, so a message carrying 6 matches none of
     * these.
     */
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

    public void handleEvent(int[] message) {
    }
}
