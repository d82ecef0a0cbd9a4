/*
 * Tests the sign-in sheet that checkout opens for a guest with services in the cart. A guest adds
 * the first two services on category 1's list, taps checkout, and signs in on the LoginDialog. The
 * mobile number is entered, then the four-digit OTP that the server holds for it is typed into
 * four boxes. The first test expects the sheet to close, the app to be logged in, a services-only
 * validation request, and SummaryActivity to start with the same category. The second starts from
 * the summary screen: its checkout bar is gone while the sheet shows and back afterwards, and a
 * services-with-product validation is requested. setUp empties the cart so each test starts with
 * none.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.storage.App;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * The mobile number used for sign-in. The server's lastOtp is looked up by this same number.
     */
    private static final String KNOWN = "9876543210";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        // The cart outlives a test, in memory and in its table (the app's start reloads it from
        // there): once that load is in, it is emptied as a logout does.
        AppDriver.settle();
        Cart.clearAll();
        // Settles again so the emptying has taken effect before a test adds to the cart.
        AppDriver.settle();
    }

    /** A guest on the category's services list adds the first two (50 + 20 minutes). */
    private static ServicesActivity servicesWithTwoInCart() {
        Intent intent = new Intent(AppDriver.app(), ServicesActivity.class).putExtra("CATID", "1");
        ServicesActivity services = AppDriver.launch(ServicesActivity.class, intent);
        List<View> adds = new ArrayList<>();
        // Collects only the add buttons that are shown, in layout order. get(1) throws if fewer
        // than two are on screen.
        collect(services.getWindow().getDecorView(), R.id.add_to_cart, adds);
        adds.get(0).performClick();
        // Settles after each add, so the second click acts on a cart that already holds the first
        // service.
        AppDriver.settle();
        adds.get(1).performClick();
        AppDriver.settle();
        return services;
    }

    /**
     * Walks the tree depth-first, parent before children, so the list keeps the layout order.
     * isShown() drops views that are hidden themselves or under a hidden ancestor.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Signs in on the open sheet: mobile, continue, then the OTP the stand-in logged. */
    private static Dialog signInOnTheSheet() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof LoginDialog);
        // The sheet must be the latest dialog and still showing. Otherwise checkout did not open
        // it.
        assertTrue(sheet.isShowing());
        ((TextView) sheet.findViewById(R.id.mobile)).setText(KNOWN);
        sheet.findViewById(R.id.login).performClick();
        AppDriver.settle();
        // The OTP boxes appear only after continue, so a VISIBLE container shows the send step
        // went through.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.otp_container).getVisibility());
        // Reads the code the server produced for this number. charAt throws if the code is shorter
        // than four characters.
        String otp = server.BackendServer.lastOtp(KNOWN);
        int[] boxes = {R.id.otpEdit1, R.id.otpEdit2, R.id.otpEdit3, R.id.otpEdit4};
        for (int i = 0; i < 4; i++) {
            ((TextView) sheet.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        // No button is pressed after the fourth digit. Both tests expect the sheet to have closed
        // by the time this settle returns.
        AppDriver.settle();
        return sheet;
    }

    @Test
    public void guestCheckoutSignsInOnTheSheetAndGoesOnToTheSummary() {
        ServicesActivity services = servicesWithTwoInCart();
        services.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();

        Dialog sheet = signInOnTheSheet();
        assertFalse(sheet.isShowing());
        assertTrue(App.getInstance().isLoggedIn());
        assertTrue(server.BackendServer.requests().contains("POST /service-validate/only-services"));
        // getNextStartedActivity returns the earliest activity started from the services screen
        // that has not been read yet.
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // The category from the services screen must be carried into the summary.
        assertEquals("1", next.getStringExtra("CATID"));
    }

    /** The summary's checkout hides its bar while the sheet is up and touches it again on close. */
    @Test
    public void summaryCheckoutGetsItsBarBackAndValidatesAfterTheSheet() {
        // Only the cart this leaves behind is used. The returned services screen is ignored.
        servicesWithTwoInCart();
        Intent intent = new Intent(AppDriver.app(), SummaryActivity.class).putExtra("CATID", "1");
        Activity summary = AppDriver.launch(SummaryActivity.class, intent);
        summary.findViewById(R.id.vCheckout).performClick();
        AppDriver.settle();
        // The bar must be GONE while the sheet is up. The VISIBLE check after sign-in then proves
        // it was restored.
        assertEquals(View.GONE, summary.findViewById(R.id.vCheckoutContainer).getVisibility());

        Dialog sheet = signInOnTheSheet();
        assertFalse(sheet.isShowing());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.vCheckoutContainer).getVisibility());
        assertTrue(server.BackendServer.requests().contains("POST /service-validate/services-with-product"));
    }
}
