package com.sonyericsson.mmedia;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

/**
 * Custom item showing media player content.
 */
public final class MMItem extends CustomItem
{
    private MMItemListener listener;
    /**
     * The video types run 0 to 3. NONE is 0, the default of an int field.
     */
    public static final int VIDEO_TYPE_NONE = 0;
    public static final int VIDEO_TYPE_GENERIC_PLAYER = 1;
    public static final int VIDEO_TYPE_CAMERA_VIEWFINDER = 2;
    public static final int VIDEO_TYPE_STREAMING_PLAYER = 3;

    /**
     * The visible flag is bit 7 (value 128). Test it with (value & MMEDIA_ITEM_VISIBLE_BIT) != 0:
     * 0x0083 & 0x0080 = 0x0080, so visible. INVISIBLE has no bits set.
     */
    public static final int MMEDIA_ITEM_VISIBLE_BIT = 0x0080;
    public static final int MMEDIA_ITEM_INVISIBLE = 0x0000;

    private int videoPlayerPtr;
    private int videoType;
    private int visibleContent;
     /**
     * Constructor.
     * @param l MMItem listener
     * @param vt video type
     * @param vc pointer of the native video player
     */
    MMItem(String dummy, MMItemListener l, int vt, int vc) {
        // The dummy string is not passed on. The item is created with a null label, so no label is
        // drawn.
        super(null);
        listener = l;
        videoType = vt;
        videoPlayerPtr = vc;
        nativeSetVideoPlayer(vc, vt);
    }

    /**
     * Return videoplayer pointer.
     *
     * @return videoplayer pointer
     */
    public int getVideoPtr() {
        return videoPlayerPtr;
    }

    /**
     * Return video type.
     *
     * @return video type
     */
    public int getVideoType() {
        return videoType;
    }

    /**
     * Return visible bit of video content.
     *
     * @return visible bit of video content
     */
    public int getVisibleBit() {
        return visibleContent & MMEDIA_ITEM_VISIBLE_BIT;
    }

    /**
     * Do set visible.
     *
     * @param visible whether to set visible
     */
    public void setVisible(boolean visible) {
        visibleContent = visible ? videoType | MMEDIA_ITEM_VISIBLE_BIT : MMEDIA_ITEM_INVISIBLE;
    }

    /**
     * Force display request of this item.
     */
    protected void invalidateDisplay() {
        invalidate();
    }

    /**
     * Force repaint.
     */
    protected void callRepaint() {
        repaint();
    }

    protected void paint(Graphics g, int width, int height) {
        listener.mmPaint(g);
    }

    /**
     * Get min of content width.
     *
     * @return min of content width
     */
    protected int getMinContentWidth() {
        return ((VidCtrl) listener).videoWidth;
    }

    /**
     * Get min of content height.
     *
     * @return min of content height
     */
    protected int getMinContentHeight() {
        return ((VidCtrl) listener).videoHeight;
    }

    /**
     * Get pref of content width.
     *
     * @param height the tentative content height, or -1 if there is none
     * @return pref of content with
     */
    protected int getPrefContentWidth(int height) {
        return ((VidCtrl) listener).videoWidth;
    }

    /**
     * Get pref of content height.
     *
     * @param width the tentative content width, or -1 if there is none
     * @return pref of content height
     */
    protected int getPrefContentHeight(int width) {
        return ((VidCtrl) listener).videoHeight;
    }

    /**
     * Callback when the item is hide from canvas.
     */
    protected void hideNotify() {
        listener.mmHide();
    }

    /**
     * Callback when the item is show on canvas.
     */
    protected void showNotify() {
        listener.mmShow();
    }

    /**
     * Traverse invoked when Item is traversed.
     *
     * @param dir traverse direction
     * @param vw traverse view width
     * @param vh traverse view height
     * @param visRect visible rect
     * @return true if traversal succeed
     */
    protected boolean traverse(int dir, int vw, int vh, int[] visRect) {
        // Returning false tells the platform the item takes no internal traversal, so focus moves
        // on past it.
        return false;
    }

    /**
     * Callback when the item is traverse out of item on canvas.
     */
    protected void traverseOut() {
        listener.mmShow();
    }

    /**
     * Sets the native video player.
     *
     * @param ptr nativeplayerhandle
     * @param type videotype
     */
    private native void nativeSetVideoPlayer(int ptr, int type);
}
