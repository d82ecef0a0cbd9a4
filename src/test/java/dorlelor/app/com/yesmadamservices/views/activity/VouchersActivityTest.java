/*
 * Robolectric tests drive the gift-voucher flow across three screens: the voucher list, the
 * address form and the payment screen. openVouchers launches the list and waits for it to load.
 * chooseAndGiveAddress then taps vouchers, continues, fills the address, picks a place through
 * pickPlace and submits, returning the payment screen. setUp resets the backend and makes the next
 * Paytm transaction unpaid, so a test must opt in to a paid one. Assertions read view and dialog
 * texts, the shared VouchersCart singleton, and the backend's recorded requests and events.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.module.voucher.VouchersCart;

/**
 * The Config annotation installs the geocoder shadow for every test in the class, so location
 * lookups here never reach Robolectric's default geocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VouchersActivityTest.GreenParkGeocoder.class)
public class VouchersActivityTest {

    /** The device's geocoder (Robolectric's names no place): a building in Green Park, New Delhi. */
    @Implements(Geocoder.class)
    public static class GreenParkGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, so every lookup yields this one address
            // in the default locale.
            Address address = new Address(Locale.getDefault());
            address.setFeatureName("S-12");
            address.setSubLocality("Green Park");
            address.setLocality("New Delhi");
            address.setAdminArea("Delhi");
            address.setPostalCode("110016");
            return Collections.singletonList(address);
        }
    }

    /**
     * This runs before each test. The server is started before it is reset, and the unpaid default
     * makes a payment fail unless a test flips it after reaching the payment step.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        PaytmPGService.setNextTransactionPaid(false);
    }

    /** Paytm needs a signed-in user. */
    private static void signIn() {
        AppDriver.login("9876543210");
        // Activities started during login are cleared, so later getNextStartedActivity calls see
        // only what the flow under test starts.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /** As a banner marked isVoucher opens it, once the vouchers show. */
    private static VouchersActivity openVouchers() {
        VouchersActivity vouchers = AppDriver.launch(VouchersActivity.class, new Intent(AppDriver.app(), VouchersActivity.class));
        // "Celebration Voucher" is the sign that the list has loaded. Laying out afterwards
        // creates the rows that BookingSteps.row looks up.
        AppDriver.settleUntil(() -> AppDriver.texts(vouchers).contains("Celebration Voucher"));
        BookingSteps.layOut(vouchers);
        return vouchers;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog on show, none when no dialog shows. */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so settleUntil can poll this before any dialog
        // appears.
        return dialog == null || !dialog.isShowing() ? List.of() : AppDriver.texts(dialog.getWindow().getDecorView());
    }

    /** A tap on the location opens the place picker; the user picks a place on its map. */
    private static void pickPlace(Activity address) {
        address.findViewById(R.id.editTextVillage).performClick();
        // The click must start a place-picker intent. receiveResult then hands back RESULT_OK with
        // the chosen Place, as though the picker had returned it.
        Intent pick = shadowOf(address).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.getAction());
        shadowOf(address).receiveResult(pick, Activity.RESULT_OK, PlacePicker.resultIntent(
                new Place("Green Park", "S-12, Green Park, New Delhi 110016", new LatLng(28.559, 77.2069))));
    }

    /** Vouchers tapped in turn, Continue, the address typed and a place picked, Save: the payment step. */
    private static Activity chooseAndGiveAddress(String... names) {
        VouchersActivity vouchers = openVouchers();
        RecyclerView list = vouchers.findViewById(R.id.vouchers);
        for (String name : names) {
            BookingSteps.row(list, name).performClick();
            // The layout is rerun after each tap, so the next lookup finds the rebound rows and
            // the updated selection.
            BookingSteps.layOut(vouchers);
        }
        vouchers.findViewById(R.id.continue_).performClick();
        Activity address = AppDriver.follow(vouchers);
        assertTrue(address instanceof VoucherAddressActivity);

        ((TextView) address.findViewById(R.id.editTextAddress)).setText("S-12, second floor");
        ((TextView) address.findViewById(R.id.editTextAddress2)).setText("Green Park Main");
        pickPlace(address);
        // The location field shows the picked place's address, not the one from the shadow
        // geocoder.
        assertEquals("S-12, Green Park, New Delhi 110016", text(address, R.id.editTextVillage));

        address.findViewById(R.id.submitButton).performClick();
        Activity payment = AppDriver.follow(address);
        assertTrue(payment instanceof VoucherPaymentActivity);
        BookingSteps.layOut(payment);
        return payment;
    }

    @Test
    public void aSecondVoucherReplacesTheFirstAndThePaymentStepShowsItWithTheAddress() {
        signIn();
        Activity payment = chooseAndGiveAddress("Pamper Voucher", "Spa Voucher");

        // The cart holds one voucher: the second tap replaced the first.
        assertEquals(1, VouchersCart.getInstance().getVouchers().size());
        // Spa Voucher alone is listed at ₹1000, so the total and the pay button show that same
        // single price.
        assertEquals("Spa Voucher  ₹1000", text(payment, R.id.vouchers));
        // The first line, "S-12,Green Park,Delhi", matches the feature name, sub-locality and
        // admin area set by the shadow geocoder. The second line joins the two typed fields with
        // the sub-locality and locality, and the postal code follows on its own line.
        assertEquals("S-12,Green Park,Delhi\nS-12, second floor, Green Park Main, Green Park, New Delhi\n110016", text(payment, R.id.address));
        assertEquals("₹1000", text(payment, R.id.total));
        assertEquals("PAY ₹1000", text(payment, R.id.pay));

        // Paytm answers unpaid: nothing is bought.
        payment.findViewById(R.id.pay).performClick();
        // The wait ends only when the failure dialog shows. The later checks confirm that no
        // purchase request was sent and that the pay button is enabled again for a retry.
        AppDriver.settleUntil(() -> dialogTexts().contains("Transaction Failed"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Transaction Failed"));
        assertFalse(server.BackendServer.requests().contains("POST /gift-vouchers"));
        assertTrue(payment.findViewById(R.id.pay).isEnabled());
    }

    @Test
    public void aPaidVoucherIsBoughtAndLeadsHome() {
        signIn();
        Activity payment = chooseAndGiveAddress("Celebration Voucher");
        // The flag is set only after the payment step is reached, so it governs the transaction
        // this click starts.
        PaytmPGService.setNextTransactionPaid(true);
        payment.findViewById(R.id.pay).performClick();
        // Rs 2000 is the Celebration Voucher's price. The delivery address repeats the typed lines
        // followed by the geocoder's sub-locality and locality.
        String thanks = "Thank you! Your gift vouchers worth Rs 2000 will be delivered to S-12, second floor, Green Park Main, Green Park, New Delhi.";
        AppDriver.settleUntil(() -> dialogTexts().contains(thanks));

        // Exactly one vouchers event is recorded, so the single paid transaction was bought once.
        assertEquals(1, server.BackendServer.events("vouchers").size());
        assertTrue(dialogTexts().toString(), dialogTexts().contains(thanks));
        assertTrue(VouchersCart.getInstance().isEmpty());
        // Confirming the thank-you dialog starts HomeActivity and finishes the payment screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        Intent home = shadowOf(payment).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void noVoucherOrAnIncompleteAddressGoesNoFurther() {
        VouchersActivity vouchers = openVouchers();
        // With nothing selected the total is ₹0, and Continue only shows a message.
        assertEquals("Total: ₹0", text(vouchers, R.id.total));
        vouchers.findViewById(R.id.continue_).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(vouchers).contains("Please select a voucher"));
        // A null next activity means Continue stayed on the list.
        assertNull(shadowOf(vouchers).getNextStartedActivity());

        RecyclerView list = vouchers.findViewById(R.id.vouchers);
        BookingSteps.row(list, "Pamper Voucher").performClick();
        BookingSteps.layOut(vouchers);
        // After the tap, the row's radio button is checked and the total becomes Pamper's ₹500.
        assertTrue(((RadioButton) BookingSteps.row(list, "Pamper Voucher").findViewById(R.id.selected)).isChecked());
        assertEquals("Total: ₹500", text(vouchers, R.id.total));
        vouchers.findViewById(R.id.continue_).performClick();
        Activity address = AppDriver.follow(vouchers);

        // The building, the address and the picked location are each required, in that order.
        String[] missing = {"Building Name Required !", "Address Required !", "Location Required !"};
        int[] fields = {R.id.editTextAddress, R.id.editTextAddress2};
        // Trace: at i=0, submit shows the building error and editTextAddress is filled; at i=1,
        // the address error shows and editTextAddress2 is filled; at i=2, the location error shows
        // and nothing is filled, because fields has only two entries.
        for (int i = 0; i < missing.length; i++) {
            address.findViewById(R.id.submitButton).performClick();
            AppDriver.settle();
            assertTrue(AppDriver.texts(address).toString(), AppDriver.texts(address).contains(missing[i]));
            assertNull(shadowOf(address).getNextStartedActivity());
            if (i < fields.length) {
                ((TextView) address.findViewById(fields[i])).setText("x");
            }
        }
        // With both fields set and a place picked, submit finally starts the payment activity.
        pickPlace(address);
        address.findViewById(R.id.submitButton).performClick();
        assertEquals(VoucherPaymentActivity.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());
    }
}
