/* Stand-in for the M3G engine behind Group (state kept by Engine). */
package javax.microedition.m3g;

import static javax.microedition.m3g.Engine.*;

class GroupNatives {
    static int makeI(Group g) { return make(g, 9); }
    static void NTVaddChild(Group g, Node c) {
        // Unlike M3G, this skips the check that rejects an ancestor of this group as a child.
        if (c == g || c instanceof World || parent(c) != null) {
            throw new IllegalArgumentException();
        }
        list(g, "kids").add(c);
        set(c, "parent", g.p);
    }
    static void NTVremoveChild(Group g, Node c) {
        if (c != null && list(g, "kids").remove(c)) {
            set(c, "parent", 0);
        }
    }
    static int NTVgetChild(Group g, int i) { return answer(g, list(g, "kids").get(i)); }
    static int NTVgetChildCount(Group g) { return list(g, "kids").size(); }
    static void closeI(Group o) { free(o); }
    static void finalize(Group o) { free(o); }
}
