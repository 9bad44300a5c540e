package com.sonyericsson.mmedia;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VideoControl;

/**
 * Implements the MMAPI VideoControl for one native player and also receives item callbacks as an
 * MMItemListener. Native calls that take ptrnum name the player by that int.
 */
class VidCtrl implements VideoControl, MMItemListener
{
    protected OPA_VideoPlayer videoPlayer;
    protected MMItem item;
    protected Canvas canvas;

    /* id of the native player */
    protected int nativePlayerId;

    /* destination coordinates */
    protected int videoX;
    /**
     * This is the current destination rectangle. The videoOld* fields keep the previous rectangle
     * as separate values, so assigning a new one does not overwrite them.
     */
    protected int videoY;
    protected int videoWidth;
    protected int videoHeight;
    /* old dest coordinates */
    protected int videoOldX;
    protected int videoOldY;
    protected int videoOldWidth;
    protected int videoOldHeight;
    /* source coordinates */
    protected int sourceWidth;
    protected int sourceHeight;

    /* Canvas height, that is display full screen height excluding title and
     * ticker
     */
    protected int canvasHeight;
    /* Height of items at top of screen, i.e. title, ticker.
     * Needed when setting location for video in canvas mode
     */
    protected int topHeight;

    /* modes */
    protected int mode;
    /**
     * Full-screen state is kept apart from mode, so either can change without touching the other.
     */
    protected boolean fsmode;

    /**
     * This field is private, unlike the rest of the state, so subclasses can change it only
     * through setVideoColor.
     */
    private int videoColor;

    /* visual states */
    protected boolean containerVisible;
    protected boolean userVisible;

    /* display size (without title/ticker) */
    protected int SCREEN_WIDTH;
    /**
     * Despite the upper-case names, these are per-instance fields, not constants.
     */
    protected int SCREEN_HEIGHT;

    /* sizes */
    protected int TOP_BAR;    /* total height of title & ticker or just
                                 * of title if not ticker */
    protected int TITLE_BAR;  /* height of only title */
    protected int TICKER_BAR; /* height of only ticker */

    protected boolean closed;

    /* Query methods of the native player implementation */
    private native int nativeGetTitleHeight();
    /**
     * These queries take no player handle, so they describe the display rather than a particular
     * player.
     */
    private native int nativeGetTopBarHeight();
    private native int nativeGetTickerHeight();
    private native int nativeGetDispW();
    private native int nativeGetDispFullScreenH();

    /**
     * The player handle is always the first argument and is passed to native code as a plain int.
     */
    protected native void nativeSetVideoSizeAndLocation(int ptrnum, int x,
                                int y, int w, int h);
    protected native void nativeSetCanvasMode(int ptrnum, boolean fullscreen);
    protected native void nativeSetVideoVisible(int ptrnum, boolean vis);

    private native int nativeGetSourceWidth(int ptrnum);
    private native int nativeGetSourceHeight(int ptrnum);
    private native int nativeGetVideoPlayerPointer(int ptrnum);
    private native int nativeGetVideoColor(int ptrnum);
	private native boolean nativeGetVideoSnapshot(int ptrnum, String filename);

    VidCtrl(OPA_VideoPlayer player, int ptrnum) { }

    public Object initDisplayMode(int mode1, Object disp)
    	throws IllegalStateException, IllegalArgumentException { return null; }

    public void setDisplayLocation(int x, int y)
        throws IllegalStateException {}

    public int getSourceWidth() { return 0; };

    public int getSourceHeight() { return 0; };

    public int getDisplayWidth() { return 0; }

    public int getDisplayHeight() { return 0; }

    public int getDisplayX() { return 0; }

    public int getDisplayY() { return 0; }

    public void setVisible(boolean vis) throws IllegalStateException {}

    public void setDisplaySize(int width, int height)
        throws MediaException, IllegalStateException, IllegalArgumentException {}

    public void setDisplayFullScreen(boolean fullScreenMode)
        throws MediaException, IllegalStateException {}

    public boolean isDisplayFullScreen() { return false; }

    public byte[] getSnapshot(String imageType)
        throws MediaException, IllegalStateException, SecurityException {
		return null;
	}

    protected byte[] readFromFile(String fileName) throws IOException {
        return null;
    }

    protected String getFileExt() { return null; }

    protected boolean checkInitDisplayModeCalledStatus(boolean displayCallStatus)
        throws IllegalStateException { return false; }

    protected void adoptVideoSizeToDisplaySize() {}

    /**
     * close, mmHide, mmShow and the paint methods all synchronize on this instance, so on one
     * VidCtrl they never run at the same time.
     */
    public synchronized void close() {}

    protected void notifyMMI() {}

    protected void notifyMMI(boolean allow) {}

    protected void updateVideoDisplay() {}

    public synchronized void mmHide() {}

    public synchronized void mmShow() {}

    protected void paintBackgroundColor(Graphics g)
    {}

    public synchronized void mmPaintVideoCanvas(Graphics g)
    {
    }

    public synchronized void mmPaint(Graphics g)
    {
    }

    /** Called when a key is pressed.
     * @param keyCode the key code of the key that was pressed
     * @return true if this VideoControl has handled this event
     */
    public final boolean mmKeyPressed(int keyCode)
    {
        return false;
    }

    protected void setVideoColor(int color)
    {}
}
