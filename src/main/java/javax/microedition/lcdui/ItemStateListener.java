package javax.microedition.lcdui;

/**
 * Receives the changes the user makes to an item.
 */
public interface ItemStateListener {

    public void itemStateChanged(Item item);
}
