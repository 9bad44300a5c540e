package javax.microedition.lcdui;

/**
 * Base class for applications that draw on the display themselves.
 */
public abstract class Canvas {

    /**
     * Constructs a new <code>Canvas</code> object.
     */
    protected Canvas() {
    }

    /**
     * Renders the <code>Canvas</code>.
     * @param g the <code>Graphics</code> object to be used for rendering
     */
    protected abstract void paint(Graphics g);
}
