package com.sonyericsson.mmedia;

import javax.microedition.lcdui.Canvas;

/**
 * Public interface for setting up the canvas used by media players.
 */
public interface MMCreator {

    /**
     * Sets up the canvas for media items.
     * @param c canvas
     * @param l MMItem listener
     */
    public void setMMCanvas(Canvas c, MMItemListener l);

    /**
     * Resets MMCanvas.
     * @param c canvas
     * @param l MMItem listener
     */
    public void resetMMCanvas(Canvas c, MMItemListener l);

    /**
     * Sets the canvas showing the output from video player.
     * @param c canvas
     */
    public void mmSetVideoCanvas(Canvas c);
}
