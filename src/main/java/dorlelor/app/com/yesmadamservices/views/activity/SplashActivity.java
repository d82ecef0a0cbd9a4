/*
 * Launch screen that logs out any Facebook session, shows the installed version name, requests a
 * tracking token from the server and gates the rest of the flow on location and phone-state
 * permissions. Once location access is granted, processDeepLink hands the launch intent to
 * DeepLink, whose callback either finishes the screen or calls proceed. proceed waits three
 * seconds and then routes to the intro, login or home screen by two stored flags. A refused
 * permission brings up a two-button dialog that either asks again or, when Android will no longer
 * prompt, opens the app's system settings, and returning from there reruns the permission check.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class SplashActivity extends BaseActivity implements VolleyResponse {

    /**
     * Request codes keep permission, settings and login results apart in
     * onRequestPermissionsResult and onActivityResult; their values only need to differ from each
     * other.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_CHECK_LOCATION_SETTINGS = 3;
    private static final int REQUEST_PERMISSION_SETTING = 2;
    private static final int APPOINTMENT_REQUEST_CODE = 24;
    TextView vAppVersion;
    PackageInfo pInfo = null;
    /**
     * Created once in processDeepLink and non-null afterward, so a later permission grant or
     * settings return does not process the launch intent a second time; it also receives every
     * activity result.
     */
    private DeepLink deepLink;
    /**
     * Reused across refusals so only one permission dialog exists; askForPermissions and
     * showPermissionDialog dismiss it before it is shown again.
     */
    private AppDialog mPermissionDialog;

    /**
     * Requested together in one system prompt; askForPermissions needs all three granted, while
     * proceedAfterPermissions accepts either location permission.
     */
    private final static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LoginManager.getInstance().logOut();
        // Window features must be requested before setContentView below, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        PreferenceHandler.writeBoolean(this, "IS_FROM_HOME", false);
        setAppVersion();

        Analytics.getFBLogger().logEvent("_mobile_app_launched", Analytics.getFBParams());
        // The permission flow and the token request run independently; the token reply reaches
        // onApiResult whatever the permission outcome.
        askForPermissions();
        getTrackingToken();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() sees the newest launch data, though
        // processDeepLink only reads it while deepLink is still null.
        setIntent(intent);
    }

    private void askForPermissions() {
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
        // When all three are already granted, for example on a later launch, the system prompt is
        // skipped entirely.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            proceedAfterPermissions();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    PERMISSIONS,
                    REQUEST_PERMISSIONS);
        }
    }

    private void proceedAfterPermissions() {
        // Re-prompts only when both location permissions are denied; with at least one granted the
        // flow continues even if phone state was refused.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        } else {
            processDeepLink();
        }


    }

    private void processDeepLink() {
        if (deepLink == null) {
            // The callback decides: true ends the splash screen, false continues to proceed() and
            // its timed routing.
            deepLink = new DeepLink(this, shouldFinish -> {
                if (shouldFinish) {
                    finish();
                } else {
                    proceed();
                }
            }).process(getIntent());
        }
        // Runs on every call, including the ones that reuse an existing DeepLink.
        Analytics.trackAppLaunch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            boolean isAllPermissionsGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionsGranted = false;
                    break;
                }
            }
            // grantResults is empty when the request is interrupted; the loop then leaves the flag
            // true, so the length check keeps that case from counting as a grant.
            if (grantResults.length > 0 && isAllPermissionsGranted) {
                proceedAfterPermissions();
            } else {
                // Any permission without a rationale is treated as "never ask again"
                boolean isNeverAskAgain = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            isNeverAskAgain = true;
                            break;
                        }
                    }
                }
                final boolean finalIsNeverAskAgain = isNeverAskAgain;
                showPermissionDialog(finalIsNeverAskAgain);
            }
        }


    }

    private void showPermissionDialog(final boolean finalIsNeverAskAgain) {
        // Built once; on later refusals the existing dialog is closed and given a new callback
        // that captures the latest never-ask-again value.
        if (mPermissionDialog == null) {
            mPermissionDialog = Utility.getAppDialog(this, "You must grant all permissions to proceed !");
        } else if (mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
        mPermissionDialog.setNoOfBtn(2);
        mPermissionDialog.setTextBtnPositive("Proceed");
        mPermissionDialog.setTextBtnNegative("Dismiss");
        mPermissionDialog.setCallback(new AppDialog.Callback() {

                    @Override
                    public void onClickNegative() {
                        super.onClickNegative();
                        finish();
                    }

                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        finish();
                    }

                    @Override
                    public void onClickPositive() {
                        super.onClickPositive();
                        if (mPermissionDialog.isShowing()) {
                            mPermissionDialog.dismiss();
                        }
                        // With never-ask-again set the system prompt would refuse at once, so only
                        // the settings screen can grant the permissions.
                        if (finalIsNeverAskAgain) {
                            goToSettings();
                        } else {
                            askForPermissions();
                        }
                    }
                })
                .show();

    }

    private void goToSettings() {
        // Opens this app's details page after 300 ms; coming back lands in onActivityResult with
        // REQUEST_PERMISSION_SETTING, which runs askForPermissions again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            }
        }, 300);
    }


    private void proceed() {
        try {
            // Keeps the splash visible for 3000 ms before routing: INTRO_DONE false opens
            // IntroActivity, INTRO_DONE and isMobileDone both true open HomeActivity, and
            // INTRO_DONE true without isMobileDone goes to login.
            new Handler().postDelayed(() -> {
                if (PreferenceHandler.readBoolean(SplashActivity.this, "INTRO_DONE", false)) {
                    try {
                        if (PreferenceHandler.readBoolean(SplashActivity.this, "isMobileDone", false)) {
                            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            finish();
                        } else {
                            goToLoginScreen();
                        }
                    } catch (Exception e) {
                        Log.exception(e);
                    }

                } else {
                    startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                    finish();
                }


            }, 3000);

        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void goToLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Passes screen=home to LoginActivity; the splash finishes right after starting it.
        intent.putExtra("screen", "home");
        startActivityForResult(intent, APPOINTMENT_REQUEST_CODE);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login result finishes this screen; the other codes have their own branches.
        if (requestCode == APPOINTMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_CHECK_LOCATION_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                processDeepLink();
            } else {
                // A refused location-settings request only shows a dialog and does not retry.
                Utility.getAppDialog(this, "LOCATION FAILURE !. Please make sure that the device GPS is enabled").show();
            }
        } else if (requestCode == REQUEST_PERMISSION_SETTING) {
            askForPermissions();
        }
        // Every result, including those handled above, is also forwarded to DeepLink once it
        // exists.
        if (deepLink != null)
            deepLink.onActivityResult(requestCode, resultCode, data);
    }

    private void getTrackingToken() {
        // GET with an empty parameter string; onApiResult recognises the reply by this same
        // relative path.
        callApiByGet("track-event/token", "", false);
    }

    @Override
    public void onApiResult(String response, String apiUrl) {
        // Returns early when the base error handler takes over the response for this URL.
        if (getErrorHandler().handleErrorIfCan(apiUrl)) return;

        if (apiUrl.equalsIgnoreCase("track-event/token")) {
            try {
                Log.error("API:: Response:: Tracking Token received");

                // Expects a status of success in any letter case plus an object holding token; a
                // missing object makes getJSONObject throw, which is only logged, and a missing
                // token key still saves the string optString returns.
                if (response != null) {
                    JSONObject result = new JSONObject(response);
                    if ("success".equalsIgnoreCase(result.optString("status"))) {
                        JSONObject jSONObject = result.getJSONObject("object");
                        String token = jSONObject.optString("token");
                        App.getInstance().saveTrackingToken(token);
                    }
                }


            } catch (Exception e) {
                Log.exception(e);
            }
        }

    }

    public void setAppVersion() {
        try {
            vAppVersion = (TextView) findViewById(R.id.appversion);

            // A missing view or a failed package lookup is only logged and leaves the version text
            // as it is.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            vAppVersion.setText("Version " + pInfo.versionName);
        } catch (Exception e) {
            Log.exception(e);
        }
    }
}
