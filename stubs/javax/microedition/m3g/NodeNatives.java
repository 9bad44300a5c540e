/* Stand-in for the M3G engine behind Node (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class NodeNatives {
    static void NTVsetRenderingEnable(Node n, boolean e) { set(n, "render", e); }
    static boolean NTVisRenderingEnabled(Node n) { return get(n, "render", true); }
    static void NTVsetPickingEnable(Node n, boolean e) { set(n, "pick", e); }
    static boolean NTVisPickingEnabled(Node n) { return get(n, "pick", true); }
    static void NTVsetScope(Node n, int s) { set(n, "scope", s); }
    static int NTVgetScope(Node n) { return get(n, "scope", -1); }
    static void NTVsetAlphaFactor(Node n, float a) { set(n, "alpha", a); }
    static float NTVgetAlphaFactor(Node n) { return get(n, "alpha", 1f); }
    static int NTVgetParent(Node n) { return answer(n, parent(n)); }
    static boolean NTVgetTransformTo(Node n, Node target, Transform t) { return transformTo(n, target, t); }
    static void NTValign(Node n, Node reference) { align(n, reference); }
    static void NTVsetAlignment(Node n, Node zRef, int zTarget, Node yRef, int yTarget) {
        set(n, "zt", zTarget);
        set(n, "zref", zRef == null ? 0 : zRef.p);
        set(n, "yt", yTarget);
        set(n, "yref", yRef == null ? 0 : yRef.p);
    }
}
