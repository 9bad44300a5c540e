/* Stand-in for the M3G engine behind VertexArray (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class VertexArrayNatives {
    /**
     * The size argument is ignored and all data is held as shorts, unlike M3G, which keeps one- or
     * two-byte components.
     */
    static int makeI(VertexArray a, int n, int c, int size) { return make(a, 20, "n", n, "c", c, "va", new short[n * c]); }
    private static short[] va(VertexArray a) { return get(a, "va", (short[]) null); }
    private static int c(VertexArray a) { return get(a, "c", 0); }
    static void NTVset(VertexArray a, int first, int n, short[] v) { System.arraycopy(v, 0, va(a), first * c(a), n * c(a)); }
    static void NTVget(VertexArray a, int first, int n, short[] v) { System.arraycopy(va(a), first * c(a), v, 0, n * c(a)); }
    static void closeI(VertexArray o) { free(o); }
    static void finalize(VertexArray o) { free(o); }
}
