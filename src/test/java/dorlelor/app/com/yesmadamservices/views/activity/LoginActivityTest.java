/*
 * Drives the login screen against the local backend: a known mobile number goes straight to an
 * OTP, while an unknown one must sign up first, and Facebook sign-in is a second way in. Tests
 * open LoginActivity as the splash does, type into fields, tap buttons, and finish with the OTP
 * the server last issued for the number. They check the outcome through the next started activity,
 * App's login state and saved preferences. setUp resets the server and logs out of Facebook before
 * each test.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.App;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A mobile the server already has: its login leads straight to the OTP step, and the account
     * is seller 101, Asha Verma.
     */
    private static final String KNOWN = "9876543210";
    /**
     * A mobile the server does not know: its login leads to the sign-up step first.
     */
    private static final String NEW = "9000000001";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        // Drops any Facebook session a previous test's sign-in left, so the Facebook button only
        // signs in after a test sets the next login.
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /** The login screen as Splash (intro done, no verified mobile) opens it. */
    private static LoginActivity openLogin() {
        // With screen "home" a finished login starts HomeActivity; the caller-for-result test
        // shows that with "appointment" no screen is started.
        Intent intent = new Intent(AppDriver.app(), LoginActivity.class).putExtra("screen", "home");
        return AppDriver.launch(LoginActivity.class, intent);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Settles after the click so the server's reply is handled before the test asserts.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.settle();
    }

    private static boolean shows(Activity screen, int containerId) {
        return screen.findViewById(containerId).getVisibility() == View.VISIBLE;
    }

    private static String startedClass(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String otherOtp(String otp) {
        // Always differs from the given OTP: "1111" gives "2222", and anything else gives "1111".
        return otp.equals("1111") ? "2222" : "1111";
    }

    @Test
    public void knownMobileGetsAnOtpAndLandsOnHome() {
        LoginActivity login = openLogin();
        type(login, R.id.mobile, KNOWN);
        tap(login, R.id.login);

        assertTrue(shows(login, R.id.otp_container));
        // The OTP step shows the number with the +91 prefix.
        assertTrue(AppDriver.texts(login).contains("+91" + KNOWN));
        AppDriver.typeOtp(login, server.BackendServer.lastOtp(KNOWN));

        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertTrue(App.getInstance().isLoggedIn());
        assertFalse(App.getInstance().getAuthToken().isEmpty());
        // A login with OTP stores the seller's id and name in preferences alongside App's token.
        assertEquals("101", PreferenceHandler.readString(login, "sellerId", ""));
        assertEquals("Asha Verma", PreferenceHandler.readString(login, "sellerName", ""));
    }

    @Test
    public void eventsLoggedAfterTheLoginCarryTheSignedInUser() {
        // The splash logs its launch before anyone has signed in.
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.login(KNOWN);
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        String launched = null;
        // Keeps the last launch event, which is the second splash's, logged after the login; the
        // first one, logged while signed out, does not decide the result.
        for (String event : AppEventsLogger.getLoggedEvents()) {
            launched = event.startsWith("_mobile_app_launched") ? event : launched;
        }
        // The event itself is the failure message, so a failing run shows what the launch carried.
        assertTrue(launched, launched.contains("mobile=" + KNOWN));
    }

    @Test
    public void wrongOtpShowsTheErrorAndKeepsTheUserOutUntilANewOneIsSent() {
        LoginActivity login = openLogin();
        type(login, R.id.mobile, KNOWN);
        tap(login, R.id.login);
        String sent = server.BackendServer.lastOtp(KNOWN);
        // otherOtp guarantees a wrong code whatever the server sent.
        AppDriver.typeOtp(login, otherOtp(sent));

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertTrue(AppDriver.texts(error.getWindow().getDecorView()).contains("The OTP you entered is incorrect"));
        assertTrue(shows(login, R.id.otp_container));
        assertFalse(login.isFinishing());
        assertFalse(App.getInstance().isLoggedIn());

        error.dismiss();
        // A new OTP is requested with a GET carrying the mobile as username.
        tap(login, R.id.vResendOtp);
        assertEquals("OTP sent again to +91" + KNOWN, ShadowToast.getTextOfLatestToast());
        assertTrue(server.BackendServer.requests().contains("GET /userapi/resendOTP?username=" + KNOWN));
    }

    @Test
    public void invalidMobileNameOrEmailIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        type(login, R.id.mobile, "12345");
        tap(login, R.id.login);
        // Five digits are refused on the device with a toast, and the login step stays.
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(login, R.id.login_container));

        type(login, R.id.mobile, NEW);
        AppDriver.pass(1500);
        tap(login, R.id.login);
        assertTrue(shows(login, R.id.sign_up_container));
        tap(login, R.id.email_reg_button);
        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());

        type(login, R.id.vName, "Neha Gupta");
        type(login, R.id.vEmail, "neha@");
        AppDriver.pass(1500);
        tap(login, R.id.email_reg_button);
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());

        // Only NEW's login reached the server: the short number, the empty name and the bad email
        // were each refused before any request.
        assertEquals(Arrays.asList("POST /userapi/login"), server.BackendServer.requests());
        assertTrue(shows(login, R.id.sign_up_container));
    }

    @Test
    public void newMobileSignsUpThenVerifiesTheOtp() {
        LoginActivity login = openLogin();
        type(login, R.id.mobile, NEW);
        tap(login, R.id.login);

        assertTrue(shows(login, R.id.sign_up_container));
        TextView signUpMobile = login.findViewById(R.id.sign_up_container).findViewById(R.id.vMobile);
        // The sign-up step carries the typed mobile into its own field.
        assertEquals(NEW, signUpMobile.getText().toString());
        type(login, R.id.vName, "Neha Gupta");
        type(login, R.id.vEmail, "neha@example.com");
        tap(login, R.id.email_reg_button);

        assertTrue(shows(login, R.id.otp_container));
        AppDriver.typeOtp(login, server.BackendServer.lastOtp(NEW));

        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertTrue(App.getInstance().isLoggedIn());
        assertEquals("Neha Gupta", PreferenceHandler.readString(login, "sellerName", ""));
        assertEquals(NEW, PreferenceHandler.readString(login, "mobile", ""));
    }

    @Test
    public void savedMobilesDropdownFillsTheNumberAndEmptiesOnDelete() {
        AppDriver.login(KNOWN);
        LoginActivity login = openLogin();
        // AppDriver.login saved KNOWN among the numbers this dropdown offers, so the dropdown
        // shows.
        assertEquals(View.VISIBLE, login.vDropdownMobiles.getVisibility());

        login.vDropdownMobiles.performClick();
        AppDriver.settle();
        ListView list = login.listPopupWindow.getListView();
        assertEquals(Arrays.asList(KNOWN), AppDriver.texts(list));
        // Picking an entry fills the mobile field and closes the popup.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(KNOWN, ((TextView) login.findViewById(R.id.mobile)).getText().toString());
        assertFalse(login.listPopupWindow.isShowing());

        login.vDropdownMobiles.performClick();
        AppDriver.settle();
        login.listPopupWindow.getListView().getChildAt(0).findViewById(R.id.delete).performClick();
        assertFalse(login.listPopupWindow.isShowing());
        assertEquals(View.GONE, login.vDropdownMobiles.getVisibility());
        // Deleting the only saved number removes the KEY_SAVED_MOBILES preference entirely, so the
        // null default comes back.
        assertNull(PreferenceHandler.readString(login, "KEY_SAVED_MOBILES", null));
    }

    @Test
    public void facebookSignInOfAKnownUserGoesThroughTheOtp() {
        // Facebook id 10001 belongs to the KNOWN account, so the OTP step shows KNOWN's number.
        com.facebook.CallbackManager.setNextLogin("10001", "Asha Verma", "asha.verma@example.com");
        LoginActivity login = openLogin();
        tap(login, R.id.vLoginFacebook);

        assertTrue(server.BackendServer.requests().contains("POST /userapi/facebook/login"));
        assertTrue(shows(login, R.id.otp_container));
        assertTrue(AppDriver.texts(login).contains("+91" + KNOWN));
        AppDriver.typeOtp(login, server.BackendServer.lastOtp(KNOWN));

        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertTrue(App.getInstance().isLoggedIn());
    }

    @Test
    public void facebookCancelStaysAndANewFacebookUserIsAskedToSignUp() {
        LoginActivity login = openLogin();
        tap(login, R.id.vLoginFacebook);
        assertTrue(shows(login, R.id.login_container));
        // With no next login set, the Facebook sign-in ends without a user, and nothing is sent to
        // the server.
        assertTrue(server.BackendServer.requests().isEmpty());

        com.facebook.CallbackManager.setNextLogin("fb-555", "Kavya Rao", "kavya@example.com");
        tap(login, R.id.vLoginFacebook);
        assertTrue(shows(login, R.id.sign_up_container));
        assertEquals("Kavya Rao", ((TextView) login.findViewById(R.id.vName)).getText().toString());
        // A Facebook user unknown to the server reaches sign-up with the name and email Facebook
        // returned already filled in.
        assertEquals("kavya@example.com", ((TextView) login.findViewById(R.id.vEmail)).getText().toString());
    }

    /**
     * Orders, profile and refer start the login for result with screen "appointment" and close on
     * RESULT_OK: leaving the login closes them, a login lets them stay.
     */
    @Test
    public void callerForResultClosesOnLeavingAndStaysAfterALogin() {
        Activity profile = AppDriver.launch(ProfileActivity.class, new Intent(AppDriver.app(), ProfileActivity.class));
        // Peeking leaves the intent queued for AppDriver.follow and keeps it to hand back through
        // receiveResult.
        Intent asked = shadowOf(profile).peekNextStartedActivity();
        assertEquals("appointment", asked.getStringExtra("screen"));
        Activity login = AppDriver.follow(profile);
        // Leaving without a login sets a result code that makes the caller finish.
        login.onBackPressed();
        shadowOf(profile).receiveResult(asked, shadowOf(login).getResultCode(), null);
        assertTrue(profile.isFinishing());

        profile = AppDriver.launch(ProfileActivity.class, new Intent(AppDriver.app(), ProfileActivity.class));
        asked = shadowOf(profile).peekNextStartedActivity();
        login = AppDriver.follow(profile);
        type(login, R.id.mobile, KNOWN);
        tap(login, R.id.login);
        AppDriver.typeOtp(login, server.BackendServer.lastOtp(KNOWN));
        assertTrue(login.isFinishing());
        // Opened with "appointment", a finished login starts nothing and only returns its result,
        // which lets the caller stay.
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(profile).receiveResult(asked, shadowOf(login).getResultCode(), null);
        assertFalse(profile.isFinishing());
    }

    @Test
    public void termsLinkOfTheSignUpStepOpensTheTermsPage() {
        LoginActivity login = openLogin();
        type(login, R.id.mobile, NEW);
        tap(login, R.id.login);

        TextView terms = login.findViewById(R.id.terms_and_cond);
        Spanned text = (Spanned) terms.getText();
        // The first clickable span of the terms text is the Terms & Conditions link; its onClick
        // is called directly.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Terms & Conditions", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(terms);

        Activity web = AppDriver.follow(login);
        assertNotNull(web);
        assertEquals(WebActivity.class, web.getClass());
        assertTrue(AppDriver.texts(web).contains("Terms & Conditions"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page loads from the local server's base URL with the terms download path.
        assertTrue(url, url.startsWith(server.BackendServer.baseUrl()) && url.endsWith("/userapi/download/team-and-conditions"));
    }
}
