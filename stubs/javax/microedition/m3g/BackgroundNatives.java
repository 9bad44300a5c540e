/*
 * Stand-in for the handset's M3G engine: the native side of Background, as state kept per object.
 */
package javax.microedition.m3g;

import java.util.HashMap;
import java.util.Map;

class BackgroundNatives {
    private static final Map<Integer, int[]> COLOR = new HashMap<Integer, int[]>();
    private static int next;

    static synchronized int makeI(Background b) {
        b.p = ++next;
        COLOR.put(b.p, new int[] {0});
        return b.p;
    }

    static synchronized void NTVsetColor(Background b, int argb) {
        COLOR.get(b.p)[0] = argb;
    }

    static synchronized int NTVgetColor(Background b) {
        return COLOR.get(b.p)[0];
    }
}
