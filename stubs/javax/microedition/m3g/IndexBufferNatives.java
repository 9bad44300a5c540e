/* Stand-in for the M3G engine behind IndexBuffer (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class IndexBufferNatives {
    static int makeI(IndexBuffer b, int first, int[] indices, int[] strips) {
        int n = 0;
        for (int s : strips) {
            n += s;
        }
        int[] idx = new int[n];
        for (int i = 0; i < n; i++) {
            idx[i] = indices == null ? first + i : indices[i];
        }
        return make(b, 11, "idx", idx, "strips", strips.clone());
    }
    private static int[] tris(IndexBuffer b) {
        int[] idx = get(b, "idx", (int[]) null), t = new int[idx.length * 3];
        int n = 0, o = 0;
        for (int s : get(b, "strips", (int[]) null)) {
            for (int i = 0; i + 2 < s; i++) {
                t[n++] = idx[o + i + (i & 1)];
                t[n++] = idx[o + i + 1 - (i & 1)];
                t[n++] = idx[o + i + 2];
            }
            o += s;
        }
        return java.util.Arrays.copyOf(t, n);
    }
    static int NTVgetIndexCount(IndexBuffer b) { return tris(b).length; }
    static void NTVgetIndices(IndexBuffer b, int[] indices) {
        int[] t = tris(b);
        System.arraycopy(t, 0, indices, 0, t.length);
    }
    static void closeI(IndexBuffer o) { free(o); }
    static void finalize(IndexBuffer o) { free(o); }
}
