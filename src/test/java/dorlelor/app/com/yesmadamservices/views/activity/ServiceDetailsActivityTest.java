/*
 * Opens ServiceDetailsActivity from the services list, once for a plain service and once for a
 * package with a chosen option. It checks the title, the page showing the tapped service, its
 * add-to-cart control, the cart badge, and that the cart holds the right id. Pages are looked up
 * through the fragment tags that a FragmentPagerAdapter gives them, so a page can be read only
 * while the pager keeps it created.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        // Emptying the cart makes the badge count and the first cart entry depend on this test
        // alone.
        ServicesActivityTest.clearCart();
    }

    /** The page the pager shows at {@code index}. */
    private static View page(Activity details, int index) {
        // A FragmentPagerAdapter tags each page "android:switcher:" followed by the pager id and
        // the position, so this finds the page without reaching into the adapter.
        return ((ServiceDetailsActivity) details).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    @Test
    public void detailsOpenedFromTheListAddTheServiceToTheCart() {
        ServicesActivity services = ServicesActivityTest.open();
        // a tap on the row ("View details")
        ServicesActivityTest.row(ServicesActivityTest.list(services, 0), "Gold Facial")
                .findViewById(R.id.container_item).performClick();
        // follow opens the details activity that the tap started.
        Activity details = AppDriver.follow(services);

        assertTrue(details instanceof ServiceDetailsActivity);
        assertEquals("Classic Facials", ((TextView) details.findViewById(R.id.title)).getText().toString());
        ViewPager pager = details.findViewById(R.id.view_pager);
        // The pager opens at the position of the tapped service, here 1.
        assertEquals(1, pager.getCurrentItem());
        View page = page(details, 1);
        assertEquals("Gold Facial", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertTrue(AppDriver.texts(page).contains("What you get"));

        page.findViewById(R.id.container_add_to_cart).performClick();

        // The badge counts one item after the add.
        assertEquals("1", ((TextView) details.findViewById(R.id.cart_item_count)).getText().toString());
        // After adding, the page shows its remove control.
        assertEquals(View.VISIBLE, page.findViewById(R.id.remove_from_cart).getVisibility());
        assertEquals("1102", Cart.getServicesAsList("1").get(0).getId());

        // Moving to another page changes the title to that page's heading.
        pager.setCurrentItem(2);
        assertEquals("Quick Care", ((TextView) details.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPackagesDetailsShowTheChosenOptionsAndAddThatCombination() {
        ServicesActivity services = ServicesActivityTest.open();
        // Tab 3 holds the packages.
        ServicesActivityTest.tapTab(services, 3);
        // Chooses the Spa Pedicure option before opening the details, so the details carry that
        // combination.
        ServicesActivityTest.option(ServicesActivityTest.row(ServicesActivityTest.list(services, 3), "Mani-Pedi Combo"),
                "Spa Pedicure").performClick();
        ServicesActivityTest.row(ServicesActivityTest.list(services, 3), "Mani-Pedi Combo")
                .findViewById(R.id.parentLayout_rl).performClick();
        Activity details = AppDriver.follow(services);

        View page = page(details, 1);
        // The name lists the options chosen, and the duration and price are those of that
        // combination.
        assertTrue(AppDriver.texts(page).containsAll(List.of("Mani-Pedi Combo (Classic Manicure + Spa Pedicure)",
                "80 minutes", "₹ 640", "What you get")));
        page.findViewById(R.id.container_add_to_cart).performClick();

        assertEquals("1", ((TextView) details.findViewById(R.id.cart_item_count)).getText().toString());
        // The cart entry's id is that of the chosen combination.
        assertEquals("140202", Cart.getServicesAsList("1").get(0).getId());
    }
}
