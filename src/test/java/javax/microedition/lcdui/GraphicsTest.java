package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GraphicsTest {
    @Test
    public void drawingSetsPixelsInsideTranslatedClip() {
        Image img = Image.createImage(4, 3);
        Graphics g = img.getGraphics();
        g.translate(1, 0);
        g.clipRect(0, 1, 2, 5);
        g.setColor(0x123456);
        g.fillRect(-1, 0, 9, 9);
        g.setColor(0xFF0000);
        g.drawLine(0, 2, 2, 2);
        Image copy = Image.createImage(img);
        g.fillRect(0, 0, 4, 4);
        int[] px = new int[12];
        copy.getRGB(px, 0, 4, 0, 0, 4, 3);
        int w = 0xFFFFFFFF, c = 0xFF123456, r = 0xFFFF0000;
        assertArrayEquals(new int[] {w, w, w, w, w, c, c, w, w, r, r, w}, px);
        assertFalse(copy.isMutable());
    }

    @Test(expected = IllegalStateException.class)
    public void immutableImageRefusesGraphics() {
        Image.createImage(Image.createImage(1, 1)).getGraphics();
    }
}
