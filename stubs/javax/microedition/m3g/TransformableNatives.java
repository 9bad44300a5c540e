/* Stand-in for the M3G engine behind Transformable (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class TransformableNatives {
    static void setOrientation(Transformable o, float a, float x, float y, float z) { set(o, "q", quat(a, x, y, z)); }
    static void preRotate(Transformable o, float a, float x, float y, float z) { set(o, "q", mul(quat(a, x, y, z), fa(o, "q", 0, 0, 0, 1))); }
    static void postRotate(Transformable o, float a, float x, float y, float z) { set(o, "q", mul(fa(o, "q", 0, 0, 0, 1), quat(a, x, y, z))); }
    static void NTVgetOrientation(Transformable o, float[] aa) { put(aa, angleAxis(fa(o, "q", 0, 0, 0, 1))); }
    static void setScale(Transformable o, float x, float y, float z) { set(o, "s", new float[] {x, y, z}); }
    static void scale(Transformable o, float x, float y, float z) {
        float[] s = fa(o, "s", 1, 1, 1);
        set(o, "s", new float[] {s[0] * x, s[1] * y, s[2] * z});
    }
    static void NTVgetScale(Transformable o, float[] xyz) { put(xyz, fa(o, "s", 1, 1, 1)); }
    static void setTranslation(Transformable o, float x, float y, float z) { set(o, "t", new float[] {x, y, z}); }
    static void translate(Transformable o, float x, float y, float z) {
        float[] t = fa(o, "t", 0, 0, 0);
        set(o, "t", new float[] {t[0] + x, t[1] + y, t[2] + z});
    }
    static void NTVgetTranslation(Transformable o, float[] xyz) { put(xyz, fa(o, "t", 0, 0, 0)); }
    static void NTVsetTransform(Transformable o, Transform t) { set(o, "m", (t == null ? new Transform() : t).m.clone()); }
    static void NTVgetTransform(Transformable o, Transform t) { t.set(fa(o, "m", new Transform().m)); }
    static void NTVgetCompositeTransform(Transformable o, Transform t) { t.set(composite(o)); }
}
