/*
 * Checks the screen shown after an order is placed: its banners, sharing of the referral link, and
 * leaving for a fresh home task. open() builds the intent the way the payment step does. It takes
 * the first order id the test backend holds for BookingSteps.MOBILE and then lays the activity out
 * so recycler rows exist before they are inspected.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;

@RunWith(RobolectricTestRunner.class)
public class ThankyouActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Clears backend state between tests so order ids and events from an earlier test do not
        // leak in.
        server.BackendServer.reset();
    }

    /** As the payment screen opens it once the order is placed. */
    private static ThankyouActivity open() {
        Intent intent = new Intent(AppDriver.app(), ThankyouActivity.class);
        // ORDER_ID is passed as a String made from the backend's first order id for the test
        // number; get(0) throws if the backend holds no order.
        intent.putExtra("ORDER_ID", String.valueOf(server.BackendServer.orderIds(BookingSteps.MOBILE).get(0)));
        ThankyouActivity thanks = AppDriver.launch(ThankyouActivity.class, intent);
        // Forces a layout pass so the views are measured and recycler rows are bound before the
        // test reads them.
        BookingSteps.layOut(thanks);
        return thanks;
    }

    @Test
    public void showsTheBannersAndSharesTheReferralLink() {
        AppDriver.login(BookingSteps.MOBILE);
        ThankyouActivity thanks = open();

        RecyclerView banners = thanks.findViewById(R.id.banners);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // The test backend supplies two banners for a signed-in user.
        assertEquals(2, banners.getAdapter().getItemCount());

        // The view with id apply_coupon is the one that starts the share; its click yields a
        // chooser intent rather than a direct share.
        thanks.findViewById(R.id.apply_coupon).performClick();
        Intent chooser = shadowOf(thanks).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must equal the stored REFERRAL_URL_WHATSAPP preference, and that must be
        // non-empty or the equality would prove nothing.
        String link = PreferenceHandler.readString(thanks, "REFERRAL_URL_WHATSAPP", "");
        assertFalse(link.isEmpty());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingGoesHomeWithoutTheWayBackToCheckout() {
        // No login here; going back does not depend on a signed-in user.
        ThankyouActivity thanks = open();

        thanks.onBackPressed();

        Intent home = shadowOf(thanks).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK must be set so that pressing back on home cannot return to checkout.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(thanks.isFinishing());
    }
}
