/*
 * Drives the slot-picking screen end to end against the local backend. Each test fills the cart,
 * opens the screen with the same category extras the cart summary sends, picks a date, a slot and
 * an address, then checks what Proceed does. Proceed can do one of three things: start payment
 * with the choices written into the shared Constants.orderRequestParams map, first ask about a
 * prime-time surcharge, or refuse with a toast when no slot can hold the cart. Screens are laid
 * out before their lists are searched, because RecyclerView rows exist only after layout.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.payment.PaymentActivity;
import dorlelor.app.com.yesmadamservices.service.model.Service;

@RunWith(RobolectricTestRunner.class)
public class SlotsActivityTest {

    private static final String ADDRESS = "B-12, Second Floor, Aurobindo Marg, Green Park Market, Green Park, New Delhi";

    @Before
    public void setUp() {
        // The server is started before its data is reset, so each test begins from the same
        // backend state. The cart is emptied so no earlier test's services change the slot
        // lengths.
        AppDriver.startServer();
        server.BackendServer.reset();
        BookingSteps.emptyCart();
        BookingSteps.signInAtSavedAddress();
    }

    /** As the cart summary's checkout opens it. */
    private static SlotsActivity open() {
        Intent intent = new Intent(AppDriver.app(), SlotsActivity.class);
        // Both spellings of the category key are sent, matching what checkout puts in its intent.
        intent.putExtra("CATID", "1");
        intent.putExtra("catId", "1");
        SlotsActivity slots = AppDriver.launch(SlotsActivity.class, intent);
        // Lays the screen out so the date and slot lists have child rows to click.
        BookingSteps.layOut(slots);
        return slots;
    }

    /** Tomorrow's date or the one after: every hour of it is free. */
    private static void tapSecondDate(SlotsActivity slots) {
        ((RecyclerView) slots.findViewById(R.id.vDates)).getChildAt(1).performClick();
        // Settles so the chosen date's slots load, then lays out again so the new slot rows exist
        // to be tapped.
        AppDriver.settle();
        BookingSteps.layOut(slots);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksADateASlotAndAnAddressThenGoesToPay() {
        BookingSteps.fillCart();
        SlotsActivity slots = open();
        assertEquals(ADDRESS, text(slots, R.id.vAddress));

        tapSecondDate(slots);
        BookingSteps.tap(slots.findViewById(R.id.vSlots), "02:00 pm - 03:00 pm");
        slots.findViewById(R.id.vChangeAddress).performClick();
        AppDriver.settle();
        // The change-address click starts the address list for a result. The test follows it,
        // picks the first saved row and hands the result back to the slots screen.
        Activity addresses = AppDriver.followForResult(slots);
        BookingSteps.layOut(addresses);
        ((RecyclerView) addresses.findViewById(R.id.vAddresses)).getChildAt(0).performClick();
        AppDriver.settle();
        AppDriver.returnResult(addresses, slots);
        // The picked row is the same address the screen showed before, so the text is unchanged
        // after the round trip.
        assertEquals(ADDRESS, text(slots, R.id.vAddress));

        slots.findViewById(R.id.vProceed).performClick();
        AppDriver.settle();

        Intent next = shadowOf(slots).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("catId"));
        // The order parameters are a static map the screen fills on Proceed; booking_date holds an
        // ISO date that LocalDate.parse reads.
        HashMap<String, Object> order = Constants.orderRequestParams;
        LocalDate date = LocalDate.parse((String) order.get("booking_date"));
        assertTrue(date.isAfter(LocalDate.now()));
        // The summary joins the date, formatted as "EEE, dd MMM" in English, with the slot in
        // upper case. The list label "02:00 pm" is stored in booking_time as "02:00 PM - 03:00
        // PM".
        assertEquals(date.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH)) + " at 02:00 PM - 03:00 PM",
                text(slots, R.id.vSelectedSlot));
        assertEquals("02:00 PM - 03:00 PM", order.get("booking_time"));
        assertEquals("201", order.get("addressId"));
    }

    @Test
    public void aPrimeTimeSlotIsPaidForOnlyOnceTheUserAgrees() {
        BookingSteps.fillCart();
        SlotsActivity slots = open();
        tapSecondDate(slots);
        BookingSteps.tap(slots.findViewById(R.id.vSlots), "06:00 pm - 07:00 pm");

        slots.findViewById(R.id.vProceed).performClick();
        AppDriver.settle();

        // 10% of the 110 minutes at Rs 10.
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The surcharge sentence is the second text in the dialog, and no activity starts until
        // the positive button confirms it.
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView()).get(1).contains("Rs 110 (10%)"));
        assertNull(shadowOf(slots).peekNextStartedActivity());
        prompt.findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        assertEquals(PaymentActivity.class.getName(), shadowOf(slots).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAFreeSlotTheUserCannotGoOn() {
        // Every facial and wax for three: about fifteen hours, longer than any working day.
        for (String subCategory : new String[]{"11", "12"}) {
            for (Service service : BookingSteps.catalogue("1", subCategory)) {
                BookingSteps.add(service);
                // Each service is added, then given quantity 3 and added to the cart again, so
                // every one counts for three persons.
                service.setQuantity(3);
                Cart.getInstance().addService(AppDriver.app(), service);
            }
        }
        SlotsActivity slots = open();
        // The no-slot notice shows as soon as the screen opens, and the summary keeps its prompt
        // because nothing could be selected.
        assertEquals(View.VISIBLE, slots.findViewById(R.id.no_slot).getVisibility());
        assertEquals("Pick a date and a time slot", text(slots, R.id.vSelectedSlot));

        slots.findViewById(R.id.vProceed).performClick();
        AppDriver.settle();

        assertEquals("Please select a time slot", ShadowToast.getTextOfLatestToast());
        // No payment screen follows the toast.
        assertNull(shadowOf(slots).getNextStartedActivity());
    }
}
