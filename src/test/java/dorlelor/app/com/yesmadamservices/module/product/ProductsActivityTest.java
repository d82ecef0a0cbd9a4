/*
 * Exercises the product shop screen through AppDriver and the Shop helper: a signed-in user opens
 * the shop from home's toolbar menu, switches category tabs, fills the cart and opens the cart
 * summary. A second test checks that each product's quantity stays between 1 and 5, and that
 * taking a product down to zero removes it from the cart. Each test starts from reset server data
 * and an empty cart.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.summary.ProductSummaryActivity;

@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    @Before
    public void setUp() {
        // Order matters here: the server must be running before it is reset. The cart is emptied
        // because Cart.getInstance() returns one cart that carries over from earlier tests.
        AppDriver.startServer();
        server.BackendServer.reset();
        Shop.emptyCart();
    }

    @Test
    public void shopFromTheHomeMenuFillsTheCartAndOpensTheSummary() {
        Activity home = AppDriver.follow(AppDriver.login("9876543210"));
        // The entry shows once home learnt from the server that the shop is open.
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_products).isVisible());
        menu.performIdentifierAction(R.id.action_products, 0);
        ProductsActivity shop = (ProductsActivity) AppDriver.follow(home);
        assertTrue(AppDriver.texts(shop).containsAll(Arrays.asList("Skin Care", "Hair Care", "Face Wash", "Creams")));

        // Category tabs use pick rather than tap, so pending server work settles before the
        // product rows are searched.
        Shop.pick(Shop.row(shop.findViewById(R.id.vCategories), "Hair Care"));
        Shop.add(shop, "Shampoo", "Argan Oil Shampoo 200 ml", 1);
        Shop.pick(Shop.row(shop.findViewById(R.id.vCategories), "Skin Care"));
        Shop.add(shop, "Creams", "Day Cream SPF 30, 50 g", 2);
        View cream = Shop.row(shop.findViewById(R.id.vProducts), "Day Cream SPF 30, 50 g");
        assertTrue(AppDriver.texts(cream).contains("2"));
        // 299 + 2 x 329
        assertTrue(AppDriver.texts(shop.findViewById(R.id.vCartContainer)).containsAll(Arrays.asList("2 items", "₹957")));

        // Under Robolectric the click only records the activity to start, so the summary is
        // checked through the intent it would receive, including its CATID extra.
        shop.findViewById(R.id.vCartContainer).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ProductSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("CATID"));
    }

    @Test
    public void quantityStaysWithinTheOrderLimitAndZeroLeavesTheCart() {
        ProductsActivity shop = Shop.open();
        Shop.add(shop, "Face Wash", "Neem Face Wash 100 ml", 5);
        RecyclerView products = shop.findViewById(R.id.vProducts);
        // The stand-in's products take 1 to 5 units.
        Shop.tap(Shop.row(products, "Neem Face Wash 100 ml").findViewById(R.id.increase));
        assertEquals("Max order limit reached!", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves the quantity at 5, so the cart bar keeps 5 x 159 = 795.
        assertEquals(5, Cart.getInstance().getProductsAsList().get(0).getQuantity());
        assertEquals("₹795", ((TextView) shop.findViewById(R.id.vCartTotal)).getText().toString());

        // Each pass looks the row up again and takes one unit off. The fifth pass goes from 1 to
        // 0, which removes the product instead of stopping at a minimum.
        for (int unit = 5; unit > 0; unit--) {
            Shop.tap(Shop.row(products, "Neem Face Wash 100 ml").findViewById(R.id.decrease));
        }
        assertTrue(Cart.getInstance().isEmpty());
        // Once the cart is empty, the cart bar is hidden and the product row shows its ADD button
        // again.
        assertEquals(View.GONE, shop.findViewById(R.id.vCartContainer).getVisibility());
        assertTrue(AppDriver.texts(Shop.row(products, "Neem Face Wash 100 ml")).contains("ADD"));
    }
}
