package com.ixvoza.lcdui;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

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

    }

    /**
    * Creates SVG image from InputStream
    */
    public static SVGImage createImage(InputStream is) throws java.io.IOException {
        // Callers must check for null, because this factory returns null.
        return null;
    }


    /**
    * Create SVG image from relative path
    */
    public static SVGImage createImage(String ressource) throws java.io.IOException, java.lang.IllegalArgumentException {
        // Declares IllegalArgumentException as well as IOException, so callers must handle both.
        // Callers must also check for a null result.
        return null;
    }

    /**
    * Rendering of SVG image 
    */
    public void drawImage(Graphics g, int id2, int id) throws java.lang.NullPointerException {

    }

    /**
    * Specifies window size (viewport) of SVG image
    */
    public void setViewportSize(int width,int height) throws java.lang.IllegalArgumentException {

    }

    /**
    * Get height of window size
    */
    public int getViewportHeight() { return 0; }

    /**
    * Get width of window size
    */
    public int getViewportWidth() { return 0; }

    /**
    * Move window position of SVG image
    */
    public void pan(float tx, float ty) {

    }

    /**
    * Rotate window position of SVG image
    */
    public void rotate(float r, float px, float py) {

    }

    /**
    * Zoom the viewport of SVG image
    */
    public void zoom(float sc) throws java.lang.IllegalArgumentException {

    }

    /**
    * Reset information of changed window position of SVG image
    */
    public void resetUserTransform() {

    }

    /**
    * Convert from window (viewport) coordinate system to drawing picture coordinate system
    */
    public void toUserSpace(int[] vp, float[] out) throws java.lang.IllegalArgumentException {

    }

    /**
    * Convert from drawing picture coordinate system to window (viewport) coordinate system
    */
    public void toViewportSpace(float[] up, int[] out) throws java.lang.IllegalArgumentException {

    }

    /**
    * Create an ID using native function outside Java layer
    */
    private static final native int nativeCreate(byte[] data,int size);

    /**
    * Draw the picture onto Graphics g
    */
    private static final native int nativeDraw(int id, Graphics g, int id2, int id3);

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
