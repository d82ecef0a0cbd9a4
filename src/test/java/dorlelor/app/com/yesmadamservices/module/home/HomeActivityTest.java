/*
 * Exercises the home screen for a signed-in returning user. setUp clears cached sync rows, signs
 * in, grants location and places the device. Each test then opens Home, directly or from Splash,
 * and waits until its sections have data. Some tests click categories, banners and menu entries
 * and read the intent Home starts. Others check how sync rows stored in the database decide which
 * sections are fetched again. openHome and openHomeAtItsHub are the shared entry points. The
 * database helpers run their work on another thread and wait for it, and askedSince compares the
 * backend's request log before and after a start.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.misc.campaign.CampaignActivity;
import dorlelor.app.com.yesmadamservices.module.product.ProductsActivity;
import dorlelor.app.com.yesmadamservices.module.product.history.ProductsHistoryActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.SyncDao;
import dorlelor.app.com.yesmadamservices.storage.database.SyncTable;
import dorlelor.app.com.yesmadamservices.views.activity.BeautyCoinsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.NotificationsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.OrdersActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ProfileActivity;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;
import dorlelor.app.com.yesmadamservices.views.activity.SplashActivity;
import dorlelor.app.com.yesmadamservices.views.activity.TieUpFormActivity;
import dorlelor.app.com.yesmadamservices.views.activity.VouchersActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Granted in setUp, so no test opens Home without them.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        // The database outlives a test; without sync rows every home section is fetched anew.
        onDatabase(() -> AppDatabase.getDatabase(AppDriver.app()).syncDao().deleteAll());
        // A returning user (intro seen, signed in) at Green Park, New Delhi, with location allowed.
        PreferenceHandler.writeBoolean(AppDriver.app(), "INTRO_DONE", true);
        AppDriver.login("9876543210");
        // Cleared so that getNextStartedActivity in the tests is not handed an activity the login
        // started.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        AppDriver.grantAll(PERMISSIONS);
        // Placed after login, so the fix exists before any test opens Home.
        putDeviceAt(28.559, 77.2069);
    }

    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
    }

    private static void putDeviceAt(double lat, double lng) {
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Database work runs on a fresh single-thread executor off the test thread. get() blocks until
     * it finishes and rethrows a failure wrapped in ExecutionException.
     */
    private static void onDatabase(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static int count(Activity home, int recyclerId) {
        // Uses the adapter's item count, which includes rows scrolled out of view, unlike the
        // child views on screen.
        return ((RecyclerView) home.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Home as Splash starts it, once its sections show. */
    private static HomeActivity openHome() {
        HomeActivity home = AppDriver.launch(HomeActivity.class, new Intent(AppDriver.app(), HomeActivity.class));
        // Both lists and a service title must all be present, since the sections arrive from
        // separate requests in no fixed order.
        AppDriver.settleUntil(() -> count(home, R.id.recycler_reviews) > 0 && count(home, R.id.recycler_recommended) > 0
                && AppDriver.texts(home).contains("Fruit Facial"));
        return home;
    }

    /** Home once it has also located the device and the server has named its hub. */
    private static HomeActivity openHomeAtItsHub() {
        HomeActivity home = openHome();
        // Waits until both hub id 1 is stored and the categories request for that hub was made, so
        // later assertions run after the hub-specific fetch.
        AppDriver.settleUntil(() -> "1".equals(PreferenceHandler.readString(home, "hub_id", ""))
                && server.BackendServer.requests().contains("GET /userapi/categories?hubid=1&os=Android15"));
        return home;
    }

    @Test
    public void signedInUserLandsFromSplashOnHomeWithEverySection() {
        Activity splash = AppDriver.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // After 3.5 seconds of simulated time, follow returns the activity Splash started.
        AppDriver.pass(3500);
        Activity home = AppDriver.follow(splash);
        assertTrue(home instanceof HomeActivity);
        AppDriver.settleUntil(() -> count(home, R.id.recycler_reviews) > 0 && count(home, R.id.recycler_recommended) > 0
                && AppDriver.texts(home).contains("Fruit Facial"));

        assertEquals(4, count(home, R.id.recycler_banners));
        assertEquals(4, count(home, R.id.recycler_categories));
        assertEquals(2, count(home, R.id.recycler_footer_banners));
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Our services", "Best services", "Facials", "Waxing",
                "Fruit Facial", "Recommended for you", "What our customers say", "Neha K.")));
        // The device's place names the toolbar once the server has found its hub.
        assertTrue(AppDriver.settleUntil(() -> AppDriver.texts(home).get(1).startsWith("Green Park Market")));

        // Best services by tab: the second tab lists its own services.
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(AppDriver.settleUntil(() -> AppDriver.texts(home).contains("Full Arms Waxing")));
        // Gold Facial is gone after the switch, so the second tab replaces the first tab's list
        // rather than adding to it.
        assertFalse(AppDriver.texts(home).contains("Gold Facial"));
    }

    @Test
    public void tappingACategoryOpensItsServices() {
        HomeActivity home = openHome();
        RecyclerView categories = home.findViewById(R.id.recycler_categories);
        // Position 1 is the second category. Its click sends the extra CATID in upper case, unlike
        // the catId key that push and banner links carry.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container_category).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("CATID"));
        Activity services = AppDriver.launch(ServicesActivity.class, next);
        AppDriver.settleUntil(() -> AppDriver.texts(services).contains("Massages"));
        assertTrue(AppDriver.texts(services).toString(), AppDriver.texts(services).containsAll(List.of("Spa at Home", "Massages")));
    }

    @Test
    public void bannersOpenWhatTheirDataSays() {
        HomeActivity home = openHomeAtItsHub();
        RecyclerView banners = home.findViewById(R.id.recycler_banners);
        String[] opened = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each banner is scrolled into view and laid out first, because
            // findViewHolderForAdapterPosition returns null for a position with no bound view.
            banners.scrollToPosition(i);
            AppDriver.settle();
            banners.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_display).performClick();
            // Reading the next started activity after every click drains the record, so each
            // click's own intent is read.
            Intent next = shadowOf(home).getNextStartedActivity();
            opened[i] = next.getComponent().getClassName();
            // Only the first banner carries service extras to check; the other three are checked
            // by the screen they open.
            if (i == 0) {
                assertEquals("1", next.getStringExtra("catId"));
                assertEquals("1101", next.getStringExtra("serviceId"));
                assertEquals("Classic Facials", next.getStringExtra("subHeading"));
                assertTrue(next.getBooleanExtra("KEY_IS_DEEP_LINKED", false));
            }
        }
        assertEquals(ServicesActivity.class.getName(), opened[0]);
        assertEquals(ReferActivity.class.getName(), opened[1]);
        assertEquals(VouchersActivity.class.getName(), opened[2]);
        assertEquals(TieUpFormActivity.class.getName(), opened[3]);

        // A footer banner naming a category and a sub-category opens them.
        RecyclerView footer = home.findViewById(R.id.recycler_footer_banners);
        footer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("catId"));
        assertEquals("21", next.getStringExtra("subCatId"));
        // The footer click also stores the category's tab title, read back here.
        assertEquals("Spa at Home", PreferenceHandler.readString(home, "selectedtab", ""));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        HomeActivity home = openHome();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The shop entry shows once the server says the shop is open.
        assertTrue(AppDriver.settleUntil(() -> menu.findItem(R.id.action_products).isVisible()));
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(R.id.action_appointments, OrdersActivity.class);
        screens.put(R.id.action_notifications, NotificationsActivity.class);
        screens.put(R.id.action_profile, ProfileActivity.class);
        screens.put(R.id.action_refer, ReferActivity.class);
        screens.put(R.id.action_beauty_coins, BeautyCoinsActivity.class);
        screens.put(R.id.action_products, ProductsActivity.class);
        screens.put(R.id.action_products_history, ProductsHistoryActivity.class);
        screens.put(R.id.action_tie_up, TieUpFormActivity.class);
        screens.put(R.id.action_campaign, CampaignActivity.class);
        // The menu must hold exactly the mapped entries, so an entry added to the menu without a
        // mapping here fails the test.
        assertEquals(screens.size(), menu.size());
        for (Map.Entry<Integer, Class<?>> entry : screens.entrySet()) {
            // Runs the item's action as a tap would. It returns true only when something handled
            // the item.
            assertTrue(menu.performIdentifierAction(entry.getKey(), 0));
            assertEquals(entry.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The sync rows by title. */
    private static Map<String, SyncTable> syncRows() throws Exception {
        // Keyed by title, so of rows sharing a title only the last one retrieved is kept.
        Map<String, SyncTable> rows = new HashMap<>();
        onDatabase(() -> {
            for (SyncTable row : AppDatabase.getDatabase(AppDriver.app()).syncDao().retrieveAll()) {
                rows.put(row.getTitle(), row);
            }
        });
        return rows;
    }

    /**
     * Sets every row's date to now minus millis and writes the rows back through insert, making
     * them look that old to the next start.
     */
    private static void ageSyncRows(long millis) throws Exception {
        List<SyncTable> rows = new ArrayList<>(syncRows().values());
        for (SyncTable row : rows) {
            row.setDate(System.currentTimeMillis() - millis);
        }
        onDatabase(() -> AppDatabase.getDatabase(AppDriver.app()).syncDao().insert(rows));
    }

    /** What the app asked of the server since the {@code from}th request, pictures aside. */
    private static List<String> askedSince(int from) {
        // from is an index into the full log, taken before the start being checked. Image
        // downloads are left out because they depend on what is on screen.
        List<String> all = server.BackendServer.requests();
        List<String> asked = new ArrayList<>();
        for (String request : all.subList(from, all.size())) {
            if (!request.startsWith("GET /img/")) {
                asked.add(request);
            }
        }
        return asked;
    }

    @Test
    public void aStartWithinThreeDaysAndAtTheSameHubReadsTheCache() throws Exception {
        openHomeAtItsHub();
        // Six rows, with categories and recommendations both saved for hub 1, mean the first start
        // has finished caching before the rows are aged.
        AppDriver.settleUntil(() -> {
            try {
                Map<String, SyncTable> rows = syncRows();
                return rows.size() == 6 && "1".equals(rows.get(SyncDao.HOME_CATEGORIES).getHubId())
                        && "1".equals(rows.get(SyncDao.HOME_RECOMMENDED_SERVICES).getHubId());
            } catch (Exception e) {
                // The lambda cannot throw the helper's checked exception, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });

        // 71 hours old is still inside the three-day window, so the next start reads every section
        // from the cache.
        ageSyncRows(TimeUnit.HOURS.toMillis(71));
        int from = server.BackendServer.requests().size();
        HomeActivity home = openHome();
        List<String> asked = askedSince(from);
        // Only the app-update check, the shop and cash-back switches reach the server.
        assertEquals(asked.toString(), List.of("GET /cashkro/is-cashkroenabled", "GET /product-image/all",
                "GET /userapi/categories?hubid=1&os=Android15"), asked.stream().sorted().collect(Collectors.toList()));
        // The tabs keep the server's order, whichever of them was stored last.
        assertEquals("Facials", String.valueOf(((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).getText()));

        // Once the hub changes (an address in Lucknow chosen), its own categories and recommendations are fetched.
        PreferenceHandler.writeString(AppDriver.app(), "hub_id", "3");
        from = server.BackendServer.requests().size();
        home = openHome();
        asked = askedSince(from);
        // With hub 3, recommendations are requested again while banners still come from the cache,
        // and hub 3 has two categories.
        assertTrue(asked.toString(), asked.contains("POST /home/recommended-services"));
        assertFalse(asked.toString(), asked.contains("GET /userapi/banner/all"));
        assertEquals(2, count(home, R.id.recycler_categories));

        // At 72 hours old every row is stale, so banners, footer banners, reviews, best-services
        // categories and recommendations are all requested again.
        ageSyncRows(TimeUnit.HOURS.toMillis(72));
        from = server.BackendServer.requests().size();
        openHome();
        asked = askedSince(from);
        assertTrue(asked.toString(), asked.containsAll(List.of("GET /userapi/banner/all", "GET /footer/banners",
                "GET /customer-reviews", "GET /best-services/categories", "POST /home/recommended-services")));
    }
}
