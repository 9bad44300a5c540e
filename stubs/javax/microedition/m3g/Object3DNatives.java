/* Stand-in for the M3G engine behind Object3D (state kept by Engine). */
package javax.microedition.m3g;

import java.util.List;
import static javax.microedition.m3g.Engine.*;

class Object3DNatives {
    static int NTVclone(Object3D o) { return answer(o, dup(o)); }
    static int NTVgetReferences(Object3D o, int[] objs) {
        List<Object3D> r = refs(o);
        o.tmpRefs = r.toArray(new Object3D[0]);
        for (int i = 0; objs != null && i < r.size(); i++) {
            objs[i] = r.get(i).p;
        }
        return r.size();
    }
    static void NTVsetUserID(Object3D o, int id) { set(o, "uid", id); }
    static int NTVgetUserID(Object3D o) { return get(o, "uid", 0); }
    static int NTVfind(Object3D o, int id) { return answer(o, find(o, id)); }
    static void NTVaddAnimationTrack(Object3D o, AnimationTrack t) { list(o, "tracks").add(t); }
    static void NTVremoveAnimationTrack(Object3D o, AnimationTrack t) { list(o, "tracks").remove(t); }
    static int NTVgetAnimationTrackCount(Object3D o) { return list(o, "tracks").size(); }
    static int NTVanimate(Object3D o, int time) { return animate(o, time); }
}
