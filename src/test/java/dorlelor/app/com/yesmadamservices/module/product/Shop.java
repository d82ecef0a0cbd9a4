/*
 * Helpers that drive the shop screens under Robolectric the way a user's taps would, so each test
 * reads as a series of user steps. tap only runs queued main-thread work, while pick also waits on
 * AppDriver.settle for clicks that reach the server. Callers call row again after every change to
 * find a list row by one of its texts, since the list may rebind its views.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;

/**
 * Drives the product shop as a user does: opens it as home's menu does, picks tabs, adds products to the
 * cart, scrolls lists to a row.
 */
public final class Shop {

    private Shop() {
    }

    /** The shop screen as home's menu entry opens it. */
    public static ProductsActivity open() {
        return AppDriver.launch(ProductsActivity.class, new Intent(AppDriver.app(), ProductsActivity.class));
    }

    /**
     * Picks the sub-category tab of the category shown, then taps ADD on the product and + until it has
     * {@code units} in the cart.
     */
    public static void add(ProductsActivity shop, String subCategory, String product, int units) {
        // The sub-category tab is picked first so the product list holds the wanted product. The
        // category that contains that sub-category must already be selected.
        pick(row(shop.findViewById(R.id.vSubCategories), subCategory));
        RecyclerView products = shop.findViewById(R.id.vProducts);
        // ADD puts the first unit in the cart, so the loop taps + only units - 1 times. With units
        // of 0 or 1 there are no + taps.
        tap(row(products, product).findViewById(R.id.vAdd));
        for (int unit = 1; unit < units; unit++) {
            // The row is found again on each pass, because a tap can rebind the row's view and
            // leave an older reference stale.
            tap(row(products, product).findViewById(R.id.increase));
        }
    }

    /** Taps a view whose work stays on the device. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and waits for the stand-in's answer. */
    public static void pick(View view) {
        view.performClick();
        AppDriver.settle();
    }

    /** The shown row of {@code list} that holds {@code text}, scrolling to it as a user would. */
    public static View row(RecyclerView list, String text) {
        int count = list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            // A holder exists only for a laid-out row, so each position is scrolled to and the
            // main looper idled 20 ms before asking for it. Rows that are not laid out return null
            // and are skipped.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // AppDriver.texts returns a list, so text must equal one whole text of the row, not
            // just a part of one. The first matching row wins.
            if (holder != null && AppDriver.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        // Reaching the end of the adapter without a match fails the test and names the missing
        // text.
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    /** Empties the cart as a placed order does (the cart outlives screens within the process). */
    public static void emptyCart() {
        // Each product's quantity is cleared before the cart is, so product objects do not carry
        // an old count into the next test.
        for (ProductsApi.Product product : Cart.getInstance().getProductsAsList()) {
            product.clearQuantity();
        }
        Cart.getInstance().clear();
    }
}
