package javax.microedition.lcdui;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A <code>DateField</code> is an editable component for presenting date and time (calendar)
 * information that may be placed into a <code>Form</code>.
 * If a <code>DateField</code> is created using the mode <code>DATE</code>,
 * the displayed fields shall be year, month (January=1,...,December=12),
 * and day in terms of MIDP TimeZone.
 * The value returned by <code>getDate()</code>
 * for this kind of <code>DateField</code> shall
 * be midnight in MIDP TimeZone on the chosen date.
 * <p>
 * A <code>DateField</code> object in <code>TIME</code> mode should
 * be interpreted to represent a time of day, independent of any specific date.
 * It might, for example, be used by an alarm clock application to represent
 * the time at which to sound the alarm.  The information fields should contain
 * hours and minutes and may optionally display seconds.
 * The date portion of the Date object which is used should be set to
 * January 1, 1970 in MIDP TimeZone, which is the "beginning of time"
 * for the MIDP platform.
 * The value returned by <code>getDate()</code>
 * shall be the time of day on January 1, 1970 in MIDP TimeZone, indicated
 * by the values in the date field of the respective object and adjusted for MIDP TimeZone.
 * <p>
 * A <code>DateField</code> object in <code>DATE_TIME</code> mode is used to show both a date and time.
 * A <code>DateField</code> object in <code>DATE_TIME</code> mode will display a date and time,
 * with information fields for at least year, month (January=1,...,December=12), day, hours, and minutes in
 * terms of MIDP TimeZone.
 * <p>
 * Resolution of the date will be to the nearest whole minute (at least). If various attributes of the date,
 * such as seconds,
 * are not displayed in a given current DateField, then the value of such fields shall be ignored,
 * and the corresponding field in the returned <code>Date</code>
 * shall be set to zero.
 *
 */
public class DateField extends Item {

    /**
     * Indicates the ampm field has to be shown
     */
    private static final boolean CLOCK_USES_AM_PM = true;

    /**
     * Constant representing the input mode for
     * date input
     */
    public static final int DATE = 1;

    /**
     * Constant representing the input mode for
     * time input
     */
    public static final int TIME = 2;

    /**
     * Constant representing the input mode for date
     *  and time input
     */
    public static final int DATE_TIME = 3;

    /**
     * the resource id of the extra item shown besides of the clock/calendar picker
     */
    int extraItemGuiId;

    /**
     * adjustment of the rendered label text
     */
    static final int PAD = 1;

    /**
     * Epoch date for DateField in TIME mode
     */
    static Date EPOCH;

    /**
     * Names of each month, used by the DateField
     * class
     */
    static String[] MONTH_NAMES;

    /**
     * Stores the DateField status. Does the object exist yet?
     * true if the object has been created
     */
    private boolean initialized;

    /**
     * Type of input the DateField is handling
     */
    private int mode;

    /**
     * Contains the current set date
     */
    private Calendar currentDate;

    /**
     * The time zone given to the constructor, or null
     */
    private TimeZone timeZone;

    /**
     * Contains the current set hours
     */
    private int hours;

    /**
     * Contains the current set minutes
     */
    private int minutes;

    /**
     * Contains the current set seconds
     */
    private int seconds;

    /**
     * Contains the current set years
     */
    private int year;

    /**
     * Contains the current set months(1-12)
     */
    private int month;

    /**
     * Contains the current set days
     */
    private int day;

