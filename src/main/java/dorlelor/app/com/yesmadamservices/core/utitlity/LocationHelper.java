/*
 * Wraps the fused location provider and the settings client for one activity. A main-thread
 * Handler holds a single time-out runnable. The location and settings requests are built once and
 * reused by every begin and startLocationUpdate. isRequestingUpdates records whether removal is
 * needed. The time-out is cancelled on every fix and every stop, so it fires only when no fix
 * arrives within thirty seconds of the latest start. On a FragmentActivity, a GpsDialogFragment is
 * attached to receive the settings-screen result and route it back here.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Gets the device location for one screen. begin() checks the location settings and reports
 * onGpsSettingsSuccess when location is on; when it is off the callback's resolveGpsDialog
 * decides whether the user is sent to switch it on, and the answer comes back as
 * onGpsDialogSuccess or onGpsDialogFailure. startLocationUpdate() then delivers fixes to
 * onLocationUpdate until stopLocationUpdate(), or reports onLocationTimeOut when none arrives in
 * time. All callbacks run on the main thread.
 */
public class LocationHelper {

    /**
     * Tag for the fragment, so a fragment left over from an earlier dialog can be found and
     * removed.
     */
    private static final String TAG_GPS_DIALOG = "LocationHelper.GpsDialog";
    /**
     * Used both by the fragment's startActivityForResult and by startResolutionForResult on an
     * activity that is not a FragmentActivity.
     */
    private static final int REQUEST_CHECK_SETTINGS = 3;
    /**
     * In milliseconds: updates aim for one every 10 s but accept them as often as every 5 s, and
     * the time-out is 30 s.
     */
    private static final long UPDATE_INTERVAL = 10000;
    private static final long FASTEST_UPDATE_INTERVAL = 5000;
    private static final long LOCATION_TIME_OUT = 30000;

