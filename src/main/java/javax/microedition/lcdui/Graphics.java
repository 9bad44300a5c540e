package javax.microedition.lcdui;

/**
 * Simple 2D geometric rendering onto an <code>Image</code> or the display.
 * Drawing sets the target image's pixels.
 */
public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    /**
     * The image drawn into.
     */
    private Image image;

    private int color;

    private Font font = Font.getDefaultFont();

    Graphics(Image image) {
        this.image = image;
    }

    /**
     * Sets the current colour.
     * @param RGB the colour as 0x00RRGGBB
     */
    public void setColor(int RGB) {
        color = RGB & 0xFFFFFF;
    }

    public int getColor() {
        return color;
    }

    public void setFont(Font font) {
        this.font = font == null ? Font.getDefaultFont() : font;
    }

    public void fillRect(int x, int y, int width, int height) {
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                plot(x + i, y + j, color);
            }
        }
    }

    /**
     * Draws the outline of a rectangle covering <code>width + 1</code> by <code>height + 1</code> pixels.
     */
    public void drawRect(int x, int y, int width, int height) {
        if (width >= 0 && height >= 0) {
            drawLine(x, y, x + width, y);
            drawLine(x, y + height, x + width, y + height);
            drawLine(x, y, x, y + height);
            drawLine(x + width, y, x + width, y + height);
        }
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        int dx = Math.abs(x2 - x1), dy = -Math.abs(y2 - y1), e = dx + dy;
        while (true) {
            plot(x1, y1, color);
            if (x1 == x2 && y1 == y2) {
                return;
            }
            int e2 = 2 * e;
            if (e2 >= dy) {
                e += dy;
                x1 += x1 < x2 ? 1 : -1;
            }
            if (e2 <= dx) {
                e += dx;
                y1 += y1 < y2 ? 1 : -1;
            }
        }
    }

    /**
     * Draws an image at the anchor point; fully transparent pixels leave the target as it is.
     */
    public void drawImage(Image img, int x, int y, int anchor) {
        x -= offset(anchor, img.width, HCENTER, RIGHT);
        y -= offset(anchor, img.height, VCENTER, BOTTOM);
        for (int j = 0; j < img.height; j++) {
            for (int i = 0; i < img.width; i++) {
                int p = img.pixels[j * img.width + i];
                if (p >>> 24 != 0) {
                    plot(x + i, y + j, p);
                }
            }
        }
    }

    /**
     * Draws a string in the current font, each character a filled cell of the font's pitch.
     */
    public void drawString(String str, int x, int y, int anchor) {
        int w = font.charWidth(' ');
        x -= offset(anchor, font.stringWidth(str), HCENTER, RIGHT);
        y -= (anchor & BASELINE) != 0 ? font.getBaselinePosition()
            : offset(anchor, font.getHeight(), VCENTER, BOTTOM);
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > ' ') {
                fillRect(x + i * w, y + 2, w - 1, font.getBaselinePosition() - 2);
            }
        }
    }

    private static int offset(int anchor, int size, int center, int far) {
        return (anchor & center) != 0 ? size / 2 : (anchor & far) != 0 ? size : 0;
    }

    /**
     * Sets one pixel if it lies in the image.
     */
    private void plot(int x, int y, int rgb) {
        if (x >= 0 && y >= 0 && x < image.width && y < image.height) {
            image.pixels[y * image.width + x] = 0xFF000000 | rgb;
        }
    }
}
