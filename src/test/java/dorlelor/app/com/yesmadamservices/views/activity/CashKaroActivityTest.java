/*
 * Exercises the cash-back screen from each way in: the services banner, the scratch card on the
 * order-placed screen, and a direct launch. It also covers a user with no orders and a programme
 * that is switched off. Each test resets the BackendServer. signIn clears activities started
 * during login, so that AppDriver.follow and peekNextStartedActivity see only what the test
 * starts. Home asks the server whether the programme is on and stores the answer in App, and the
 * services banner and the order-placed screen then read that flag. Tabs 0, 1 and 2 hold how it
 * works, invites and rewards, and the SCREEN extra chooses the tab to open on.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivityTest;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.custom.CircleProgressBar;
import dorlelor.app.com.yesmadamservices.views.dialog.CashKaroScratchCardDialog;

/**
 * The cash-back screen as the services banner and the order-placed screen open it, against the
 * stand-in's programme: Asha (9876543210) has scratched the cards of orders 1001 (10 hours ago, no
 * Paytm number yet, a friend booked with its code) and 1002 (paid out); 1003 is still to scratch.
 */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for every invite: a row off the screen stops its countdown until it shows again.
@Config(qualifiers = "w480dp-h2400dp")
public class CashKaroActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    private static void signIn(String mobile) {
        AppDriver.login(mobile);
        // Without this, an activity queued by login could be taken by a later follow in place of
        // the one the test opened.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /** Home, as the app opens it after sign-in, asks whether the programme is on and keeps the answer. */
    private static void openHome() {
        AppDriver.launch(HomeActivity.class, new Intent(AppDriver.app(), HomeActivity.class));
        // Waits until the enabled check has reached the server, not for a fixed time, so the
        // stored flag holds the answer before the test reads it.
        AppDriver.settleUntil(() -> server.BackendServer.requests().contains("GET /cashkro/is-cashkroenabled"));
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /** As the services banner starts it (no extras); the order-placed screen adds SCREEN. */
    private static CashKaroActivity open(Intent intent) {
        CashKaroActivity activity = AppDriver.launch(CashKaroActivity.class, intent);
        // Laying out gives the tab strip and the lists children to tap and read.
        BookingSteps.layOut(activity);
        return activity;
    }

    private static void tapTab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).view.performClick();
        // Clicks the tab's own view as a user would, then settles and lays out so that the newly
        // selected page's lists are bound.
        AppDriver.settle();
        BookingSteps.layOut(activity);
    }

    private static int currentTab(Activity activity) {
        // The tests check the ViewPager's current item, not the TabLayout's selection.
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The days, hours, minutes and seconds a timer row counts down, once its timer has ticked. */
    private static String countdown(View row) {
        // A timer row starts with empty fields, so a filled days field means at least one tick has
        // run. The tall screen set in @Config matters here because an off-screen row does not
        // tick.
        AppDriver.settleUntil(() -> !text(row, R.id.days).isEmpty());
        // The fields are joined with spaces, so a row 1 day, 13 hours, 59 minutes and 5 seconds
        // away reads "1 13 59 5".
        return text(row, R.id.days) + " " + text(row, R.id.hours) + " " + text(row, R.id.minutes) + " " + text(row, R.id.seconds);
    }

    @Test
    public void theServicesBannerOpensCashBackWhereTheInvitesCountDown() {
        // Home is opened first so the App flag comes from the server before the services screen
        // decides whether to show the banner.
        BookingSteps.emptyCart();
        signIn(BookingSteps.MOBILE);
        openHome();
        assertTrue(App.getInstance().isCashKaroEnabled());
        ServicesActivity services = ServicesActivityTest.open();
        // An item is added before the banner is used. The switched-off test repeats this step, so
        // its GONE check is made in the same state.
        ServicesActivityTest.add(services, 0, "Fruit Facial");
        services.findViewById(R.id.cash_karo).performClick();
        CashKaroActivity cashBack = (CashKaroActivity) AppDriver.follow(services);
        BookingSteps.layOut(cashBack);

        assertEquals(View.VISIBLE, cashBack.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(0, currentTab(cashBack));
        tapTab(cashBack, 1);
        assertEquals(1, currentTab(cashBack));

        RecyclerView invites = cashBack.findViewById(R.id.invites);
        // There is one invite for each of orders 1001, 1002 and 1003. Rows are found by their
        // "OrderId is" text, not by position.
        assertEquals(3, invites.getAdapter().getItemCount());
        // Not scratched yet: a gift card to tap.
        View toScratch = BookingSteps.row(invites, "OrderId is 1003");
        assertEquals(View.VISIBLE, toScratch.findViewById(R.id.cash_karo_scratch_gift).getVisibility());
        // Scratched 10 hours ago with two days to share the code: 1 day 13 hours and some minutes left.
        View running = BookingSteps.row(invites, "OrderId is 1001");
        assertEquals("CK1001", text(running, R.id.referCode));
        // Two days is 48 hours, and 48 less 10 is 38. The seconds that have passed since make it 1
        // day, 13 hours and 59 minutes, hence the prefix "1 13 ".
        assertTrue(countdown(running), countdown(running).startsWith("1 13 "));
        // The day ring runs to a maximum of 2 and shows 1, the whole days left.
        CircleProgressBar days = running.findViewById(R.id.progress_days);
        assertEquals(2, days.getMax());
        assertEquals(1, days.getProgress());
        // Order 1001 has no number saved yet, so its input is still offered.
        assertEquals(View.VISIBLE, running.findViewById(R.id.paytm_number_input).getVisibility());
        // Scratched 19 days ago and paid out to the saved number.
        View expired = BookingSteps.row(invites, "OrderId is 1002");
        // An expired timer reads all zeros, and the saved number is shown.
        assertEquals("0 0 0 0", countdown(expired));
        assertEquals("9876543210", text(expired, R.id.paytm_number));
    }

    @Test
    public void theRewardsTabOpensTheDetailsOfTheTappedOrder() {
        signIn(BookingSteps.MOBILE);
        CashKaroActivity cashBack = open(new Intent(AppDriver.app(), CashKaroActivity.class));
        tapTab(cashBack, 2);

        RecyclerView rewards = cashBack.findViewById(R.id.rewards);
        // Own cash-back 79 paid out (1002); 102 own and 50 from Neha's booking pending (1001).
        assertEquals("231", ((TextView) cashBack.findViewById(R.id.totalAmount)).getText().toString());
        assertEquals("79", ((TextView) cashBack.findViewById(R.id.total_amount_transferred_details)).getText().toString());
        assertEquals("102", ((TextView) cashBack.findViewById(R.id.pending_amount_from_own_details)).getText().toString());
        assertEquals("50", ((TextView) cashBack.findViewById(R.id.pending_amount_from_referral_details)).getText().toString());
        // The row for 1001 totals ₹152: its own 102 plus 50 from the referral. The 231 at the top
        // adds the 79 already paid for 1002.
        View order = BookingSteps.row(rewards, "1001");
        assertTrue(AppDriver.texts(order).contains("₹152"));

        // The click goes to the row container, and follow returns the details activity it started.
        order.findViewById(R.id.cash_karo_rewards_row_container).performClick();
        Activity details = AppDriver.follow(cashBack);

        assertTrue(details instanceof CashKaroRewardDetailsActivity);
        // Here ORDER_ID arrives as an int, whereas ThankyouActivity below is given it as the
        // string "1003".
        assertEquals(0, details.getIntent().getIntExtra("TYPE", -1));
        assertEquals(1001, details.getIntent().getIntExtra("ORDER_ID", -1));
        BookingSteps.layOut(details);
        List<String> shown = AppDriver.texts(details);
        assertTrue(shown.toString(), shown.contains("Total: ₹152"));
        // The shown texts keep the line break between name and number and between status and
        // amount, so whole strings are matched. The referral's number appears masked.
        assertTrue(shown.toString(), shown.contains("You\n(9876543210)") && shown.contains("Pending\n₹102"));
        assertTrue(shown.toString(), shown.contains("Neha Kapoor\n(98XXXXXX33)") && shown.contains("Pending\n₹50"));
    }

    @Test
    public void howItWorksShowsTheStepsTheFaqsAndTheTopEarners() {
        signIn(BookingSteps.MOBILE);
        CashKaroActivity cashBack = open(new Intent(AppDriver.app(), CashKaroActivity.class));

        assertEquals(0, currentTab(cashBack));
        // There are three steps and three top earners, and each FAQ answer stays collapsed until
        // its question is tapped.
        assertEquals(3, ((RecyclerView) cashBack.findViewById(R.id.steps)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cashBack.findViewById(R.id.top_earners_container).getVisibility());
        assertEquals(3, ((RecyclerView) cashBack.findViewById(R.id.top_earners)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cashBack.findViewById(R.id.faqs_container).getVisibility());
        View faq = BookingSteps.row(cashBack.findViewById(R.id.faqs), "When is the money transferred?");
        assertEquals(View.GONE, faq.findViewById(R.id.answer).getVisibility());

        // The answer is checked right after the click with no settle, so the toggle takes effect
        // within the click itself.
        faq.findViewById(R.id.question).performClick();

        assertEquals(View.VISIBLE, faq.findViewById(R.id.answer).getVisibility());
        assertEquals("As soon as you save your Paytm number on the card.", text(faq, R.id.answer));
    }

    @Test
    public void theOrderPlacedScreenOpensTheTabItsScreenExtraNames() {
        signIn(BookingSteps.MOBILE);
        // As Home keeps the stand-in's answer (the banner test goes through Home).
        App.getInstance().setCashKaroEnabled(true);
        Intent intent = new Intent(AppDriver.app(), ThankyouActivity.class);
        // 1003 is the one seeded order whose card is not yet scratched.
        intent.putExtra("ORDER_ID", "1003");
        ThankyouActivity thanks = AppDriver.launch(ThankyouActivity.class, intent);
        BookingSteps.layOut(thanks);
        View gift = thanks.findViewById(R.id.cash_karo_scratch_gift);
        long now = SystemClock.uptimeMillis();
        // The gift reacts to a raw ACTION_DOWN at (10, 10) inside the view, so a touch event is
        // dispatched, not performClick. The current uptime serves as both down time and event
        // time.
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof CashKaroScratchCardDialog);
        // The amount is read from the card, not fixed, and reused in the toast and invite checks.
        String amount = ((TextView) card.findViewById(R.id.amount)).getText().toString();

        ((TextView) card.findViewById(R.id.paytm_number)).setText("9876543219");
        // Saving sends the typed number, and the toast echoes both amount and number.
        card.findViewById(R.id.cash_karo_scratch_card_save_and_next).performClick();
        AppDriver.settle();
        assertEquals("Rs " + amount + " will be sent to Paytm number 9876543219", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity reads the intent without consuming it, so follow can still start
        // it. SCREEN 1 is the invites tab.
        Intent sent = shadowOf(thanks).peekNextStartedActivity();
        assertEquals(1, sent.getIntExtra("SCREEN", -1));
        CashKaroActivity cashBack = (CashKaroActivity) AppDriver.follow(thanks);
        BookingSteps.layOut(cashBack);

        assertEquals(1, currentTab(cashBack));
        View invite = BookingSteps.row(cashBack.findViewById(R.id.invites), "OrderId is 1003");
        // The invite for 1003 now shows the card's amount and the number just saved.
        assertEquals("₹" + amount, text(invite, R.id.paytmAmount));
        assertEquals("9876543219", text(invite, R.id.paytm_number));
    }

    @Test
    public void aUserWithoutOrdersIsOfferedTheProgrammeAndShownHowItWorks() {
        // Ritu Singh has booked nothing yet.
        signIn("9812345678");
        Intent intent = new Intent(AppDriver.app(), CashKaroActivity.class);
        intent.putExtra("SCREEN", 1);
        // SCREEN 1 asks for the invites tab, but with no orders the no-data layout appears and an
        // offer dialog opens. Tapping view_offer closes it and leaves the pager on tab 0.
        CashKaroActivity cashBack = open(intent);

        assertEquals(View.VISIBLE, cashBack.findViewById(R.id.layoutNoData).getVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.view_offer).performClick();
        AppDriver.settle();

        assertFalse(offer.isShowing());
        assertEquals(0, currentTab(cashBack));
    }

    @Test
    public void aSwitchedOffProgrammeHasNoWayIn() {
        BookingSteps.emptyCart();
        signIn(BookingSteps.MOBILE);
        // The server is switched off while App holds true, so reading false after openHome shows
        // that Home replaced the stored flag with the server's answer.
        server.BackendServer.setCashKaroEnabled(false);
        App.getInstance().setCashKaroEnabled(true);
        openHome();
        assertFalse(App.getInstance().isCashKaroEnabled());

        ServicesActivity services = ServicesActivityTest.open();
        ServicesActivityTest.add(services, 0, "Fruit Facial");
        // With the flag false, both ways in are hidden: the services banner and the order-placed
        // screen's cash-back container.
        assertEquals(View.GONE, services.findViewById(R.id.cash_karo).getVisibility());
        Intent placed = new Intent(AppDriver.app(), ThankyouActivity.class);
        placed.putExtra("ORDER_ID", "1003");
        ThankyouActivity thanks = AppDriver.launch(ThankyouActivity.class, placed);
        assertEquals(View.GONE, thanks.findViewById(R.id.cash_karo_container).getVisibility());

        // A screen opened before the switch (or from a stale link) says so and closes.
        CashKaroActivity cashBack = open(new Intent(AppDriver.app(), CashKaroActivity.class));
        assertEquals(View.GONE, cashBack.findViewById(R.id.tabLayout).getVisibility());
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(told.getWindow().getDecorView()).contains(
                "The cashback offer is not available right now. Please check again later."));
        // Pressing the positive button finishes the screen, and the invites list is never
        // requested.
        told.findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();
        assertTrue(cashBack.isFinishing());
        assertFalse(server.BackendServer.requests().contains("GET /cashkro/invite-and-earn"));
    }
}
