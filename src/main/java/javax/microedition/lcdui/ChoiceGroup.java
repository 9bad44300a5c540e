package javax.microedition.lcdui;

/**
 * <code>ChoiceGroup</code> is a group of selectable elements intended to be either placed on a
 * <code>Form</code>, or used within a <code>List</code>.
 * <code>ChoiceGroup</code> implements an on-screen MMI that displays one of
 * the three choice types defined in the <code>Choice</code> interface.
 * The functions used to deal with the choice elements are the
 * same for all three choice types and they are defined in this class -
 * considering 1) that a <code>ChoiceGroup</code> within a <code>List</code> will not use them, and 2) that
 * the EXCLUSIVE and MULTIPLE types are only distinguished by how the
 * user made the selection. Implementation has also actually to fulfill the
 * restrictions defined in the interfaces <code>List</code> and <code>Choice</code>.
 * <p>
 * <code>ChoiceGroup</code> within a <code>List</code> is likewise interactive.
 * As such, any respective <code>ItemCommandListeners</code> are ignored.
 * All main item operations applies to <code>ChoiceGroup</code> within a <code>Form</code> as well
 * (see API for <code>Item</code> for details).</p>
 * <p>
 * A <code>ChoiceGroup</code> can contain a set of elements. A <code>ChoiceGroup</code> within
 * a <code>Form</code> can have an optional label on it's own, though this
 * class inherits from the <code>Item</code> class.
 * Modifications to elements are reflected immediately in
 * the user interface, if appropriate. This does not imply
 * any repainting guarantees.</p>
 * <p>
 * <H3>Parameters used by the <TT>append()</TT> and <TT>set()</TT> methods</H3>
 * <p>
 * These methods take a <code>String</code> parameter <code>stringPart</code> and an <code>Image</code> parameter
 * <code>imagePart</code>.  At least one of these must be non-null. </p>
 * <p>
 * The <code>Image</code> may be manipulated independently by
 * the application after it has been set and the changes
 * will be reflected in the <code>ChoiceGroup</code>. This is
 * possible even if the <code>Image</code> is mutable
 * and its width or height changes.
 * If the image is mutable, a copy of its contents is made as of the time that it
 * is set, and subsequent changes such as drawing, image modifications, etc. have
 * no effect on the <code>ChoiceGroup</code> object.</p>
 * <p>
 *
 * <H3>Immutable Properties</H3>
 * <p>
 * The <code>ChoiceType</code> of the element is immutable and can not be changed after creation. The only
 * exception is through the use of the <code>setType()</code> method in the <code>List</code> interface.</p>
 * <p>
 *
 * <H3>Layout within Form</H3>
 * <p>
 * The additionial layout values possible in this UI element are :
 *
 * <UL>
 * <LI>The label of a <code>ChoiceGroup</code> is either "shown", or "not shown",
 *     depending on whether or not it was set to <code>null</code></LI>
 *      <li>Any <code>Image</code> on an element, will not have it's width
 *     or height changed by the API or usual layout.</LI></UL></p>
 * <p>
 *
 * <H3>Elements within ChoiceGroup</H3>
 * <p>
 * The internal <code>SELECTED</code> state of elements is by the API defined
 * as of type <code>boolean</code>.</p>
 * <p>
 * As with a <code>List</code>, the elements within a <code>ChoiceGroup</code> object are
 * maintained as an ordered collection, addressed with index values
 * starting from zero as the first element.</p>
 * @see List
 * @see Image
 * @see Item
 * @see ItemCommandListener
 * @see ItemStateListener
 *
 */
public class ChoiceGroup extends Item implements Choice {

    /**
     * Maximum number that can be held in <code>ChoiceGroup</code> not indicating,
     * that the the available memory will impose a more tight borderline.<br>
     * As such, the maximum theoretical amount of <code>ChoiceGroup</code> elements
     * can be represented as an <code>INT</code>.
     */
    private static int MAX_SIZE = 0;

    /**
     * Storing the last known type of this  <code>ChoiceGroup</code>.
     */
    private int choiceType;

