/*
 * Hosts an OtpVerification controller built on the otp_container view. It passes the controller
 * the mobile number from the USER_NAME extra and receives its close and verified callbacks. The
 * screen extra decides, through isForResult, whether leaving returns a result or opens home. The
 * SOURCE value is used only as the label of the verified analytics event. After verification the
 * local database is cleared first, and proceed runs on the UI thread once the clear reports back.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.login.OtpVerification;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.home.Repository;

/**
 * OTP step of RegistrationActivity on its own screen. The entry, resend and verification are the
 * OtpVerification controller's; this screen only hosts it and routes on: "screen" = "home" goes
 * on to home; for any other value it returns to the caller as LoginActivity does (RESULT_OK when
 * left without a login, so the caller closes).
 */
public class VerifyOTPActivity extends BaseActivity implements OtpVerification.Callback {

    private String source;
    private String screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the keyboard, so the OTP entry stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_verify_otp);

        source = getIntent().getStringExtra("SOURCE");
        screen = getIntent().getStringExtra("screen");
        String mobile = getIntent().getStringExtra("USER_NAME");

        OtpVerification otpVerification = new OtpVerification(findViewById(R.id.otp_container), this);
        otpVerification.setMobile(mobile);

        Analytics.trackScreen("Verify OTP Screen");
    }

    private boolean isForResult() {
        // True for any non-empty screen value other than "home" in any case. A missing or empty
        // extra counts as "home", so success opens home.
        return !TextUtils.isEmpty(screen) && !"home".equalsIgnoreCase(screen);
    }

    @Override
    public void onBackPressed() {
        if (isForResult()) {
            // Set before super.onBackPressed finishes the activity, so the caller receives
            // RESULT_OK.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onCloseOtp() {
        // Closing from the controller takes the back path, so it gives the same result.
        onBackPressed();
    }

    /**
     * The home cache is cleared first, as after the other login paths; the clear reports back on a
     * worker thread.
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
                        proceed();
                    }
                });
            }
        }).clearDatabase();
    }

    private void proceed() {
        Analytics.trackRegistrationCompleted();
        Analytics.trackEvent("Verify OTP Screen", "OTP verified", source);
        if (!isForResult()) {
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, leaving home as the only screen.
            // finish() then ends this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // A login returns RESULT_CANCELED, while leaving without one returns RESULT_OK, so the
            // caller can tell the two apart.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
