package com.sonyericsson.mmedia;

/**
 * Player for rtsp:// streams; plays through its generic audio and video players.
 */
public class RTPStreamingPlayer {
}
