/* Stand-in for the M3G engine behind Appearance (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class AppearanceNatives {
    static int makeI(Appearance a) { return make(a, 3); }
    static void NTVsetTexture(Appearance a, int index, Texture2D t) { set(a, "tex" + index, t); }
    static int NTVgetTexture(Appearance a, int index) { return answer(a, get(a, "tex" + index, null)); }
    static void closeI(Appearance o) { free(o); }
    static void finalize(Appearance o) { free(o); }
}
