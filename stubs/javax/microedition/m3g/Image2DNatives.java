/* Stand-in for the M3G engine behind Image2D (state kept by Engine). */
package javax.microedition.m3g;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;
import static javax.microedition.m3g.Engine.*;

class Image2DNatives {
    private static int bpp(int format) {
        return format == Image2D.RGBA ? 4 : format == Image2D.RGB ? 3 : format == Image2D.LUMINANCE_ALPHA ? 2 : 1;
    }
    static int makeI(Image2D i, int format, int w, int h, byte[] image) {
        // A null image leaves every pixel zero here, whereas M3G starts a new mutable image as
        // opaque white.
        byte[] px = new byte[w * h * bpp(format)];
        if (image != null) {
            System.arraycopy(image, 0, px, 0, px.length);
        }
        return make(i, 10, "fmt", format, "w", w, "h", h, "px", px);
    }
    static int makeP(Image2D i, byte[] png) throws IOException {
        BufferedImage b = ImageIO.read(new ByteArrayInputStream(png));
        int f = b.getColorModel().hasAlpha() ? Image2D.RGBA : Image2D.RGB, n = bpp(f), w = b.getWidth(), h = b.getHeight();
        byte[] px = new byte[w * h * n];
        for (int k = 0; k < w * h; k++) {
            int c = b.getRGB(k % w, k / w);
            for (int j = 0; j < n; j++) {
                px[k * n + j] = (byte) (c >> (j == 3 ? 24 : 16 - 8 * j));
            }
        }
        i.type = f;
        i.width = w;
        i.height = h;
        return make(i, 10, "fmt", f, "w", w, "h", h, "px", px);
    }
    static void closeI(Image2D o) { free(o); }
    static void finalize(Image2D o) { free(o); }
}
