/*
 * Checks that four kinds of calendar field, each set to 03/01/2024 10:20:30, change to the 15th
 * when that day is clicked in their popup, and that each reports one DATE_CHANGED event. All four
 * fields feed one shared listener list, so each pick is matched by the source of the newest event.
 * The date-time field must keep its time of day.
 */
package com.bradania.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.Test;

/**
 * The date fields with a popup calendar: open it with the arrow, click the 15th.
 */
public class CalendarPopupTest extends UITest {

    @Test(timeout = 60000)
    public void pickingTheFifteenthSetsTheFieldAndNotifies() throws Exception {
        JCalendarField plain = get(() -> new JCalendarField("MM/dd/yyyy"));
        EPDatePopup date = get(EPDatePopup::new);
        EPDateTimePopup dateTime = get(EPDateTimePopup::new);
        EPCalendarPopup calendar = get(EPCalendarPopup::new);
        JCalendarField[] fields = {plain, date, dateTime, calendar};
        List<ActionEvent> heard = new ArrayList<>();
        // Parsed in the default time zone, so every popup opens on March 2024.
        java.util.Date start = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse("03/01/2024 10:20:30");
        for (JCalendarField f : fields)
            edt(() -> {
                f.setEditable(true);
                f.setDate(start);
                f.addNotifyListener(heard::add);
            });
        show(fields);

        for (JCalendarField f : fields) {
            JCalendar cal = get(f::getJCalendar);
            BasicArrowButton arrow = find(f, BasicArrowButton.class, b -> true);
            // The arrow button is pressed like the other buttons (doClick): a Robot click on it
            // right after the frame maps is sometimes lost under Xvfb.
            later(arrow::doClick);
            waitFor(cal::isShowing, "calendar popup");
            if (f == plain)
                shot("calendar-popup");
            clickDay(cal, 15);
            // Waiting for an event from this field keeps the next popup from opening before this
            // pick has been reported.
            waitFor(() -> heard.size() > 0 && heard.get(heard.size() - 1).getSource() == f, "date changed event");
        }
        shot("calendar-fields");
        // One event per field, so an extra or missing notification fails here.
        assertEquals(4, heard.size());
        for (ActionEvent e : heard)
            assertEquals(JCalendarField.DATE_CHANGED, e.getID());

        assertEquals("03/15/2024", text(find(plain, javax.swing.JTextField.class, t -> true)));
        assertEquals("03/15/2024", text(find(date, javax.swing.JTextField.class, t -> true)));
        assertEquals("03/15/2024 10:20:30", text(find(dateTime, javax.swing.JTextField.class, t -> true)));
        Calendar picked = get(calendar::getCalendar);
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, picked.get(Calendar.MONTH));
        assertEquals(10, picked.get(Calendar.HOUR_OF_DAY));
    }

    /** Clicks the day's cell in the calendar's month grid (a header row over six week rows) until the popup closes. */
    private static void clickDay(JCalendar cal, int iDay) {
        JComponent grid = find(cal, JComponent.class, c -> c.getClass().getName().endsWith("MonthGrid"));
        clickAtUntil(grid, () -> {
            Calendar first = cal.getCalendar();
            first.set(Calendar.DAY_OF_MONTH, 1);
            // Column of day 1 in the first week row. Adding 7 keeps the remainder non-negative
            // when the weekday number is below the first day of the week. For March 2024, day 1 is
            // a Friday (6), and with Sunday first (1) the offset is (6 - 1 + 7) % 7 = 5.
            int iOffset = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
            int iCell = iDay - 1 + iOffset;
            // The grid is seven columns by seven rows (a header plus six weeks), so cell centres
            // fall on odd fourteenths. Day 15 with offset 5 is cell 19. Its column 5 gives x =
            // 11/14 of the width, and week row 2 is grid row 3, which gives y = 7/14 of the
            // height.
            return new Point((iCell % 7 * 2 + 1) * grid.getWidth() / 14, ((iCell / 7 + 1) * 2 + 1) * grid.getHeight() / 14);
        }, () -> !cal.isShowing(), "popup closed");
    }
}
