/*
 * Checks the wellness consultation payment against a mocked payment SDK and the test backend.
 * setUp signs in, clears the activities the login started and sets the SDK to report the next
 * transaction as unpaid. The single test pays once unpaid and checks that no booking request was
 * sent. It then switches the SDK to paid and pays again on the same activity, expecting the
 * booking dialog and a route home.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class WellnessPaymentActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        PaytmPGService.setNextTransactionPaid(false);
        // Payment needs a signed-in user; the clear stops the login's navigation from being read
        // as the payment's next activity.
        AppDriver.login("9876543210");
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /** The texts of the dialog on show, none when no dialog shows. */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog exists or the last one was dismissed, so polling conditions stay
        // false instead of throwing.
        return dialog == null || !dialog.isShowing() ? List.of() : AppDriver.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void anUnpaidTryBooksNothingAndAPaidOneBooksTheConsultation() {
        // As the treatment walkthrough's last Continue opens it.
        Activity payment = AppDriver.launch(WellnessPaymentActivity.class, new Intent(AppDriver.app(), WellnessPaymentActivity.class));
        // The price comes from the backend; waiting for it makes sure the screen has loaded before
        // pay is tapped.
        AppDriver.settleUntil(() -> AppDriver.texts(payment).contains("₹499"));

        payment.findViewById(R.id.pay).performClick();
        AppDriver.settleUntil(() -> dialogTexts().contains("Transaction Failed"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Transaction Failed"));
        // An unpaid attempt must not produce a booking request.
        assertFalse(server.BackendServer.requests().contains("POST /wellness/book"));
        // Dismissed so dialogTexts stops reporting the failure dialog while the test waits for the
        // next one.
        ShadowDialog.getLatestDialog().dismiss();

        // Applies to the next transaction, which is the second tap.
        PaytmPGService.setNextTransactionPaid(true);
        payment.findViewById(R.id.pay).performClick();
        AppDriver.settleUntil(() -> dialogTexts().contains("Your consultation is booked. Our expert will call you within 24 hours."));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Your consultation is booked. Our expert will call you within 24 hours."));
        // Confirming the booking dialog goes home and finishes the payment screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_positive).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(payment.isFinishing());
    }
}
