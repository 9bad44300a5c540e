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
            String[] strings, int[] imageIds, boolean[] selected, int items, boolean hasLabel,
            boolean isRadio, int layout) {
        Peer p = new Peer();
        p.radio = isRadio;
        PEERS.put(++next, p);
        replaceAll0(g, next, label, fitPolicy, items, strings, imageIds, selected, false);
        return next;
    }

    static synchronized void deleteNativeObject0(ChoiceGroup g, int guiId, int numOfEls) {
        PEERS.remove(guiId);
    }

    /** The peer's key events reach the item through callKeyPressed: nothing to keep. */
    static void registerHandler0(ChoiceGroup g, int guiId) {
    }

    static synchronized void getSelectedFlags0(ChoiceGroup g, int guiId, boolean[] status,
                                               boolean isRadio) {
        boolean[] s = PEERS.get(guiId).selected;
        System.arraycopy(s, 0, status, 0, s.length);
    }

    static synchronized void replaceIndex0(ChoiceGroup g, int guiId, int index, String stringPart,
                                           int imageId, int result) {
        PEERS.get(guiId).strings[index] = stringPart;
    }

    static synchronized void replaceAll0(ChoiceGroup g, int guiId, String label, int fitPolicy,
            int count, String[] strings, int[] imageIds, boolean[] selected, boolean imgResult) {
        Peer p = PEERS.get(guiId);
        p.label = label;
        p.strings = Arrays.copyOf(strings, count);
        p.selected = Arrays.copyOf(selected, count);
    }

    static synchronized void setSelectedIndex0(ChoiceGroup g, int guiId, int index) {
        Peer p = PEERS.get(guiId);
        if (p.radio) {
            Arrays.fill(p.selected, false);
        }
        p.selected[index] = true;
    }

    static synchronized void setSelectedIndices0(ChoiceGroup g, int guiId, int[] selected,
                                                 int selectedIndex) {
        Peer p = PEERS.get(guiId);
        Arrays.fill(p.selected, false);
        for (int i : selected) {
            p.selected[i] = true;
        }
    }
}
