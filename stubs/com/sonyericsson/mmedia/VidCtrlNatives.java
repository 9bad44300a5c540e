/*
 * Stands in for the handset's video display behind VidCtrl: a 176x220 display with a title bar
 * (no ticker shown), the video area and state kept per player; a snapshot is a PNG of the source
 * size in the video colour, written through javax.imageio. The source size is handset.video.width
 * and handset.video.height (default 176x144).
 */
package com.sonyericsson.mmedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class VidCtrlNatives {
    /** The video of a player as the display shows it. */
    static class Video {
        int x, y, w, h, color;
        boolean fullScreen, visible;
    }

    static final int WIDTH = 176, HEIGHT = 220, TITLE = 20, TICKER = 16;
    static final Map<Integer, Video> videos = new HashMap<>();

    static synchronized Video video(int id) {
        return videos.computeIfAbsent(id, k -> new Video());
    }

    /** Writes a PNG of the given size filled with the given RGB colour. */
    static boolean writePng(File f, int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        try {
            return ImageIO.write(img, "png", f);
        } catch (IOException e) {
            return false;
        }
    }

    static int nativeGetTitleHeight(VidCtrl c) {
        return TITLE;
    }

    static int nativeGetTopBarHeight(VidCtrl c) {
        return TITLE;
    }

    static int nativeGetTickerHeight(VidCtrl c) {
        return TICKER;
    }

    static int nativeGetDispW(VidCtrl c) {
        return WIDTH;
    }

    static int nativeGetDispFullScreenH(VidCtrl c) {
        return HEIGHT;
    }

    static void nativeSetVideoSizeAndLocation(VidCtrl c, int ptrnum, int x, int y, int w, int h) {
        Video v = video(ptrnum);
        v.x = x;
        v.y = y;
        v.w = w;
        v.h = h;
    }

    static void nativeSetCanvasMode(VidCtrl c, int ptrnum, boolean fullscreen) {
        video(ptrnum).fullScreen = fullscreen;
    }

    static void nativeSetVideoVisible(VidCtrl c, int ptrnum, boolean vis) {
        video(ptrnum).visible = vis;
    }

    static int nativeGetSourceWidth(VidCtrl c, int ptrnum) {
        return Integer.getInteger("handset.video.width", 176);
    }

    static int nativeGetSourceHeight(VidCtrl c, int ptrnum) {
        return Integer.getInteger("handset.video.height", 144);
    }

    static int nativeGetVideoPlayerPointer(VidCtrl c, int ptrnum) {
        return ptrnum;
    }

    static int nativeGetVideoColor(VidCtrl c, int ptrnum) {
        return video(ptrnum).color;
    }

    static boolean nativeGetVideoSnapshot(VidCtrl c, int ptrnum, String filename) {
        return writePng(new File(filename), nativeGetSourceWidth(c, ptrnum),
                        nativeGetSourceHeight(c, ptrnum), video(ptrnum).color);
    }
}
