/*
 * Exercises the Cart singleton directly: per-category lookup, minute counting and the sixty-minute
 * checkout rule, the add-on rule, and persistence through ServiceRepository. Services are built in
 * memory by the service helper. Database work runs in the background, so each database check
 * settles before it reads rows.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivityTest;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServiceTable;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The same instance in every test; setUp clears it so counts start at zero.
     */
    private final Cart cart = Cart.getInstance();

    @Before
    public void setUp() {
        ServicesActivityTest.clearCart();
    }

    /**
     * A minimal service: one unit, not an add-on, with its minutes stored as text. CartHelperTest
     * uses it too.
     */
    static Service service(String id, String catId, int minutes) {
        Service service = new Service();
        service.setId(id);
        service.setCatId(catId);
        service.setApproxTime(String.valueOf(minutes));
        service.setQuantity(1);
        service.setUpgrade(false);
        return service;
    }

    /** The rows the cart's database holds, as ServiceRepository hands them back. */
    private static List<ServiceTable> rows() {
        List<ServiceTable> rows = new ArrayList<>();
        // The callback may fire later; the settle below lets it fill rows before they are
        // returned.
        ServiceRepository.getInstance().getAllServices(new ServiceRepository.Callback() {
            @Override
            public void onDeleteServices() {
            }

            @Override
            public void onFetchServices(List<ServiceTable> services) {
                rows.addAll(services);
            }
        });
        AppDriver.settle();
        return rows;
    }

    @Test
    public void eachCategoryCountsOnlyItsOwnServices() {
        cart.addService(AppDriver.app(), service("1101", "1", 50));
        cart.addService(AppDriver.app(), service("2101", "2", 60));
        cart.addService(AppDriver.app(), service("501", "5", 30));

        // getServices is keyed by service id, so keySet shows which ids a category holds.
        assertEquals("[1101]", Cart.getServices("1").keySet().toString());
        assertEquals("[2101]", Cart.getServices("2").keySet().toString());
        // category 15 books the services of category 5 along with its own
        assertEquals("[501]", Cart.getServices("15").keySet().toString());

        // Clearing one category leaves the other two services in place.
        Cart.clear("1");
        assertTrue(Cart.getServices("1").isEmpty());
        assertEquals(2, cart.getAllServicesAsList().size());
    }

    @Test
    public void minutesCountEveryUnitAndCheckoutNeedsSixty() {
        Service cleanUp = service("1103", "1", 30);
        cart.addService(AppDriver.app(), cleanUp);
        assertEquals(30, cart.getServiceMinutes("1"));
        assertFalse(cart.isValidCheckout("1"));

        // The cart counts the same Service object it was given, so changing the quantity changes
        // the minutes without adding it again: 2 × 30 = 60.
        cleanUp.setQuantity(2);
        assertEquals(60, cart.getServiceMinutes("1"));
        assertTrue(cart.isValidCheckout("1"));
        // An empty category id never passes, even with 60 minutes in category 1.
        assertFalse(cart.isValidCheckout(""));
    }

    @Test
    public void anAddOnNeedsItsMainServiceAndLeavesWithIt() {
        Service facial = service("1101", "1", 50);
        Service addOn = service("1105", "1", 15);
        addOn.setUpgrade(true);
        addOn.setParentids(Arrays.asList("1101", "1102"));

        // Refused because neither parent id, 1101 or 1102, is in the cart yet. The refusal shows
        // as a toast and nothing is stored.
        cart.addService(AppDriver.app(), addOn);
        assertTrue(cart.isEmpty());
        assertEquals("An add-on can only be booked together with a main service", ShadowToast.getTextOfLatestToast());

        cart.addService(AppDriver.app(), facial);
        cart.addService(AppDriver.app(), addOn);
        assertEquals("[1101, 1105]", Cart.getServices("1").keySet().toString());

        // Removing the main service also removes the add-on that depends on it, leaving nothing.
        cart.removeService(facial);
        assertTrue(cart.isEmpty());
    }

    @Test
    public void theCartIsKeptInTheDatabaseAndRestoredAtStart() {
        Service facial = service("1101", "1", 50);
        cart.addService(AppDriver.app(), facial);
        // Settled before reading, so the background insert has been written.
        AppDriver.settle();
        List<ServiceTable> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("1101", rows.get(0).getService().getId());

        cart.removeService(facial);
        AppDriver.settle();
        assertTrue(rows().isEmpty());

        // a row left by an earlier run comes back when the app starts (Core.onCreate syncs the cart)
        ServiceTable saved = new ServiceTable();
        // Written straight through the repository, past the in-memory cart, as a row kept from an
        // earlier run would be.
        saved.setId("1102");
        saved.setCategoryId("1");
        saved.setQuantity(1);
        saved.addService(service("1102", "1", 60));
        ServiceRepository.getInstance().insert(saved);
        AppDriver.settle();
        // sync reads the database back into memory; the 60-minute service then makes checkout
        // valid on its own.
        Cart.sync();
        AppDriver.settle();
        assertEquals("[1102]", Cart.getServices("1").keySet().toString());
        assertTrue(cart.isValidCheckout("1"));
    }
}
