/*
 * Covers the order history screen against the server's two orders: a delivered P7001 and a placed
 * P7002. One test reaches it from home's menu, then cancels P7002 through a confirm dialog and a
 * result dialog, and checks the row turns to Cancelled. The other opens it directly and checks
 * that only a placed order offers Cancel, and that answering No sends no request. The server is
 * reset before each test, so a cancel in one test never carries over to the other.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.Shop;

@RunWith(RobolectricTestRunner.class)
public class ProductsHistoryActivityTest {

    // The stand-in's shop.json: P7001 delivered 12 days ago, P7002 placed yesterday.

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    /**
     * Returns every text of the newest dialog in view order, failing at once if that dialog is not
     * on screen.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void cancelsAPlacedOrderFromTheHomeMenu() {
        Activity home = AppDriver.follow(AppDriver.login("9876543210"));
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_products_history, 0);
        ProductsHistoryActivity history = (ProductsHistoryActivity) AppDriver.follow(home);
        RecyclerView orders = history.findViewById(R.id.vOrders);
        // The adapter holds exactly the two orders from the server data.
        assertEquals(2, orders.getAdapter().getItemCount());
        // Newest first
        View placed = Shop.row(orders, "Order ID: P7002");
        assertEquals(0, orders.getChildAdapterPosition(placed));
        // P7002 is 329 for the cream plus 49 delivery, 378 in all. As a placed order it shows its
        // payment mode, its delivery estimate and the cancel button.
        assertTrue(AppDriver.texts(placed).containsAll(Arrays.asList("1. Day Cream SPF 30", "₹329", "₹49", "₹378",
                "Cash on delivery", "Arrives in 3 to 5 days", "Cancel order")));

        // The cancel button is a tap because it only opens a local confirm dialog. Yes is a pick
        // because it sends the cancel request and waits for the answer.
        Shop.tap(placed.findViewById(R.id.vCancelOrder));
        assertEquals(Arrays.asList("Do you want to cancel this order?", "No", "Yes"), dialogTexts());
        Shop.pick(ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive));
        // A second dialog reports the result, and it is closed before the list is read again.
        assertEquals("Your order P7002 is cancelled", dialogTexts().get(0));
        Shop.pick(ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive));

        // The row is looked up again because the list rebinds after the cancel, and the old view
        // may be stale.
        placed = Shop.row(orders, "Order ID: P7002");
        assertTrue(AppDriver.texts(placed).contains("Cancelled"));
        assertFalse(AppDriver.texts(placed).contains("Cancel order"));
    }

    @Test
    public void onlyAPlacedOrderOffersCancelAndNoKeepsIt() {
        AppDriver.login("9876543210");
        // Here history is launched straight after login, skipping home's menu.
        ProductsHistoryActivity history = AppDriver.launch(ProductsHistoryActivity.class,
                new Intent(AppDriver.app(), ProductsHistoryActivity.class));
        RecyclerView orders = history.findViewById(R.id.vOrders);
        View delivered = Shop.row(orders, "Order ID: P7001");
        // P7001 is 299 for the shampoo plus 2 x 159 = 318 for the face wash, 617 in all.
        assertTrue(AppDriver.texts(delivered).containsAll(Arrays.asList("1. Argan Oil Shampoo", "₹299",
                "2. Neem Face Wash", "₹318", "₹617", "Delivered")));
        // A delivered order hides both the cancel button and the delivery info.
        assertEquals(View.GONE, delivered.findViewById(R.id.vCancelOrder).getVisibility());
        assertEquals(View.GONE, delivered.findViewById(R.id.vDeliveryInfo).getVisibility());

        Shop.tap(Shop.row(orders, "Order ID: P7002").findViewById(R.id.vCancelOrder));
        Shop.tap(ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_negative));
        // Choosing No is checked against the server's request log: no cancel request may appear,
        // and the row still offers Cancel.
        assertFalse(server.BackendServer.requests().toString().contains("/product-sell-to-customer/cancel"));
        assertTrue(AppDriver.texts(Shop.row(orders, "Order ID: P7002")).contains("Cancel order"));
    }
}
