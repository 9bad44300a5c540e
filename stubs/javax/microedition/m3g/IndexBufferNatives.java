/* Stand-in for the M3G engine behind IndexBuffer (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class IndexBufferNatives {
    static int makeI(IndexBuffer b, int first, int[] indices, int[] strips) {
        return make(b, 11, "first", first, "idx", indices == null ? null : indices.clone(), "strips", strips.clone());
    }
    /** The number of indices as a list of triangles: three per triangle of each strip. */
    static int NTVgetIndexCount(IndexBuffer b) {
        int n = 0;
        for (int s : get(b, "strips", (int[]) null)) {
            n += 3 * Math.max(0, s - 2);
        }
        return n;
    }
    static void closeI(IndexBuffer o) { free(o); }
    static void finalize(IndexBuffer o) { free(o); }
}
