// Part of the stand-in for Google Play services' fused location provider: hands location requests
// on to Android's LocationManager (GPS and network providers), so a location set on this machine's
// Android reaches the app. Not a class of the real library.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.IdentityHashMap;
import java.util.Map;

final class LocationRelay {
    private static final String TAG = "FusedLocation";
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final Map<Object, Session> sSessions = new IdentityHashMap<>();

    interface Receiver {
        void onLocation(Location location);
    }

    private LocationRelay() {
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean isEnabled(LocationManager lm, String provider) {
        try {
            return lm != null && lm.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The newest last known location of the GPS and network providers, or null. */
    static Location lastLocation(Context context) {
        // Takes the newer of the two providers' cached fixes rather than a fused estimate, and
        // passes over any other provider such as the passive one.
        LocationManager lm = manager(context);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e);
            }
        }
        return best;
    }

    static LocationSettingsStates states(Context context) {
        LocationManager lm = manager(context);
        boolean gpsPresent = false;
        boolean networkPresent = false;
        if (lm != null) {
            gpsPresent = lm.getAllProviders().contains(LocationManager.GPS_PROVIDER);
            networkPresent = lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        }
        return new LocationSettingsStates(gpsPresent, isEnabled(lm, LocationManager.GPS_PROVIDER),
                networkPresent, isEnabled(lm, LocationManager.NETWORK_PROVIDER));
    }

    /** Settings are satisfied when the GPS or the network provider is switched on. */
    static LocationSettingsResult checkSettings(Context context) {
        // Takes no LocationRequest: either provider being on satisfies every request, where the
        // library's settings check judges the priorities the requests ask for.
        LocationSettingsStates states = states(context);
        Status status;
        if (states.isLocationUsable()) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (states.isLocationPresent()) {
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is switched off",
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "No location provider");
        }
        return new LocationSettingsResult(status, states);
    }

    /**
     * Starts updates for key (replacing earlier ones): first the last known location, if any, then
     * each new fix of an enabled provider, until the request's update count or expiry is reached.
     */
    static synchronized void start(Context context, LocationRequest request, Object key, Receiver receiver, Looper looper) {
        stop(key);
        Session session = new Session(manager(context), key, receiver, request,
                looper != null ? looper : Looper.getMainLooper());
        sSessions.put(key, session);
        session.begin(lastLocation(context));
    }

    static synchronized void stop(Object key) {
        Session session = sSessions.remove(key);
        if (session != null) {
            session.end();
        }
    }

    private static synchronized void finished(Session session) {
        if (sSessions.get(session.mKey) == session) {
            sSessions.remove(session.mKey);
        }
        session.end();
    }

    private static final class Session implements android.location.LocationListener {
        private final LocationManager mManager;
        private final Object mKey;
        private final Receiver mReceiver;
        private final LocationRequest mRequest;
        private final Looper mLooper;
        private final Handler mHandler;
        private int mRemaining;
        private boolean mActive = true;

        Session(LocationManager manager, Object key, Receiver receiver, LocationRequest request, Looper looper) {
            mManager = manager;
            mKey = key;
            mReceiver = receiver;
            mRequest = request;
            mLooper = looper;
            mHandler = new Handler(looper);
            mRemaining = request.getNumUpdates();
        }

        void begin(final Location last) {
            if (last != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationChanged(last);
                    }
                });
            }
            if (mManager != null) {
                for (String provider : PROVIDERS) {
                    if (!isEnabled(mManager, provider)) {
                        continue;
                    }
                    try {
                        // Passes on only the interval, as minTime with no minimum distance, so
                        // priority and fastest interval play no part; with both providers on,
                        // fixes from each count, so setNumUpdates(1) ends at the first fix from
                        // either.
                        mManager.requestLocationUpdates(provider, mRequest.getInterval(), 0f, this, mLooper);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "cannot listen to " + provider + ": " + e);
                    }
                }
            }
            long expiry = mRequest.getExpirationDuration();
            // Durations of Long.MAX_VALUE / 2 or more set no timer, so such requests never expire.
            if (expiry > 0 && expiry < Long.MAX_VALUE / 2) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finished(Session.this);
                    }
                }, expiry);
            }
        }

        void end() {
            if (!mActive) {
                return;
            }
            mActive = false;
            mHandler.removeCallbacksAndMessages(null);
            if (mManager != null) {
                try {
                    mManager.removeUpdates(this);
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot stop updates: " + e);
                }
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!mActive || location == null) {
                return;
            }
            mRemaining--;
            // The last counted fix ends the session before it is delivered, so a receiver that
            // starts updates again from onLocation is not cut off by this session.
            if (mRemaining <= 0) {
                finished(this);
            }
            mReceiver.onLocation(new Location(location));
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
