/* Stand-in for the M3G engine behind Camera (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class CameraNatives {
    static int makeI(Camera c) { return make(c, 5); }
    static void NTVsetParallel(Camera c, float h, float aspect, float near, float far) {
        float d = far - near;
        set(c, "pm", new float[] {2 / (aspect * h), 0, 0, 0, 0, 2 / h, 0, 0, 0, 0, -2 / d, -(near + far) / d, 0, 0, 0, 1});
        params(c, Camera.PARALLEL, h, aspect, near, far);
    }
    static void NTVsetPerspective(Camera c, float fovy, float aspect, float near, float far) {
        float h = (float) Math.tan(Math.toRadians(fovy) / 2), d = far - near;
        set(c, "pm", new float[] {1 / (aspect * h), 0, 0, 0, 0, 1 / h, 0, 0,
            0, 0, -(near + far) / d, -2 * near * far / d, 0, 0, -1, 0});
        params(c, Camera.PERSPECTIVE, fovy, aspect, near, far);
    }
    private static void params(Camera c, int type, float... p) {
        set(c, "proj", type);
        set(c, "par", p);
    }
    static void NTVsetGeneric(Camera c, Transform t) {
        set(c, "gm", t.m.clone());
        set(c, "proj", Camera.GENERIC);
    }
    static int NTVgetProjection(Camera c, Transform t) {
        int type = get(c, "proj", Camera.GENERIC);
        if (t != null) {
            t.set(get(c, type == Camera.GENERIC ? "gm" : "pm", new Transform().m));
        }
        return type;
    }
    static int NTVgetProjection2(Camera c, float[] params) {
        int type = get(c, "proj", Camera.GENERIC);
        if (type != Camera.GENERIC) {
            put(params, get(c, "par", (float[]) null));
        }
        return type;
    }
    static void closeI(Camera o) { free(o); }
    static void finalize(Camera o) { free(o); }
}
