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
     * The handset's key codes of the up, down and select keys.
     */
    static final int KEY_UP = -1, KEY_DOWN = -2, KEY_SELECT = -5;

    /**
     * The id of the native peer, 0 while there is none.
     */
    int guiId;

    /**
     * The layout directives of this item.
     */
    int layout;

    /**
     * The listener told of the user's changes, or <code>null</code>.
     */
    ItemStateListener listener;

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
        return guiId;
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

    /**
     * Tells the listener that the user changed the item.
     */
    void notifyStateChanged() {
        if (listener != null) {
            listener.itemStateChanged(this);
        }
    }
}