    private final Activity mActivity;
    private final Callback mCallback;
    private final FusedLocationProviderClient mFusedLocationClient;
    private final SettingsClient mSettingsClient;
    private final LocationRequest mLocationRequest;
    private final LocationSettingsRequest mLocationSettingsRequest;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after requestLocationUpdates returns. stopLocationUpdate uses it to skip removal
     * when nothing was requested.
     */
    private boolean isRequestingUpdates;

    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Any result cancels the time-out. It is not re-armed, so after the first fix the
            // updates run until stopLocationUpdate.
            mHandler.removeCallbacks(mTimeOut);
            mCallback.onLocationUpdate(locationResult);
        }
    };

    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            // Updates are stopped before the callback runs, so the callback finds the helper idle
            // and may start it again.
            stopLocationUpdate();
            mCallback.onLocationTimeOut();
        }
    };

    public LocationHelper(Activity activity, Callback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        mSettingsClient = LocationServices.getSettingsClient(activity);
        // The same request is added to the settings request, so the settings check matches what
        // will later be asked for.
        mLocationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
                .setAlwaysShow(true)
                .build();
    }

    /**
     * Checks that Play services are there and that location is switched on.
     */
    public void begin() {
        try {
            int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity);
            // Any result other than SUCCESS ends here, before any settings call is made.
            if (availability != ConnectionResult.SUCCESS) {
                mCallback.onGoogleApiClientError();
                return;
            }
            // Listeners bound to the activity are removed when it stops, so a result that arrives
            // after the screen goes away is not delivered.
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener(mActivity, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            mCallback.onGpsSettingsSuccess(locationSettingsResponse);
                        }
                    })
                    .addOnFailureListener(mActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            onSettingsFailure(e);
                        }
                    });
        } catch (Exception e) {
            Log.exception(e);
            mCallback.onException(e);
        }
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        try {
            // Either provider counts, so a device with only network location switched on reports
            // true.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Log.exception(e);
            return false;
        }
    }

    /**
     * Starts, or restarts, the updates and their time-out. Without a location permission nothing
     * starts and onException gets a SecurityException.
     */
    public void startLocationUpdate() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mCallback.onException(new SecurityException("Location permission not granted"));
            return;
        }
        try {
            // Clearing first keeps a restart from leaving an older time-out pending. The new
            // time-out is posted only if the request call returns without throwing.
            mHandler.removeCallbacks(mTimeOut);
            // Results are delivered on the main looper, the same thread as the Handler, so a fix
            // and the time-out never run at the same time.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
            isRequestingUpdates = true;
            mHandler.postDelayed(mTimeOut, LOCATION_TIME_OUT);
        } catch (Exception e) {
            Log.exception(e);
            mCallback.onException(e);
        }
    }

    /**
     * Safe to call when no updates run.
     */
    public void stopLocationUpdate() {
        // Cleared whatever the state, so no time-out fires after a stop.
        mHandler.removeCallbacks(mTimeOut);
        if (!isRequestingUpdates) {
            return;
        }
        isRequestingUpdates = false;
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    private void onSettingsFailure(Exception e) {
        if (!(e instanceof ResolvableApiException)) {
            // No way to switch location on from the app.
            mCallback.onException(e);
            return;
        }
        // The callback gets whether location is on after all; true back means ask the user.
        if (mCallback.resolveGpsDialog(isGpsEnabled())) {
            showGpsDialog((ResolvableApiException) e);
        }
    }

    /**
     * On a FragmentActivity the location settings screen is opened from a headless fragment, so
     * its answer comes back here and not to the screen. Elsewhere the resolution is started on
     * the activity, whose onActivityResult gets REQUEST_CHECK_SETTINGS.
     */
    private void showGpsDialog(ResolvableApiException exception) {
        try {
            // Any old fragment is removed first so only one request is pending. commitNow attaches
            // the new fragment before open calls startActivityForResult, which needs an added
            // fragment.
            if (mActivity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
                Fragment old = fragmentManager.findFragmentByTag(TAG_GPS_DIALOG);
                if (old != null) {
                    fragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
                }
                GpsDialogFragment fragment = new GpsDialogFragment();
                // Set directly rather than through arguments. A fragment the system recreates
                // therefore has no helper, and its result is dropped at the null check below.
                fragment.mHelper = this;
                fragmentManager.beginTransaction().add(fragment, TAG_GPS_DIALOG).commitNowAllowingStateLoss();
                fragment.open();
            } else {
                // Here the resolution dialog's result goes to the activity's onActivityResult, and
                // this helper is not told about it.
                exception.startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
            }
        } catch (IntentSender.SendIntentException e) {
            Log.exception(e);
            mCallback.onGpsDialogFailure();
        } catch (Exception e) {
            Log.exception(e);
            mCallback.onException(e);
        }
    }

    /**
     * Judged by provider state, not by a result code. For example, a user who returns with GPS off
     * but network location on still counts as a success.
     */
    private void onGpsDialogResult() {
        if (isGpsEnabled()) {
            mCallback.onGpsDialogSuccess();
        } else {
            mCallback.onGpsDialogFailure();
        }
    }

    /**
     * Holds the location settings request for LocationHelper; it has no view.
     */
    public static class GpsDialogFragment extends Fragment {

        private LocationHelper mHelper;

        public GpsDialogFragment() {
        }

        private void open() {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CHECK_SETTINGS) {
                return;
            }
            // The settings screen gives no result code of its own; the provider state is the
            // answer.
            LocationHelper helper = mHelper;
            // Cleared before reporting, so a repeated result cannot reach the helper twice.
            mHelper = null;
            if (getFragmentManager() != null) {
                // Removal is allowed after state is saved, because the result can arrive while the
                // activity is being restored.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (helper != null) {
                helper.onGpsDialogResult();
            }
        }
    }

    public interface Callback {

        /**
         * Play services are missing or unusable, and no settings check was made.
         */
        void onGoogleApiClientError();

        void onGpsDialogSuccess();

        void onGpsSettingsSuccess(LocationSettingsResponse locationSettingsResponse);

        /**
         * Called when location is off. gpsEnabled is whether a provider is on after all; return
         * true to send the user to switch location on.
         */
        boolean resolveGpsDialog(boolean gpsEnabled);

        void onGpsDialogFailure();

        void onLocationUpdate(LocationResult locationResult);

        /**
         * Receives settings failures that cannot be resolved, a missing permission, and unexpected
         * errors from any step.
         */
        void onException(Exception exception);

        void onLocationTimeOut();
    }
}
