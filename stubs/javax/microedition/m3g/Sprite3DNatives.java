/* Stand-in for the M3G engine behind Sprite3D (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class Sprite3DNatives {
    static int makeI(Sprite3D s, boolean scaled, Image2D img, Appearance app) {
        make(s, 18, "scaled", scaled, "app", app);
        NTVsetImage(s, img);
        return s.p;
    }
    static boolean NTVisScaled(Sprite3D s) { return get(s, "scaled", false); }
    static void NTVsetAppearance(Sprite3D s, Appearance app) { set(s, "app", app); }
    static void NTVsetImage(Sprite3D s, Image2D i) {
        set(s, "img", i);
        set(s, "crop", new int[] {0, 0, get(i, "w", 0), get(i, "h", 0)});
    }
    static void NTVsetCrop(Sprite3D s, int x, int y, int w, int h) { set(s, "crop", new int[] {x, y, w, h}); }
    static int NTVgetCropX(Sprite3D s) { return get(s, "crop", new int[4])[0]; }
    static int NTVgetCropY(Sprite3D s) { return get(s, "crop", new int[4])[1]; }
    static int NTVgetCropWidth(Sprite3D s) { return get(s, "crop", new int[4])[2]; }
    static int NTVgetCropHeight(Sprite3D s) { return get(s, "crop", new int[4])[3]; }
    static void closeI(Sprite3D o) { free(o); }
    static void finalize(Sprite3D o) { free(o); }
}
