package com.sonyericsson.mmedia;

import javax.microedition.lcdui.Graphics;

/**
 * Receives the display callbacks of an MMItem or a media Canvas.
 */
public interface MMItemListener {

    public void mmShow();

    public void mmHide();

    public void mmPaint(Graphics g);

    public void mmPaintVideoCanvas(Graphics g);

    public boolean mmKeyPressed(int keyCode);
}
