/*
 * Fills in the registration form and follows it to the OTP screen, which signs the user in and
 * opens home. A second test checks that an empty name, a bad email and unchecked terms are each
 * refused locally. The backend request log must stay empty in that case, and the button must stay
 * usable.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.App;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /**
     * Mobile number used for the new account; the OTP is read back from the backend by this
     * number.
     */
    private static final String NEW = "9000000002";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static RegistrationActivity openRegistration() {
        // The "screen" extra set to "home" matches where a verified registration is expected to
        // go.
        Intent intent = new Intent(AppDriver.app(), RegistrationActivity.class).putExtra("screen", "home");
        return AppDriver.launch(RegistrationActivity.class, intent);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity screen, int layoutId) {
        return ((TextInputLayout) screen.findViewById(layoutId)).getError();
    }

    @Test
    public void registersThenVerifiesTheOtpOnItsOwnScreenAndGoesHome() {
        RegistrationActivity registration = openRegistration();
        type(registration, R.id.vName, "Neha Gupta");
        type(registration, R.id.vMobile, NEW);
        type(registration, R.id.vEmail, "neha@example.com");
        registration.findViewById(R.id.email_reg_button).performClick();
        AppDriver.settle();

        // Registration finishes itself once it starts the OTP screen.
        assertTrue(registration.isFinishing());
        Activity otp = AppDriver.follow(registration);
        assertEquals(VerifyOTPActivity.class, otp.getClass());
        // The number is shown with the +91 prefix added in front.
        assertTrue(AppDriver.texts(otp).contains("+91" + NEW));
        // lastOtp reads the code the backend issued for this number, so the test types the right
        // code without reading it from the screen.
        AppDriver.typeOtp(otp, server.BackendServer.lastOtp(NEW));

        assertTrue(otp.isFinishing());
        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(App.getInstance().isLoggedIn());
    }

    @Test
    public void emptyNameBadEmailOrUncheckedTermsAreRefusedBeforeAnyRequest() {
        RegistrationActivity registration = openRegistration();
        registration.findViewById(R.id.email_reg_button).performClick();
        // The form is submitted empty, and the name error is the one raised.
        assertEquals("Please enter your name", String.valueOf(error(registration, R.id.txt_name)));

        type(registration, R.id.vName, "Neha Gupta");
        type(registration, R.id.vMobile, NEW);
        type(registration, R.id.vEmail, "neha@x");
        registration.findViewById(R.id.email_reg_button).performClick();
        // Once a name is entered its error is cleared, even though the email check then fails.
        assertEquals(null, error(registration, R.id.txt_name));
        assertEquals("Please enter a valid email address", String.valueOf(error(registration, R.id.txt_mailid)));

        type(registration, R.id.vEmail, "neha@example.com");
        // A tap toggles the box; the terms toast shows that it ends unchecked.
        registration.findViewById(R.id.check_box).performClick();
        registration.findViewById(R.id.email_reg_button).performClick();
        assertEquals(registration.getString(R.string.message_termscondtion), ShadowToast.getTextOfLatestToast());

        AppDriver.settle();
        // After settling, no request has been sent for any of the three refusals.
        assertTrue(server.BackendServer.requests().isEmpty());
        assertTrue(registration.findViewById(R.id.email_reg_button).isEnabled());
    }
}
