package javax.microedition.lcdui;

/**
 * Superclass of the components that can be added to a <code>Form</code>.
 * The package-level hooks below are overridden by the items that have a native peer.
 */
public abstract class Item {

    /**
     * The label of this item, or <code>null</code> if it has none.
     */
    String label;

    /**
     * Creates an item with the given label.
     * @param label the item's label, or <code>null</code>
     */
    Item(String label) {
        this.label = label;
    }

    /**
     * Sets the label of the item.
     * @param label the new label, or <code>null</code> for no label
     */
    public void setLabel(String label) {
        setLabelImpl(label);
    }

    void setLabelImpl(String label) {
        this.label = label;
    }

    void createNativeObject(Item parent) {
    }

    void registerHandler() {
    }

    void deleteNativeObject() {
    }

    void syncNativeObject() {
    }

    void updateNativeLayout(Item item) {
    }

    int[] getIds() {
        return null;
    }

    int getNativeGuiId() {
        return 0;
    }

    int getType() {
        return 0;
    }

    int callMinimumWidth() {
        return 0;
    }

    int callPreferredWidth(int height) {
        return 0;
    }

    int callMinimumHeight() {
        return 0;
    }

    int callPreferredHeight(int width) {
        return 0;
    }

    void callPaint(Graphics g, int w, int h) {
    }

    boolean callKeyPressed(int keyCode) {
        return false;
    }
}
