/*
 * Checks the scratch card dialog with real native drawing: a single tap and a thin strip leave the
 * cover in place, while rubbing the rest hides it and fires the callback. rub sends down, move and
 * up events row by row to the card view. The test counts onScratch calls in an array that the
 * anonymous callback can change, then checks the count and the card's visibility after each stage.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.views.dialog.CashKaroScratchCardDialog;

/**
 * The cover of the cash-back card wipes off only where the finger went (real drawing, so native
 * graphics; no backend needed), and the card opens once most of it is gone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardTest {

    /** Rubs the rows of the card from {@code fromY} to {@code toY}, 24 px apart. */
    private static void rub(View card, int fromY, int toY) {
        // One timestamp serves every event; only the coordinates matter to the drawing.
        long now = SystemClock.uptimeMillis();
        // Rows are 24 px apart; for example fromY 0 and toY 60 rub rows 0, 24 and 48.
        for (int y = fromY; y <= toY; y += 24) {
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
            // Moves across the full width in 24 px steps, including x equal to the width.
            for (int x = 0; x <= card.getWidth(); x += 24) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
        // Settles so any posted redraw or callback runs before the asserts.
        AppDriver.settle();
    }

    @Test
    public void aTapOrAStripLeavesTheCardShutAndRubbingMostOfItOpensIt() {
        // A plain activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array so the anonymous callback can raise a count that the test reads.
        final int[] opened = {0};
        CashKaroScratchCardDialog dialog = new CashKaroScratchCardDialog(activity, 99, new CashKaroScratchCardDialog.Callback() {
            @Override
            public void onScratch() {
                opened[0]++;
            }

            @Override
            public void onSavePaytmNumber(String number, String orderId) {
            }
        });
        dialog.show();
        AppDriver.settle();
        View card = dialog.findViewById(R.id.scratchImage);
        // The card must be measured first; with zero width, rub would send no moves past x 0 and
        // the checks would mean nothing.
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);

        long now = SystemClock.uptimeMillis();
        // A tap at the centre with no movement in between.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, card.getWidth() / 2f, card.getHeight() / 2f, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, card.getWidth() / 2f, card.getHeight() / 2f, 0));
        // A strip along the top edge: about a fifth of the card.
        rub(card, 0, card.getHeight() / 8);
        // The tap and the strip together stay below the reveal point: the cover is still visible
        // and the callback has not fired.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0, opened[0]);

        // Starts at the strip's last row and rubs down to the bottom, covering the rest of the
        // card.
        rub(card, card.getHeight() / 8, card.getHeight());
        // Once enough is wiped the cover becomes INVISIBLE rather than GONE, and the callback
        // fires at least once; more than one call is accepted.
        assertEquals(View.INVISIBLE, card.getVisibility());
        assertTrue(opened[0] > 0);
    }
}
