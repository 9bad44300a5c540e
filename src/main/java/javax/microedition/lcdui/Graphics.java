package javax.microedition.lcdui;

/**
 * Simple 2D geometric rendering onto an <code>Image</code> or the display.
 */
public class Graphics {

    Graphics() {
    }
}
