package javax.microedition.lcdui;

/**
 * Represents fonts and font metrics. The handset's fonts are of fixed pitch.
 */
public final class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int FACE_MONOSPACE = 32;
    public static final int FACE_PROPORTIONAL = 64;
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_UNDERLINED = 4;
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_LARGE = 16;

    private static final Font DEFAULT = new Font(SIZE_MEDIUM);

    /**
     * The height of a line in pixels.
     */
    private int height;

    private Font(int size) {
        height = size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 18 : 14;
    }

    public static Font getDefaultFont() {
        return DEFAULT;
    }

    /**
     * Obtains a font of the given face, style and size.
     * @exception IllegalArgumentException if a value is not one of the constants
     */
    public static Font getFont(int face, int style, int size) {
        if ((face & ~96) != 0 || face == 96 || (style & ~7) != 0 || (size & ~24) != 0 || size == 24) {
            throw new IllegalArgumentException();
        }
        return new Font(size);
    }

    public int getHeight() {
        return height;
    }

    public int getBaselinePosition() {
        return height - 2;
    }

    public int charWidth(char ch) {
        return height / 2;
    }

    public int stringWidth(String str) {
        return str.length() * height / 2;
    }
}
