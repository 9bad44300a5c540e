package javax.microedition.lcdui;

/**
 * Holds graphical image data, mutable (offscreen) or immutable.
 */
public class Image {

    Image() {
    }
}
