/*
 * Stand-in for the handset's native ChoiceGroup peer: each peer is state kept per id (its label,
 * strings and selection). The handset's UI changes a peer's selection as the user picks.
 */
package javax.microedition.lcdui;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ChoiceGroupNatives {
    static class Peer {
        String label;
        String[] strings;
        boolean[] selected;
        boolean radio;
    }

    static final Map<Integer, Peer> PEERS = new HashMap<>();
    private static int next;

    static synchronized int createNativeObject0(ChoiceGroup g, String label, int fitPolicy,
            String[] strings, int[] ids, boolean[] selected, int items, boolean hasLabel,
            boolean isRadio, int layoutDirection) {
        Peer p = new Peer();
        p.radio = isRadio;
        PEERS.put(++next, p);
        replaceAll0(g, next, label, fitPolicy, items, strings, ids, selected, false);
        return next;
    }

    static synchronized void deleteNativeObject0(ChoiceGroup g, int ids, int numOfEls) {
        PEERS.remove(ids);
    }

    /** The peer's key events reach the item through callKeyPressed: nothing to keep. */
    static void registerHandler0(ChoiceGroup g, int ids) {
    }

    static synchronized void getSelectedFlags0(ChoiceGroup g, int ids, boolean[] status,
                                               boolean applies) {
        boolean[] s = PEERS.get(ids).selected;
        System.arraycopy(s, 0, status, 0, s.length);
    }

    static synchronized void replaceIndex0(ChoiceGroup g, int ids, int index, String label,
                                           int resource, int result) {
        PEERS.get(ids).strings[index] = label;
    }

    static synchronized void replaceAll0(ChoiceGroup g, int ids, String label, int fitPolicy,
            int count, String[] strings, int[] labels, boolean[] selected, boolean imgResult) {
        Peer p = PEERS.get(ids);
        p.label = label;
        p.strings = Arrays.copyOf(strings, count);
        p.selected = Arrays.copyOf(selected, count);
    }

    static synchronized void setSelectedIndex0(ChoiceGroup g, int ids, int index) {
        Peer p = PEERS.get(ids);
        if (p.radio) {
            Arrays.fill(p.selected, false);
        }
        p.selected[index] = true;
    }

    static synchronized void setSelectedIndices0(ChoiceGroup g, int ids, int[] selected,
                                                 int selectedIndex) {
        Peer p = PEERS.get(ids);
        Arrays.fill(p.selected, false);
        for (int i : selected) {
            p.selected[i] = true;
        }
    }
}
