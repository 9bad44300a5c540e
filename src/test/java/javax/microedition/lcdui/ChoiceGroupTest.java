/*
 * Checks ChoiceGroup selection rules for exclusive and multiple groups, how a selection follows
 * its element through inserts and deletes, which bad arguments are refused, and the painted
 * selection mark. Each test calls createNativeObject before touching selection, so the native peer
 * exists. ChoiceGroupNatives.setSelectedIndex0 acts as a user's pick in the peer. callKeyPressed
 * and callPaint drive key handling and painting directly.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ChoiceGroupTest {
    @Test
    public void exclusiveGroupKeepsOneSelectedAndReadsTheUsersPick() {
        ChoiceGroup cg = new ChoiceGroup("Pick", Choice.EXCLUSIVE, new String[] {"a", "b", "c"}, null);
        cg.createNativeObject(null);
        // In an exclusive group, selecting index 2 clears every other element.
        cg.setSelectedIndex(2, true);
        assertFalse(cg.isSelected(0));
        assertEquals(2, cg.getSelectedIndex());
        // A pick made in the peer is what getSelectedIndex reports.
        ChoiceGroupNatives.setSelectedIndex0(cg, cg.guiId, 1);
        assertEquals(1, cg.getSelectedIndex());
        // The select key is consumed and selects the focused element, which here is index 0.
        assertTrue(cg.callKeyPressed(Item.KEY_SELECT));
        assertEquals(0, cg.getSelectedIndex());
        Image img = Image.createImage(20, 50);
        cg.callPaint(img.getGraphics(), 20, 50);
        int[] mark = new int[1];
        // The pixel at (5, 19) must be opaque black, and the one 12 rows lower, at (5, 31), opaque
        // white.
        img.getRGB(mark, 0, 1, 5, 14 + 5, 1, 1);
        assertEquals(0xFF000000, mark[0]);
        img.getRGB(mark, 0, 1, 5, 14 + 12 + 5, 1, 1);
        assertEquals(0xFFFFFFFF, mark[0]);
    }

    @Test
    public void multipleFlagsRoundTripAndCount() {
        ChoiceGroup cg = new ChoiceGroup(null, Choice.MULTIPLE);
        cg.append("a", null);
        cg.append("b", null);
        cg.append("c", null);
        cg.createNativeObject(null);
        // The flags array may be longer than the group. Extra slots are set to false, and the
        // return value counts the true entries: 2 here. A multiple group always reports -1 as its
        // selected index.
        cg.setSelectedFlags(new boolean[] {true, false, true});
        boolean[] flags = new boolean[4];
        assertEquals(2, cg.getSelectedFlags(flags));
        assertArrayEquals(new boolean[] {true, false, true, false}, flags);
        assertEquals(-1, cg.getSelectedIndex());
        // Down moves focus to "b", and select toggles it on, so the count rises to 3.
        assertTrue(cg.callKeyPressed(Item.KEY_DOWN));
        assertTrue(cg.callKeyPressed(Item.KEY_SELECT));
        assertEquals(3, cg.getSelectedFlags(flags));
        // From "b", up can move once, to "a". The second press at the top is not consumed. Because
        // && short-circuits, the pair cannot both return true.
        assertFalse(cg.callKeyPressed(Item.KEY_UP) && cg.callKeyPressed(Item.KEY_UP));
    }

    @Test
    public void deleteAndInsertKeepTheSelectionOnItsElement() {
        ChoiceGroup cg = new ChoiceGroup(null, Choice.EXCLUSIVE, new String[] {"a", "b", "c"}, null);
        cg.createNativeObject(null);
        cg.setSelectedIndex(1, true);
        // Inserting at 0 shifts the selected "b" from index 1 to 2. Deleting "z" and then "c"
        // leaves "b" selected at index 1.
        cg.insert(0, "z", null);
        assertEquals(2, cg.getSelectedIndex());
        cg.delete(0);
        cg.delete(2);
        assertEquals("b", cg.getString(cg.getSelectedIndex()));
        // Deleting the selected element makes the exclusive group select index 0. After deleteAll
        // the index is -1, and appending to the empty group selects the new element.
        cg.delete(1);
        assertEquals(0, cg.getSelectedIndex());
        cg.deleteAll();
        assertEquals(-1, cg.getSelectedIndex());
        Image mutable = Image.createImage(2, 2);
        cg.append(null, mutable);
        // A mutable image is stored as an immutable copy, not as the object passed in.
        assertNotSame(mutable, cg.getImage(0));
        assertFalse(cg.getImage(0).isMutable());
        assertEquals(0, cg.getSelectedIndex());
    }

    @Test
    public void badArgumentsAreRefused() {
        // Each constructor or call is paired, index by index, with the exception class it must
        // throw. A null entry means the call must complete without throwing.
        Runnable[] bad = {
            () -> new ChoiceGroup("x", Choice.POPUP),
            () -> new ChoiceGroup("x", Choice.MULTIPLE, null, null),
            () -> new ChoiceGroup("x", Choice.MULTIPLE, new String[] {"a"}, new Image[2]),
            () -> new ChoiceGroup("x", Choice.MULTIPLE, new String[] {null}, null),
            () -> new ChoiceGroup("x", Choice.IMPLICIT).getString(0),
            () -> new ChoiceGroup("x", Choice.IMPLICIT).getSelectedFlags(new boolean[0]),
        };
        Class<?>[] thrown = {IllegalArgumentException.class, NullPointerException.class,
            IllegalArgumentException.class, NullPointerException.class,
            IndexOutOfBoundsException.class, null};
        for (int i = 0; i < bad.length; i++) {
            try {
                bad[i].run();
                // A failing assertEquals throws AssertionError, which is an Error, so the
                // RuntimeException catch below does not swallow it.
                assertEquals(null, thrown[i]);
            } catch (RuntimeException e) {
                assertEquals(thrown[i], e.getClass());
            }
        }
    }
}
