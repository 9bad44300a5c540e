/*
 * Tests ImageEncoder on a 20 by 10 mutable image. PNG output must decode through ImageIO to the
 * same pixels as the chosen area, and JPEG output must get smaller as quality drops. Bad formats,
 * areas and images must raise exactly the expected exception type.
 */
package com.ixvoza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageEncoderTest {
    private final Image image = Image.createImage(20, 10);

    public ImageEncoderTest() {
        image.getGraphics().setColor(0xFF0000);
        image.getGraphics().fillRect(0, 0, 10, 10);
    }

    @Test
    public void encodesThePngOfTheArea() throws Exception {
        byte[] png = ImageEncoder.createEncoder(ImageEncoder.FORMAT_PNG).encodeOffscreen(image, 5, 2, 10, 6);
        int[] want = new int[60];
        // The 10 by 6 area at (5, 2) straddles the border at x 10 between the filled left half and
        // the rest, so both parts are compared.
        image.getRGB(want, 0, 10, 5, 2, 10, 6);
        assertArrayEquals(want, ImageIO.read(new ByteArrayInputStream(png)).getRGB(0, 0, 10, 6, null, 0, 10));
    }

    @Test
    public void encodesJpegAtItsQuality() {
        ImageEncoder jpeg = ImageEncoder.createEncoder(ImageEncoder.FORMAT_JPEG);
        jpeg.setJpegOption(95);
        int high = jpeg.encodeOffscreen(image, 0, 0, 20, 10).length;
        jpeg.setJpegOption(5);
        assertTrue(jpeg.encodeOffscreen(image, 0, 0, 20, 10).length < high);
        refused(IllegalArgumentException.class, () -> jpeg.setJpegOption(101));
    }

    @Test
    public void refusesBadFormatAndArea() {
        ImageEncoder png = ImageEncoder.createEncoder(ImageEncoder.FORMAT_PNG);
        refused(IllegalArgumentException.class, () -> ImageEncoder.createEncoder(2));
        // Starting at x 15 with width 10 runs past the 20-pixel width.
        refused(IllegalArgumentException.class, () -> png.encodeOffscreen(image, 15, 0, 10, 10));
        // createImage(image) gives an immutable copy, which encodeOffscreen refuses.
        refused(IllegalArgumentException.class, () -> png.encodeOffscreen(Image.createImage(image), 0, 0, 5, 5));
        refused(NullPointerException.class, () -> png.encodeOffscreen(null, 0, 0, 5, 5));
    }

    private static void refused(Class<?> type, Runnable r) {
        try {
            r.run();
            fail("not refused");
        } catch (RuntimeException e) {
            // Compares classes exactly, so a subclass of the expected exception still fails the
            // test.
            assertEquals(type, e.getClass());
        }
    }
}
