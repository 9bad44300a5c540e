/*
 * Stand-in for the handset's native DateField peer: each peer's date fields (year, month, day,
 * hours, minutes) kept per GUI id, taken from the item's fields on creation and written back to
 * them when read; texts measured in the handset's fixed-pitch font of 7 by 14 pixels.
 */
package javax.microedition.lcdui;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

class DateFieldNatives {
    static final int CHAR_W = 7, CHAR_H = 14;
    static final String[] FIELDS = {"year", "month", "day", "hours", "minutes"};
    static final Map<Integer, int[]> PEERS = new HashMap<>();
    private static int next;

    static synchronized void createNativeObject0(DateField d, String label, int layout,
                                                 int resourceId) {
        if (d.guiId == 0) {
            d.guiId = ++next;
            PEERS.put(d.guiId, new int[FIELDS.length]);
        }
        copy(d, PEERS.get(d.guiId), 0, FIELDS.length, true);
    }

    /** The peer's key events reach the item through callKeyPressed: nothing to keep. */
    static void registerHandler0(DateField d, int guiId, int resourceId) {
    }

    static synchronized void deleteNativeObject0(DateField d, int guiId) {
        PEERS.remove(guiId);
    }

    static synchronized void getDate0(DateField d, int guiId) {
        copy(d, PEERS.get(guiId), 0, 3, false);
    }

    static synchronized void getTime0(DateField d, int guiId) {
        copy(d, PEERS.get(guiId), 3, FIELDS.length, false);
    }

    static int getTimeStringWidth0(DateField d) {
        return "12:59 AM".length() * CHAR_W;
    }

    static int getDateStringWidth0(DateField d) {
        return "Wed 30 Sep 2000".length() * CHAR_W;
    }

    static int getTextWidth0(DateField d, String text) {
        return text.length() * CHAR_W;
    }

    static int getTextHeight0(DateField d) {
        return CHAR_H;
    }

    /** Copies fields from..to-1 between the item and its peer. */
    private static void copy(DateField d, int[] peer, int from, int to, boolean toPeer) {
        try {
            for (int i = from; i < to; i++) {
                Field f = DateField.class.getDeclaredField(FIELDS[i]);
                f.setAccessible(true);
                if (toPeer) {
                    peer[i] = f.getInt(d);
                } else {
                    f.setInt(d, peer[i]);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
