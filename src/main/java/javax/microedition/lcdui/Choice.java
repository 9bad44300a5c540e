package javax.microedition.lcdui;

/**
 * Choice defines an API for user interface components implementing
 * selection from a predefined number of choices.
 */
public interface Choice {

    /** Exactly one element is selected at a time. */
    public static final int EXCLUSIVE = 1;

    /** Any number of elements may be selected. */
    public static final int MULTIPLE = 2;

    /** The focused element is selected when a command is initiated. */
    public static final int IMPLICIT = 3;

    /** Exactly one element is selected, shown as a popup. */
    public static final int POPUP = 4;

    /** The implementation's default fit policy. */
    public static final int TEXT_WRAP_DEFAULT = 0;

    /** Long elements are wrapped to several lines. */
    public static final int TEXT_WRAP_ON = 1;

    /** Long elements are limited to one line. */
    public static final int TEXT_WRAP_OFF = 2;

    public int size();

    public String getString(int elementNum);

    public Image getImage(int elementNum);

    public int append(String stringPart, Image imagePart);

    public void insert(int elementNum, String stringPart, Image imagePart);

    public void delete(int elementNum);

    public void deleteAll();

    public void set(int elementNum, String stringPart, Image imagePart);

    public boolean isSelected(int elementNum);

    public int getSelectedIndex();

    public int getSelectedFlags(boolean[] selectedArray_return);

    public void setSelectedIndex(int elementNum, boolean selected);

    public void setSelectedFlags(boolean[] selectedArray);

    public void setFitPolicy(int fitPolicy);

    public int getFitPolicy();

    public void setFont(int elementNum, Font font);

    public Font getFont(int elementNum);
}
