/* Stand-in for the M3G engine behind Background (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class BackgroundNatives {
    static int makeI(Background b) { return make(b, 4); }
    static void NTVsetColorClearEnable(Background b, boolean e) { set(b, "cc", e); }
    static boolean NTVisColorClearEnabled(Background b) { return get(b, "cc", true); }
    static void NTVsetDepthClearEnable(Background b, boolean e) { set(b, "dc", e); }
    static boolean NTVisDepthClearEnabled(Background b) { return get(b, "dc", true); }
    static void NTVsetColor(Background b, int argb) { set(b, "color", argb); }
    static int NTVgetColor(Background b) { return get(b, "color", 0); }
    static void NTVsetImage(Background b, Image2D i) {
        set(b, "img", i);
        set(b, "crop", new int[] {0, 0, i == null ? 0 : get(i, "w", 0), i == null ? 0 : get(i, "h", 0)});
    }
    static void NTVsetImageMode(Background b, int mx, int my) {
        set(b, "mx", mx);
        set(b, "my", my);
    }
    static int NTVgetImageModeX(Background b) { return get(b, "mx", Background.BORDER); }
    static int NTVgetImageModeY(Background b) { return get(b, "my", Background.BORDER); }
    static void NTVsetCrop(Background b, int x, int y, int w, int h) { set(b, "crop", new int[] {x, y, w, h}); }
    static int NTVgetCropX(Background b) { return get(b, "crop", new int[4])[0]; }
    static int NTVgetCropY(Background b) { return get(b, "crop", new int[4])[1]; }
    static int NTVgetCropWidth(Background b) { return get(b, "crop", new int[4])[2]; }
    static int NTVgetCropHeight(Background b) { return get(b, "crop", new int[4])[3]; }
    static void closeI(Background o) { free(o); }
    static void finalize(Background o) { free(o); }
}
