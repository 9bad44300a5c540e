package javax.microedition.lcdui;

/**
 * An <code>Item</code> whose content the application draws and sizes itself.
 */
public abstract class CustomItem extends Item {

    /**
     * Superclass constructor for subclasses.
     * @param label the item's label
     */
    protected CustomItem(String label) {
        super(label);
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
}
