/*
 * process reads the link and then takes one of three paths: it opens the referral screen at once,
 * links with the stored hub, or locates the device and goes through findHub to link. Every path,
 * whether it succeeds or fails, ends in answer. answer reports only once and stops any location
 * updates, so later callbacks are ignored. isLocating marks the window in which a result from the
 * location settings dialog is still expected.
 */
package dorlelor.app.com.yesmadamservices.core.deeplinking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.LocationHelper;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.address.AddressRepository;

/**
 * Reads the deep link a launch intent carries, from a push notification's extras (see
 * MyAndroidFirebaseMsgService) or from a link's query (catId, subCatId, subHeading, serviceId,
 * isRefer), and opens its screen through DeepLinker. The callback answers once: true when the
 * link opened a screen, so the launching screen can close; false when there is no link or it
 * could not be followed, so the launching screen goes on as usual.
 * A category link needs the user's hub. Without a stored hub_id the device is located and the
 * hub asked of the server; switching location on goes through the launching activity's
 * onActivityResult with REQUEST_CHECK_LOCATION_SETTINGS, which must be passed on here.
 */
public class DeepLink {

    /**
     * The launching activity must pass this request code back to onActivityResult after the
     * location settings dialog closes.
     */
    private static final int REQUEST_CHECK_LOCATION_SETTINGS = 3;
    private static final String FROM_SCREEN = "Splash";

    private final Activity mActivity;
    private final Callback mCallback;
    private LocationHelper mLocationHelper;
    /**
     * Set by the first answer. It keeps late location, settings or server callbacks from reporting
     * a second time.
     */
    private boolean isAnswered;
    /**
     * True from locate until a fix arrives or an answer is given. Outside that window
     * onActivityResult ignores results.
     */
    private boolean isLocating;

    private boolean isReferToFriend;
    private String deepLinkedCategoryId;
    private String deepLinkedSubCategoryId;
    private String deepLinkedSubHeading;
    private String deepLinkedServiceId;

