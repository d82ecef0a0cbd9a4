/*
 * Runs the full-screen login flow: a login step, an OTP step and a sign-up step, each on its own
 * container. Login is created at start; the OTP and sign-up controllers are created the first time
 * they are reached and reused after that. Their callbacks switch which container is shown. Once
 * the OTP is verified, the home cache is cleared and then the mobile is saved to a dropdown of
 * past numbers. Finally the screen either opens home or finishes with a result, as set by the
 * "screen" extra.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.login.Login;
import dorlelor.app.com.yesmadamservices.core.login.OtpVerification;
import dorlelor.app.com.yesmadamservices.core.login.SignUp;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.home.Repository;
import dorlelor.app.com.yesmadamservices.views.adapter.MobilesPopupAdapter;

/**
 * Full-screen login flow: the login, OTP and sign-up controllers on their containers, with exactly
 * one visible at a time, joined as in LoginDialog. With the extra "screen" set to "home" (or not
 * set at all, as after a logout) a verified user goes on to home; any other value means the
 * caller started this for result: its callers (orders, profile, refer) close on RESULT_OK, which
 * leaving without a login reports, and stay to show what needed the login on any other result.
 */
public class LoginActivity extends BaseActivity
        implements Login.Callback, SignUp.Callback, OtpVerification.Callback {

    /**
     * Read by MobilesPopupAdapter, which hides both once the last saved number is deleted.
     */
    public View vDropdownMobiles;
    /**
     * The dropdown of saved numbers, anchored under the mobile field.
     */
    public ListPopupWindow listPopupWindow;

    private View vLoginContainer;
    private View vOtpContainer;
    private View vSignUpContainer;
    private EditText vMobile;

    /**
     * The OTP and sign-up controllers stay null until their step is first reached.
     */
    private Login loginSingleton;
    private SignUp signUpSingleton;
    private OtpVerification otpVerificationSingleton;
    private MobilesPopupAdapter mobilesAdapter;

    private String screen;
    /**
     * The mobile the OTP was last sent to; saved to the dropdown list once verified.
     */
    private String otpMobile;
    /**
     * Set when the OTP step was reached through sign-up, so verification completes a registration.
     */
    private boolean isRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode keeps the input fields above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_login);

        screen = getIntent().getStringExtra("screen");

        vLoginContainer = findViewById(R.id.login_container);
        vOtpContainer = findViewById(R.id.otp_container);
        vSignUpContainer = findViewById(R.id.sign_up_container);

        // Starts on the login step with the other two containers hidden.
        showLogin();

        loginSingleton = new Login(vLoginContainer, this);
        vMobile = vLoginContainer.findViewById(R.id.mobile);
        // Must follow the lookup of vMobile, which the popup uses as its anchor.
        initSavedMobiles();

        Analytics.trackScreen("Login Screen");
    }

    private void initSavedMobiles() {
        vDropdownMobiles = vLoginContainer.findViewById(R.id.dropdown_mobiles);
        mobilesAdapter = new MobilesPopupAdapter();

        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAnchorView(vMobile);
        listPopupWindow.setAdapter(mobilesAdapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String mobile = (String) parent.getItemAtPosition(position);
                vMobile.setText(mobile);
                // Places the cursor after the chosen number.
                vMobile.setSelection(mobile.length());
                listPopupWindow.dismiss();
            }
        });

        // The list is read again on every tap, since a delete in the popup rewrites it.
        vDropdownMobiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> savedMobiles = getSavedMobiles();
                // If every saved number was removed, the arrow hides instead of opening an empty
                // popup.
                if (savedMobiles.isEmpty()) {
                    vDropdownMobiles.setVisibility(View.GONE);
                    return;
                }
                mobilesAdapter.update(savedMobiles);
                listPopupWindow.show();
            }
        });

        ArrayList<String> savedMobiles = getSavedMobiles();
        mobilesAdapter.update(savedMobiles);
        vDropdownMobiles.setVisibility(savedMobiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private ArrayList<String> getSavedMobiles() {
        LinkedHashSet<String> savedNumbers = MobilesPopupAdapter.getSavedNumbers(this);
        // Blank entries are dropped so the popup never lists an empty row.
        savedNumbers.remove("");
        return new ArrayList<>(savedNumbers);
    }

    /**
     * Puts the verified number first in the comma-joined list the dropdown reads, without repeats.
     */
    private void saveMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || "null".equalsIgnoreCase(mobile)) return;
        // The new number is added first, so a repeat moves to the front: saved "b,a" plus verified
        // "a" becomes "a,b".
        LinkedHashSet<String> savedNumbers = new LinkedHashSet<>();
        savedNumbers.add(mobile);
        savedNumbers.addAll(getSavedMobiles());
        PreferenceHandler.writeString(this, "KEY_SAVED_MOBILES", TextUtils.join(",", savedNumbers));
    }

    private void showLogin() {
        vLoginContainer.setVisibility(View.VISIBLE);
        vOtpContainer.setVisibility(View.GONE);
        vSignUpContainer.setVisibility(View.GONE);
    }

    private boolean isForResult() {
        // Example: null or "home" gives false and leads to home; "orders" gives true.
        return !TextUtils.isEmpty(screen) && !"home".equalsIgnoreCase(screen);
    }

    private void proceedAfterLogin() {
        String mobile = PreferenceHandler.readString(this, "mobile", "");
        // Prefers the mobile stored in preferences, falling back to the number the OTP was sent
        // to.
        saveMobile(TextUtils.isEmpty(mobile) ? otpMobile : mobile);
        if (isRegistration) {
            Analytics.trackRegistrationCompleted();
        }
        if (isForResult()) {
            setResult(RESULT_CANCELED);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // From the OTP or sign-up step, back returns to the mobile number.
        if (vLoginContainer.getVisibility() != View.VISIBLE) {
            // Returns from the OTP or sign-up step to the mobile number step.
            showLogin();
            return;
        }
        // Like RegistrationActivity in the appointment flow, leaving reports RESULT_OK, so the
        // screen that asked for a login closes too instead of asking again.
        if (isForResult()) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseLogin() {
        // Closing the login step behaves exactly like back.
        onBackPressed();
    }

    @Override
    public void onCloseOtp() {
        showLogin();
    }

    @Override
    public void onCloseSignUp() {
        showLogin();
    }

    /**
     * As in LoginDialog, the home cache is cleared before moving on, so home reloads the data of
     * the signed-in user. The clear reports back on a worker thread.
     */
    @Override
    public void onOtpVerified() {
        new Repository(new Repository.Callback() {
            @Override
            public void onClearDatabase() {
                super.onClearDatabase();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Moved to the UI thread because the code after this touches views and
                        // starts activities.
                        proceedAfterLogin();
                    }
                });
            }
        }).clearDatabase();
    }

    @Override
    public void onRequireOtp(String mobile) {
        // A sign-up step that ends here has registered the user.
        if (vSignUpContainer.getVisibility() == View.VISIBLE) {
            isRegistration = true;
        }
        otpMobile = mobile;
        // Reused on later visits; setMobile updates the number it verifies.
        if (otpVerificationSingleton == null) {
            otpVerificationSingleton = new OtpVerification(vOtpContainer, this);
        }
        otpVerificationSingleton.setMobile(mobile);

        vLoginContainer.setVisibility(View.GONE);
        vOtpContainer.setVisibility(View.VISIBLE);
        vSignUpContainer.setVisibility(View.GONE);
    }

    @Override
    public void onRequireSignUp(String mobileNumber, String fbId, String fName, String fbEmail) {
        if (signUpSingleton == null) {
            signUpSingleton = new SignUp(vSignUpContainer, this);
        }
        // The details may come from a social login, so the form is refilled each time.
        signUpSingleton.setDetails(mobileNumber, fbId, fName, fbEmail);

        vLoginContainer.setVisibility(View.GONE);
        vOtpContainer.setVisibility(View.GONE);
        vSignUpContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so its window doesn't outlive the activity.
        if (listPopupWindow != null && listPopupWindow.isShowing()) {
            listPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
