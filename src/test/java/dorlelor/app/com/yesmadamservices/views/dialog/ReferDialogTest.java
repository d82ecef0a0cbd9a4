/*
 * Follows a past appointment from feedback to sharing. After login, opening OrdersActivity shows
 * an OrderFeedbackDialog by itself. A touch sets four stars, and submit plus the next dialog's
 * positive button lead to ReferDialog. Its refer button closes it and starts a chooser around a
 * SEND intent whose text holds the user's referral link.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.views.activity.OrdersActivity;

/**
 * The refer prompt follows a good rating of a past appointment (Asha's BK1001 is still unrated).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferDialogTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    @Test
    public void afterAGoodRatingSharesTheReferralLink() {
        // Logs in before launch so the orders screen loads this user's appointments.
        AppDriver.login("9876543210");
        Activity orders = AppDriver.launch(OrdersActivity.class, new Intent(AppDriver.app(), OrdersActivity.class));
        // No click opens this dialog. It is expected to show as soon as the orders screen
        // launches.
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof OrderFeedbackDialog);
        // A finger on the fourth face of five (Good) gives 4 stars.
        View rating = feedback.findViewById(R.id.ratingBar);
        // x is the middle of the fourth of five equal parts. For a bar 500 pixels wide that is
        // 350, between 300 and 400.
        float x = rating.getWidth() * 3.5f / 5, y = rating.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms later at the same point, making a plain tap with no drag.
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        feedback.findViewById(R.id.submit).performClick();
        AppDriver.settle();
        // Presses the positive button of whatever dialog the submit opened; its type is not
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();

        Dialog refer = ShadowDialog.getLatestDialog();
        assertTrue(refer instanceof ReferDialog && refer.isShowing());
        refer.findViewById(R.id.refer).performClick();
        // Checked without settling, so the click must dismiss the dialog at once.
        assertFalse(refer.isShowing());
        Intent chooser = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Uses contains, so other share text around the link can change without failing the test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:8765/refer/ASHA101"));
    }
}
