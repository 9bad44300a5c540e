package com.ixvoza.lcdui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

import com.sun.midp.midlet.Scheduler;

/**
 * Inner layer class of Image which specifies reading SVG image from InputStream, rendering and scaling them
 */
public class SVGImage {
    /**
    * Error code of insufficient memory
    */
    private final static int ERR_NO_ENOUGH_MEMORY = -1;
    /**
    * Error code of fatal error
    */
    private final static int ERR_FATAL_ERROR = -3;
    /**
    * ID value
    */
    private int id;

    /**
     * Private, so instances come only from the createImage factories.
     */
    private SVGImage(InputStream is) throws java.io.IOException {
        PrivateByteArrayOutputStream out = new PrivateByteArrayOutputStream(is.available());
        byte[] b = new byte[1024];
        for (int n = is.read(b); n > 0; n = is.read(b)) {
            out.write(b, 0, n);
        }
        id = nativeCreate(out.getRawBuff(), out.size());
        if (id == ERR_NO_ENOUGH_MEMORY) {
            throw new OutOfMemoryError();
        } else if (id < 0) {
            throw new IOException("SVG error " + id);
        }
    }

    /**
    * Creates SVG image from InputStream
    */
    public static SVGImage createImage(InputStream is) throws java.io.IOException {
        return new SVGImage(is);
    }


    /**
    * Create SVG image from relative path
    */
    public static SVGImage createImage(String resource) throws java.io.IOException, java.lang.IllegalArgumentException {
        byte[] data = Scheduler.getScheduler().getMIDletSuite().getResource(resource);
        if (data == null) {
            throw new IllegalArgumentException(resource);
        }
        return new SVGImage(new ByteArrayInputStream(data));
    }

    /**
    * Rendering of SVG image 
    */
    public void drawImage(Graphics g, int x, int y) throws java.lang.NullPointerException {
        if (g == null) {
            throw new NullPointerException();
        }
        nativeDraw(id, g, x, y);
    }

    /**
    * Specifies window size (viewport) of SVG image
    */
    public void setViewportSize(int width,int height) throws java.lang.IllegalArgumentException {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException();
        }
        nativeSetViewportSize(id, width, height);
    }

    /**
    * Get height of window size
    */
    public int getViewportHeight() { return nativeGetViewportHeight(id); }

    /**
    * Get width of window size
    */
    public int getViewportWidth() { return nativeGetViewportWidth(id); }

    /**
    * Move window position of SVG image
    */
    public void pan(float tx, float ty) {
        nativePan(id, tx, ty);
    }

    /**
    * Rotate window position of SVG image
    */
    public void rotate(float r, float px, float py) {
        nativeRotate(id, r, px, py);
    }

    /**
    * Zoom the viewport of SVG image
    */
    public void zoom(float sc) throws java.lang.IllegalArgumentException {
        if (sc <= 0) {
            throw new IllegalArgumentException();
        }
        nativeZoom(id, sc);
    }

    /**
    * Reset information of changed window position of SVG image
    */
    public void resetUserTransform() {
        nativeResetUserTransform(id);
    }

    /**
    * Convert from window (viewport) coordinate system to drawing picture coordinate system
    */
    public void toUserSpace(int[] vp, float[] out) throws java.lang.IllegalArgumentException {
        if (vp.length < 2 || out.length < 2) {
            throw new IllegalArgumentException();
        }
        nativeToUserSpace(id, vp, out);
    }

    /**
    * Convert from drawing picture coordinate system to window (viewport) coordinate system
    */
    public void toViewportSpace(float[] up, int[] out) throws java.lang.IllegalArgumentException {
        if (up.length < 2 || out.length < 2) {
            throw new IllegalArgumentException();
        }
        nativeToViewportSpace(id, up, out);
    }

    /**
    * Create an ID using native function outside Java layer
    */
    private static final native int nativeCreate(byte[] data,int size);

    /**
    * Draw the picture onto Graphics g
    */
    private static final native int nativeDraw(int id, Graphics g, int x, int y);

    /**
    * Specify the size of window (viewport)
    */
    private static final native int nativeSetViewportSize(int id, int width, int height);

    /**
    * Get the height of window size
    */
    private static final native int nativeGetViewportHeight(int id);

    /**
    * Get the width of window size
    */
    private static final native int nativeGetViewportWidth(int id);

    /**
    * Move the window position
    */
    private static final native void nativePan(int id, float tx, float ty);

    /**
    * Rotate the window position
    */
    private static final native void nativeRotate(int id, float r, float px, float py);

    /**
    * Zoom the viewport
    */
    private static final native void nativeZoom(int id, float sc);

    /**
    * Reset information of window position changes
    */
    private static final native void nativeResetUserTransform(int id);

    /**
    * Convert from window (viewport) coordinate system to drawing picture coordinate system
    */
    private static final native void nativeToUserSpace(int id, int[] vp, float[] out);

    /**
    * Convert from drawing picture coordinate system to window (viewport) coordinate system
    */
    private static final native void nativeToViewportSpace(int id, float[] up, int[] out);

    /**
    * Release the native resources
    */
    protected native void finalize();
}
