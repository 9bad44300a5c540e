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
	// The label and choiceType given here are not forwarded; the chained call receives null, 0 and
	// no arrays.
	this(null, 0, null, null);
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
	// requested. The arguments passed on are null and 0, not the caller's.
	this(null, 0, null, null, false);
    }

    /**
     * Package-private constructor. The extra createNative flag lets package code choose whether a
     * native peer is created at construction.
     */
    ChoiceGroup(String label, int choiceType, String[] stringElements,
		       Image[] imageElements, boolean createNative) {
	// Item's constructor is handed a null label, whatever label was passed in.
	super(null);
    }

    /**
     * Gets the number of elements in a <code>ChoiceGroup</code> object.
     *
     * @return the number of elements
     */
    public int size() {
	// Gives 0, so callers iterating up to size() see an empty group.
	return 0;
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
	// Callers must handle null. The string part of an element may be absent, and null is what this
	// returns.
	return null;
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
	// Null means the element has no image part. That is also the value returned here.
	return null;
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
	// The returned index is the position of the new element. Here it is always 0.
	return 0;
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

    }

    /**
     * Deletes all elements from the <code>ChoiceGroup</code>.
     * After calling this method, <code>size()</code> will
     * return zero when called.
     */
    public void deleteAll() {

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
	// Returns false for any index, so every element reads as unselected.
	return false;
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
	// Returns 0 whether or not the group has elements.
	return 0;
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
	// The count of selected elements. It is 0 here, and selectedArray is left untouched.
	return 0;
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

    }

    /**
     * Modifies the state of the element in the ChoiceGroup to selected.
     *
     */
    private void nativeSetSelectedIndex() {

    }

    /**
     * Modifies the state of several elements in the ChoiceGroup to selected.
     *
     */
    private void nativeSetSelectedIndices() {

    }


    /**
     *
     * Initializes and returns an array with selected indices.
     *
     * @return the selected indices
     */
    private int[] getSelectedIndices() {
	// Callers must handle null in place of an index array.
	return null;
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

    }

    /**
     * Returns the fitPolicy setting of this item.
     * @return the fitPolicy setting of this item.
     * @see #setFitPolicy(int)
     */
    public int getFitPolicy() {
	// Returns 0, not the fitPolicy field, so callers should not treat it as the stored policy.
	return 0;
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
	// Callers must handle a null Font.
	return null;
    }

    /**
     * Sets the label of the <code>ChoiceGroup</code> to the specified <code>String</code>.
     * If the label string is null, no label is used.
     *
     * @param label is the new label
     */
    public void setLabel(String label) {

    }

    /**
     * Package-level layout hook that takes the Item whose layout changed. It does nothing here.
     */
    void updateNativeLayout(Item item) {

    }

    /**
     * Package-level size hook. The minimum width reported is 0.
     */
    int callMinimumWidth() {
	return 0;
    }

    /**
     * Preferred width for a given height. The parameter is the other dimension; it is named height
     * to match.
     */
    int callPreferredWidth(int height) {
	// Reports 0 whatever height is given.
	return 0;
    }

    /**
     * Minimum height reported to layout is 0.
     */
    int callMinimumHeight() {
	return 0;
    }

    /**
     * Preferred height for a given width. Reports 0.
     */
    int callPreferredHeight(int width) {
	return 0;
    }

    /**
     * Paint hook given the Graphics and the width and height to paint into. It draws nothing.
     */
    void callPaint(Graphics g, int w, int h) {

    }

    /**
     * The boolean reports whether the key was consumed. False lets the key pass on.
     */
    boolean callKeyPressed(int keyCode) {
	return false;
    }

    /**
     * Package-level item type code. Reports 0.
     */
    int getType() {
	return 0;
    }

    /**
     * Takes the parent Item so the native peer can be created under it.
     */
    void createNativeObject(Item parent) {

    }

    /**
     * Callers must handle a null id array.
     */
    int[] getIds() {
	return null;
    }

    /**
     * Handler registration. The native counterpart takes an ids int.
     */
    void registerHandler() {

    }

    /**
     * Pairs with createNativeObject. The native counterpart takes the ids and the element count so
     * it can release every element.
     */
    void deleteNativeObject() {

    }

    /**
     * Hook for pushing Java-side state into the native peer. It does nothing here.
     */
    void syncNativeObject() {

    }

    /**
     * Package-level label setter behind setLabel. It is kept separate so package code can change
     * the label without the public entry point.
     */
    void setLabelImpl(String label) {

    }

    /**
     * The index parameter is named guiIndex. It is the position used for the native element, as in
     * the other Impl and check methods.
     */
    private void setImpl(int guiIndex, String stringPart, Image imagePart) {

    }

    /**
     * Returns the position where the element was inserted. Here it is 0.
     */
    private int insertImpl(int guiIndex, String stringPart, Image imagePart) {
	return 0;
    }

    /**
     * Takes no arguments, so it works only from the instance fields.
     */
    private void recreate() {
    }

    /**
     * Index check for guiIndex. It throws nothing here.
     */
    private void checkIndex(int guiIndex) {

    }

    /**
     * Check for the string and image pair. It rejects nothing here.
     */
    private void checkNull(String stringPart, Image imagePart) {
    }

    /**
     * Check for a selection flag array. It accepts any argument here, null included.
     */
    private void checkFlag(boolean[] selectedArray) {

    }

    /**
     * Builds the native peer in one call from the label, fitPolicy, string array, ids, selection
     * flags and item count. hasLabel is passed separately from label. isRadio selects
     * single-selection presentation, and layout_direction is passed through.
     */
    private native int createNativeObject0(String label, int fitPolicy,
        String[] strings, int[] ids, boolean[] selected,
        int items, boolean hasLabel, boolean isRadio, int layout_direction);

    /**
     * Needs numOfEls as well as the ids to know how many native elements to release.
     */
    private native void deleteNativeObject0(int ids, int numOfEls);

    /**
     * Registers the native handler for the given ids.
     */
    private native void registerHandler0(int ids);

    /**
     * Fills the status array from the native peer. The applies flag is passed through unchanged.
     */
    private native void getSelectedFlags0(int ids, boolean[] status,
        boolean applies);

    /**
     * Replaces one element by index. The label string and resource int travel together, and result
     * is passed through.
     */
    private native void replaceIndex0(int ids, int index, String label,
        int resource, int result);

    /**
     * Replaces every element in one native call. count gives how many entries of strings, labels
     * and selected are used.
     */
    private native void replaceAll0(int ids, String label, int fitPolicy,
        int count, String[] strings, int[] labels, boolean[] selected, boolean imgResult);

    /**
     * Selects one element in the native peer.
     */
    private native void setSelectedIndex0(int ids, int index);

    /**
     * Selects several elements at once. selectedIndex is passed alongside the array.
     */
    private native void setSelectedIndices0(int ids, int[] selected, int selectedIndex);
}
