/*
 * Tests VideoControl on players from Manager, reading the shown geometry straight from
 * VidCtrlNatives by player id. It covers direct video on a canvas, the MMItem returned in GUI mode
 * and its video type for stored, camera and streaming players, and errors for wrong modes and
 * arguments. It also covers the snapshot permission and a camera picture written under
 * handset.root. A display mode must be chosen through initDisplayMode before location or
 * visibility can be set.
 */
package com.sonyericsson.mmedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import org.junit.Test;

public class VideoTest {
    interface Call {
        void run() throws Exception;
    }

    static final Canvas CANVAS = new Canvas() {
        protected void paint(Graphics g) {
        }
    };

    static Player player(String... locator) throws Exception {
        // With no locator, the player is built from 64 zero bytes typed video/3gpp; otherwise the
        // first locator is used. Each player comes back realized.
        Player p = locator.length > 0 ? Manager.createPlayer(locator[0])
            : Manager.createPlayer(new ByteArrayInputStream(new byte[64]), "video/3gpp");
        p.realize();
        return p;
    }

    static int[] shown(Player p) {
        // Returns x, y, width and height, then visible and full screen as 1 or 0.
        VidCtrlNatives.Video v = VidCtrlNatives.video(((BasicPlayer) p).pID);
        return new int[] {v.x, v.y, v.w, v.h, v.visible ? 1 : 0, v.fullScreen ? 1 : 0};
    }

    static void fails(Class<? extends Exception> c, Call call) throws Exception {
        try {
            call.run();
            fail("no " + c.getSimpleName());
        } catch (Exception e) {
            // Rethrows any other exception so that it keeps its own type and trace.
            if (!c.isInstance(e)) {
                throw e;
            }
        }
    }

    @Test
    public void directVideoOnCanvas() throws Exception {
        System.setProperty("handset.permission.answer", "yes");
        Player p = player();
        VideoControl vc = (VideoControl) p.getControl("VideoControl");
        // Direct video mode returns null, because the video goes onto the canvas rather than into
        // an item.
        assertNull(vc.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, CANVAS));
        vc.setDisplayLocation(10, 20);
        vc.setDisplaySize(88, 72);
        // The native y is 40 while getDisplayY stays 20, so the shown position is 20 lower than
        // requested. The video stays hidden until setVisible.
        assertArrayEquals(new int[] {10, 40, 88, 72, 0, 0}, shown(p));
        vc.setVisible(true);
        assertArrayEquals(new int[] {10, 40, 88, 72, 1, 0}, shown(p));
        assertArrayEquals(new int[] {10, 20, 88, 72}, new int[] {vc.getDisplayX(),
            vc.getDisplayY(), vc.getDisplayWidth(), vc.getDisplayHeight()});
        vc.setDisplayFullScreen(true);
        // Full screen covers a 176 by 220 screen from the origin. Turning it off restores the
        // earlier geometry, as the check after close shows.
        assertArrayEquals(new int[] {0, 0, 176, 220, 1, 1}, shown(p));
        vc.setDisplayFullScreen(false);
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(vc.getSnapshot(null)));
        // A null type still yields a decodable image, and its 176 by 144 pixel count is the source
        // size, not the 88 by 72 display size.
        assertEquals(176 * 144, img.getWidth() * img.getHeight());
        p.close();
        assertArrayEquals(new int[] {10, 40, 88, 72, 0, 0}, shown(p));
    }

    @Test
    public void itemInForm() throws Exception {
        Player p = player();
        VideoControl vc = (VideoControl) p.getControl(
            "javax.microedition.media.control.VideoControl");
        MMItem item = (MMItem) vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
        assertEquals(MMItem.VIDEO_TYPE_GENERIC_PLAYER, item.getVideoType());
        // The item's preferred width and minimum height start at the 176 by 144 source size.
        assertArrayEquals(new int[] {176, 144}, new int[] {item.getPrefContentWidth(-1),
            item.getMinContentHeight()});
        vc.setDisplaySize(352, 200);
        // A requested size of 352 by 200 is reported as 176 by 100, both halved.
        assertArrayEquals(new int[] {176, 100}, new int[] {item.getMinContentWidth(),
            item.getPrefContentHeight(-1)});
        assertEquals(0, item.getVisibleBit());
        // showNotify sets the visible bit and also makes the native video visible.
        item.showNotify();
        assertEquals(MMItem.MMEDIA_ITEM_VISIBLE_BIT, item.getVisibleBit());
        assertEquals(1, shown(p)[4]);
        p.close();
        p = player("capture://video");
        vc = (VideoControl) p.getControl("VideoControl");
        item = (MMItem) vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
        assertEquals(MMItem.VIDEO_TYPE_CAMERA_VIEWFINDER, item.getVideoType());
        p.close();
        // A local listening socket gives the rtsp locator a real port; the test never accepts a
        // connection on it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            p = player("rtsp://127.0.0.1:" + server.getLocalPort() + "/v.3gp");
            vc = (VideoControl) p.getControl("VideoControl");
            item = (MMItem) vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
            assertEquals(MMItem.VIDEO_TYPE_STREAMING_PLAYER, item.getVideoType());
            p.close();
        }
    }

    @Test
    public void modeAndArgumentErrors() throws Exception {
        Player p = player();
        VideoControl vc = (VideoControl) p.getControl("VideoControl");
        fails(IllegalStateException.class, () -> vc.setDisplayLocation(1, 1));
        fails(IllegalStateException.class, () -> vc.setVisible(true));
        fails(IllegalArgumentException.class, () -> vc.initDisplayMode(5, null));
        fails(IllegalArgumentException.class,
            () -> vc.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, "canvas"));
        fails(IllegalArgumentException.class,
            () -> vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, "java.lang.String"));
        // Item's class name given as a string is accepted for GUI mode, while String's class name
        // is refused. Once a mode is chosen, switching to direct video throws
        // IllegalStateException.
        vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, "javax.microedition.lcdui.Item");
        fails(IllegalStateException.class,
            () -> vc.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, CANVAS));
        fails(IllegalArgumentException.class, () -> vc.setDisplaySize(0, 10));
        fails(MediaException.class, () -> vc.getSnapshot("encoding=bmp"));
        System.setProperty("handset.permission.answer", "no");
        fails(SecurityException.class, () -> vc.getSnapshot(null));
        p.close();
    }

    @Test
    public void cameraTakesPicture() throws Exception {
        Player p = player("capture://video");
        p.start();
        File f = new File(System.getProperty("handset.root"), "pictures/shot.png");
        f.delete();
        // takePicture writes a 64 by 48 image to the path relative to handset.root, and the file
        // is read back below.
        assertTrue(((CameraCapturePlayer) p).takePicture("pictures/shot.png", 64, 48));
        BufferedImage img = ImageIO.read(f);
        assertEquals(64 * 48, img.getWidth() * img.getHeight());
        p.close();
    }
}
