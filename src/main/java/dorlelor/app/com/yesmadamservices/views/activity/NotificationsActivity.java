/*
 * Lists stored notifications and turns a tapped notification into navigation. The repository loads
 * the list and calls back into onFetchNotifications, which fills the adapter, shows or hides the
 * delete icon and marks items seen. While the screen is in the foreground, a timer redraws the
 * list every 20 seconds. A tap either opens the referral screen or, when it carries a category,
 * deep links through DeepLinker with the stored hub id. Without a hub id, the code gets location
 * permission, checks settings through LocationHelper, reverse-geocodes the position into
 * currentLocation and asks AddressRepository for eligibility, which supplies a hub id and then
 * deep links; the deep-link fields set on the tap are the state shared across these asynchronous
 * steps.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLinker;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.LocationHelper;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.service.model.NotificationApiModel;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.views.adapter.NotificationsAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

/**
 * Acts as its own listener for API results, adapter taps, the delete icon and repository
 * callbacks, so each of those arrives as one of the overridden methods below.
 */
public class NotificationsActivity extends BaseActivity implements VolleyResponse
        , NotificationsAdapter.Callback, View.OnClickListener, NotificationRepository.Callback {

    /**
     * Request code passed to startResolutionForResult; onActivityResult reacts only to this code,
     * and only when the user accepted the settings change.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 11;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Short "sub-locality, locality" text from the last reverse-geocoded position; it stays null
     * until onLocationFound succeeds, and callEligibilityController treats null as the signal to
     * start a location update instead of calling the server.
     */
    private String currentLocation;
    /**
     * The timer and its task are set to null by stopRefresh, so the next initRefreshTimer builds
     * fresh ones.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Created in onCreate, so it posts to the main thread; timer ticks and repository callbacks
     * use it to reach the UI thread.
     */
    private Handler mHandler;
    private String mUserId;
    /**
     * Snapshot of the stored hub id taken in onCreate; an empty value sends a tap through the
     * location and eligibility flow instead of straight to deep linking.
     */
    private String mHubId;
    /**
     * The deep-link target is saved on each tap and read later by getAllCategories, which may run
     * only after the asynchronous location and eligibility steps finish; onClickNotification
     * normalizes absent ids to "".
     */
    private String referToFriend;
    private String deepLinkedCategoryId;
    private String deepLinkedSubCategoryId;
    private String deepLinkedSubHeading;
    private String deepLinkedServiceId;
    private RecyclerView vRecyclerView;
    private ImageView vDelete;
    private NotificationsAdapter notificationsAdapter;
    private NotificationRepository mNotificationsRepository;
    private Runnable locationHandlerTask;
    private Handler locationHandler;
    private GoogleApiClient googleApiClient;
    private LocationHelper locationHelper;

    /**
     * Forwards each fix to onLocationFound, the same path that LocationHelper's onLocationUpdate
     * uses.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            onLocationFound(l);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        mHandler = new Handler();
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            vDelete = toolbar.findViewById(R.id.delete);
            // The delete icon stays hidden until onFetchNotifications reports a non-empty list.
            vDelete.setVisibility(View.GONE);
            toolbar.setTitleTextAppearance(this, R.style.ActionBarTitle);
            setSupportActionBar(toolbar);
        } catch (Exception ex) {
            Log.exception(ex);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_icon);
        // Reads the user id from the "sellerId" preference and the hub id from "hub_id"; both
        // default to empty.
        mUserId = PreferenceHandler.readString(this, "sellerId", "");
        mHubId = PreferenceHandler.readString(this, "hub_id", "");
        vRecyclerView = findViewById(R.id.recyclerView);
        notificationsAdapter = new NotificationsAdapter();
        notificationsAdapter.setCallback(this);
        // The adapter is attached before getNotifications, so the fetch callback always has an
        // adapter to update.
        vRecyclerView.setAdapter(notificationsAdapter);
        locationHandler = new Handler();
        // Stops location updates and, if no place was resolved, tells the user they could not be
        // located; the dialog's OK only runs the default handling.
        locationHandlerTask = new Runnable() {
            @Override
            public void run() {
                try {
                    stopLocationUpdate();
                    if (currentLocation == null) {
                        Utility.getAppDialog(NotificationsActivity.this, "We are unable to locate you right now.")
                                .setCallback(new AppDialog.Callback() {
                                    @Override
                                    public void onClickOk() {
                                        super.onClickOk();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        };
        // The repository is obtained before getNotifications because that call and the delete
        // dialog both go through it.
        mNotificationsRepository = NotificationRepository.getInstance(this);
        vDelete.setOnClickListener(this);
        getNotifications();
        // The location helper is built last; stopLocationUpdate, called from onDestroy and
        // onLocationFound, dereferences it.
        initLocationHelper();
    }

    @Override
    public void onApiResult(String response, String apiTag) {
        // Errors recognized by the shared error handler end processing here; only the
        // "notifications" tag, matched case-insensitively, is parsed further.
        if (getErrorHandler().handleErrorIfCan(apiTag)) {
            return;
        } else if (apiTag.equalsIgnoreCase("notifications")) {
            try {
                Gson gson = new Gson();
                // Parse failures are logged rather than thrown.
                NotificationApiModel apiModel = gson.fromJson(response, NotificationApiModel.class);
            } catch (Exception t) {
                Log.exception(t);
            }
        }
    }

    private void logEventNotificationClicked(NotificationTable notification) {
        Analytics.logEventNotificationClicked(notification);
    }

    @Override
    public void onClickNotification(NotificationTable notification) {
        // Concatenating with "" turns each value into a string, so a numeric 0 becomes "0", which
        // the checks below treat as absent, and a null value becomes the text "null".
        referToFriend = "" + notification.getIsReferToFriend();
        deepLinkedCategoryId = "" + notification.getCatId();
        deepLinkedSubCategoryId = "" + notification.getSubCatId();
        deepLinkedSubHeading = notification.getSubHeading();
        deepLinkedServiceId = "" + notification.getServiceId();

        // The click is logged to analytics before any branch, so referral taps and taps without a
        // category are counted too.
        logEventNotificationClicked(notification);

        // Referral notifications open ReferActivity and skip deep linking entirely.
        if (referToFriend != null && referToFriend.equalsIgnoreCase("true")) {
            Intent intent = new Intent(this, ReferActivity.class);
            startActivity(intent);
            return;
        }

        // Without a category there is nothing to link to, so only a debug line is written; for
        // example, catId 0 gives "0" and stops here.
        if (TextUtils.isEmpty(deepLinkedCategoryId)
                || "0".equalsIgnoreCase(deepLinkedCategoryId)) {
            Log.debug("DeepLink error: Category Id is empty");
        } else {
            // Optional parts that are empty or "0" are reset to "", so DeepLinker receives an
            // empty string, never "0", for them.
            if (TextUtils.isEmpty(deepLinkedSubCategoryId)
                    || "0".equalsIgnoreCase(deepLinkedSubCategoryId)) {
                deepLinkedSubCategoryId = "";
            }
            if (TextUtils.isEmpty(deepLinkedServiceId)
                    || "0".equalsIgnoreCase(deepLinkedServiceId)) {
                deepLinkedServiceId = "";
            }
            if (TextUtils.isEmpty(deepLinkedSubHeading)
                    || "0".equalsIgnoreCase(deepLinkedSubHeading)) {
                deepLinkedSubHeading = "";
            }

            // With no stored hub id, the location flow must supply one first; it ends in
            // callEligibilityController, which calls getAllCategories itself on success.
            if (TextUtils.isEmpty(mHubId)) {
                initLocation();
            } else {
                getAllCategories(mHubId);
            }
        }
        Log.debug(" referToFriend: " + referToFriend
                + " deepLinkedCategoryId: " + deepLinkedCategoryId
                + " deepLinkedSubCategoryId: " + deepLinkedSubCategoryId
                + " deepLinkedSubHeading: " + deepLinkedSubHeading
                + " deepLinkedServiceId: " + deepLinkedServiceId);
    }

    /**
     * Builds the Google API client once: on connect it checks location settings, and on suspension
     * or failure it only shows a dialog with the reason. The synchronized null check keeps a
     * second call from replacing an existing client.
     */
    private synchronized void buildGoogleApiClient() {
        if (googleApiClient == null) {
            GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(this);
            googleApiClientBuilder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    checkLocationSettings();
                }

                @Override
                public void onConnectionSuspended(int i) {
                    NotificationsActivity.this.showOkDialog("Location connection suspended");
                }
            });
            googleApiClientBuilder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    NotificationsActivity.this.showOkDialog("" + connectionResult.getErrorMessage());
                }
            });
            googleApiClientBuilder.addApi(LocationServices.API);
            googleApiClient = googleApiClientBuilder.build();
        }
    }

    /**
     * Wraps locationRequest in a settings request, built only once; it uses whatever
     * locationRequest holds at that moment, so createLocationRequestForOneTime should run first.
     */
    private void buildLocationSettingsRequest() {
        if (locationSettingsRequest == null) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            locationSettingsRequest = builder.build();
            builder.setAlwaysShow(true);
        }
    }

    /**
     * Asks the server whether the user's place is served and, if so, stores the returned hub id
     * and deep links with it. The place comes from the saved address when one exists, otherwise
     * from currentLocation; with neither, it starts a one-off location update and returns, and
     * onLocationFound calls back in once an address is resolved.
     */
    private void callEligibilityController() {
        String addressId = "";
        String landmark = "";

        boolean isSubscribedToMyNetFreeCarry = PreferenceHandler.readBoolean(this, "isMobileDone", false);
        String userSubs = PreferenceHandler.readString(this, "sellerId", "");
        boolean isSubscribedToMyNetNow = PreferenceHandler.readBoolean(this, "isMobileDone", false);
        String napFreeCarry = "false";
        String address = "";
        if (!isSubscribedToMyNetFreeCarry && isSubscribedToMyNetNow) {
            napFreeCarry = "true";
        }

        boolean isSavedAddress = PreferenceHandler.readBoolean(this, "isSavedAddress", false);
        // Saved address: landmark and address each fall back to the "location" preference when
        // empty, and addressId defaults to "0".
        if (isSavedAddress) {
            String location = PreferenceHandler.readString(this, "location", "");
            landmark = PreferenceHandler.readString(this, "landmark", "");
            if (TextUtils.isEmpty(landmark)) {
                landmark = location;
            }
            address = PreferenceHandler.readString(this, "address", "");
            if (TextUtils.isEmpty(address)) {
                address = location;
            }
            addressId = PreferenceHandler.readString(this, "addressId", "0");
        } else {
            // Unsaved address: currentLocation serves as the landmark, and the address stays
            // empty.
            landmark = currentLocation;
            if (currentLocation == null) {
                startLocationUpdate();
                return;
            }
        }
        // The loader is hidden on both the error reply and the eligibility reply.
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String errorMsg) {
                showLoader(false);
            }

            @Override
            public void onEligibility(String apiTag, JSONObject jObject) {
                super.onEligibility(apiTag, jObject);
                showLoader(false);
                try {
                    String message = jObject.optString("message");
                    String status = jObject.optString("status");
                    // On success the hub id is saved for later screens and used right away; any
                    // other status clears the stored hub id and shows the server's message.
                    if (status.equalsIgnoreCase("success")) {
                        JSONObject jObj = jObject.optJSONObject("object");
                        String hub_id = jObj.optString("hubid");
                        PreferenceHandler.writeString(getContext(), "hub_id", hub_id);
                        getAllCategories(hub_id);
                    } else {
                        JSONArray jArray = jObject.optJSONArray("object");
                        PreferenceHandler.writeString(getContext(), "hub_id", "");
                        Utility.getAppDialog(getContext(), message).show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }).isEligible(address, addressId, landmark, "", "", "", napFreeCarry);
    }

    /**
     * Asks Play services whether device settings satisfy locationSettingsRequest, using
     * googleApiClient; both must be built before this runs.
     */
    private void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates locationSettingsStates = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Settings already satisfy the request, so the flow goes straight to
                    // eligibility.
                    case LocationSettingsStatusCodes.SUCCESS:
                        callEligibilityController();
                        break;
                    // A system dialog can fix the settings, and its answer returns in
                    // onActivityResult under REQUEST_CHECK_SETTINGS; if the dialog cannot be
                    // started, the screen closes.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(NotificationsActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            finish();
                        }
                        break;
                    // The settings cannot be changed, so the screen closes; any other status code
                    // is ignored.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Creates the request only once: updates every 2000 ms but no faster than every 1000 ms, at
     * balanced accuracy, expiring after 1000 * 60 = 60000 ms (one minute), and stopping after a
     * single fix.
     */
    @SuppressLint("RestrictedApi")
    private void createLocationRequestForOneTime() {
        if (locationRequest == null) {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setExpirationDuration(1000 * 60);
            locationRequest.setNumUpdates(1);
        }
    }

    private void getNotifications() {
        mNotificationsRepository.getAllNotifications();
    }

    /**
     * Permission is requested only when both fine and coarse location are denied; holding either
     * one goes straight to the settings check. The prompt asks for fine location only, and its
     * answer arrives in onRequestPermissionsResult.
     */
    private void initLocation() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        } else {
            initLocationSettings();
        }
    }

    /**
     * Routes LocationHelper's outcomes. Each success path (settings fine, GPS dialog accepted, or
     * GPS already on after a declined dialog) ends in callEligibilityController; errors and
     * timeouts show a retry message, and exceptions reported by the helper are ignored.
     */
    private void initLocationHelper() {
        locationHelper = new LocationHelper(this, new LocationHelper.Callback() {
            @Override
            public void onGoogleApiClientError() {
                showOkDialog("Unable to locate you. Please try after some time");
            }

            @Override
            public void onGpsDialogSuccess() {
                NotificationsActivity.this.callEligibilityController();
            }

            @Override
            public void onGpsDialogFailure() {
                if (locationHelper.isGpsEnabled()) {
                    NotificationsActivity.this.callEligibilityController();
                }
            }

            @Override
            public void onGpsSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
                NotificationsActivity.this.callEligibilityController();
            }

            @Override
            public void onLocationUpdate(LocationResult locationResult) {
                // Only the first location of a non-empty result is used, and updates stop before
                // it is handled, so a later fix does not start another eligibility call.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    locationHelper.stopLocationUpdate();
                    NotificationsActivity.this.onLocationFound(locationResult.getLocations().get(0));
                }
            }

            @Override
            public void onLocationTimeOut() {
                showOkDialog("Unable to locate you. Please try after some time");
            }

            @Override
            public void onException(Exception exception) {

            }

            @Override
            public boolean resolveGpsDialog(boolean success) {
                // On success, runs the eligibility check and returns false; otherwise returns
                // true.
                if (success) {
                    NotificationsActivity.this.callEligibilityController();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Hands control to LocationHelper, whose callbacks in initLocationHelper continue the flow.
     */
    private void initLocationSettings() {
        locationHelper.begin();
    }

    /**
     * Redraws the list every 20000 ms, the first time after 20 s, while the screen is in the
     * foreground. A TimerTask runs on the timer's background thread, so the adapter is notified
     * through mHandler on the main thread.
     */
    private void initRefreshTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notificationsAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }
        // Scheduling a task that is already scheduled throws IllegalStateException, which happens
        // if onResume runs again without an onStop in between; the catch only logs it, and the
        // existing schedule keeps running.
        try {
            timer.scheduleAtFixedRate(timerTask, 20000, 20000);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Stops updates first, then reverse-geocodes to at most one address and stores "sub-locality,
     * locality" as currentLocation before running the eligibility check again. For example,
     * sub-locality A and locality B give "A, B", and a locality alone gives "B". A geocoder
     * IOException is logged and no eligibility call follows; an empty address result also ends
     * here.
     */
    private void onLocationFound(Location location) {
        Log.debug("Location Found: " + location.toString());
        stopLocationUpdate();
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addressList = new ArrayList<>();
        try {
            addressList = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                if (address != null) {
                    String line = "";
                    if (address.getSubLocality() != null) {
                        line = line + address.getSubLocality() + ", ";
                    }
                    if (address.getLocality() != null) {
                        line = line + address.getLocality();
                    }

                    String fullAddress = address.getLocality();
                    String state = "";
                    if (address.getAdminArea() != null) {
                        state = address.getAdminArea();
                    }
                    if (address.getPostalCode() != null) {
                        String postalCode = address.getPostalCode();
                    }
                    if (address.getFeatureName() != null) {
                        String knownName = address.getFeatureName() + "," +
                                address.getSubLocality() + "," + state;
                    }
                    currentLocation = line;
                    callEligibilityController();
                }
            }
        } catch (IOException e) {
            Log.exception(e);
        }
    }

    /**
     * Single-button message dialog used for location errors and the permission refusal.
     */
    private void showOkDialog(String msg) {
        Utility.getAppDialog(this, msg).show();
    }

    private void showServiceNotAvailableDialog() {
        Utility.getAppDialog(this, "We don't provide services at your location")
                .setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                    }
                }).show();
    }

    /**
     * Only an accepted settings dialog continues to the eligibility check; a cancelled one leaves
     * the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                callEligibilityController();
            }
        }
    }

    /**
     * Only the first result is checked because only fine location was requested; an empty array,
     * as after an interrupted request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocationSettings();
                } else {
                    showOkDialog("You must give access for location services to proceed !");
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh timer runs between onResume and onStop.
        initRefreshTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the refresh timer and clears both timer fields when the screen leaves the
        // foreground.
        stopRefresh();
    }

    private void startLocationUpdate() {
        locationHelper.startLocationUpdate();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending location update when the screen is destroyed.
        stopLocationUpdate();
        super.onDestroy();
    }

    private void stopLocationUpdate() {
        locationHelper.stopLocationUpdate();
    }

    private void stopRefresh() {
        if (timer != null) {
            timer.cancel();
        }
        // a cancelled timer and an already scheduled task cannot be reused on the next resume
        timer = null;
        timerTask = null;
    }

    /**
     * Deep links to the target saved by the last tap; the referral flag is rebuilt from its string
     * form and is true only for "true" in any letter case. It is called directly when a hub id is
     * known, or after a successful eligibility reply.
     */
    public void getAllCategories(String hubId) {
        boolean referToFriend = this.referToFriend != null && this.referToFriend.equalsIgnoreCase("true");
        DeepLinker deepLinker = new DeepLinker(this, hubId);
        deepLinker.link(referToFriend, deepLinkedCategoryId, deepLinkedSubCategoryId, deepLinkedSubHeading, deepLinkedServiceId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClearNotifications() {
        // Reloads the list so the screen reflects the cleared store.
        getNotifications();
    }

    @Override
    public void onClick(View v) {
        // The confirmation dialog labels its positive button "No" and its negative button "Yes",
        // so deletion lives in onClickNegative; changing the labels without moving the handler
        // would delete on "No".
        if (v.getId() == R.id.delete) {
            Utility.getAppDialog(this, "Are you sure to delete all the notifications")
                    .setNoOfBtn(2)
                    .setTextBtnPositive("No")
                    .setTextBtnNegative("Yes")
                    .setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickNegative() {
                            super.onClickNegative();
                            mNotificationsRepository.deleteAll();
                        }
                    }).show();
        }
    }

    @Override
    public void onFetchNotifications(List<NotificationTable> notificationList) {
        // An empty list shows the no-data view and hides the delete icon; a non-empty list shows
        // the icon and marks the notifications as seen.
        notificationsAdapter.update(notificationList);
        if (notificationList.isEmpty()) {
            noDataFound(true);
            vDelete.setVisibility(View.GONE);
        } else {
            noDataFound(false);
            vDelete.setVisibility(View.VISIBLE);
            NotificationRepository.getInstance(this).setSeen();
        }
    }

    @Override
    public void onNewNotification() {
        // Posting to mHandler makes the reload run on the main thread, whichever thread delivers
        // this callback.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                getNotifications();
            }
        });
    }
}
