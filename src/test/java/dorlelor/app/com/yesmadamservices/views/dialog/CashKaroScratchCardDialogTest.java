/*
 * Tests the gift card on the cash-back invites screen, using order 1003. Each test logs in, opens
 * CashKaroActivity on its invites, finds a row by its order text, and taps that row's gift card to
 * get the dialog. The first test wipes the card's cover with rows of touch strokes, then saves a
 * number. It checks the request the server logged, the toast, and the row that now shows a refer
 * code and a countdown. The second test enters numbers shorter than ten digits, once on the card
 * and once on an invite row. It expects a refusal each time and no save request. Every click is
 * followed by AppDriver.settle before its effects are read.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.views.activity.CashKaroActivity;

/**
 * The gift card of an order in the cash-back invites (order 1003 of Asha, 9876543210, not scratched
 * yet): scratched, it shows the stand-in's cash-back, and a Paytm number is saved for it. (How much
 * must be wiped off is in views.custom.ScratchCardTest, with real drawing.)
 */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for every invite: a row off the screen stops its countdown until it shows again.
@Config(qualifiers = "w480dp-h2400dp")
public class CashKaroScratchCardDialogTest {

    /**
     * This is the start of the save request as the server logs it: method, then path. The query
     * string follows, so asked() matches on this prefix, while the scratch test compares the whole
     * line with its query.
     */
    private static final String SAVE_NUMBER = "POST /cashkro/add-paytm-number";

    private CashKaroActivity mCashBack;

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Clears the server's state before login, so the request log checked later holds only what
        // this test caused.
        server.BackendServer.reset();
        AppDriver.login(BookingSteps.MOBILE);
        // Drops activities started during login, so any started-activity check sees only what the
        // test itself opens.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        // On the invites, as the order-placed screen opens it.
        Intent intent = new Intent(AppDriver.app(), CashKaroActivity.class);
        intent.putExtra("SCREEN", 1);
        mCashBack = AppDriver.launch(CashKaroActivity.class, intent);
        // Lays the activity out before any row lookup, so the invites list has rows to search.
        BookingSteps.layOut(mCashBack);
    }

    /**
     * Lays the screen out again before each lookup, so a row changed by an earlier step is found
     * in its current state. The row is matched on the text "OrderId is " plus the id, so a change
     * to that label breaks every lookup.
     */
    private View invite(String orderId) {
        BookingSteps.layOut(mCashBack);
        return BookingSteps.row(mCashBack.findViewById(R.id.invites), "OrderId is " + orderId);
    }

    /**
     * getLatestDialog returns the last dialog shown. If the tap opened nothing, or opened another
     * kind of dialog, the instanceof check fails.
     */
    private Dialog tapGiftCard() {
        invite("1003").findViewById(R.id.cash_karo_scratch_gift).performClick();
        AppDriver.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof CashKaroScratchCardDialog);
        return card;
    }

    /** Rubs a finger over the card, line by line. */
    private static void scratch(View card) {
        // Strokes the view every 24 pixels down. Each row is a DOWN at x 0, MOVEs every 24 pixels
        // across, and an UP at the right edge. For a card 480 pixels wide, x runs 0, 24, … 480,
        // which is 21 MOVEs per row. All events carry the same time.
        long now = SystemClock.uptimeMillis();
        // The test uses <= so the last row and last column reach the bottom and right edges.
        for (int y = 0; y <= card.getHeight(); y += 24) {
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
            for (int x = 0; x <= card.getWidth(); x += 24) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
        AppDriver.settle();
    }

    private static boolean asked(String request) {
        for (String r : server.BackendServer.requests()) {
            if (r.startsWith(request)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void scratchingRevealsTheCashBackAndTheNumberIsSavedForIt() throws InterruptedException {
        Dialog dialog = tapGiftCard();
        View cover = dialog.findViewById(R.id.scratchImage);
        // The cover must show before scratching, so the later INVISIBLE check proves the scratch
        // changed it.
        assertEquals(View.VISIBLE, cover.getVisibility());

        scratch(cover);

        // Expects INVISIBLE, not GONE, once enough of the cover is wiped.
        assertEquals(View.INVISIBLE, cover.getVisibility());
        // The amount is read from the dialog rather than fixed in the test. The same value must
        // then appear in the toast and on the row.
        String amount = ((TextView) dialog.findViewById(R.id.amount)).getText().toString();
        ((TextView) dialog.findViewById(R.id.paytm_number)).setText("9876543219");
        dialog.findViewById(R.id.cash_karo_scratch_card_save_and_next).performClick();
        AppDriver.settle();

        assertFalse(dialog.isShowing());
        // The full logged line, with the number as mnumber and the order as oid.
        assertTrue(server.BackendServer.requests().contains(SAVE_NUMBER + "?mnumber=9876543219&oid=1003"));
        assertEquals("Rs " + amount + " will be sent to Paytm number 9876543219", ShadowToast.getTextOfLatestToast());
        // The card is now a code to share, with its cash-back and the saved number.
        View invite = invite("1003");
        // The code is "CK" followed by the order id.
        assertEquals("CK1003", ((TextView) invite.findViewById(R.id.referCode)).getText().toString());
        assertEquals("₹" + amount, ((TextView) invite.findViewById(R.id.paytmAmount)).getText().toString());
        assertEquals("9876543219", ((TextView) invite.findViewById(R.id.paytm_number)).getText().toString());
        // A fresh code: two days to share it, counted from a second after the row shows.
        Thread.sleep(1500);
        // Waits until the hours text is filled in before reading days and hours together.
        AppDriver.settleUntil(() -> ((TextView) invite.findViewById(R.id.hours)).getText().length() > 0);
        assertEquals("1 23", ((TextView) invite.findViewById(R.id.days)).getText() + " "
                + ((TextView) invite.findViewById(R.id.hours)).getText());
    }

    @Test
    public void aShortPaytmNumberIsRefusedOnTheCardAndOnAnInvite() {
        Dialog dialog = tapGiftCard();
        ((TextView) dialog.findViewById(R.id.paytm_number)).setText("98765432");
        dialog.findViewById(R.id.cash_karo_scratch_card_save_and_next).performClick();
        AppDriver.settle();

        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        // After a refused number the dialog stays open, which is why the test closes it
        // explicitly.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        AppDriver.settle();

        // Order 1001's code runs without a number yet: the row asks for one.
        View invite = invite("1001");
        ((TextView) invite.findViewById(R.id.paytm_number_input)).setText("987654321");
        invite.findViewById(R.id.save_paytm_number).performClick();
        AppDriver.settle();

        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        // Searches the whole request log, so this proves that neither the card nor the row sent a
        // save.
        assertFalse(asked(SAVE_NUMBER));
        // The input stays visible, so the row still asks for a number.
        assertEquals(View.VISIBLE, invite("1001").findViewById(R.id.paytm_number_input).getVisibility());
    }
}
