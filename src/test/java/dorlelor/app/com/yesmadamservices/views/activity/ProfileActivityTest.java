/*
 * Exercises the profile screen for a signed-in user with a date of birth but no anniversary, a
 * user with neither, and a logged-out visitor. Opening profile for a signed-in user with missing
 * dates shows AnniversaryAndDobDialog, so most tests skip it first. The tests then edit and
 * validate fields, save dates through date pickers, open saved addresses, and complete or abandon
 * the login that profile starts for a result. Several checks read the backend's request log or
 * PreferenceHandler values, so each test depends on the reset done in setUp.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.views.custom.AnniversaryAndDobDialog;

/**
 * Asha (9876543210) has a date of birth but no anniversary date; Ritu (9812345678) has neither.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static final String ASHA = "9876543210";
    private static final String RITU = "9812345678";

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    /**
     * continueSavingLocation is static and outlives the activity, so clearing it keeps a value set
     * by one test from changing home's behaviour in a later one.
     */
    @After
    public void tearDown() {
        // Profile sets this for home's next resume, which clears it.
        HomeActivity.continueSavingLocation = false;
    }

    /** Opens profile with the intent home's menu sends. */
    private static ActivityController<ProfileActivity> openProfile() {
        AppDriver.installProviders();
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(AppDriver.app(), ProfileActivity.class)).setup();
        AppDriver.settle();
        return controller;
    }

    /** Opens profile and answers the date prompt with Skip. */
    private static ProfileActivity openProfileSkippingDates() {
        ProfileActivity profile = openProfile().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AnniversaryAndDobDialog);
        // Skip closes the date prompt so the form beneath it can take clicks.
        prompt.findViewById(R.id.skip).performClick();
        return profile;
    }

    /** Taps a date field of the prompt and picks the date in the calendar (month 1-12). */
    private static void pickDate(Dialog prompt, int fieldId, int year, int month, int day) {
        prompt.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so the 1-12 month is lowered by one: March, 3, becomes
        // 2.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's posted work so the picked date reaches the prompt's field before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsNameEmailAndGenderAndSeesThemOnReopening() {
        AppDriver.login(ASHA);
        ProfileActivity profile = openProfileSkippingDates();
        EditText name = profile.findViewById(R.id.vName);
        // Fields stay disabled until the edit control is tapped.
        assertFalse(name.isEnabled());

        profile.findViewById(R.id.layoutEdit).performClick();
        name.setText("Asha Mehra");
        ((EditText) profile.findViewById(R.id.vEmail)).setText("asha.mehra@example.in");
        profile.findViewById(R.id.radiobtn1).performClick();
        profile.findViewById(R.id.submitButton).performClick();
        AppDriver.settle();

        assertTrue(server.BackendServer.requests().contains("POST /userapi/update"));
        // A successful save locks the fields again.
        assertFalse(name.isEnabled());
        profile.finish();
        // Reopening makes the screen load the saved profile afresh rather than reuse the edited
        // views.
        ProfileActivity again = openProfile().get();
        assertTrue(AppDriver.texts(again).containsAll(List.of("Asha Mehra", "9876543210", "asha.mehra@example.in")));
        assertTrue(((RadioButton) again.findViewById(R.id.radiobtn1)).isChecked());
    }

    @Test
    public void refusesAnInvalidEmailWithoutSending() {
        AppDriver.login(ASHA);
        ProfileActivity profile = openProfileSkippingDates();
        profile.findViewById(R.id.layoutEdit).performClick();
        EditText email = profile.findViewById(R.id.vEmail);
        email.setText("asha.verma@example");
        // The keyboard's done action runs the same validation as the submit button.
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.settle();

        assertEquals("Please enter a valid email address", ((TextInputLayout) profile.findViewById(R.id.txt_mailid)).getError());
        assertFalse(server.BackendServer.requests().contains("POST /userapi/update"));
        // A refused email leaves edit mode open, and the stored email keeps its previous value.
        assertTrue(email.isEnabled());
        assertEquals("asha.verma@example.com", PreferenceHandler.readString(profile, "sellerEmail", ""));
    }

    @Test
    public void datePromptSavesBirthdayAndAnniversary() {
        AppDriver.login(RITU);
        openProfile();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AnniversaryAndDobDialog);
        // With month 3 and day 15 the stored value comes out later as "15-3-1992": day-month-year
        // without zero padding.
        pickDate(prompt, R.id.dob, 1992, 3, 15);
        pickDate(prompt, R.id.anniversary, 2018, 11, 20);
        prompt.findViewById(R.id.submit).performClick();
        AppDriver.settle();

        assertFalse(prompt.isShowing());
        assertTrue(server.BackendServer.requests().contains("POST /userapi/dob-and-anniversary"));
        // The server keeps them: a new sign-in brings both back, and profile no longer asks.
        PreferenceHandler.writeString(AppDriver.app(), "DOB", "");
        // Clearing the local copies means the values read after the next login can only have come
        // back from the server.
        PreferenceHandler.writeString(AppDriver.app(), "ANNIVERSARY_DATE", "");
        AppDriver.login(RITU);
        assertEquals("15-3-1992", PreferenceHandler.readString(AppDriver.app(), "DOB", ""));
        assertEquals("20-11-2018", PreferenceHandler.readString(AppDriver.app(), "ANNIVERSARY_DATE", ""));
        // Counting the shown dialogs before reopening lets an unchanged count prove that no date
        // prompt appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        openProfile();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void menuAndAddressesRowOpenSavedAddresses() {
        AppDriver.login(ASHA);
        ProfileActivity profile = openProfileSkippingDates();
        Menu menu = ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu();
        assertEquals("MY ADDRESSES", menu.findItem(R.id.action_settings).getTitle().toString());

        // performIdentifierAction returns true only when the item was handled.
        assertTrue(menu.performIdentifierAction(R.id.action_settings, 0));
        // follow opens the activity that profile started, which is expected to list a saved
        // address.
        assertTrue(AppDriver.texts(AppDriver.follow(profile)).contains("B-12, Second Floor"));
        profile.findViewById(R.id.label1).performClick();
        assertEquals(MyAddressActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutUserSignsInFirstThenSeesTheProfile() {
        ActivityController<ProfileActivity> controller = openProfile();
        ProfileActivity profile = controller.get();
        // No date prompt is shown while logged out.
        assertNull(ShadowDialog.getLatestDialog());
        // peek leaves the intent queued so that followForResult can still open it.
        ShadowActivity.IntentForResult asked = shadowOf(profile).peekNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("appointment", asked.intent.getStringExtra("screen"));
        assertEquals(22, asked.requestCode);

        // Pausing and stopping mirrors profile going to the background while login is in front.
        controller.pause().stop();
        Activity login = AppDriver.followForResult(profile);
        ((EditText) login.findViewById(R.id.mobile)).setText(ASHA);
        login.findViewById(R.id.login).performClick();
        // Waits until the OTP field becomes visible, which means the login request has been
        // answered.
        AppDriver.settleUntil(() -> login.findViewById(R.id.otp_container).isShown());
        AppDriver.typeOtp(login, server.BackendServer.lastOtp(ASHA));
        AppDriver.settleUntil(login::isFinishing);
        // Hands login's result back to profile, then restart and resume let it reload with the new
        // session.
        AppDriver.returnResult(login, profile);
        controller.restart().resume();

        assertFalse(profile.isFinishing());
        assertTrue(AppDriver.texts(profile).containsAll(List.of("Asha Verma", "asha.verma@example.com")));
    }

    @Test
    public void leavingTheLoginClosesTheProfile() {
        ProfileActivity profile = openProfile().get();
        Activity login = AppDriver.followForResult(profile);
        // Backing out of login without signing in gives profile a result that makes it finish
        // itself.
        login.onBackPressed();
        AppDriver.returnResult(login, profile);
        assertTrue(profile.isFinishing());
    }
}
