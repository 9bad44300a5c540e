/* Stand-in for the M3G engine behind World (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class WorldNatives {
    static int makeI(World w) { return make(w, 22); }
    static void NTVsetBackground(World w, Background b) { set(w, "bg", b); }
    static void NTVsetActiveCamera(World w, Camera c) { set(w, "cam", c); }
    static int NTVgetBackground(World w) { return answer(w, get(w, "bg", null)); }
    static int NTVgetActiveCamera(World w) { return answer(w, get(w, "cam", null)); }
    static void closeI(World o) { free(o); }
    static void finalize(World o) { free(o); }
}
