/* Stand-in for the M3G engine behind Mesh (state kept by Engine). */
package javax.microedition.m3g;

import java.util.ArrayList;
import java.util.Arrays;
import static javax.microedition.m3g.Engine.*;

class MeshNatives {
    static int makeI(Mesh m, VertexBuffer vb, IndexBuffer[] ib, Appearance[] app) {
        if (vb == null || Arrays.asList(ib).contains(null)) {
            throw new NullPointerException();
        }
        // A short appearance array is padded with null here, where M3G throws
        // IllegalArgumentException.
        Appearance[] a = Arrays.copyOf(app == null ? new Appearance[0] : app, ib.length);
        return make(m, 14, "vb", vb, "ib", new ArrayList<Object3D>(Arrays.asList(ib)), "app", new ArrayList<Object3D>(Arrays.asList(a)));
    }
    static void NTVsetAppearance(Mesh m, int index, Appearance app) { list(m, "app").set(index, app); }
    static void closeI(Mesh o) { free(o); }
    static void finalize(Mesh o) { free(o); }
}
