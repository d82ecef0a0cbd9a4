/*
 * Covers the product payment screen as the cart summary opens it, with catId "1". Before each
 * test, setUp resets the server, empties the cart and logs in. One test chooses a new address on
 * the map from a GPS fix set on the shadow location manager, then places a cash-on-delivery order
 * that ends on the thank-you screen with an empty cart. One checks the delivery charge and the tax
 * split of a small order at the saved address. One shows that the default online payment, left
 * unpaid, places no order and keeps the cart.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.product.ProductsThankYouActivity;
import dorlelor.app.com.yesmadamservices.module.product.Shop;
import dorlelor.app.com.yesmadamservices.views.activity.AddNewAddressActivity;

@RunWith(RobolectricTestRunner.class)
public class ProductsPaymentActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        Shop.emptyCart();
        // Login comes last in setUp, so every test starts signed in and with an empty cart.
        AppDriver.login("9876543210");
    }

    /** The payment screen as the cart summary's checkout opens it. */
    private static ProductsPaymentActivity openPayment() {
        Intent intent = new Intent(AppDriver.app(), ProductsPaymentActivity.class);
        // This is the same catId extra the summary's checkout passes.
        intent.putExtra("catId", "1");
        return AppDriver.launch(ProductsPaymentActivity.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns only the first text of the newest dialog, which is its message, and fails if the
     * dialog is not showing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return AppDriver.texts(dialog.getWindow().getDecorView()).get(0);
    }

    /** The user chose their saved address on this device before (as the address book records it). */
    private static void savedAddressChosen() {
        // With this flag set, the payment screen shows the saved address instead of sending the
        // user to the map.
        PreferenceHandler.writeBoolean(AppDriver.app(), "isSavedAddress", true);
    }

    @Test
    public void placesACashOnDeliveryOrderAtANewAddress() {
        // Location permissions are granted and a recent, accurate GPS fix is set as the last known
        // location, so the map can place itself without waiting for updates.
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.5591);
        here.setLongitude(77.2070);
        here.setAccuracy(10f);
        here.setTime(System.currentTimeMillis());
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ProductsActivity shop = Shop.open();
        Shop.add(shop, "Creams", "Day Cream SPF 30, 50 g", 2);

        ProductsPaymentActivity pay = openPayment();
        // Two creams at 329 make 658, which is not below 499, so no delivery charge is added. The
        // pay button stays hidden until an address is chosen.
        assertEquals("PAY ₹658", text(pay, R.id.vCheckout));
        assertEquals(View.GONE, pay.findViewById(R.id.vCheckout).getVisibility());
        // No address chosen on this device yet: the map opens at the device's location.
        AddNewAddressActivity map = (AddNewAddressActivity) AppDriver.followForResult(pay);
        // Lets the map run 500 ms of its timed work before the address fields are filled.
        AppDriver.pass(500);
        ((TextView) map.findViewById(R.id.building_name)).setText("C-4, First Floor");
        ((TextView) map.findViewById(R.id.street_colony)).setText("Aurobindo Marg");
        map.findViewById(R.id.save).performClick();
        // Saving waits on the server. settleUntil returns true once the map is finishing, and the
        // assert fails the test if it never does.
        assertTrue(AppDriver.settleUntil(map::isFinishing));
        // Hands the map's result back to the payment screen, which fills in the address and shows
        // the pay button.
        AppDriver.returnResult(map, pay);
        assertEquals("C-4, First Floor, Aurobindo Marg, Green Park Market, Green Park, New Delhi, Delhi 110016, India",
                text(pay, R.id.vAddress));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.vCheckout).getVisibility());

        // Ticking cash on delivery is a local tap. Checkout is a pick because it sends the order
        // and waits for the answer.
        Shop.tap(pay.findViewById(R.id.codCheckbox));
        Shop.pick(pay.findViewById(R.id.vCheckout));
        assertEquals("Your order P7003 is placed. It will reach you in 3 to 5 days.", dialogText());
        // Closing the confirmation starts the thank-you screen, finishes the payment screen and
        // empties the cart.
        Shop.tap(ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive));

        assertEquals(ProductsThankYouActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertTrue(Cart.getInstance().isEmpty());
        assertTrue(server.BackendServer.requests().contains("POST /product-sell-to-customer/create-order"));
    }

    @Test
    public void smallOrderPaysDeliveryAndShowsItsTax() {
        savedAddressChosen();
        ProductsActivity shop = Shop.open();
        Shop.add(shop, "Face Wash", "Neem Face Wash 100 ml", 1);

        ProductsPaymentActivity pay = openPayment();
        assertEquals("B-12, Second Floor, Aurobindo Marg, Green Park Market, Green Park, New Delhi", text(pay, R.id.vAddress));
        // Below 499 the stand-in charges 49 for delivery.
        assertEquals(Arrays.asList("₹159.0", "₹49", "₹208", "PAY ₹208"), Arrays.asList(text(pay, R.id.vProductCost),
                text(pay, R.id.vDeliveryCharges), text(pay, R.id.vAmountPayable), text(pay, R.id.vCheckout)));

        // The tax info opens a dialog that splits the inclusive price.
        Shop.tap(pay.findViewById(R.id.vTaxInfo));
        // 18% GST is inside the price: 159 x 18 / 118 = 24.25, half each as CGST and SGST.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("₹134.75/-", "₹0/-", "₹12.13/-", "₹159.0")));
    }

    @Test
    public void unpaidPaytmTransactionPlacesNoOrder() {
        savedAddressChosen();
        ProductsActivity shop = Shop.open();
        Shop.add(shop, "Face Wash", "Neem Face Wash 100 ml", 1);
        ProductsPaymentActivity pay = openPayment();

        // Paytm is the mode chosen at first.
        assertTrue(((CheckBox) pay.findViewById(R.id.paytmCheckbox)).isChecked());
        // Checkout is picked without any payment step being completed, so the transaction reports
        // failure.
        Shop.pick(pay.findViewById(R.id.vCheckout));
        assertEquals("Transaction Failed", dialogText());
        // After the failure no create-order request reaches the server, the cart keeps its product
        // and the screen stays open for another try.
        assertFalse(server.BackendServer.requests().contains("POST /product-sell-to-customer/create-order"));
        assertFalse(Cart.getInstance().isEmpty());
        assertFalse(pay.isFinishing());
    }
}