    /**
     * Value for holding which kind of layout rules will be used for this
     * object. The int in use is any of these :
     * <ul>
     * <li><code>Choice.TEXT_WRAP_DEFAULT</code></li>
     * <li><code>Choice.TEXT_WRAP_ON</code></li>
     * <li><code>Choice.TEXT_WRAP_OFF</code></li>
     * </ul>
     */
    private int fitPolicy;

    /**
     * Stores the number of the items present in the
     * <code>ChoiceGroup</code>.
     */
    private int numOfEls;

    /**
     * Storing the index of the selected element.
     */
    private int selectedIndex;

    /**
     * <code>String</code> part of the elements in the <code>ChoiceGroup</code>.
     * Note that not all elements necessarily have a <code>String</code>.
     */
    private String[] stringEls;

    /**
     * <code>Image</code> part of the Elements in the <code>ChoiceGroup</code>.
     * Note that not all elements neccessarily have an <code>Image</code>.
     */
    private Image[] imageEls;

    /**
     * <code>boolean</code> part defining the selected state of the
     * elements in the <code>ChoiceGroup</code>.
     */
    private boolean[] selEls;

    /**
     * <code>Font</code> part defining the appearance of the
     * elements in the <code>ChoiceGroup</code>.
     */
    private Font[] fontEls;

    /**
     * Index of the element the user's keys act on.
     */
    private int focused;


    /**
     * Preferred size of the Image when an elements image has been set to
     * <code>null</code>.
     */
    static final int PREFERRED_IMG_W = 12;

    /**
     * Preferred size of the Image when an element Image has been set to
     * <code>null</code>.
     */
    static final int PREFERRED_IMG_H = 12;

    /**
     * Creates a new, empty <code>ChoiceGroup</code>, specifying its title and
     * the <code>ChoiceType</code>. Valid choice types include
     * <code>ChoiceGroup.EXCLUSIVE</code>, <code>Choice.MULTIPLE</code>
     * and <code>Choice.IMPLICIT</code>.  Using <code>ChoiceGroup</code>
     * to create objects with choice type <code>Choice.POPUP</code> will
     * throw an exception, as they are not allowed.
     * <p>
     * If the <code>label</code> parameter is <code>null</code>, no label is used.</p>
     *
     * @param label the item's label
     * @param choiceType <code>ChoiceGroup.EXCLUSIVE, ChoiceGroup.MULTIPLE</code> or
     * <code>ChoiceGroup.IMPLICIT</code>
     *
     * @exception IllegalArgumentException The choiceType was <code>POPUP</code>
     *
     * @exception IllegalArgumentException If the specified choiceType had an illegal value
     * <p>An alternate constructor exists for creating objects with
     * a <code>List</code> choice type and elements at the same time.</p>
     */
    public ChoiceGroup(String label, int choiceType) {
	// Chains to the element-array constructor so that every public construction takes one path.
	this(label, choiceType, new String[0], null);
    }

