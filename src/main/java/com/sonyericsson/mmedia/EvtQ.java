package com.sonyericsson.mmedia;

/**
 * Queue delivering a player's events to its listeners.
 */
class EvtQ {
}
