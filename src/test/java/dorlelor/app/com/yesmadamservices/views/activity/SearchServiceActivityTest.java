/*
 * Types queries into the search screen and advances the clock past its typing pause before
 * checking results. It covers a single name match that opens ServicesActivity deep-linked to the
 * service's category with the service in the cart, the minimum length, the no-data view and a term
 * with a space. The last test reaches search through the details screen's menu, so it also depends
 * on ServicesActivityTest's helpers.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivityTest;

@RunWith(RobolectricTestRunner.class)
public class SearchServiceActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        // Emptying the cart keeps items added by earlier tests out of the cart and bar assertions.
        ServicesActivityTest.clearCart();
    }

    /** As the search item of ServiceDetailsFragment's menu starts it. */
    private static SearchServiceActivity open() {
        return AppDriver.launch(SearchServiceActivity.class,
                new Intent(AppDriver.app(), SearchServiceActivity.class));
    }

    /** Types {@code text} and lets the typing pause pass. */
    private static void type(SearchServiceActivity search, String text) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(text, false);
        // Moves the clock by 900 so the search held back by the typing pause runs.
        AppDriver.pass(900);
    }

    @Test
    public void aServiceFoundByNameOpensInItsCategory() {
        SearchServiceActivity search = open();
        type(search, "gold");

        RecyclerView results = search.findViewById(R.id.recycler_view);
        // Exactly one service matches the term.
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(results).contains("Gold Facial"));
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_row).performClick();
        AppDriver.settle();
        Activity next = AppDriver.follow(search);

        assertTrue(next instanceof ServicesActivity);
        Intent intent = next.getIntent();
        assertTrue(intent.getBooleanExtra("KEY_IS_DEEP_LINKED", false));
        // Joining the four extras into one string lets a single assertion show every mismatch
        // together.
        assertEquals("1 11 Classic Facials 1102", intent.getStringExtra("catId") + " " + intent.getStringExtra("subCatId")
                + " " + intent.getStringExtra("subHeading") + " " + intent.getStringExtra("serviceId"));
        // Opening from search puts the service into category "1"'s cart.
        assertEquals("1102", Cart.getServicesAsList("1").get(0).getId());
        // The bar reads item count, duration and price separated by " | ".
        assertEquals("1 | 60 min | ₹900", ServicesActivityTest.bar((ServicesActivity) next));
    }

    @Test
    public void twoLettersDoNotSearchAndNoMatchShowsNoData() {
        SearchServiceActivity search = open();
        type(search, "go");
        // Two letters are below the length that sends a search, so no search request is logged.
        assertFalse(server.BackendServer.requests().toString().contains("services/search"));

        type(search, "zumba");
        // The typed term is passed unchanged as the text query parameter.
        assertTrue(server.BackendServer.requests().toString().contains("/services/search?text=zumba"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutNoData).getVisibility());
    }

    @Test
    public void theDetailsMenuOpensSearchAndATermWithASpaceFindsItsService() {
        ServicesActivity services = ServicesActivityTest.open();
        ServicesActivityTest.row(ServicesActivityTest.list(services, 0), "Gold Facial")
                .findViewById(R.id.container_item).performClick();
        // Follows the list row into the details screen, whose menu holds the search item.
        Activity details = AppDriver.follow(services);
        shadowOf(details).clickMenuItem(R.id.search);
        Activity search = AppDriver.follow(details);
        assertTrue(search instanceof SearchServiceActivity);

        // The term contains a space, and the match must still be found.
        type((SearchServiceActivity) search, "classic pedicure");

        RecyclerView results = search.findViewById(R.id.recycler_view);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(results).contains("Classic Pedicure"));
    }
}
