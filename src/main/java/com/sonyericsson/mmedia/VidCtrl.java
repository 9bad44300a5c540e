package com.sonyericsson.mmedia;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VideoControl;

import com.sonyericsson.jsi.security.SecurityToken;
import com.sun.midp.security.PermissionChecker;
import com.sun.midp.security.Permissions;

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

    /* type of the item, MMItem.VIDEO_TYPE_*, set by the player */
    protected int videoType = MMItem.VIDEO_TYPE_GENERIC_PLAYER;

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

    VidCtrl(OPA_VideoPlayer player, int ptrnum) {
        videoPlayer = player;
        nativePlayerId = ptrnum;
        mode = -1;
        SCREEN_WIDTH = nativeGetDispW();
        SCREEN_HEIGHT = nativeGetDispFullScreenH();
        TITLE_BAR = nativeGetTitleHeight();
        TICKER_BAR = nativeGetTickerHeight();
        TOP_BAR = nativeGetTopBarHeight();
        canvasHeight = SCREEN_HEIGHT - TOP_BAR;
        sourceWidth = nativeGetSourceWidth(ptrnum);
        sourceHeight = nativeGetSourceHeight(ptrnum);
        videoColor = nativeGetVideoColor(ptrnum);
    }

    public Object initDisplayMode(int displayMode, Object disp)
    	throws IllegalStateException, IllegalArgumentException {
        if (checkInitDisplayModeCalledStatus(false)) {
            throw new IllegalStateException("initDisplayMode already called");
        }
        videoWidth = sourceWidth;
        videoHeight = sourceHeight;
        adoptVideoSizeToDisplaySize();
        if (displayMode == USE_GUI_PRIMITIVE
                && (disp == null || "javax.microedition.lcdui.Item".equals(disp))) {
            item = new MMItem(null, this, videoType,
                              nativeGetVideoPlayerPointer(nativePlayerId));
            userVisible = true;
        } else if (displayMode == USE_DIRECT_VIDEO && disp instanceof Canvas) {
            canvas = (Canvas) disp;
            topHeight = TOP_BAR;
            containerVisible = true;
            BasicPlayer.mmc.setMMCanvas(canvas, this);
        } else {
            throw new IllegalArgumentException("display mode " + displayMode);
        }
        mode = displayMode;
        updateVideoDisplay();
        return item;
    }

    public void setDisplayLocation(int x, int y)
        throws IllegalStateException {
        checkInitDisplayModeCalledStatus(true);
        if (mode == USE_DIRECT_VIDEO) {
            videoX = x;
            videoY = y;
            updateVideoDisplay();
        }
    }

    public int getSourceWidth() { return sourceWidth; }

    public int getSourceHeight() { return sourceHeight; }

    public int getDisplayWidth() {
        checkInitDisplayModeCalledStatus(true);
        return videoWidth;
    }

    public int getDisplayHeight() {
        checkInitDisplayModeCalledStatus(true);
        return videoHeight;
    }

    public int getDisplayX() { return videoX; }

    public int getDisplayY() { return videoY; }

    public void setVisible(boolean vis) throws IllegalStateException {
        checkInitDisplayModeCalledStatus(true);
        userVisible = vis;
        notifyMMI();
    }

    public void setDisplaySize(int width, int height)
        throws MediaException, IllegalStateException, IllegalArgumentException {
        checkInitDisplayModeCalledStatus(true);
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("size " + width + "x" + height);
        }
        videoWidth = width;
        videoHeight = height;
        adoptVideoSizeToDisplaySize();
        if (item != null) {
            item.invalidateDisplay();
        }
        updateVideoDisplay();
    }

    public void setDisplayFullScreen(boolean fullScreenMode)
        throws MediaException, IllegalStateException {
        checkInitDisplayModeCalledStatus(true);
        if (fullScreenMode == fsmode) {
            return;
        }
        if (fullScreenMode) {
            videoOldX = videoX;
            videoOldY = videoY;
            videoOldWidth = videoWidth;
            videoOldHeight = videoHeight;
            videoX = 0;
            videoY = 0;
            videoWidth = SCREEN_WIDTH;
            videoHeight = SCREEN_HEIGHT;
        } else {
            videoX = videoOldX;
            videoY = videoOldY;
            videoWidth = videoOldWidth;
            videoHeight = videoOldHeight;
        }
        fsmode = fullScreenMode;
        updateVideoDisplay();
    }

    public boolean isDisplayFullScreen() { return fsmode; }

    public byte[] getSnapshot(String imageType)
        throws MediaException, IllegalStateException, SecurityException {
        checkInitDisplayModeCalledStatus(true);
        if (imageType != null && !imageType.equals("encoding=" + getFileExt())) {
            throw new MediaException("unsupported snapshot type " + imageType);
        }
        new PermissionChecker(new SecurityToken()).checkForPermission(Permissions.GET_SNAPSHOT,
            "javax.microedition.media.control.VideoControl.getSnapshot");
        String name = SEMCPlayer.getTempStorageFileName(nativePlayerId, getFileExt());
        try {
            if (!nativeGetVideoSnapshot(nativePlayerId, name)) {
                throw new MediaException("no snapshot");
            }
            return readFromFile(name);
        } catch (IOException e) {
            throw new MediaException(e.getMessage());
        } finally {
            SEMCPlayer.removeTempStorageFile(name);
        }
	}

    protected byte[] readFromFile(String fileName) throws IOException {
        InputStream in = new FileInputStream(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    protected String getFileExt() { return "png"; }

    /**
     * @param displayCallStatus whether initDisplayMode must have been called already
     * @return whether initDisplayMode has been called
     */
    protected boolean checkInitDisplayModeCalledStatus(boolean displayCallStatus)
        throws IllegalStateException {
        if (displayCallStatus && mode < 0) {
            throw new IllegalStateException("initDisplayMode not called");
        }
        return mode >= 0;
    }

    /**
     * Scales the video down, keeping its aspect, until it fits the display below the bars.
     */
    protected void adoptVideoSizeToDisplaySize() {
        if (videoWidth > SCREEN_WIDTH) {
            videoHeight = videoHeight * SCREEN_WIDTH / videoWidth;
            videoWidth = SCREEN_WIDTH;
        }
        if (videoHeight > canvasHeight) {
            videoWidth = videoWidth * canvasHeight / videoHeight;
            videoHeight = canvasHeight;
        }
    }

    /**
     * close, mmHide, mmShow and the paint methods all synchronize on this instance, so on one
     * VidCtrl they never run at the same time.
     */
    public synchronized void close() {
        if (!closed) {
            notifyMMI(false);
            closed = true;
            if (canvas != null) {
                BasicPlayer.mmc.resetMMCanvas(canvas, this);
            }
        }
    }

    /**
     * Shows the video only when both its container and the user want it shown.
     */
    protected void notifyMMI() {
        notifyMMI(containerVisible && userVisible);
    }

    protected void notifyMMI(boolean allow) {
        if (!closed) {
            nativeSetVideoVisible(nativePlayerId, allow);
            if (item != null) {
                item.setVisible(allow);
            }
        }
    }

    /**
     * Gives the native player the video's place on the screen, below the bars unless full screen.
     */
    protected void updateVideoDisplay() {
        if (!closed && mode >= 0) {
            nativeSetCanvasMode(nativePlayerId, fsmode);
            nativeSetVideoSizeAndLocation(nativePlayerId, videoX,
                fsmode ? videoY : videoY + topHeight, videoWidth, videoHeight);
            notifyMMI();
        }
    }

    public synchronized void mmHide() {
        containerVisible = false;
        notifyMMI();
    }

    public synchronized void mmShow() {
        containerVisible = true;
        notifyMMI();
    }

    protected void paintBackgroundColor(Graphics g)
    {
        g.setColor(videoColor);
        g.fillRect(videoX, videoY, videoWidth, videoHeight);
    }

    public synchronized void mmPaintVideoCanvas(Graphics g)
    {
        if (userVisible && !closed) {
            paintBackgroundColor(g);
        }
    }

    public synchronized void mmPaint(Graphics g)
    {
        if (!closed) {
            paintBackgroundColor(g);
        }
    }

    /** Called when a key is pressed.
     * @param keyCode the key code of the key that was pressed
     * @return true if this VideoControl has handled this event
     */
    public final boolean mmKeyPressed(int keyCode)
    {
        if (keyCode != '#' || mode < 0 || closed) {
            return false;
        }
        try {
            setDisplayFullScreen(!fsmode);
        } catch (MediaException e) {
            return false;
        }
        return true;
    }

    protected void setVideoColor(int color)
    {
        videoColor = color;
        if (canvas != null) {
            canvas.repaint();
        } else if (item != null) {
            item.callRepaint();
        }
    }
}
