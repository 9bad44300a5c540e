package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Controls the display of video.
 */
public interface VideoControl extends Control {

    /** Display mode giving a GUI primitive (an <code>Item</code>) to place. */
    public static final int USE_GUI_PRIMITIVE = 0;

    /** Display mode rendering the video directly onto a <code>Canvas</code>. */
    public static final int USE_DIRECT_VIDEO = 1;

    public Object initDisplayMode(int mode, Object arg);

    public void setDisplayLocation(int x, int y);

    public int getDisplayX();

    public int getDisplayY();

    public void setVisible(boolean visible);

    public void setDisplaySize(int width, int height) throws MediaException;

    public void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

    public int getSourceWidth();

    public int getSourceHeight();

    public int getDisplayWidth();

    public int getDisplayHeight();

    public byte[] getSnapshot(String imageType) throws MediaException;
}
