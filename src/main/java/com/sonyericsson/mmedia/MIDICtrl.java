package com.sonyericsson.mmedia;

import javax.microedition.media.Control;

/**
 * The MIDI control of a MIDIPlayer.
 */
class MIDICtrl implements Control {
}
