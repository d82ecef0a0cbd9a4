/*
 * Checks the cart summary screen's pricing and checkout against the local backend. A row's service
 * price is minutes times the provider's per-minute rate times persons; the row then adds the
 * chosen product sets, and the payable amount is the sum of the rows. Tests change persons, kits,
 * kit type or provider and trace the new totals. Checkout is checked three ways: a signed-in user
 * goes straight to slots, a guest first signs in by OTP on a sheet, and a cart under sixty service
 * minutes is stopped with a dialog.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsActivity;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    @Before
    public void setUp() {
        // Starting the server, resetting its data and emptying the cart keeps prices and cart
        // contents from leaking between tests.
        AppDriver.startServer();
        server.BackendServer.reset();
        BookingSteps.emptyCart();
    }

    private static List<String> row(SummaryActivity summary, String service) {
        BookingSteps.layOut(summary);
        // Returns every text in the named service's row, so asserts can match amounts without
        // knowing which view holds each one.
        return AppDriver.texts(BookingSteps.row(summary.findViewById(R.id.vServices), service));
    }

    private static String payable(SummaryActivity summary) {
        return ((TextView) summary.findViewById(R.id.vAmountPayable)).getText().toString();
    }

    private static void tapInRow(SummaryActivity summary, String service, int container, int button) {
        BookingSteps.layOut(summary);
        View row = BookingSteps.row(summary.findViewById(R.id.vServices), service);
        // A container of 0 means the button sits directly in the row. Otherwise the button is
        // looked up inside that container, because the service and product counters both use
        // R.id.increase and only the container tells them apart.
        View target = container == 0 ? row.findViewById(button) : row.findViewById(container).findViewById(button);
        target.performClick();
        AppDriver.settle();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Texts are joined with newlines so an assert can match neighbouring views in order, as
        // the rate card checks label, price and duration together.
        return String.join("\n", AppDriver.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void showsTheCartWithWhatEachServiceCosts() {
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        // Fruit Facial is 50 min at Rs 10, giving 500, plus a 150 kit for 650. Gold Facial is 60
        // min, giving 600, plus a 300 kit for 900.
        assertTrue(row(summary, "Fruit Facial").containsAll(Arrays.asList("₹500", "₹150", "₹650", "₹799", "50 min")));
        assertTrue(row(summary, "Gold Facial").containsAll(Arrays.asList("₹600", "₹300", "₹900", "₹1099", "60 min")));
        // Payable is 650 + 900 = 1550, while the actual prices add to 799 + 1099 = 1898.
        assertEquals("₹1550", payable(summary));
        assertTrue(AppDriver.texts(summary).containsAll(Arrays.asList("Actual Price (2 service)", "₹1898",
                "Standard Service Provider", "₹10/min", "Premium Service Provider", "₹14/min")));
    }

    @Test
    public void totalsCountEveryPersonButOnlyTheChosenProductSets() {
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        // A second person without a second kit: 2 x 50 min x Rs 10, one kit.
        tapInRow(summary, "Fruit Facial", R.id.increase_decrease_service, R.id.increase);
        assertTrue(row(summary, "Fruit Facial").containsAll(Arrays.asList("₹1000", "₹150", "₹1150")));
        // The Gold Facial row still adds 900, so payable is 1150 + 900 = 2050.
        assertEquals("₹2050", payable(summary));

        tapInRow(summary, "Fruit Facial", R.id.increase_decrease_product, R.id.increase);
        // A second kit makes the product part 2 x 150 = 300, so the row is 1300 and payable is
        // 1300 + 900 = 2200.
        assertTrue(row(summary, "Fruit Facial").containsAll(Arrays.asList("₹1000", "₹300", "₹1300")));
        assertEquals("₹2200", payable(summary));

        // No more kits than persons.
        tapInRow(summary, "Fruit Facial", R.id.increase_decrease_product, R.id.increase);
        // Kits already equal persons at two, so a third is refused with a toast and the totals
        // stay as they were.
        assertEquals("Limit cannot be greater than service limit", ShadowToast.getTextOfLatestToast());
        assertEquals("₹2200", payable(summary));
    }

    @Test
    public void changingAProductSetRepricesTheService() {
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        tapInRow(summary, "Fruit Facial", 0, R.id.vChangeProduct);
        Dialog dialog = ShadowDialog.getLatestDialog();
        BookingSteps.layOut(dialog);
        Spinner kits = dialog.findViewById(R.id.spinnerProduct);
        // The spinner holds three product sets; the wanted one is found by its name rather than by
        // position.
        assertEquals(3, kits.getCount());
        for (int i = 0; i < kits.getCount(); i++) {
            if ("Gold facial kit".equals(((ServiceProduct) kits.getItemAtPosition(i)).getProductname())) {
                kits.setSelection(i);
            }
        }
        // Settles so the selection reaches the dialog before Done is pressed.
        AppDriver.settle();
        dialog.findViewById(R.id.vDone).performClick();
        AppDriver.settle();

        // The Gold kit costs 300 in place of 150, so the row is 500 + 300 = 800 and payable is 800
        // + 900 = 1700.
        assertTrue(row(summary, "Fruit Facial").containsAll(Arrays.asList("₹500", "₹300", "₹800")));
        assertEquals("₹1700", payable(summary));
        // The cart itself now holds the new product for service 1101 of category 1, read from the
        // first item of the first selected set.
        assertEquals("903", Cart.getServices("1").get("1101").getSelectedProducts().get(0).get(0).getProductid());
    }

    @Test
    public void thePremiumProviderChargesHerRate() {
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        RecyclerView providers = summary.findViewById(R.id.vBeauticians);
        BookingSteps.row(providers, "Premium Service Provider").findViewById(R.id.vBeauticianContainer).performClick();
        AppDriver.settle();

        // 110 min at Rs 14 instead of Rs 10.
        assertTrue(dialogText().contains("You have to pay Rs. 440/- extra."));
        // At Rs 14, Fruit Facial is 50 x 14 = 700, plus 150 for 850. Gold Facial becomes 60 x 14 +
        // 300 = 1140, so payable is 850 + 1140 = 1990.
        assertTrue(row(summary, "Fruit Facial").containsAll(Arrays.asList("₹700", "₹850")));
        assertEquals("₹1990", payable(summary));
    }

    @Test
    public void rateCardShowsTheRatesOfTheCategory() {
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        summary.findViewById(R.id.vRateCardInfo).performClick();
        AppDriver.settle();

        String card = dialogText();
        // Each card price covers 60 minutes, matching the summary's per-minute rates: 600 / 60 =
        // 10 and 840 / 60 = 14.
        assertTrue(card, card.contains("Standard\nRs 600\n60 min"));
        assertTrue(card, card.contains("Premium\nRs 840\n60 min"));
        assertTrue(card, card.contains("5 - 10 km\nRs 50"));
    }

    @Test
    public void checkoutOpensTheSlotsOfTheCategory() {
        // Signing in first skips the sign-in sheet, so checkout goes straight to the slots screen.
        AppDriver.login(BookingSteps.MOBILE);
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        summary.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();

        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(SlotsActivity.class.getName(), next.getComponent().getClassName());
        // Both spellings of the category key carry the same id.
        assertEquals("1", next.getStringExtra("CATID"));
        assertEquals("1", next.getStringExtra("catId"));
    }

    @Test
    public void aGuestSignsInOnTheSheetBeforeCheckout() {
        BookingSteps.fillCart();
        SummaryActivity summary = BookingSteps.openSummary();

        summary.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The checkout bar is hidden while the sign-in sheet is up, and it shows again once
        // checkout goes on.
        assertEquals(View.GONE, summary.findViewById(R.id.vCheckoutContainer).getVisibility());
        ((TextView) sheet.findViewById(R.id.mobile)).setText(BookingSteps.MOBILE);
        sheet.findViewById(R.id.login).performClick();
        // Waits for the backend reply that reveals the OTP boxes, then reads the code the backend
        // issued for that number.
        AppDriver.settleUntil(() -> sheet.findViewById(R.id.otp_container).getVisibility() == View.VISIBLE);
        String otp = server.BackendServer.lastOtp(BookingSteps.MOBILE);
        int[] boxes = {R.id.otpEdit1, R.id.otpEdit2, R.id.otpEdit3, R.id.otpEdit4};
        // One digit goes into each of the four boxes, so the code must have at least four
        // characters. No button is pressed: entering the digits is enough for the sheet to verify
        // the code and continue to slots.
        for (int i = 0; i < 4; i++) {
            ((TextView) sheet.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        AppDriver.settleUntil(() -> shadowOf(summary).peekNextStartedActivity() != null);

        assertEquals(SlotsActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.vCheckoutContainer).getVisibility());
    }

    @Test
    public void checkoutNeedsAnHourOfServices() {
        BookingSteps.add(BookingSteps.service("1", "11", "1101"));
        SummaryActivity summary = BookingSteps.openSummary();

        summary.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();

        // A single Fruit Facial is 50 minutes, below the 60 that checkout requires, so the dialog
        // explains this and nothing starts.
        assertTrue(dialogText().startsWith("Total service minutes in your cart is 50, which is less than the required 60 minutes."));
        assertNull(shadowOf(summary).getNextStartedActivity());
    }
}