    /**
     * Creates a new <code>ChoiceGroup</code> object, specifying its title and
     * type (one of <code>ChoiceGroup.EXCLUSIVE</code>, <code>Choice.MULTIPLE</code>,
     * or <code>Choice.IMPLICIT</code>).  Using <code>ChoiceGroup</code>
     * to create objects with choice type <code>Choice.POPUP</code> will
     * throw an exception, as they are not allowed.</p>
     * <p>
     * If the <code>label</code> parameter is  <code>null</code>, the item has no label.</p>
     * <p>
     * The elements are specified with an array of <code>String</code>s for the texts
     * and an array of <code>Image</code>s for the optional graphic representation of
     * each elements in the <code>ChoiceGroup</code>. Normally, the lengths
     * of the <code>stringElements</code> and <code>imageElements</code> arrays
     * should be equal. However, it is legal to pass a <code>null</code> value
     * for either array. If both are non-null and differ in length,
     * the behavior is as follows:</p>
     *
     * <UL> <LI> If the <code>stringElements</code> array is longer, only the first n
     *     elements (where n is equal to the length of the
     *     <code>imageElements</code> array) are used for the elements. </LI>
     *     <LI> If the <code>imageElements</code> array is longer, an exception is thrown. </LI></UL>
     * <p>
     * No element can have both a null <code>String</code> part and a null
     * <code>Image</code> part. It is also illegal to pass <code>null</code> values
     * as elements within the arrays.</p>
     * <p>
     * If any element of the <code>stringElements[]</code> array is null, and
     * the <code>imageElements</code> array is null or the corresponding element of
     * it is null, an exception is thrown.</p>
     * <p>
     * The arrays are read when this method is called. Subsequently,
     * modifying the contents of the arrays has no effect on the
     * <code>ChoiceGroup</code>.</p>
     *
     * @param label the item's label
     * @param choiceType <code>ChoiceGroup.EXCLUSIVE , ChoiceGroup.MULTIPLE</code> or
     * <code>ChoiceGroup.IMPLICIT</code>
     * @param stringElements are destination elements (<code>String</code> parts).
     * @param imageElements the <code>Image</code> parts of the elements, or
     *        <code>null</code>
     *
     * @exception IllegalArgumentException if the specified choiceType had an illegal value
     * @exception IllegalArgumentException The choiceType was <code>POPUP</code>
     * @exception IllegalArgumentException if <code>imageElements.length > stringElements.length</code>
     * @exception IllegalArgumentException if any element has <code>null</code> string part and
     *          null image part
     *
     * @exception NullPointerException if the <code>stringElements</code> array
     *            is <code>null</code>
     * @exception NullPointerException if any element of the <code>stringElements</code>
     *            array has a <code>null</code> string part and the <code>imageElements</code>
     *            array is <code>null</code> or the corresponding element of the <code>imageElements</code>
     *            array is <code>null</code>
     */
 
    public ChoiceGroup(String label, int choiceType, String[] stringElements,
		       Image[] imageElements) {
	// Chains to the package-private constructor with createNative set to false. The public
	// constructors therefore go through the same code as package callers, with no native object
	// requested.
	this(label, choiceType, stringElements, imageElements, false);
    }

    /**
     * Package-private constructor. The extra createNative flag lets package code choose whether a
     * native peer is created at construction.
     */
    ChoiceGroup(String label, int choiceType, String[] stringElements,
		       Image[] imageElements, boolean createNative) {
	super(label);
	if (choiceType < EXCLUSIVE || choiceType > IMPLICIT) {
	    throw new IllegalArgumentException();
	}
	int n = stringElements.length;
	if (imageElements != null) {
	    if (imageElements.length > n) {
		throw new IllegalArgumentException();
	    }
	    n = imageElements.length;
	}
	this.choiceType = choiceType;
	stringEls = new String[n];
	imageEls = new Image[n];
	selEls = new boolean[n];
	fontEls = new Font[n];
	for (int i = 0; i < n; i++) {
	    Image img = imageElements == null ? null : imageElements[i];
	    checkNull(stringElements[i], img);
	    stringEls[i] = stringElements[i];
	    imageEls[i] = img == null ? null : Image.createImage(img);
	}
	numOfEls = n;
	if (n > 0) {
	    selEls[0] = choiceType != MULTIPLE;
	}
	if (createNative) {
	    createNativeObject(null);
	}
    }

    /**
     * Gets the number of elements in a <code>ChoiceGroup</code> object.
     *
     * @return the number of elements
     */
    public int size() {
	return numOfEls;
    }