    public DeepLink(Activity activity, Callback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * Returns this so the caller can keep the instance for onActivityResult. The answer may come
     * during this call or later, from the location and network callbacks.
     */
    public DeepLink process(Intent intent) {
        try {
            if (!readLink(intent)) {
                answer(false);
                return this;
            }
            // Analytics are logged only for launches that carry KEY_IS_NOTIFICATION, and only
            // after a link was found.
            if (intent.getBooleanExtra("KEY_IS_NOTIFICATION", false)) {
                Analytics.logEventNotificationClicked(intent, deepLinkedCategoryId, deepLinkedSubCategoryId,
                        FROM_SCREEN, deepLinkedSubHeading, deepLinkedServiceId);
            }
            if (isReferToFriend) {
                // The referral screen needs no hub; DeepLinker opens it and reports nothing back.
                new DeepLinker(mActivity, "").link(true, deepLinkedCategoryId, deepLinkedSubCategoryId,
                        deepLinkedSubHeading, deepLinkedServiceId);
                answer(true);
                return this;
            }
            // With a stored hub the link opens straight away. An empty value means the hub must
            // first be found from the device's position.
            String hubId = PreferenceHandler.readString(mActivity, "hub_id", "");
            if (!TextUtils.isEmpty(hubId)) {
                link(hubId);
            } else {
                locate();
            }
        } catch (Exception e) {
            Log.exception(e);
            answer(false);
        }
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for another request code, or results that arrive after the flow ended, are left
        // to the activity.
        if (requestCode != REQUEST_CHECK_LOCATION_SETTINGS || !isLocating) {
            return;
        }
        // Either RESULT_OK or a location provider that is on anyway counts as location switched
        // on. Anything else means the user declined, and no link is followed.
        if (resultCode == Activity.RESULT_OK || mLocationHelper.isGpsEnabled()) {
            mLocationHelper.startLocationUpdate();
        } else {
            answer(false);
        }
    }

    /**
     * Extras win over the intent's uri. Returns false when there is neither a referral nor a
     * category to open.
     */
    private boolean readLink(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // Example: a uri with the query isRefer=TRUE&catId=12 and no extras gives isReferToFriend
        // true and deepLinkedCategoryId 12.
        String isRefer = read(intent, uri, "isRefer");
        isReferToFriend = "true".equalsIgnoreCase(isRefer);
        deepLinkedCategoryId = read(intent, uri, "catId");
        deepLinkedSubCategoryId = read(intent, uri, "subCatId");
        deepLinkedSubHeading = read(intent, uri, "subHeading");
        deepLinkedServiceId = read(intent, uri, "serviceId");
        return isReferToFriend || isPresent(deepLinkedCategoryId);
    }

    private static String read(Intent intent, Uri uri, String key) {
        String value = intent.getStringExtra(key);
        // An empty extra falls back to the uri query. Opaque uris are skipped because
        // getQueryParameter throws UnsupportedOperationException on them.
        if (TextUtils.isEmpty(value) && uri != null && uri.isHierarchical()) {
            value = uri.getQueryParameter(key);
        }
        return value;
    }

    /**
     * A push payload sends absent ids as null, "null" or "0".
     */
    private static boolean isPresent(String id) {
        return !TextUtils.isEmpty(id) && !"null".equalsIgnoreCase(id) && !"0".equals(id);
    }

    /**
     * DeepLinker gets the hub id, and its onProcess result goes straight to answer.
     */
    private void link(String hubId) {
        DeepLinker deepLinker = new DeepLinker(mActivity, hubId);
        deepLinker.setCallback(new DeepLinker.Callback() {
            @Override
            public void onProcess(boolean onProcess) {
                answer(onProcess);
            }
        });
        deepLinker.link(false, deepLinkedCategoryId, deepLinkedSubCategoryId, deepLinkedSubHeading,
                deepLinkedServiceId);
    }

    private void locate() {
        // Either the fine or the coarse permission is enough. With neither, no permission prompt
        // is shown here and the link is dropped.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            answer(false);
            return;
        }
        isLocating = true;
        // The settings check is made by checkLocationSettings below, not by the helper's begin. So
        // this callback mainly handles fixes, exceptions and the time-out.
        mLocationHelper = new LocationHelper(mActivity, new LocationHelper.Callback() {
            @Override
            public void onGoogleApiClientError() {
                answer(false);
            }

            @Override
            public void onGpsDialogSuccess() {
                mLocationHelper.startLocationUpdate();
            }

            @Override
            public void onGpsSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
                mLocationHelper.startLocationUpdate();
            }

            @Override
            public boolean resolveGpsDialog(boolean gpsEnabled) {
                if (gpsEnabled) {
                    mLocationHelper.startLocationUpdate();
                }
                return false;
            }

            @Override
            public void onGpsDialogFailure() {
                answer(false);
            }

            @Override
            public void onLocationUpdate(LocationResult locationResult) {
                // The first non-empty result wins. Updates stop before the hub lookup, so a second
                // fix cannot start another lookup.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    mLocationHelper.stopLocationUpdate();
                    findHub(locationResult.getLocations().get(0));
                }
            }

            @Override
            public void onException(Exception exception) {
                answer(false);
            }

            @Override
            public void onLocationTimeOut() {
                answer(false);
            }
        });
        // Must run after mLocationHelper is assigned, because the success listener starts that
        // helper's updates.
        checkLocationSettings();
    }

    /**
     * Location off: the user is asked to switch it on, and the answer comes back through the
     * launching activity's onActivityResult.
     */
    private void checkLocationSettings() {
        // This asks for a high-accuracy request, and setAlwaysShow asks for the settings dialog to
        // be shown when location is off.
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(mActivity).checkLocationSettings(request)
                .addOnSuccessListener(mActivity, response -> mLocationHelper.startLocationUpdate())
                .addOnFailureListener(mActivity, e -> {
                    // A resolvable failure opens the system dialog, and its outcome comes back
                    // through onActivityResult. Any other failure ends the flow with false.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(mActivity,
                                    REQUEST_CHECK_LOCATION_SETTINGS);
                        } catch (IntentSender.SendIntentException sendException) {
                            Log.exception(sendException);
                            answer(false);
                        }
                    } else {
                        answer(false);
                    }
                });
    }

    /**
     * The server's hub for this position is stored as hub_id, as the other location flows do.
     */
    private void findHub(Location location) {
        // The location phase is over, so a late settings result no longer restarts updates.
        isLocating = false;
        // isEligible receives the stored location and landmark, the fix as decimal strings, and
        // the stored isMobileDone flag as "true" or "false". The reply comes to the callback
        // below.
        AddressRepository.getInstance(new AddressRepository.Callback() {
            @Override
            public void onError(String message) {
                answer(false);
            }

            @Override
            public void onEligibility(String hubId, JSONObject response) {
                super.onEligibility(hubId, response);
                // Both a success status and a non-empty hub id are needed before the hub is
                // stored, where later launches will find it.
                if (response != null && "success".equalsIgnoreCase(response.optString("status"))
                        && !TextUtils.isEmpty(hubId)) {
                    PreferenceHandler.writeString(mActivity, "hub_id", hubId);
                    link(hubId);
                } else {
                    answer(false);
                }
            }
        }).isEligible(PreferenceHandler.readString(mActivity, "location", ""), "0",
                PreferenceHandler.readString(mActivity, "landmark", ""),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "",
                String.valueOf(PreferenceHandler.readBoolean(mActivity, "isMobileDone", false)));
    }

    /**
     * Also clears isLocating and stops updates, so late fixes, time-outs or settings results find
     * the flow already closed.
     */
    private void answer(boolean shouldFinish) {
        if (isAnswered) {
            return;
        }
        isAnswered = true;
        isLocating = false;
        if (mLocationHelper != null) {
            mLocationHelper.stopLocationUpdate();
        }
        mCallback.onProcess(shouldFinish);
    }

    public interface Callback {
        void onProcess(boolean shouldFinish);
    }
}
