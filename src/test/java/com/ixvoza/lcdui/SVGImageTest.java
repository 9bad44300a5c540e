/*
 * Tests SVGImage built from inline SVG text. The viewport size is taken from the root width and
 * height, zoom scales the mapping between user and viewport coordinates, and drawing fills the
 * viewport area with viewport-fill at the given offset. It also checks rejected arguments and a
 * non-SVG document.
 */
package com.ixvoza.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SVGImageTest {
    private static SVGImage svg(String root) throws IOException {
        return SVGImage.createImage(new ByteArrayInputStream(root.getBytes("UTF-8")));
    }

    @Test
    public void zoomsConvertsAndDraws() throws Exception {
        SVGImage s = svg("<svg xmlns='http://www.w3.org/2000/svg' width='100' height='50' viewport-fill='#0000FF'/>");
        assertEquals(100, s.getViewportWidth());
        assertEquals(50, s.getViewportHeight());
        s.zoom(2);
        int[] vp = new int[2];
        s.toViewportSpace(new float[] {10, 10}, vp);
        // With zoom 2, user point (10, 10) maps to viewport point (20, 20), and toUserSpace maps
        // it back.
        assertArrayEquals(new int[] {20, 20}, vp);
        float[] up = new float[2];
        s.toUserSpace(vp, up);
        assertArrayEquals(new float[] {10, 10}, up, 0.001f);

        s.setViewportSize(4, 3);
        Image img = Image.createImage(10, 10);
        s.drawImage(img.getGraphics(), 2, 1);
        int[] px = new int[3];
        // Reads row 1 from x 5 to 7. The 4-wide viewport drawn at x 2 covers x 2 to 5, so only x 5
        // is blue and the rest stays white.
        img.getRGB(px, 0, 3, 5, 1, 3, 1);
        assertArrayEquals(new int[] {0xFF0000FF, 0xFFFFFFFF, 0xFFFFFFFF}, px);
        // Column 2, rows 1 to 3, lies inside the 3-tall viewport that starts at y 1, so all three
        // pixels are blue.
        img.getRGB(px, 0, 1, 2, 1, 1, 3);
        assertArrayEquals(new int[] {0xFF0000FF, 0xFF0000FF, 0xFF0000FF}, px);
    }

    @Test
    public void refusesBadArgumentsAndDocuments() throws Exception {
        SVGImage s = svg("<svg width='10' height='10'/>");
        try {
            s.zoom(0);
            fail("zoom");
        } catch (IllegalArgumentException e) {
        }
        try {
            s.setViewportSize(0, 5);
            fail("viewport");
        } catch (IllegalArgumentException e) {
        }
        try {
            s.toViewportSpace(new float[1], new int[2]);
            fail("short array");
        } catch (IllegalArgumentException e) {
        }
        try {
            s.drawImage(null, 0, 0);
            fail("null graphics");
        } catch (NullPointerException e) {
        }
        try {
            svg("not svg");
            fail("bad document");
        } catch (IOException e) {
        }
    }
}