    /**
     * Gets the <code>String</code> part for the
     * specified index of this <code>ChoiceGroup</code> object.
     *
     * @param elementNum the index of the element to obtain
     *        (starting from zero)
     *
     * @return the <code>String</code> consisting of the element at this index
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public String getString(int elementNum) {
	checkIndex(elementNum);
	return stringEls[elementNum];
    }

    /**
     * Gets the <code>Image</code> of the
     * specified element in a <code>ChoiceGroup</code> object.
     *
     * @param elementNum the index of the element to obtain
     *        (starting from zero)
     *
     * @return the <code>Image</code> of the element at this index,
     *         or <code>null</code> if there is none
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public Image getImage(int elementNum) {
	checkIndex(elementNum);
	return imageEls[elementNum];
    }

    /**
     * Adds an element to this <code>ChoiceGroup</code>.
     * Note that either <code>stringPart</code> or <code>imagePart</code> can be
     * null, but not both.
     *
     * @param stringPart the <code>String</code> part of the element to be added to the
     *        <code>ChoiceGroup</code> object
     * @param imagePart the <code>Image</code> part of the element to be
     *        added to the <code>ChoiceGroup</code> object
     * @return the index of the added element
     * @exception NullPointerException if
     *           <code>stringPart</code> is <code>null</code> and
     *            <code>imagePart</code> is <code>null</code>
     */
    public int append(String stringPart, Image imagePart) {
	checkNull(stringPart, imagePart);
	return insertImpl(numOfEls, stringPart, imagePart);
    }

    /**
     * Inserts an element into a <code>ChoiceGroup</code> between existing elements.
     *
     * @param elementNum the index at which the new element is to be
     *        inserted (starting from zero)
     * @param stringPart the <code>String</code> part of the element to be added
     * @param imagePart the <code>Image</code>  part of the element to be added
     *
     * @exception NullPointerException if <code>stringPart</code> is <code>null</code> and <code>imagePart</code> is <code>null</code>
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void insert(int elementNum, String stringPart, Image imagePart) {
	if (elementNum != numOfEls) {
	    checkIndex(elementNum);
	}
	checkNull(stringPart, imagePart);
	insertImpl(elementNum, stringPart, imagePart);
    }

    /**
     * Deletes the element referenced by <code>elementNum</code> from a <code>ChoiceGroup</code> object.
     *
     * @param elementNum
     * the index of the element to be removed (starting from zero)
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void delete(int elementNum) {
	checkIndex(elementNum);
	readSelection();
	boolean wasSelected = selEls[elementNum];
	shift(elementNum, -1);
	numOfEls--;
	stringEls[numOfEls] = null;
	imageEls[numOfEls] = null;
	fontEls[numOfEls] = null;
	selEls[numOfEls] = false;
	if (wasSelected && choiceType != MULTIPLE && numOfEls > 0) {
	    selEls[elementNum < numOfEls ? elementNum : elementNum - 1] = true;
	}
	recreate();
    }

    /**
     * Deletes all elements from the <code>ChoiceGroup</code>.
     * After calling this method, <code>size()</code> will
     * return zero when called.
     */
    public void deleteAll() {
	numOfEls = 0;
	stringEls = new String[0];
	imageEls = new Image[0];
	selEls = new boolean[0];
	fontEls = new Font[0];
	recreate();
    }

    /**
     * Sets the element referenced by <code>elementNum</code> to the specified element,
     * replacing the previous contents of the element.
     * Only one of the pair <code>stringPart</code>, <code>imagePart</code>
     * needs to be given.
     *
     * @param elementNum is the index of the element to be set
     *        (starting from zero)
     * @param stringPart is the <code>String</code> part of the element to be set in the
     *        <code>ChoiceGroup</code>
     * @param imagePart is the <code>Image</code> part of the element to be set in the
     *        <code>ChoiceGroup</code>
     *
     * @exception NullPointerException if <code>stringPart</code> is <code>null</code> and <code>imagePart</code> is
     *         <code>null</code>.
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void set(int elementNum, String stringPart, Image imagePart) {
	checkIndex(elementNum);
	checkNull(stringPart, imagePart);
	setImpl(elementNum, stringPart, imagePart);
    }

    /**
     * Gets the current state of the element referenced by <code>elementNum</code>.
     * Returns true if it is selected, false otherwise.
     *
     * @param elementNum is the index of the element to be queried
     *        (starting from zero)
     *
     * @return true if selected, false otherwise
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     * @see #setSelectedIndex
     */
    public boolean isSelected(int elementNum) {
	checkIndex(elementNum);
	readSelection();
	return selEls[elementNum];
    }

