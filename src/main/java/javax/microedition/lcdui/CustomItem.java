package javax.microedition.lcdui;

/**
 * An <code>Item</code> whose content the application draws and sizes itself.
 */
public abstract class CustomItem extends Item {

    /**
     * What the item shows, as last painted, or <code>null</code>.
     */
    Image screen;

    /**
     * Superclass constructor for subclasses.
     * @param label the item's label
     */
    protected CustomItem(String label) {
        super(label);
    }

    /**
     * Paints the item at once at its preferred size, if it has one.
     */
    protected final void repaint() {
        int w = getPrefContentWidth(-1), h = getPrefContentHeight(w);
        if (w > 0 && h > 0) {
            if (screen == null || screen.width != w || screen.height != h) {
                screen = Image.createImage(w, h);
            }
            paint(screen.getGraphics(), w, h);
        }
    }

    /**
     * Tells that the item's sizes changed: it is laid out and painted anew.
     */
    protected final void invalidate() {
        repaint();
    }

    protected abstract int getMinContentWidth();

    protected abstract int getMinContentHeight();

    protected abstract int getPrefContentWidth(int height);

    protected abstract int getPrefContentHeight(int width);

    protected abstract void paint(Graphics g, int w, int h);

    protected boolean traverse(int dir, int viewportWidth, int viewportHeight,
                               int[] visRect_inout) {
        return false;
    }

    protected void traverseOut() {
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    int callMinimumWidth() {
        return getMinContentWidth();
    }

    int callPreferredWidth(int height) {
        return getPrefContentWidth(height);
    }

    int callMinimumHeight() {
        return getMinContentHeight();
    }

    int callPreferredHeight(int width) {
        return getPrefContentHeight(width);
    }

    void callPaint(Graphics g, int w, int h) {
        paint(g, w, h);
    }

    /**
     * The item comes on screen: it is told and painted.
     */
    void createNativeObject(Item parent) {
        showNotify();
        repaint();
    }

    /**
     * The item leaves the screen.
     */
    void deleteNativeObject() {
        hideNotify();
    }
}