    static {
	EPOCH = new Date(0);
	MONTH_NAMES = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
	    "Oct", "Nov", "Dec"};
    }

    /**
     * Allocates a new <code>DateField</code> object.
     * A new <code>Calendar</code> object is allocated for the lifetime of this
     * DateField and the correct time zone is set inside this object:
     *  <ul><li><code>TIME</code> mode: MIDP TimeZone (GMT)</li>
     *  <li><code>DATE</code> and <code>DATE_TIME</code> modes: Default device timezone</li>
     *  </ul>
     *  If the <code>label</code> parameter is <code>null</code> then a label is not used.
     *
     * <p>The time zone of the object will be GMT in TIME mode
     * and all time/date information will be in the  MIDP timezone.
     * The time zone of the object will be the time zone which is
     * used by the platform for the default locale in DATE and
     * DATE_TIME modes, and all time/date information will be in this time zone.
     * The application can obtain a reference
     * to this TimeZone with a call to <code>TimeZone.getDefault()</code>, adjust it if
     * necessary, and change the time zone of the constructed
     * object if it has to differ from the default.  Subsequent changes
     * in the default time zone by the user will have no effect on a
     * time zone of <code>DateField</code> object unless the application
     * explicitly resets this <code>DateField</code> object's time zone; in this
     * case, subsequent changes by the user to the default time zone
     * will not be reflected in the <code>DateField</code> object's time
     * zone.</p>
     *
     * @param label the item's label, or <code>null</code> if the item has no label
     * @param mode DATE, TIME, or DATE_TIME
     *
     * @exception java.lang.IllegalArgumentException if the mode is not one of
     *          the values DATE, TIME, or DATE_TIME
     */
    public DateField(String label, int mode) {
	// Chains to the TimeZone constructor so that both public constructors take one path.
	this(label, mode, null);
    }

    /**
     * Allocates a new <code>DateField</code> object, using a specified TimeZone.
     * A new <code>Calendar</code> object is allocated for the lifetime of this
     * <code>DateField</code> and the correct time zone is set inside this object: the
     * <code>TimeZone</code> specified.
     *
     * If the <code>label</code> parameter is <code>null</code> then a label is not used.
     *
     * @param label the item's label, or <code>null</code> if the item has no label
     * @param mode DATE, TIME, or DATE_TIME
     * @param timeZone to be the <code>DateField</code>'s time zone, or <code>null</code> for
     * default
     *
     * @exception java.lang.IllegalArgumentException if the mode is not one of
     *          the values DATE, TIME, or DATE_TIME
     */
    public DateField(String label, int mode, TimeZone timeZone) {
	super(label);
	this.timeZone = timeZone;
	currentDate = Calendar.getInstance();
	setInputMode(mode);
    }

    /**
     * Gets the value currently represented by this DateField object as a <code>Date</code>  object.
     * The Date object returned will contain only the fields
     * which are indicated by the input mode of the DateField.  Thus, the
     * application may test whether a field is being shown by testing
     * for the non-zero value of the corresponding field in the
     * returned Date.
     *
     * <p><code>DATE:</code>For DateField objects whose input mode
     * is <code>DATE</code>, the date portion of the Date
     * object returned by this call is set to the selected date,
     * while the time portion (hours, minutes, seconds and milliseconds)
     * are set to 0.
     *
     * <p>For DateField objects in <code>TIME</code> mode, the date portion of the returned Date
     * object has to be set to January 1, 1970, which is the "beginning of
     * time" for the MIDP platform.
     *
     * <p><code>DATE_TIME:</code>In DateField objects of <code>DATE_TIME</code> type,
     * all the fields of the Date object
     * returned will usually be used.  The seconds and milliseconds
     * fields of the returned Date shall be set to 0.
     *
     * @return the contents
     * of this DateField's Date Object.
     *
     * @see #setDate
     *
     * @see java.util.TimeZone
     *
     * @see java.util.Calendar
     */
    public Date getDate() {
	if (!initialized) {
	    return null;
	}
	currentDate.clear();
	if ((mode & DATE) != 0) {
	    currentDate.set(year, month - 1, day);
	}
	if ((mode & TIME) != 0) {
	    currentDate.set(Calendar.HOUR_OF_DAY, hours);
	    currentDate.set(Calendar.MINUTE, minutes);
	}
	return currentDate.getTime();
    }

    /**
     * Sets a new value for this DateField, with its
     * year, month and day fields being based on the TimeZone set for
     * the DateField object instance.
     * <p><code>DATE_TIME</code>: year, month, day, hours, minutes
     * <p><code>DATE</code>: year, month, day
     * <p><code>TIME</code>: hours, minutes
     * <p>
     * The default time zone in <code>DATE</code> and <code>DATE_TIME</code> modes will be interpreted as the default
     * time zone of the current locale. The default time zone in <code>TIME</code> mode will be
     * interpreted as GMT.
     * <p>
     * @param date a Date object
     *
     * @see #getDate
     *
     * @see java.util.TimeZone
     *
     * @see java.util.Calendar
     */
    public void setDate(Date date) {
	initialized = date != null;
	if (initialized) {
	    currentDate.setTime(date);
	    year = currentDate.get(Calendar.YEAR);
	    month = currentDate.get(Calendar.MONTH) + 1;
	    day = currentDate.get(Calendar.DAY_OF_MONTH);
	    hours = currentDate.get(Calendar.HOUR_OF_DAY);
	    minutes = currentDate.get(Calendar.MINUTE);
	}
	syncNativeObject();
    }

    /**
     * Gets the current input mode for the DateField.
     *
     * @return DateField input mode, as set by the constructor.
     *
     * @see #setInputMode(int)
     */
    public int getInputMode() {
	return mode;
    }

    /**
     * Sets the input mode for this DateField.
     *
     * <p>Valid input modes: <code>DATE</code>, <code>TIME</code>, or <code>DATE_TIME</code>.
     *
     * @param mode DateField input mode
     *
     * @exception java.lang.IllegalArgumentException if the input mode was an invalid value.
     */
    public void setInputMode(int mode) {
	if (mode < DATE || mode > DATE_TIME) {
	    throw new IllegalArgumentException();
	}
	if ((mode & DATE) == 0) {
	    year = 1970;
	    month = 1;
	    day = 1;
	}
	if ((mode & TIME) == 0) {
	    hours = 0;
	    minutes = 0;
	}
	currentDate.setTimeZone(timeZone != null ? timeZone
	    : mode == TIME ? TimeZone.getTimeZone("GMT") : TimeZone.getDefault());
	this.mode = mode;
	syncNativeObject();
    }

    /**
     * Sets the label for the object to the specified <code>String</code>.
     * If the <code>label</code> argument is <code>null</code>, no label is used.
     *
     * @param label the item's label
     */
    public void setLabel(String label) {
	setLabelImpl(label);
    }

    /**
     * Minimum width reported to layout: the widest texts of the fields the mode shows.
     */
    int callMinimumWidth() {
	return ((mode & DATE) != 0 ? getDateStringWidth0() : 0)
	    + ((mode & TIME) != 0 ? getTimeStringWidth0() : 0) + 2 * PAD;
    }

    /**
     * Preferred width for a given size: room for the fields and the label.
     */
    int callPreferredWidth(int height) {
	return Math.max(callMinimumWidth(), label == null ? 0 : getTextWidth0(label) + 2 * PAD);
    }

    /**
     * Minimum height: a line for the fields and one for the label.
     */
    int callMinimumHeight() {
	return (label == null ? 1 : 2) * (getTextHeight0() + 2 * PAD);
    }

    /**
     * Preferred height for a given width, the same as the minimum.
     */
    int callPreferredHeight(int width) {
	return callMinimumHeight();
    }

    /**
     * Static so it depends only on the Calendar passed in.
     */
    static String ampmString(Calendar cal) {
	return cal.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
    }

    /**
     * Static helper giving the day-of-week text for a Calendar.
     */
    static String dayOfWeekString(Calendar cal) {
	int d = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	return "SunMonTueWedThuFriSat".substring(3 * d, 3 * d + 3);
    }

    /**
     * Text for the property code given (DATE, TIME or DATE_TIME), of the fields the mode shows:
     * empty while no date is set.
     */
    String toString(int property) {
	if (getDate() == null) {
	    return "";
	}
	StringBuffer text = new StringBuffer();
	property &= mode;
	if ((property & DATE) != 0) {
	    text.append(dayOfWeekString(currentDate)).append(' ').append(day).append(' ')
		.append(MONTH_NAMES[month - 1]).append(' ').append(year);
	}
	if ((property & TIME) != 0) {
	    int h = CLOCK_USES_AM_PM ? (hours + 11) % 12 + 1 : hours;
	    text.append(text.length() > 0 ? " " : "").append(h).append(':').append(twoDigits(minutes));
	    text.append(CLOCK_USES_AM_PM ? " " + ampmString(currentDate) : "");
	}
	return text.toString();
    }

    /**
     * Hook for content changes: the user's edit is read from the peer and the listener told.
     */
    private void contentChanged() {
	if ((mode & DATE) != 0) {
	    getDate0(guiId);
	}
	if ((mode & TIME) != 0) {
	    getTime0(guiId);
	}
	initialized = true;
	notifyStateChanged();
    }

    /**
     * Helper for two-digit text.
     */
    private static String twoDigits(int x) {
	return x < 10 ? "0" + x : String.valueOf(x);
    }

    /**
     * Takes the parent Item so the native peer can be created under it.
     */
    void createNativeObject(Item parent) {
	createNativeObject0(label, layout, extraItemGuiId);
	registerHandler();
    }

    /**
     * Registers the handler. The native counterpart takes both a GUI id and a resource id.
     */
    void registerHandler() {
	registerHandler0(guiId, extraItemGuiId);
    }

    /**
     * Pairs with createNativeObject. The native counterpart takes only the GUI id.
     */
    void deleteNativeObject() {
	if (guiId != 0) {
	    deleteNativeObject0(guiId);
	    guiId = 0;
	}
    }

    /**
     * Hook for pushing Java-side state into the native peer, which takes the fields on creation.
     */
    void syncNativeObject() {
	if (guiId != 0) {
	    createNativeObject0(label, layout, extraItemGuiId);
	}
    }

    /**
     * The peer's GUI id and the extra item's resource id.
     */
    int[] getIds() {
	return new int[] {guiId, extraItemGuiId};
    }


    /**
     * False means the key is not consumed by this item. Select ends the user's edit on the peer.
     */
    boolean callKeyPressed(int keyCode) {
	if (keyCode != KEY_SELECT || guiId == 0) {
	    return false;
	}
	contentChanged();
	return true;
    }

    /**
     * Package-level label setter behind setLabel.
     */
    void setLabelImpl(String label) {
	this.label = label;
	syncNativeObject();
    }

    /**
     * GUI id for the native peer, 0 while there is none.
     */
    int getNativeGuiId() {
	return guiId;
    }

    /**
     * resourceId is passed in at creation and again at handler registration. The two calls must
     * use the same value.
     */
    private native void createNativeObject0(String label, int layout, int resourceId);

    /**
     * Takes both ids, matching those used at creation.
     */
    private native void registerHandler0(int guiId, int resourceId);

    /**
     * Releases the native peer by GUI id only.
     */
    private native void deleteNativeObject0(int guiId);

    /**
     * Reads the date from the native peer. Nothing comes back through the return value.
     */
    private native void getDate0(int guiId);

    /**
     * Reads the time from the native peer. Nothing comes back through the return value.
     */
    private native void getTime0(int guiId);

    /**
     * Width of the time text as measured natively. Takes no arguments.
     */
    private native int getTimeStringWidth0();

    /**
     * Width of the date text as measured natively.
     */
    private native int getDateStringWidth0();

    /**
     * Width of the given text, measured natively.
     */
    private native int getTextWidth0(String text);

    /**
     * Text height from the native side. It does not depend on any string.
     */
    private native int getTextHeight0();
}
