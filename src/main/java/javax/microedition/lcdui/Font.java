package javax.microedition.lcdui;

/**
 * Represents fonts and font metrics.
 */
public final class Font {

    Font() {
    }
}
