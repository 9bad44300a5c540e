/* Stand-in for the M3G engine behind VertexBuffer (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class VertexBufferNatives {
    static int makeI(VertexBuffer b) { return make(b, 21, "dc", 0xFFFFFFFF); }
    static int NTVgetVertexCount(VertexBuffer b) {
        for (Object3D a : refs(b)) {
            if (a instanceof VertexArray) {
                return get(a, "n", 0);
            }
        }
        return 0;
    }
    private static float[] sb(float scale, float[] bias) {
        float[] s = {scale, 0, 0, 0};
        for (int i = 0; bias != null && i < bias.length && i < 3; i++) {
            s[i + 1] = bias[i];
        }
        return s;
    }
    /**
     * Nothing here checks that the array has three components, which M3G requires of positions.
     */
    static void NTVsetPositions(VertexBuffer b, VertexArray a, float scale, float[] bias) {
        set(b, "pos", a);
        set(b, "ps", sb(scale, bias));
    }
    static void NTVsetTexCoords(VertexBuffer b, int i, VertexArray a, float scale, float[] bias) {
        set(b, "tc" + i, a);
        set(b, "ts" + i, sb(scale, bias));
    }
    static void NTVsetNormals(VertexBuffer b, VertexArray a) { set(b, "nrm", a); }
    static void NTVsetColors(VertexBuffer b, VertexArray a) { set(b, "col", a); }
    static int NTVgetPositions(VertexBuffer b, float[] scaleBias) {
        put(scaleBias, get(b, "ps", new float[4]));
        return answer(b, get(b, "pos", null));
    }
    static int NTVgetTexCoords(VertexBuffer b, int i, float[] scaleBias) {
        put(scaleBias, get(b, "ts" + i, new float[4]));
        return answer(b, get(b, "tc" + i, null));
    }
    static void NTVsetDefaultColor(VertexBuffer b, int argb) { set(b, "dc", argb); }
    static int NTVgetDefaultColor(VertexBuffer b) { return get(b, "dc", 0); }
    static void closeI(VertexBuffer o) { free(o); }
    static void finalize(VertexBuffer o) { free(o); }
}
