/* Stand-in for the M3G engine behind KeyframeSequence (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class KeyframeSequenceNatives {
    /**
     * The interpolation argument is ignored here; M3G keeps it for getInterpolationType.
     */
    static int makeI(KeyframeSequence s, int n, int c, int interpolation) { return make(s, 19, "c", c, "kt", new int[n], "kv", new float[n * c]); }
    static void NTVsetKeyframe(KeyframeSequence s, int index, int time, float[] value) {
        int c = get(s, "c", 0);
        get(s, "kt", (int[]) null)[index] = time;
        System.arraycopy(value, 0, get(s, "kv", (float[]) null), index * c, c);
    }
    static void closeI(KeyframeSequence o) { free(o); }
    static void finalize(KeyframeSequence o) { free(o); }
}
