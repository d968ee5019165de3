/*
 * Types real keys into the masked, phone, date, currency and text fields and checks their text,
 * values, focus moves and notifications. The time spinner is set through setTime and setTimeString
 * and read back in both 24-hour and AM/PM form. Most checks poll with eventually or waitFor,
 * because key events reach the fields asynchronously.
 */
package com.bradania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * Typing into the masked, phone, date, currency and text fields, and the time spinner.
 */
public class FieldsTest extends UITest {

    @Test(timeout = 30000)
    public void maskAndPhoneFieldsTakeDigitsOnly() {
        EPMaskField mask = get(() -> new EPMaskField("(@@@) @@@-@@@@"));
        USPhoneNumberField phone = get(USPhoneNumberField::new);
        show(mask, get(phone::getPanel));
        focus(mask);
        // The leading "x" must be dropped. While focused, the mask shows (555) 123-4567, but the
        // field's text keeps only the ten digits.
        type("x5551234567");
        eventually("(555) 123-4567", () -> mask.getMonitor().getFocusText());
        assertEquals("5551234567", text(mask));

        List<EPTextField> parts = new ArrayList<>();
        // add returns true, so the predicate is always false. The search never stops early, and
        // parts collects every EPTextField in component order.
        find(get(phone::getPanel), EPTextField.class, f -> !parts.add(f));
        focus(parts.get(0));
        // Each part is full at its maximum length and passes focus on to the next.
        type("555");
        waitFor(parts.get(1)::isFocusOwner, "focus on the exchange");
        type("123");
        waitFor(parts.get(2)::isFocusOwner, "focus on the number");
        type("4567");
        shot("fields-mask-phone");
        eventually("555-123-4567", phone::getPhoneNumber);
    }

    @Test(timeout = 30000)
    public void dateFieldRefusesFebruary30() {
        EPDateField date = get(EPDateField::new);
        EPTextField next = get(() -> new EPTextField(5));
        List<ActionEvent> heard = new ArrayList<>();
        edt(() -> date.addNotifyListener(heard::add));
        show(date, next);
        focus(date);
        // Read as 02/30/2024, a day February never has, so tabbing out must bring up an
        // Information box.
        type("02302024");
        key(KeyEvent.VK_TAB);
        Dialog msg = dialog("Information");
        shot("fields-date-invalid");
        press(msg, "OK");
        clickUntil(date, date::isFocusOwner, "focus kept in the date field");
        // The rejected entry leaves no date set.
        assertNull(get(date::getDate));

        // Selecting all makes the next typing replace the rejected digits.
        edt(() -> date.selectAll());
        // 2024 is a leap year, so 02/29/2024 is valid and focus may leave.
        type("02292024");
        key(KeyEvent.VK_TAB);
        waitFor(next::isFocusOwner, "tab out of a valid date");
        assertEquals(java.sql.Date.valueOf("2024-02-29"), get(date::getDate));
        // Only the valid date notified; the refused one sent no event.
        assertEquals(1, heard.size());
        assertEquals(date, heard.get(0).getSource());
    }

    @Test(timeout = 30000)
    public void currencyAndTextFieldModes() {
        EPCurrencyField money = get(EPCurrencyField::new);
        EPTextField upper = get(() -> new EPTextField(6));
        EPTextField numeric = get(() -> new EPTextField(6));
        EPTextField over = get(() -> new EPTextField(6));
        edt(() -> {
            upper.setUpperCase(3);
            numeric.setNumeric(true);
            over.setText("abc");
        });
        show(money, upper, numeric, over);
        focus(money);
        // The digits fill from the cents side, so "150" becomes 1.50.
        type("150");
        key(KeyEvent.VK_TAB);
        waitFor(upper::isFocusOwner, "tab out of the currency field");
        assertEquals("1.50", text(money));
        assertEquals(1.5, get(money::getDouble), 0.0001);

        // Upper case, and at three characters focus moves on by itself.
        type("abc");
        eventually("ABC", upper::getText);
        waitFor(numeric::isFocusOwner, "focus moves on at the maximum length");
        // The numeric field drops the "x" and keeps only the "4".
        type("x4");
        eventually("4", numeric::getText);

        focus(over);
        // Home puts the caret before "a", so overtype replaces it with "x".
        key(KeyEvent.VK_HOME);
        // Overtype is on at first; Insert toggles it.
        type("x");
        eventually("xbc", over::getText);
        key(KeyEvent.VK_INSERT);
        // In insert mode "y" goes in after "x" (xbc to xybc), and the second Insert turns overtype
        // back on.
        type("y");
        key(KeyEvent.VK_INSERT);
        eventually("xybc", over::getText);
        shot("fields-currency-text");
    }

    @Test(timeout = 30000)
    public void timeSpinnerKeepsNineOFive() {
        EPTimeSpinner h24 = get(() -> new EPTimeSpinner(EPTimeSpinner.HOURS_TO_SECONDS, EPTimeSpinner.FORMAT_24_HOUR));
        EPTimeSpinner ampm = get(() -> new EPTimeSpinner(EPTimeSpinner.HOURS_TO_SECONDS, EPTimeSpinner.FORMAT_AM_PM));
        show(h24, ampm);
        for (EPTimeSpinner spinner : new EPTimeSpinner[] {h24, ampm}) {
            // Starts from the current date; only the hour, minute and second are set.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 5);
            cal.set(Calendar.SECOND, 0);
            edt(() -> spinner.setTime(cal));
            Calendar back = get(spinner::getTime);
            assertEquals(9, back.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, back.get(Calendar.MINUTE));
            // The time string is not zero-padded: hour:minute:second.
            assertEquals("9:5:0", get(spinner::getTimeString));
        }
        // Beside AM/PM the hours run 0 to 11, and PM counts: 9 PM is 21:00.
        EPSpinner hours = find(ampm, EPSpinner.class, sp -> sp.getModel() instanceof javax.swing.SpinnerNumberModel);
        EPSpinner amPm = find(ampm, EPSpinner.class, sp -> sp.getModel() instanceof javax.swing.SpinnerListModel);
        assertEquals(11, get(() -> ((javax.swing.SpinnerNumberModel) hours.getModel()).getMaximum()));
        // With the hours at 9 from the loop above, switching to PM gives 21.
        edt(() -> amPm.setValue("PM"));
        assertEquals(21, get(ampm::getTime).get(Calendar.HOUR_OF_DAY));
        // setTimeString takes what getTimeString gives.
        edt(() -> ampm.setTimeString("14:5:3"));
        // A 24-hour value of 14 comes back unchanged, and the AM/PM spinner shows PM.
        assertEquals("14:5:3", get(ampm::getTimeString));
        assertEquals("PM", get(amPm::getValue));
        shot("fields-time-spinner");
    }
}
