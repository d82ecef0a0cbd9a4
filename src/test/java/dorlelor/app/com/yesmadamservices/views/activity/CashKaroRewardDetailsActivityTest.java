/*
 * Checks the cash-back rewards screens end to end against the local backend, using the shared app
 * driver. Tapping the pending-referral figure opens the details screen with that figure's type and
 * the matching tab selected. Switching tabs then makes the details screen request that tab's type
 * and list only its rows. Before each test, setUp starts the backend, resets it, logs in and drops
 * earlier started intents, so every test begins from the same data and an empty launch queue.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;

/**
 * The rows behind each figure of the cash-back rewards (Asha, 9876543210: 79 paid out on order 1002;
 * 102 of her own and 50 from Neha's booking pending on 1001).
 */
@RunWith(RobolectricTestRunner.class)
public class CashKaroRewardDetailsActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Reset before logging in so that requests and data left by an earlier test are not
        // counted by the request assertions below.
        server.BackendServer.reset();
        AppDriver.login(BookingSteps.MOBILE);
        // Logging in may start activities; clearing them makes the first follow() pick up the
        // screen this test opens and not a leftover one.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /**
     * Lays the screen out first so that rows bound since the last pass are included in the texts
     * that are read.
     */
    private static List<String> shown(Activity activity) {
        BookingSteps.layOut(activity);
        return AppDriver.texts(activity);
    }

    @Test
    public void aFigureOpensItsOwnTabAndEachTabListsItsRows() {
        Intent intent = new Intent(AppDriver.app(), CashKaroActivity.class);
        intent.putExtra("SCREEN", 2);
        CashKaroActivity cashBack = AppDriver.launch(CashKaroActivity.class, intent);
        cashBack.findViewById(R.id.pending_amount_from_referral_details).performClick();
        // The details screen is the next activity the cash-back screen started after the click.
        Activity details = AppDriver.follow(cashBack);

        // The figure passes type 3 and order id 0, and the details screen selects tab index 3.
        // Type and tab index line up here, just as tab 1 requests type=1 below.
        assertEquals(3, details.getIntent().getIntExtra("TYPE", -1));
        assertEquals(0, details.getIntent().getIntExtra("ORDER_ID", -1));
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getSelectedTabPosition());
        List<String> referral = shown(details);
        assertTrue(referral.toString(), referral.contains("Total: ₹50") && referral.contains("Neha Kapoor\n(98XXXXXX33)"));
        // The referral tab lists only bookings from referred people, not the user's own row.
        assertTrue(referral.toString(), !referral.contains("You\n(9876543210)"));

        tabs.getTabAt(1).view.performClick();
        // Settling lets the tab's request complete and its rows bind before they are read.
        AppDriver.settle();

        assertTrue(server.BackendServer.requests().contains("GET /cashkro/reward-amount-details?type=1"));
        List<String> transferred = shown(details);
        assertTrue(transferred.toString(), transferred.contains("Total: ₹79") && transferred.contains("Transferred\n₹79"));
        assertTrue(transferred.toString(), !transferred.contains("Neha Kapoor\n(98XXXXXX33)"));
    }
}
