/* Stand-in for the M3G engine behind AnimationTrack (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class AnimationTrackNatives {
    static int makeI(AnimationTrack t, KeyframeSequence s, int property) { return make(t, 2, "seq", s, "prop", property); }
    static void NTVsetController(AnimationTrack t, AnimationController c) { set(t, "ctl", c); }
    static void closeI(AnimationTrack o) { free(o); }
    static void finalize(AnimationTrack o) { free(o); }
}
