/*
 * Keeps a level from 0 to 100 and a mute flag, and sends VOLUME_CHANGED after each change the
 * player accepts.
 */
package com.sonyericsson.mmedia;

import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * The volume control of a player: levels go to the player's doSetLevel.
 */
class VolCtrl implements VolumeControl {
    private BasicPlayer player;
    private int level = 100;
    private boolean muted;

    VolCtrl(BasicPlayer p) {
        player = p;
    }

    public void setMute(boolean mute) {
        // Muting sets level 0 and unmuting restores the saved level; a negative result from
        // doSetLevel leaves the state unchanged.
        if (mute != muted && player.doSetLevel(mute ? 0 : level) >= 0) {
            muted = mute;
            player.sendEvent(PlayerListener.VOLUME_CHANGED, this);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public int setLevel(int l) {
        l = l < 0 ? 0 : (l > 100 ? 100 : l);
        // While muted, only the saved level changes; setLevel(150) stores 100.
        if (l != level && (muted || player.doSetLevel(l) >= 0)) {
            level = l;
            player.sendEvent(PlayerListener.VOLUME_CHANGED, this);
        }
        return level;
    }

    public int getLevel() {
        return level;
    }
}
