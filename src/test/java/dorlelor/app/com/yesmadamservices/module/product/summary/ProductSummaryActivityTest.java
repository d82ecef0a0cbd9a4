/*
 * Covers the cart summary screen, which openSummary reaches from the shop's cart bar holding two
 * day creams and one combo. The tests trace the totals through quantity changes and removals, swap
 * one combo item in the change dialog, show that closing that dialog discards the choice, and
 * check checkout both signed in and as a guest who logs in by OTP. Totals are read from five views
 * together, as totals() collects them, and every price check below rests on the cream at 329 (MRP
 * 399) and the combo at 488 (MRP 598).
 */
package dorlelor.app.com.yesmadamservices.module.product.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.product.Shop;
import dorlelor.app.com.yesmadamservices.module.product.payment.ProductsPaymentActivity;
import dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct.ChangeProductApi;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductSummaryActivityTest {

    /**
     * Product names as the rows show them. Summary rows put their list position in front, as in
     * "1. " + CREAM.
     */
    private static final String CREAM = "Day Cream SPF 30, 50 g";
    private static final String COMBO = "Face wash and day cream";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        Shop.emptyCart();
    }

    /** Two day creams and a glow combo (neem face wash + day cream) in the cart, then the cart bar. */
    private static ProductSummaryActivity openSummary() {
        // The path goes through the shop screen and its cart bar so the summary gets the shop's
        // intent. No login happens here, so tests that need one log in before calling this.
        ProductsActivity shop = Shop.open();
        Shop.add(shop, "Creams", CREAM, 2);
        Shop.add(shop, "Combos", COMBO, 1);
        shop.findViewById(R.id.vCartContainer).performClick();
        return (ProductSummaryActivity) AppDriver.follow(shop);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The five totals in screen order: label with the count of distinct products, MRP sum, saving,
     * amount payable and the payable on the checkout bar.
     */
    private static List<String> totals(Activity summary) {
        return Arrays.asList(text(summary, R.id.vActualPriceLabel), text(summary, R.id.vActualPrice),
                text(summary, R.id.vTotalSaving), text(summary, R.id.vAmountPayable), text(summary, R.id.vAmountPayableCheckout));
    }

    @Test
    public void summaryShowsTheCartTotalsAndChecksOut() {
        AppDriver.login("9876543210");
        ProductSummaryActivity summary = openSummary();
        RecyclerView products = summary.findViewById(R.id.vProducts);
        // Two creams come to 2 x 329 = 658 to pay against 2 x 399 = 798 MRP.
        assertTrue(AppDriver.texts(Shop.row(products, "1. " + CREAM)).containsAll(Arrays.asList("2", "₹658", "₹798")));
        // A combo is priced by its items: 159 + 329, MRP 199 + 399.
        View combo = Shop.row(products, "2. " + COMBO);
        assertTrue(AppDriver.texts(combo).containsAll(Arrays.asList("1", "₹488", "₹598", "1. Neem Face Wash\n2. Day Cream SPF 30")));
        // MRP is 798 + 598 = 1396, payable is 658 + 488 = 1146, and saving is 1396 - 1146 = 250.
        // "2 items" counts the cream and the combo, not the three units.
        assertEquals(Arrays.asList("Actual Price (2 items)", "₹1396", "₹250", "₹1146", "₹1146"), totals(summary));

        // When signed in, checkout goes straight to payment and passes catId "1".
        summary.findViewById(R.id.vCheckout).performClick();
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(ProductsPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("catId"));
    }

    @Test
    public void totalsFollowQuantityChangesWithinTheLimits() {
        ProductSummaryActivity summary = openSummary();
        RecyclerView products = summary.findViewById(R.id.vProducts);
        Shop.tap(Shop.row(products, "2. " + COMBO).findViewById(R.id.increase));
        // Each combo unit adds its items: 1146 + 488 payable, 1396 + 598 MRP.
        assertEquals(Arrays.asList("Actual Price (2 items)", "₹1994", "₹360", "₹1634", "₹1634"), totals(summary));
        // The combo's item list repeats its items once per unit and keeps numbering on.
        assertTrue(AppDriver.texts(Shop.row(products, "2. " + COMBO))
                .contains("1. Neem Face Wash\n2. Day Cream SPF 30\n3. Neem Face Wash\n4. Day Cream SPF 30"));

        // One cream fewer takes 399 off MRP and 329 off payable, giving 1595 and 1305 with a
        // saving of 290.
        Shop.tap(Shop.row(products, "1. " + CREAM).findViewById(R.id.decrease));
        assertEquals(Arrays.asList("Actual Price (2 items)", "₹1595", "₹290", "₹1305", "₹1305"), totals(summary));
        // One unit is the least a product can be ordered in.
        Shop.tap(Shop.row(products, "1. " + CREAM).findViewById(R.id.decrease));
        // At one unit the decrease is refused with a toast, and the payable stays 1305.
        assertEquals("Min order limit reached!", ShadowToast.getTextOfLatestToast());
        assertEquals("₹1305", text(summary, R.id.vAmountPayable));
    }

    @Test
    public void swapsAProductOfTheCombo() {
        ProductSummaryActivity summary = openSummary();
        RecyclerView products = summary.findViewById(R.id.vProducts);
        // Opening the change dialog is a pick, so pending work settles before the dialog's texts
        // are read.
        Shop.pick(Shop.row(products, "2. " + COMBO).findViewById(R.id.vChangeProduct));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("Total Product Cost: ₹488"));

        // Vitamin C Face Wash raises the combo from 488 to 548, which is 60 more than the neem
        // wash: 219 against 159.
        choose(dialog, "Neem Face Wash", "Vitamin C Face Wash");
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(
                Arrays.asList("Total Product Cost: ₹548", "Product Cost: ₹548")));
        // Done applies the swap to the cart and closes the dialog.
        Shop.tap(dialog.findViewById(R.id.vDone));

        assertFalse(dialog.isShowing());
        assertTrue(AppDriver.texts(Shop.row(products, "2. " + COMBO))
                .containsAll(Arrays.asList("₹548", "₹648", "1. Vitamin C Face Wash\n2. Day Cream SPF 30")));
        // MRP is 798 + 648 = 1446, payable is 658 + 548 = 1206, and saving is 240.
        assertEquals(Arrays.asList("Actual Price (2 items)", "₹1446", "₹240", "₹1206", "₹1206"), totals(summary));
    }

    @Test
    public void closingTheChangeDialogKeepsTheCombo() {
        ProductSummaryActivity summary = openSummary();
        RecyclerView products = summary.findViewById(R.id.vProducts);
        Shop.pick(Shop.row(products, "2. " + COMBO).findViewById(R.id.vChangeProduct));
        Dialog dialog = ShadowDialog.getLatestDialog();
        choose(dialog, "Day Cream SPF 30", "Night Repair Cream");
        // Close shuts the dialog without applying the spinner choice.
        Shop.tap(dialog.findViewById(R.id.vClose));

        assertFalse(dialog.isShowing());
        // The cart entry keyed "5101" still totals 488. Recreating the screen rebuilds it from the
        // cart and shows the old items and payable.
        assertEquals(488, Cart.getInstance().getProducts().get("5101").getTotalPrice_for_customer());
        summary.recreate();
        assertTrue(AppDriver.texts(Shop.row(summary.findViewById(R.id.vProducts), "2. " + COMBO))
                .containsAll(Arrays.asList("₹488", "1. Neem Face Wash\n2. Day Cream SPF 30")));
        assertEquals("₹1146", text(summary, R.id.vAmountPayable));
    }

    @Test
    public void guestSignsInBeforeCheckingOut() {
        // No login has happened, so checkout must show a LoginDialog, hide the checkout bar and
        // start no activity.
        ProductSummaryActivity summary = openSummary();
        summary.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        assertEquals(View.GONE, summary.findViewById(R.id.vCheckoutContainer).getVisibility());
        assertNull(shadowOf(summary).peekNextStartedActivity());

        ((TextView) dialog.findViewById(R.id.mobile)).setText("9876543210");
        // Login is a pick because it asks the server for an OTP, which lastOtp then reads back for
        // this number.
        Shop.pick(dialog.findViewById(R.id.login));
        String otp = server.BackendServer.lastOtp("9876543210");
        int[] boxes = {R.id.otpEdit1, R.id.otpEdit2, R.id.otpEdit3, R.id.otpEdit4};
        // The OTP fills four boxes with one character each. The code must be at least four
        // characters long, or charAt throws.
        for (int i = 0; i < 4; i++) {
            ((TextView) dialog.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        // No button is pressed after the last box is filled: the dialog completes the login
        // itself, and the wait ends when it closes.
        AppDriver.settleUntil(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        // After login the checkout bar comes back and payment starts without a second tap.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.vCheckoutContainer).getVisibility());
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(ProductsPaymentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void removingTheLastProductClosesTheSummary() {
        ProductSummaryActivity summary = openSummary();
        RecyclerView products = summary.findViewById(R.id.vProducts);
        // Remove asks for confirmation first, and only Yes takes the product out.
        Shop.tap(Shop.row(products, "1. " + CREAM).findViewById(R.id.vRemove));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("Are you sure you want to remove this product?"));
        Shop.tap(confirm.findViewById(R.id.app_dialog_positive));
        // With only the combo left: MRP 598, payable 488, saving 110, and the label turns
        // singular.
        assertEquals(Arrays.asList("Actual Price (1 item)", "₹598", "₹110", "₹488", "₹488"), totals(summary));

        // The combo is now numbered 1, because numbering follows list position.
        Shop.tap(Shop.row(products, "1. " + COMBO).findViewById(R.id.vRemove));
        Shop.tap(ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive));
        assertTrue(Cart.getInstance().isEmpty());
        // Removing the last product empties the cart and finishes the summary screen.
        assertTrue(summary.isFinishing());
    }

    /** Picks {@code replacement} in the spinner of the combo item now {@code current}. */
    private static void choose(Dialog dialog, String current, String replacement) {
        // The dialog lists one row per combo unit, each with its own list of items. The first unit
        // and item that show current are used.
        RecyclerView units = dialog.findViewById(R.id.vChangeProducts);
        RecyclerView items = Shop.row(units, current).findViewById(R.id.vProducts);
        Spinner spinner = Shop.row(items, current).findViewById(R.id.spinnerProduct);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Spinner entries are replacement products matched on their exact name, and the first
            // match is selected.
            if (((ChangeProductApi.Replacement.Product) spinner.getAdapter().getItem(i)).getProductname().equals(replacement)) {
                spinner.setSelection(i);
                // The settle after selecting lets the dialog update its prices before the caller
                // reads them.
                AppDriver.settle();
                return;
            }
        }
        // Reaching the end of the spinner fails the test, naming both products.
        throw new AssertionError(replacement + " is not offered for " + current);
    }
}
