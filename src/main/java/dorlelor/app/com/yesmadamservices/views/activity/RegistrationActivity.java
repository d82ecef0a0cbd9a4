/*
 * Runs the sign-up screen: it collects name, mobile, email, an optional referral code and the
 * terms checkbox, checks them in that order, and posts them with a stored address to the register
 * endpoint. A success reply saves the returned user name and id, then opens OTP verification. When
 * the screen is created it also works through permission, API client connection, a location
 * settings check and one fused location fix. That fix is reverse geocoded into preferences, which
 * getAddressParams later reads for the request. The "screen" extra decides how the OTP screen is
 * launched and how back presses and results are passed back to the caller.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.GeoCodeUtils;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.misc.campaign.CampaignPref;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.service.model.GeoCodedAddress;

/**
 * onApiResult receives each response string with its request path and acts only on the register
 * path.
 */
public class RegistrationActivity extends BaseActivity implements VolleyResponse {
    /**
     * Static and public, so every instance shares one value; register sends it unchanged as
     * install_source.
     */
    public static String INSTALL_SOURCE = "";
    /**
     * The three request codes route callbacks: the permission reply comes to
     * onRequestPermissionsResult, while settings resolution and the OTP result both arrive in
     * onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 11;
    private static final int REQUEST_CHECK_SETTINGS = 3;
    private static final int APPOINTMENT_REQUEST_CODE = 29;
    /**
     * Mirrors the terms checkbox image, which the click listener flips together with it;
     * attemptLogin refuses to register while it is false.
     */
    public boolean checkFlag = true;
    EditText editTextMailID;
    EditText editTextMobile;
    EditText editTextFirstname;
    EditText vReferrerCoupon;
    /**
     * Both values come from intent extras and are added to the register body only when not null.
     */
    String sourceid;
    String sourcetype;
    TextInputLayout txt_name;
    TextInputLayout txt_mbnumber;
    TextInputLayout txt_mailid;
    TextInputLayout txt_referid;
    ImageView termsCheck;
    /**
     * Reads the "screen" extra and defaults to empty. "appointment" makes the OTP screen return a
     * result, and back presses and OTP results are then relayed to this screen's caller.
     */
    String screen = "";
    /**
     * Handles the single fix: it stops updates, reverse geocodes the coordinates, and stores the
     * outcome under several preference keys.
     */
    private LocationListener locationListener = location -> {
        // Stopping first hides the loader and disconnects the client before the asynchronous
        // geocode starts.
        stopLocationUpdate();
        GeoCodeUtils.getInstance(getContext(), geoCodedAddress -> {
            String loc_address = "";
            String loc_city = "";
            String loc_state = "";
            String postalcode = "";
            try {
                // Only the first geocoding result is used; an empty result list throws here, so
                // none of the keys are written.
                GeoCodedAddress.ResultsBean resultsBean = geoCodedAddress.getResults().get(0);
                String lat = "" + resultsBean.getGeometry().getLocation().getLat();
                String lng = "" + resultsBean.getGeometry().getLocation().getLng();
                loc_address = "" + resultsBean.getFormatted_address();
                String placeId = "" + resultsBean.getPlace_id();
                PreferenceHandler.writeString(getContext(), "lat", lat);
                PreferenceHandler.writeString(getContext(), "lng", lng);
                PreferenceHandler.writeString(getContext(), "location", loc_address);
                PreferenceHandler.writeString(getContext(), "landmark", loc_address);
                PreferenceHandler.writeString(getContext(), "PLACE_ID", placeId);
                // Each component sets at most one field because of the else-if chain, and a later
                // matching component overwrites an earlier one. Example: components route,
                // locality "Pune", administrative_area_level_1 "Maharashtra", postal_code "411001"
                // give city Pune, state Maharashtra, pincode 411001.
                for (GeoCodedAddress.ResultsBean.AddressComponentsBean component : resultsBean.getAddress_components()) {
                    List<String> types = component.getTypes();
                    if (types.contains("locality"))
                        loc_city = component.getLong_name();
                    else if (types.contains("administrative_area_level_1"))
                        loc_state = component.getLong_name();
                    else if (types.contains("postal_code"))
                        postalcode = component.getLong_name();
                }

                // Fields that the result lacks stay empty strings and still overwrite any earlier
                // stored value.
                PreferenceHandler.writeString(getContext(), "loc_city", loc_city);
                PreferenceHandler.writeString(getContext(), "loc_state", loc_state);
                PreferenceHandler.writeString(getContext(), "postalcode", postalcode);

                // The same three values are stored a second time under the city, state and pincode
                // keys.
                PreferenceHandler.writeString(getContext(), "city", loc_city);
                PreferenceHandler.writeString(getContext(), "state", loc_state);
                PreferenceHandler.writeString(getContext(), "pincode", postalcode);
            } catch (Exception e) {
                // If a later step fails, lat, lng, location, landmark and PLACE_ID may already
                // have been written when this catch runs.
                Log.exception(e);
            }

        }).geoCode(location.getLatitude(), location.getLongitude());
    };
    /**
     * All three are built in order by initLocationSettings and stay null until the location
     * permission is available.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private TextView vRegister;

    /**
     * Stops at the first failed check. Each failure re-enables the button because the click
     * handler disabled it before calling here.
     */
    private void attemptLogin() {
        if (!validateUsername(editTextFirstname, txt_name)) {
            enableRegistrationButton(true);
        } else if (!validateMobile(editTextMobile, txt_mbnumber)) {
            enableRegistrationButton(true);
        } else if (!validateEmail(editTextMailID, txt_mailid)) {
            enableRegistrationButton(true);
        } else if (!checkFlag) {
            Toast.makeText(this, getString(R.string.message_termscondtion), Toast.LENGTH_SHORT).show();
            enableRegistrationButton(true);
        } else {
            // From here the button is re-enabled by onApiResult, or by register's catch block if
            // building the request throws.
            register();
        }
    }

