/*
 * Exercises the corporate tie-up lead form: its banner slider, the type popup, the order of field
 * checks and the request sent to the test backend. Helpers set and read TextViews by id. submit
 * compares the backend's request log before and after a click to tell whether a POST /corporate
 * was made. The date and time come from two chained pickers opened by the time field, so
 * pickTomorrowAtHalfPastThree must handle the dialogs in the order the form shows them. Leads are
 * read back from the backend's "tieUp" events to check each posted field.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;

@RunWith(RobolectricTestRunner.class)
public class TieUpFormActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    /** As the home menu's "Corporate tie-up" entry opens it. */
    private static Activity openForm() {
        return AppDriver.launch(TieUpFormActivity.class, new Intent(AppDriver.app(), TieUpFormActivity.class));
    }

    /**
     * Sets the text in one step with no key events, so a text watcher on the field sees a single
     * change.
     */
    private static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Submits; true when the form went to the server. */
    private static boolean submit(Activity form) {
        // Remembers the request count so only the requests made by this click are inspected, and
        // earlier submits cannot make the result true.
        int before = server.BackendServer.requests().size();
        form.findViewById(R.id.submit).performClick();
        AppDriver.settle();
        // Example: with 4 requests before and 6 after, the sublist holds the two new entries, and
        // the result is true only if one of them is "POST /corporate".
        return server.BackendServer.requests().subList(before, server.BackendServer.requests().size()).contains("POST /corporate");
    }

    /** Picks tomorrow in the date picker the time field opens, then 3:30 PM in the time picker that follows. */
    private static void pickTomorrowAtHalfPastThree(Activity form) {
        form.findViewById(R.id.time).performClick();
        // The time field opens a date picker first; the cast fails if some other dialog showed.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow rather than today, so the chosen time never lies in the past; adding a day
        // rolls the month and year over as needed.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the date dialog's positive click open the time picker before it is
        // fetched.
        AppDriver.settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 15:30 in 24-hour form, which the field shows as 3:30 PM.
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // The expected text is day-month-year with no zero padding and a one-based month, because
        // Calendar months start at 0, then a 12-hour time; for example the 5th of March shows as
        // 5-3-<year> 3:30 PM.
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-"
                + tomorrow.get(Calendar.YEAR) + " 3:30 PM", text(form, R.id.time));
    }

    @Test
    public void anInvalidMobileIsRefusedAndAValidFormReachesTheTeam() {
        Activity form = openForm();
        ViewPager slider = form.findViewById(R.id.view_pager);
        // Waits for the three banners to load from the backend before checking the count and the
        // auto-slide.
        AppDriver.settleUntil(() -> slider.getAdapter().getCount() == 3);
        assertEquals(3, slider.getAdapter().getCount());
        // The banners slide on by themselves.
        AppDriver.pass(5000);
        // After 5000 ms the slider has moved one page on its own, from 0 to 1.
        assertEquals(1, slider.getCurrentItem());

        form.findViewById(R.id.type).performClick();
        AppDriver.settle();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        ListView types = popup.getListView();
        assertEquals(List.of("Corporate tie up", "Women entrepreneur", "Society events"), AppDriver.texts(types));
        // Position 2 picks the third type; afterwards the popup must be closed and the field must
        // show that label.
        types.performItemClick(types.getChildAt(2), 2, 2);
        assertEquals("Society events", text(form, R.id.type));
        assertFalse(popup.isShowing());

        type(form, R.id.name, "Meera Nair");
        // Five digits fail the mobile rule even when every other required field is filled, so
        // nothing is posted.
        type(form, R.id.mobile, "12345");
        type(form, R.id.company_name, "Acme Software");
        pickTomorrowAtHalfPastThree(form);
        assertFalse(submit(form));
        assertTrue(AppDriver.texts(form).contains("Valid contact number required!"));

        type(form, R.id.mobile, "9812312345");
        type(form, R.id.comments, "Diwali event for 40 people");
        assertTrue(submit(form));
        List<Map<String, Object>> leads = server.BackendServer.events("tieUp");
        assertEquals(1, leads.size());
        assertEquals("Society events", leads.get(0).get("kind"));
        assertEquals("9812312345", leads.get(0).get("mobile"));
        assertEquals("Acme Software", leads.get(0).get("companyName"));
        // The posted call time is the field's displayed text, not a separate timestamp.
        assertEquals(text(form, R.id.time), leads.get(0).get("timeForCall"));
        assertEquals("Diwali event for 40 people", leads.get(0).get("comments"));

        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(thanks.getWindow().getDecorView()).toString(), AppDriver.texts(thanks.getWindow().getDecorView())
                .contains("Thank you Meera Nair. Our team will call you at " + text(form, R.id.time) + "."));
        // Confirming the thank-you dialog finishes the form.
        thanks.findViewById(R.id.app_dialog_positive).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void eachRequiredFieldIsCheckedInFormOrderAndNothingIsSentUntilAllHold() {
        Activity form = openForm();
        assertFalse(submit(form));
        // With every field empty, the only message is about the name: fields are checked from the
        // top down and checking stops at the first failure.
        assertTrue(AppDriver.texts(form).contains("Name required !"));

        type(form, R.id.name, "Meera Nair");
        // Ten digits starting 6 to 9, nothing else.
        for (String mobile : new String[]{"", "98123 1234", "5812312345", "981231234"}) {
            type(form, R.id.mobile, mobile);
            assertFalse(mobile, submit(form));
            assertTrue(mobile, AppDriver.texts(form).contains("Valid contact number required!"));
        }

        // A leading 6 is the lowest first digit that is accepted.
        type(form, R.id.mobile, "6812312345");
        assertFalse(submit(form));
        assertTrue(AppDriver.texts(form).contains("Company name required !"));

        type(form, R.id.company_name, "Acme Software");
        assertFalse(submit(form));
        assertTrue(AppDriver.texts(form).contains("Time required !"));

        // Type and comments may stay empty.
        pickTomorrowAtHalfPastThree(form);
        assertTrue(submit(form));
        // The type was never picked, so kind is posted as an empty string.
        assertEquals("", server.BackendServer.events("tieUp").get(0).get("kind"));
    }
}