    /**
     * Returns the currently selected element index.
     *
     * @return the index of the selected element.
     *
     * @see #isSelected(int)
     * @see #setSelectedIndex
     */
    public int getSelectedIndex() {
	readSelection();
	return choiceType == MULTIPLE ? -1 : selectedIndex;
    }

    /**
     * Gets all the <code>ChoiceGroup</code> elements' selection state.
     *
     * @param selectedArray is an array receiving the results of this query.
     *          A <code>true</code> element means that the corresponding
     *          element is selected
     *
     * @return the number of elements selected
     *
     * @exception NullPointerException if <code>selectedArray</code> is null
     * @exception IllegalArgumentException if <code>selectedArray.length < size()</code>
     * @see #isSelected
     * @see #setSelectedFlags
     */
    public int getSelectedFlags(boolean[] selectedArray) {
	checkFlag(selectedArray);
	readSelection();
	int count = 0;
	for (int i = 0; i < selectedArray.length; i++) {
	    selectedArray[i] = i < numOfEls && selEls[i];
	    if (selectedArray[i]) {
		count++;
	    }
	}
	return count;
    }

    /**
     * Modifies the state of an element in the <code>ChoiceGroup</code>.
     * <code>ChoiceGroup</code> elements are selected by index number.
     * If the element is already in the desired state, this method has no effect.
     *
     * @param elementNum is index of the element to be set
     *        (starting from zero)
     * @param selected <code>true</code> to select the element,
     *        <code>false</code> to deselect it
     *
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     * @see #setSelectedFlags
     * @see #isSelected
     */
    public void setSelectedIndex(int elementNum, boolean selected) {
	checkIndex(elementNum);
	readSelection();
	if (choiceType == MULTIPLE) {
	    selEls[elementNum] = selected;
	    nativeSetSelectedIndices();
	} else if (selected) {
	    for (int i = 0; i < numOfEls; i++) {
		selEls[i] = i == elementNum;
	    }
	    selectedIndex = elementNum;
	    nativeSetSelectedIndex();
	}
    }

    /**
     * Reads the selection back from the native peer, where the user may have changed it.
     */
    private void readSelection() {
	if (guiId != 0) {
	    getSelectedFlags0(guiId, selEls, choiceType != MULTIPLE);
	}
	selectedIndex = -1;
	for (int i = numOfEls - 1; i >= 0; i--) {
	    if (selEls[i]) {
		selectedIndex = i;
	    }
	}
    }

    /**
     * Modifies the state of the element in the ChoiceGroup to selected.
     *
     */
    private void nativeSetSelectedIndex() {
	if (guiId != 0) {
	    setSelectedIndex0(guiId, selectedIndex);
	}
    }

    /**
     * Modifies the state of several elements in the ChoiceGroup to selected.
     *
     */
    private void nativeSetSelectedIndices() {
	if (guiId != 0) {
	    setSelectedIndices0(guiId, getSelectedIndices(), selectedIndex);
	}
    }


    /**
     *
     * Initializes and returns an array with selected indices.
     *
     * @return the selected indices
     */
    private int[] getSelectedIndices() {
	int[] all = new int[numOfEls];
	int n = 0;
	for (int i = 0; i < numOfEls; i++) {
	    if (selEls[i]) {
		all[n++] = i;
	    }
	}
	int[] indices = new int[n];
	System.arraycopy(all, 0, indices, 0, n);
	return indices;
    }

    /**
     * Modifies the state of all elements in the <code>ChoiceGroup</code>.
     *
     * @param selectedArray is an array holding the new selection state.
     *           A true element means that the corresponding
     *           element is selected
     *
     * @exception NullPointerException if <code>selectedArray</code> is null
     * @exception IllegalArgumentException if <code>selectedArray.length < size()</code>
     * @see #getSelectedFlags
     * @see #setSelectedIndex
     */
    public void setSelectedFlags(boolean[] selectedArray) {
	checkFlag(selectedArray);
	if (choiceType == MULTIPLE) {
	    System.arraycopy(selectedArray, 0, selEls, 0, numOfEls);
	    nativeSetSelectedIndices();
	} else if (numOfEls > 0) {
	    int i = 0;
	    while (i < numOfEls - 1 && !selectedArray[i]) {
		i++;
	    }
	    setSelectedIndex(selectedArray[i] ? i : 0, true);
	}
    }

