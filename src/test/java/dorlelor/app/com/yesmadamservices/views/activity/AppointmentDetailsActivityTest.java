/*
 * Drives the booking-details screen the way a user reaches it, by tapping a row in the My
 * appointments list of OrdersActivity. Before every test the BackendServer is reset, the user
 * signs in and the list opens. Each test then taps a row to start AppointmentDetailsActivity. The
 * row, tab, latestDialog and texts helpers are shared with OrdersActivityTest, so both classes
 * depend on the same list layout and seeded bookings. Every tap is followed by AppDriver.settle so
 * that posted work and server replies finish before the next assertion reads the screen.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.latestDialog;
import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.openAppointments;
import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.row;
import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.tab;
import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.AppointmentCancelDialog;

/**
 * One booking opened from My appointments (the row sends data, KEY_ORDER_ID, KEY_ORDER_STATUS_CODE and
 * screen): reschedule through the slots sheet, cancel with a reason from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsActivityTest {

    /**
     * Recreated before every test and kept so tests can reach the list again after a details
     * screen closes, and drive its lifecycle with pause and resume.
     */
    private ActivityController<OrdersActivity> appointments;

    @Before
    public void setUp() {
        // The server is reset before login and the list opens last, so each test sees the same
        // fresh seeded bookings for the signed-in user.
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.login(OrdersActivityTest.USER);
        appointments = openAppointments();
    }

    /** Taps the row of {@code orderId} in tab {@code index} and opens the screen it starts. */
    private AppointmentDetailsActivity open(int index, String orderId) {
        OrdersActivity orders = appointments.get();
        // The click goes to the row's firstLayout_rl view. row returns null for an order that is
        // not in the tab, so an unknown orderId fails here with a NullPointerException.
        row(tab(orders, index), orderId).findViewById(R.id.firstLayout_rl).performClick();
        // follow returns the activity the click started, and settle lets it load. The cast throws
        // ClassCastException if the row opened some other screen.
        Activity details = AppDriver.follow(orders);
        AppDriver.settle();
        return (AppointmentDetailsActivity) details;
    }

    private static String bookingTime(Activity details) {
        // Assumes the vOrderDetails list is already laid out and that its first child carries
        // textBookingValue.
        RecyclerView services = details.findViewById(R.id.vOrderDetails);
        return ((TextView) services.getChildAt(0).findViewById(R.id.textBookingValue)).getText().toString();
    }

    /** Opens the slots sheet, picks the date {@code daysAhead} from today and the slot starting {@code time}. */
    private static SlotsDialog chooseSlot(Activity details, int daysAhead, String time) {
        details.findViewById(R.id.vReschedule).performClick();
        AppDriver.settle();
        SlotsDialog slots = (SlotsDialog) latestDialog();
        // Dates are matched by their ISO yyyy-MM-dd text for today plus daysAhead, so a value of 3
        // looks for the date three days from the day the test runs.
        String date = LocalDate.now().plusDays(daysAhead).toString();
        // position stays -1 when no date matches, and the loop keeps the last match, not the
        // first. A miss fails below with a null view holder.
        int position = -1;
        for (int i = 0; i < slots.getDates().size(); i++) {
            if (slots.getDates().get(i).getDate().equals(date)) {
                position = i;
            }
        }
        RecyclerView dates = slots.findViewById(R.id.vDates);
        // Scrolling first gets a holder bound for that position, and pass(50) lets the layout run
        // before the holder is looked up.
        dates.scrollToPosition(position);
        AppDriver.pass(50);
        dates.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle();
        // A second pass lets the slot list for the newly chosen date render before its children
        // are read.
        AppDriver.pass(50);
        RecyclerView times = slots.findViewById(R.id.vSlots);
        // Only children that are laid out are searched. The match is a prefix of the chip text as
        // displayed, so time must use the same case as the chips, as in "02:00 pm".
        for (int i = 0; i < times.getChildCount(); i++) {
            TextView chip = times.getChildAt(i).findViewById(R.id.time);
            if (chip.getText().toString().startsWith(time)) {
                chip.performClick();
                return slots;
            }
        }
        // The message lists every text in the sheet, which shows what was offered instead.
        throw new AssertionError("no slot " + time + " on " + date + ": " + texts(slots));
    }

    @Test
    public void showsTheBookingOfTheRowWithWhatItAllows() {
        // BK1003 in tab 0 is an upcoming booking, so both the reschedule and cancel actions are
        // expected.
        AppointmentDetailsActivity details = open(0, "BK1003");
        List<String> shown = AppDriver.texts(details);
        assertTrue(shown.containsAll(List.of("BK1003", "11:00 AM - 12:00 PM", "Spa Pedicure",
                "Rs. 989", "Reschedule", "Cancel appointment")));

        // A past booking is read only.
        details.finish();
        // Tab 1 holds past bookings. That row shows the review text, and its vActions bar is
        // hidden.
        AppointmentDetailsActivity past = open(1, "BK1002");
        assertTrue(AppDriver.texts(past).containsAll(List.of("BK1002", "Swedish Massage", "Very relaxing")));
        assertEquals(View.GONE, past.findViewById(R.id.vActions).getVisibility());
    }

    @Test
    public void reschedulesToTheChosenSlot() {
        AppointmentDetailsActivity details = open(0, "BK1003");

        SlotsDialog slots = chooseSlot(details, 3, "02:00 pm");
        slots.findViewById(R.id.vDone).performClick();
        AppDriver.settle();
        Dialog moved = latestDialog();
        // Only the end of the confirmation text is checked. The date in front of it depends on the
        // day the test runs.
        assertTrue(texts(moved).get(0).endsWith(", 02:00 PM - 03:00 PM."));
        moved.findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();

        // Confirming closes the slots sheet, and the first details item shows the new hour.
        assertFalse(slots.isShowing());
        assertEquals("02:00 PM - 03:00 PM", bookingTime(details));
    }

    @Test
    public void rescheduleRefusedByTheServerKeepsTheTime() {
        AppointmentDetailsActivity details = open(0, "BK1003");
        SlotsDialog slots = chooseSlot(details, 3, "02:00 pm");
        // Meanwhile the beautician sets out, so the server no longer moves the booking.
        server.BackendServer.setOrderStatus(1003, 7);

        // Done is pressed only after the status changes, so the refusal comes when the move is
        // submitted, not when slots load.
        slots.findViewById(R.id.vDone).performClick();
        AppDriver.settle();

        // On refusal the server's message is shown, the sheet stays open for another choice and
        // the old time remains.
        assertEquals("This appointment can no longer be rescheduled", texts(latestDialog()).get(0));
        assertTrue(slots.isShowing());
        assertEquals("11:00 AM - 12:00 PM", bookingTime(details));
    }

    @Test
    public void cancelsWithAReasonAndTheBookingMovesToHistory() {
        AppointmentDetailsActivity details = open(0, "BK1003");

        details.findViewById(R.id.vCancel).performClick();
        AppDriver.settle();
        AppointmentCancelDialog cancel = (AppointmentCancelDialog) latestDialog();
        RecyclerView reasons = cancel.findViewById(R.id.appointment_cancel_reasons);
        // The server sends five reasons. The second one's radio button is clicked, and pass(150)
        // lets the selection register before submit.
        assertEquals(5, reasons.getAdapter().getItemCount());
        reasons.getChildAt(1).findViewById(R.id.reason_radio_btn).performClick();
        AppDriver.pass(150);
        cancel.findViewById(R.id.appointment_cancel_submit).performClick();
        AppDriver.settle();
        Dialog done = latestDialog();
        assertEquals("Your appointment BK1003 is cancelled.", texts(done).get(0));
        done.findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        // Once cancelled, the actions bar is hidden, just as for a past booking.
        assertEquals(View.GONE, details.findViewById(R.id.vActions).getVisibility());

        // Back on My appointments, the lists load again.
        details.finish();
        // pause followed by resume makes the list reload. The asserts then find BK1003 gone from
        // tab 0 and present in tab 1 with its cancelled status.
        appointments.pause().resume();
        AppDriver.settle();
        assertNull(row(tab(appointments.get(), 0), "BK1003"));
        View cancelled = row(tab(appointments.get(), 1), "BK1003");
        assertNotNull(cancelled);
        assertTrue(AppDriver.texts(cancelled).contains("Cancelled by you"));
        // requests() records each call as a "METHOD path" string.
        assertTrue(server.BackendServer.requests().contains("POST /order/cancel"));
    }

    @Test
    public void cancelWithoutAReasonIsNotSent() {
        AppointmentDetailsActivity details = open(0, "BK1003");
        details.findViewById(R.id.vCancel).performClick();
        AppDriver.settle();
        AppointmentCancelDialog cancel = (AppointmentCancelDialog) latestDialog();

        cancel.findViewById(R.id.appointment_cancel_submit).performClick();
        AppDriver.settle();

        // With no reason selected, the dialog stays up with a prompt, no cancel request is sent
        // and the cancel button stays visible.
        assertTrue(cancel.isShowing());
        assertTrue(texts(cancel).contains("Please select a reason"));
        assertFalse(server.BackendServer.requests().contains("POST /order/cancel"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.vCancel).getVisibility());
    }
}
