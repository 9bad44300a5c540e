package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Manipulates the audio volume of a <code>Player</code>.
 */
public interface VolumeControl extends Control {

    public void setMute(boolean mute);

    public boolean isMuted();

    public int setLevel(int level);

    public int getLevel();
}