    /**
     * Defines how content wider than the available display width
     * should be fit into the layout.
     *
     * @param fitPolicy the policy to use
     *            <code>Choice.TEXT_WRAP_DEFAULT</code>,
     *            <code>Choice.TEXT_WRAP_ON or</code> <code>Choice.TEXT_WRAP_OFF</code>
     * @exception IllegalArgumentException if <code>fitpolicy</code> is an invalid
     *            value, or an unsupported value
     */
    public void setFitPolicy(int fitPolicy) {
	if (fitPolicy < TEXT_WRAP_DEFAULT || fitPolicy > TEXT_WRAP_OFF) {
	    throw new IllegalArgumentException();
	}
	this.fitPolicy = fitPolicy;
	recreate();
    }

    /**
     * Returns the fitPolicy setting of this item.
     * @return the fitPolicy setting of this item.
     * @see #setFitPolicy(int)
     */
    public int getFitPolicy() {
	return fitPolicy;
    }

    /**
     * Sets the font used to render the text for the
     * specified element in the <code>ChoiceGroup</code> object.
     *
     * @param elementNum is the index of the element to be set
     * @param font is the font to use
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public void setFont(int elementNum, Font font) {
	checkIndex(elementNum);
	fontEls[elementNum] = font;
    }

    /**
     * Gets the font which specifies the text styling
     * used by the element and <code>ChoiceGroup</code>
     *
     * @param elementNum the index of the element
     * @return Font used by that element which has the specified element number
     * @exception IndexOutOfBoundsException if <code>elementNum</code> is invalid
     */
    public Font getFont(int elementNum) {
	checkIndex(elementNum);
	return fontEls[elementNum] == null ? Font.getDefaultFont() : fontEls[elementNum];
    }

    /**
     * Sets the label of the <code>ChoiceGroup</code> to the specified <code>String</code>.
     * If the label string is null, no label is used.
     *
     * @param label is the new label
     */
    public void setLabel(String label) {
	setLabelImpl(label);
    }

    /**
     * Package-level layout hook that takes the Item whose layout changed: the peer is built anew.
     */
    void updateNativeLayout(Item item) {
	if (guiId != 0) {
	    deleteNativeObject();
	    createNativeObject(item);
	}
    }

    /**
     * Package-level size hook: room for the selection mark and an image.
     */
    int callMinimumWidth() {
	return 2 * PREFERRED_IMG_W;
    }

    /**
     * Preferred width for a given height. The parameter is the other dimension; it is named height
     * to match.
     */
    int callPreferredWidth(int height) {
	int w = label == null ? 0 : Font.getDefaultFont().stringWidth(label);
	for (int i = 0; i < numOfEls; i++) {
	    int textWidth = stringEls[i] == null ? 0 : getFont(i).stringWidth(stringEls[i]);
	    w = Math.max(w, PREFERRED_IMG_W + (imageEls[i] == null ? PREFERRED_IMG_W : imageEls[i].width) + textWidth);
	}
	return w;
    }

    /**
     * Minimum height reported to layout: every element on one line.
     */
    int callMinimumHeight() {
	return callPreferredHeight(-1);
    }

    /**
     * Preferred height for a given width: the label's line and one line per element.
     */
    int callPreferredHeight(int width) {
	int h = label == null ? 0 : Font.getDefaultFont().getHeight();
	for (int i = 0; i < numOfEls; i++) {
	    h += rowHeight(i);
	}
	return h;
    }

    private int rowHeight(int i) {
	return Math.max(getFont(i).getHeight(), imageEls[i] == null ? PREFERRED_IMG_H : imageEls[i].height);
    }

