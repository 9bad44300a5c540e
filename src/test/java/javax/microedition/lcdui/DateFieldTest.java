/*
 * Checks that DateField keeps dates at minute precision, drops the date or time part as its input
 * mode requires, formats them, and takes an edit made in the native peer. at() builds a Date from
 * calendar fields in a given zone. It clears the calendar first, so seconds left unset and
 * milliseconds are zero. Months are zero-based, so 2 means March.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateFieldTest {
    private static Date at(TimeZone tz, int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance(tz);
        c.clear();
        c.set(y, mo, d, h, mi, s);
        return c.getTime();
    }

    @Test
    public void dateTimeFieldGivesBackItsDateInItsZoneAndTheUsersEdit() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        DateField df = new DateField("When", DateField.DATE_TIME, tz);
        assertNull(df.getDate());
        // Seconds and milliseconds are dropped: 15:26:53.589 reads back as 15:26:00.
        df.setDate(new Date(at(tz, 2009, 2, 14, 15, 26, 53).getTime() + 589));
        assertEquals(at(tz, 2009, 2, 14, 15, 26, 0), df.getDate());
        assertEquals("Sat 14 Mar 2009 3:26 PM", df.toString(DateField.DATE_TIME));
        Item[] told = new Item[1];
        df.listener = item -> told[0] = item;
        df.createNativeObject(null);
        // Changing element 4 of the peer's stored values to 5 and pressing select notifies the
        // listener. The date then reads 15:05.
        DateFieldNatives.PEERS.get(df.guiId)[4] = 5;
        df.callKeyPressed(Item.KEY_SELECT);
        assertSame(df, told[0]);
        assertEquals(at(tz, 2009, 2, 14, 15, 5, 0), df.getDate());
        // Switching to DATE mode drops the time, leaving midnight in the field's zone.
        df.setInputMode(DateField.DATE);
        assertEquals(at(tz, 2009, 2, 14, 0, 0, 0), df.getDate());
    }

    @Test
    public void timeFieldGivesTheTimeOnTheFirstDayInGmtWithAmPm() {
        TimeZone gmt = TimeZone.getTimeZone("GMT");
        DateField df = new DateField("At", DateField.TIME);
        assertEquals("At", df.label);
        // A TIME field without a zone keeps only the time of day, on the first day of 1970 in GMT,
        // with seconds dropped. For example, 00:07:30 becomes 7 × 60000 = 420000 ms, shown as
        // "12:07 AM".
        df.setDate(at(gmt, 2010, 5, 9, 0, 7, 30));
        assertEquals(7 * 60000L, df.getDate().getTime());
        assertEquals("12:07 AM", df.toString(DateField.DATE_TIME));
        df.setDate(at(gmt, 2010, 5, 9, 13, 45, 0));
        assertEquals("1:45 PM", df.toString(DateField.TIME));
        TimeZone ny = TimeZone.getTimeZone("America/New_York");
        df = new DateField(null, DateField.TIME, ny);
        df.setDate(at(ny, 2010, 5, 9, 13, 45, 0));
        // With a zone, TIME mode keeps the time of day on 1 January 1970 in that zone.
        assertEquals(at(ny, 1970, 0, 1, 13, 45, 0), df.getDate());
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            df = new DateField(null, DateField.DATE);
            df.setInputMode(DateField.TIME);
            // 1236957960000 is 15:26 GMT, which is 00:26 the next day in Tokyo. TIME mode keeps
            // 15:26 as 55560000 ms. DATE mode keeps Tokyo midnight, which is 26 minutes earlier:
            // 1236956400000.
            df.setDate(new Date(1236957960000L));
            assertEquals(55560000L, df.getDate().getTime());
            df.setInputMode(DateField.DATE);
            df.setDate(new Date(1236957960000L));
            assertEquals(1236956400000L, df.getDate().getTime());
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void badModeIsRefused() {
        new DateField("x", 4);
    }
}
