/* Stand-in for the M3G engine behind Texture2D (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class Texture2DNatives {
    static int makeI(Texture2D t, Image2D img) { return make(t, 17, "img", img); }
    static void NTVsetImage(Texture2D t, Image2D i) { set(t, "img", i); }
    static void NTVsetFiltering(Texture2D t, int level, int levelFilter) { set(t, "filter", new int[] {level, levelFilter}); }
    static void NTVsetWrapping(Texture2D t, int wrapS, int wrapT) {
        set(t, "ws", wrapS);
        set(t, "wt", wrapT);
    }
    static int NTVgetWrappingS(Texture2D t) { return get(t, "ws", Texture2D.WRAP_REPEAT); }
    static int NTVgetWrappingT(Texture2D t) { return get(t, "wt", Texture2D.WRAP_REPEAT); }
    static void NTVsetBlending(Texture2D t, int f) { set(t, "blend", f); }
    static int NTVgetBlending(Texture2D t) { return get(t, "blend", Texture2D.FUNC_MODULATE); }
    static void NTVsetBlendColor(Texture2D t, int rgb) { set(t, "bc", rgb); }
    static int NTVgetBlendColor(Texture2D t) { return get(t, "bc", 0); }
    static void closeI(Texture2D o) { free(o); }
    static void finalize(Texture2D o) { free(o); }
}