    /**
     * Paint hook given the Graphics and the width and height to paint into: the label, then each
     * element's selection mark, image and text, the focused element framed.
     */
    void callPaint(Graphics g, int w, int h) {
	readSelection();
	int y = 0;
	if (label != null) {
	    g.setFont(null);
	    g.drawString(label, 0, 0, Graphics.TOP | Graphics.LEFT);
	    y = Font.getDefaultFont().getHeight();
	}
	for (int i = 0; i < numOfEls; i++) {
	    g.drawRect(2, y + 2, PREFERRED_IMG_W - 5, PREFERRED_IMG_H - 5);
	    if (selEls[i]) {
		g.fillRect(4, y + 4, PREFERRED_IMG_W - 8, PREFERRED_IMG_H - 8);
	    }
	    int x = PREFERRED_IMG_W;
	    if (imageEls[i] != null) {
		g.drawImage(imageEls[i], x, y, Graphics.TOP | Graphics.LEFT);
		x += imageEls[i].width;
	    }
	    if (stringEls[i] != null) {
		g.setFont(getFont(i));
		g.drawString(stringEls[i], x, y, Graphics.TOP | Graphics.LEFT);
	    }
	    if (i == focused) {
		g.drawRect(0, y, w - 1, rowHeight(i) - 1);
	    }
	    y += rowHeight(i);
	}
    }

    /**
     * The boolean reports whether the key was consumed. False lets the key pass on.
     * Up and down move the focus within the group; select selects (or toggles) the focused element.
     */
    boolean callKeyPressed(int keyCode) {
	focused = Math.min(focused, numOfEls - 1);
	int next = keyCode == KEY_DOWN ? focused + 1 : keyCode == KEY_UP ? focused - 1 : -1;
	if (next >= 0 && next < numOfEls) {
	    focused = next;
	    return true;
	}
	if (keyCode != KEY_SELECT || focused < 0) {
	    return false;
	}
	setSelectedIndex(focused, choiceType != MULTIPLE || !isSelected(focused));
	notifyStateChanged();
	return true;
    }

    /**
     * Package-level item type code: the choice type.
     */
    int getType() {
	return choiceType;
    }

    /**
     * Takes the parent Item so the native peer can be created under it.
     */
    void createNativeObject(Item parent) {
	guiId = createNativeObject0(label, fitPolicy, stringEls, imageIds(), selEls, numOfEls,
	    label != null, choiceType != MULTIPLE, layout);
	registerHandler();
    }

    /**
     * The peer's id, 0 while there is none.
     */
    int[] getIds() {
	return new int[] {guiId};
    }

    /**
     * Handler registration. The native counterpart takes the peer's id.
     */
    void registerHandler() {
	registerHandler0(guiId);
    }

    /**
     * Pairs with createNativeObject. The native counterpart takes the peer's id and the element count so
     * it can release every element.
     */
    void deleteNativeObject() {
	if (guiId != 0) {
	    readSelection();
	    deleteNativeObject0(guiId, numOfEls);
	    guiId = 0;
	}
    }

    /**
     * Hook for pushing Java-side state into the native peer.
     */
    void syncNativeObject() {
	recreate();
    }

    /**
     * Package-level label setter behind setLabel. It is kept separate so package code can change
     * the label without the public entry point.
     */
    void setLabelImpl(String label) {
	this.label = label;
	recreate();
    }

    /**
     * Sets the element at elementNum, in the Java-side arrays and in the native peer.
     */
    private void setImpl(int elementNum, String stringPart, Image imagePart) {
	stringEls[elementNum] = stringPart;
	imageEls[elementNum] = imagePart == null ? null : Image.createImage(imagePart);
	if (guiId != 0) {
	    replaceIndex0(guiId, elementNum, stringPart, imageId(imageEls[elementNum]), 0);
	}
    }