    /**
     * Connecting leads to onConnected, which starts the settings check; that check is the only
     * route to location updates. Suspension and failure pass their text to showOkDialog.
     */
    private synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                checkLocationSettings();
            }

            @Override
            public void onConnectionSuspended(int i) {
                showOkDialog("Location connection suspended");
            }
        });

        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                showOkDialog("" + connectionResult.getErrorMessage());
            }
        });
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
    }

    /**
     * Sets both enabled and clickable, so one call blocks or restores taps on the register view.
     */
    private void enableRegistrationButton(boolean bool) {
        vRegister.setEnabled(bool);
        vRegister.setClickable(bool);
    }

    /**
     * Builds a location settings request.
     */
    private void buildLocationSettingsRequest() {
        // Wraps the current locationRequest, so createLocationRequestForOneTime must already have
        // run.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
        builder.setAlwaysShow(true);
    }

    /**
     * Sends the settings check through the connected client. The callback handles three status
     * codes, and any other code leaves the screen as it is.
     */
    private void checkLocationSettings() {
        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                Status status = result.getStatus();
                LocationSettingsStates states = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // The settings already meet the request, so updates start at once.
                        startLocationUpdate();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            status.startResolutionForResult(RegistrationActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            // If the resolution dialog cannot be launched, the registration screen
                            // closes.
                            finish();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // The settings cannot be resolved here, so the registration screen closes.
                        finish();
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    /**
     * Creates a location request that delivers a single update.
     */
    @SuppressLint("RestrictedApi")
    private void createLocationRequestForOneTime() {
        // Asks for fixes every 2000 ms, or as often as every 1000 ms, with balanced power
        // priority. The request expires after 1000 × 60 = 60000 ms and delivers at most one
        // update, so a phone with no fix within a minute stores no location.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setExpirationDuration(1000 * 60);
        locationRequest.setNumUpdates(1);
    }

    /**
     * Starts from AddressRepository's map and then fills the address fields from preferences.
     * "address" prefers the stored location and falls back to landmark; the listener writes both
     * with the same formatted address.
     */
    private HashMap<String, Object> getAddressParams() {
        HashMap<String, Object> addressParams = AddressRepository.getAddressParams();
        String location = PreferenceHandler.readString(this, "location", "");
        String landMark = PreferenceHandler.readString(this, "landmark", "");
        addressParams.put("address", TextUtils.isEmpty(location) ? landMark : location);
        addressParams.put("address1", "");
        addressParams.put("landmark", landMark);
        return addressParams;
    }

    /**
     * Requests permission only when both fine and coarse location are denied, and it asks for fine
     * only. Either existing grant goes straight to the settings flow.
     */
    private void initLocation() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        } else
            initLocationSettings();
    }

    /**
     * The order matters: the location request must exist before the settings request wraps it, and
     * connecting comes last because onConnected uses both.
     */
    private void initLocationSettings() {
        buildGoogleApiClient();
        createLocationRequestForOneTime();
        buildLocationSettingsRequest();
        googleApiClient.connect();
    }

    /**
     * Passes the entered mobile as USER_NAME, and sends "home" as the target screen when none was
     * given or the caller was logout.
     */
    private void proceedToOtpScreen() {
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.putExtra("SOURCE", "login");
        if (TextUtils.isEmpty(screen) || "logout".equalsIgnoreCase(screen))
            intent.putExtra("screen", "home");
        else
            intent.putExtra("screen", screen);
        intent.putExtra("USER_NAME", editTextMobile.getText().toString());
        // screen cannot be null here, because Bundle.getString with a default returns "" for a
        // missing or null value.
        if (screen.equalsIgnoreCase("appointment"))
            startActivityForResult(intent, APPOINTMENT_REQUEST_CODE);
        else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Does nothing until a location request exists. Permissions are checked again because the
     * fused API needs one of them, and the loader stays shown until stopLocationUpdate hides it.
     */
    private void startLocationUpdate() {
        if (locationRequest != null) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
                return;
            showLoader(true);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
        }
    }

    /**
     * Called from the listener and from onDestroy. If the client was never built, for example when
     * permission was refused, the NullPointerException is caught; a disconnected client's
     * IllegalStateException is caught too.
     */
    private void stopLocationUpdate() {
        try {
            showLoader(false);
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
            googleApiClient.disconnect();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == APPOINTMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (screen.equalsIgnoreCase("appointment")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (screen.equalsIgnoreCase("appointment")) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // A declined settings dialog closes the registration screen.
            if (resultCode == Activity.RESULT_OK)
                startLocationUpdate();
            else
                finish();
        }
    }

    @Override
    public void onApiResult(String responseString, String requestUrl) {
        if (getErrorHandler().handleErrorIfCan(requestUrl)) return;
        if (requestUrl.equalsIgnoreCase("/userapi/register")) {
            // Re-enabled for every register reply, including an unparsable one, before the status
            // is examined.
            enableRegistrationButton(true);
            if (responseString != null) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    String status = object.optString("status");
                    String status_code = object.optString("status_code");
                    String message = object.optString("message");
                    // optString returns "" for missing keys, so a reply without status falls
                    // through to the status_code checks. For example,
                    // {"status_code":"400","message":"m"} shows "m" and focuses the mobile field.
                    if (status.equalsIgnoreCase("success")) {
                        // A success reply without "object" throws here, and the catch below leaves
                        // the screen unchanged. A missing user_id is stored as "0".
                        JSONObject data = object.getJSONObject("object");
                        int user_id = data.optInt("user_id");
                        PreferenceHandler.writeString(this, "sellerName", data.optString("name"));
                        PreferenceHandler.writeString(this, "sellerId", user_id + "");
                        proceedToOtpScreen();
                    } else if (status_code.equalsIgnoreCase("400")) {
                        Utility.getAppDialog(getContext(), message).show();
                        editTextMobile.requestFocus();
                    } else if (status_code.equalsIgnoreCase("404")) {
                        Utility.getAppDialog(getContext(), message).show();
                        editTextMobile.requestFocus();
                    } else if (status_code.equalsIgnoreCase("300")) {
                        // Code 300 shows the generic error string instead of the server message.
                        String error = getResources().getString(R.string.something_went_wrong);
                        Utility.getAppDialog(getContext(), error).show();
                    } else {
                        Utility.getAppDialog(getContext(), message).show();
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (screen.equalsIgnoreCase("appointment")) {
            setResult(Activity.RESULT_OK);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setUpActionBar();
        txt_name = findViewById(R.id.txt_name);
        editTextFirstname = findViewById(R.id.vName);
        txt_mbnumber = findViewById(R.id.txt_mbnumber);
        editTextMobile = findViewById(R.id.vMobile);
        txt_mailid = findViewById(R.id.txt_mailid);
        editTextMailID = findViewById(R.id.vEmail);
        txt_referid = findViewById(R.id.txt_referid);
        vReferrerCoupon = findViewById(R.id.vReferrerCoupon);

        TextView terms = findViewById(R.id.terms_and_cond);
        SpannableString terms_str = new SpannableString(
                getString(R.string.termscondtion));
        ClickableSpan term_span = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                try {
                    // The terms URL is built from the current base URL and opened with a fixed
                    // title.
                    String opentermsurl=WebAPIConstants.getBaseUrl()+"/userapi/download/team-and-conditions";
                    Intent intent = new Intent(RegistrationActivity.this, WebActivity.class);
                    intent.putExtra(WebActivity.KEY_URL, opentermsurl);
                    intent.putExtra(WebActivity.KEY_TITLE, "Terms & Conditions");
                    startActivity(intent);
                } catch (Exception e) {
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };
        // The link covers characters from index 11 up to 29 of the terms string, so it lines up
        // with the intended words only while that resource text keeps its length and wording.
        terms_str.setSpan(term_span, 11, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(terms_str);
        // ClickableSpan receives taps only with LinkMovementMethod set; the transparent highlight
        // hides the pressed-text background.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setHighlightColor(Color.TRANSPARENT);

        termsCheck = findViewById(R.id.check_box);
        termsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFlag) {
                    termsCheck.setImageResource(R.drawable.checkbox_unchecked);
                    checkFlag = false;
                } else {
                    termsCheck.setImageResource(R.drawable.checkbox_checked);
                    checkFlag = true;
                }
            }
        });
        vRegister = (TextView) findViewById(R.id.email_reg_button);
        // The button is disabled before validation so repeated taps cannot submit twice;
        // attemptLogin or the reply turns it back on.
        vRegister.setOnClickListener(v -> {
            Utility.disableDoubleClick(v);
            enableRegistrationButton(false);
            Analytics.trackEvent("Registration Screen", "On Click", "registration button");
            attemptLogin();
        });

        // The Done action or Enter on the referral field submits directly, without first disabling
        // the button.
        vReferrerCoupon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                try {
                    boolean handled = false;
                    // IME actions can arrive with a null key event, which is why the null check
                    // comes before reading the key code.
                    boolean enterOrSearch = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                    if (id == EditorInfo.IME_ACTION_DONE || enterOrSearch) {
                        Analytics.trackEvent("Registration Screen", "On Click", "registration button");
                        attemptLogin();
                        handled = true;
                    }
                    return handled;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        // Prefills fields from extras; a missing extra sets null text, which shows an empty field.
        if (getIntent().getExtras() != null) {
            try {
                String mobuile = getIntent().getStringExtra("USER_NAME");
                String name = getIntent().getStringExtra("NAME");
                String email = getIntent().getStringExtra("EMAIL");
                sourceid = getIntent().getStringExtra("sourceId");
                sourcetype = getIntent().getStringExtra("source");
                screen = getIntent().getExtras().getString("screen", "");
                editTextMobile.setText(mobuile);
                editTextFirstname.setText(name);
                editTextMailID.setText(email);
            } catch (Exception ex) {
            }
        }

        // Location lookup starts on creation, independently of whether the user registers.
        initLocation();

        CampaignPref.getInstance(this).getReferrerClientData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing updates here keeps the listener from running after the screen is gone.
        stopLocationUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocationSettings();
                } else
                    showOkDialog("You must give access for location services to proceed !");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Analytics.trackScreen(getString(R.string.title_activity_user_registration));
        } catch (Exception e) {

        }
    }

    private void showOkDialog(String message) {

    }

    /**
     * Combines the basic request params with the trimmed form fields and a nested addressRequest
     * map, then posts to the path that onApiResult matches.
     */
    public void register() {
        try {
            HashMap<String, Object> map = ApiRequestParams.getBasicReqParamsObjectMap(this);
            // userAgent carries the stored REGID value, or "" when none is saved.
            map.put("userAgent", PreferenceHandler.readString(this, "REGID", ""));
            map.put("nickName", editTextFirstname.getText().toString().trim());
            map.put("mobile", editTextMobile.getText().toString().trim());
            map.put("email", editTextMailID.getText().toString().trim());
            map.put("referCode", vReferrerCoupon.getText().toString().trim());
            map.put("install_source", INSTALL_SOURCE);
            map.put("addressRequest", getAddressParams());
            if (sourceid != null) {
                map.put("source_id", sourceid);
            }
            if (sourcetype != null) {
                map.put("source", sourcetype);
            }
            callApiByPost("/userapi/register", map);
        } catch (Exception e) {
            // Without this the button would stay disabled, because no reply arrives when the
            // request is never sent.
            enableRegistrationButton(true);
        }

    }
}
