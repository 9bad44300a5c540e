/* Stand-in for the M3G engine behind AnimationController (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class AnimationControllerNatives {
    static int makeI(AnimationController c) { return make(c, 1); }
    static void closeI(AnimationController o) { free(o); }
    static void finalize(AnimationController o) { free(o); }
}