    /**
     * Returns the position where the element was inserted.
     */
    private int insertImpl(int elementNum, String stringPart, Image imagePart) {
	readSelection();
	if (numOfEls == stringEls.length) {
	    int n = numOfEls * 2 + 4;
	    String[] s = new String[n];
	    Image[] im = new Image[n];
	    boolean[] sel = new boolean[n];
	    Font[] f = new Font[n];
	    System.arraycopy(stringEls, 0, s, 0, numOfEls);
	    System.arraycopy(imageEls, 0, im, 0, numOfEls);
	    System.arraycopy(selEls, 0, sel, 0, numOfEls);
	    System.arraycopy(fontEls, 0, f, 0, numOfEls);
	    stringEls = s;
	    imageEls = im;
	    selEls = sel;
	    fontEls = f;
	}
	shift(elementNum, 1);
	numOfEls++;
	selEls[elementNum] = choiceType != MULTIPLE && numOfEls == 1;
	fontEls[elementNum] = null;
	stringEls[elementNum] = stringPart;
	imageEls[elementNum] = imagePart == null ? null : Image.createImage(imagePart);
	recreate();
	return elementNum;
    }

    /**
     * Moves the elements from elementNum on (after it when removing) by one place, up or down.
     */
    private void shift(int elementNum, int by) {
	int from = by > 0 ? elementNum : elementNum + 1, n = numOfEls - from;
	System.arraycopy(stringEls, from, stringEls, from + by, n);
	System.arraycopy(imageEls, from, imageEls, from + by, n);
	System.arraycopy(selEls, from, selEls, from + by, n);
	System.arraycopy(fontEls, from, fontEls, from + by, n);
    }

    /**
     * Takes no arguments, so it works only from the instance fields.
     */
    private void recreate() {
	if (guiId != 0) {
	    replaceAll0(guiId, label, fitPolicy, numOfEls, stringEls, imageIds(), selEls, false);
	}
    }

    /**
     * The handset's resource ids of the elements' images, 0 for none.
     */
    private int[] imageIds() {
	int[] ids = new int[numOfEls];
	for (int i = 0; i < numOfEls; i++) {
	    ids[i] = imageId(imageEls[i]);
	}
	return ids;
    }

    private static int imageId(Image img) {
	return img == null ? 0 : System.identityHashCode(img);
    }

    /**
     * Index check for elementNum.
     */
    private void checkIndex(int elementNum) {
	if (elementNum < 0 || elementNum >= numOfEls) {
	    throw new IndexOutOfBoundsException();
	}
    }

    /**
     * Check for the string and image pair: they may not both be null.
     */
    private void checkNull(String stringPart, Image imagePart) {
	if (stringPart == null && imagePart == null) {
	    throw new NullPointerException();
	}
    }

    /**
     * Check for a selection flag array: not null, and as long as the group.
     */
    private void checkFlag(boolean[] selectedArray) {
	if (selectedArray.length < numOfEls) {
	    throw new IllegalArgumentException();
	}
    }

    /**
     * Builds the native peer in one call from the label, fitPolicy, string array, image ids, selection
     * flags and item count. hasLabel is passed separately from label. isRadio selects
     * single-selection presentation, and layout is passed through.
     */
    private native int createNativeObject0(String label, int fitPolicy,
        String[] strings, int[] imageIds, boolean[] selected,
        int items, boolean hasLabel, boolean isRadio, int layout);

    /**
     * Needs numOfEls as well as the peer's id to know how many native elements to release.
     */
    private native void deleteNativeObject0(int guiId, int numOfEls);

    /**
     * Registers the native handler for the given peer id.
     */
    private native void registerHandler0(int guiId);

    /**
     * Fills the status array from the native peer. The isRadio flag is passed through unchanged.
     */
    private native void getSelectedFlags0(int guiId, boolean[] status,
        boolean isRadio);

    /**
     * Replaces one element by index. The string part and image id travel together, and result
     * is passed through.
     */
    private native void replaceIndex0(int guiId, int index, String stringPart,
        int imageId, int result);

    /**
     * Replaces every element in one native call. count gives how many entries of strings, imageIds
     * and selected are used.
     */
    private native void replaceAll0(int guiId, String label, int fitPolicy,
        int count, String[] strings, int[] imageIds, boolean[] selected, boolean imgResult);

    /**
     * Selects one element in the native peer.
     */
    private native void setSelectedIndex0(int guiId, int index);

    /**
     * Selects several elements at once. selectedIndex is passed alongside the array.
     */
    private native void setSelectedIndices0(int guiId, int[] selected, int selectedIndex);
}
