// Stand-in for the Smart Location library's SmartLocation: locations come from Android's
// LocationManager (last known fix, then the GPS and network providers) and reverse geocoding from
// Android's Geocoder; results arrive on the main thread.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.nlopez.smartlocation.location.config.LocationParams;

public class SmartLocation {
    private static final String TAG = "SmartLocation";
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;

    private SmartLocation(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(mContext);
    }

    public GeocodingControl geocoding() {
        return new GeocodingControl(mContext);
    }

    /**
     * Only the platform GPS and network providers are used, where the library by default goes
     * through Google Play Services' fused location and falls back to LocationManager.
     */
    public static class LocationControl implements LocationListener {
        private final Context mContext;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * The library's LocationControl starts from LocationParams.BEST_EFFORT, while here the
         * default is the Builder's 500 ms and 0 m.
         */
        private LocationParams mParams = new LocationParams.Builder().build();
        private boolean mOneFix;
        private boolean mActive;
        private OnLocationUpdatedListener mListener;

        LocationControl(Context context) {
            mContext = context;
        }

        public LocationControl config(LocationParams params) {
            mParams = params;
            return this;
        }

        public LocationControl oneFix() {
            mOneFix = true;
            return this;
        }

        public LocationControl continuous() {
            mOneFix = false;
            return this;
        }

        public Location getLastLocation() {
            LocationManager lm = manager();
            Location best = null;
            for (String provider : PROVIDERS) {
                try {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (RuntimeException ignored) {
                }
            }
            return best;
        }

        public void start(OnLocationUpdatedListener listener) {
            stop();
            mListener = listener;
            mActive = true;
            final Location last = getLastLocation();
            if (last != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationChanged(last);
                    }
                });
                if (mOneFix) {
                    return;
                }
            }
            LocationManager lm = manager();
            for (String provider : PROVIDERS) {
                try {
                    if (lm.isProviderEnabled(provider)) {
                        lm.requestLocationUpdates(provider, mParams.getInterval(), mParams.getDistance(), this, Looper.getMainLooper());
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot listen to " + provider + ": " + e);
                }
            }
        }

        public void stop() {
            mActive = false;
            mHandler.removeCallbacksAndMessages(null);
            try {
                manager().removeUpdates(this);
            } catch (RuntimeException ignored) {
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!mActive || location == null) {
                return;
            }
            if (mOneFix) {
                stop();
            }
            mListener.onLocationUpdated(new Location(location));
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        private LocationManager manager() {
            return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public static class GeocodingControl {
        private final Context mContext;

        GeocodingControl(Context context) {
            mContext = context;
        }

        public void reverse(final Location location, final OnReverseGeocodingListener listener) {
            // The Geocoder runs on the main thread here, while the library's Android geocoding
            // provider resolves addresses in a background service.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    List<Address> results = new ArrayList<>();
                    try {
                        if (Geocoder.isPresent()) {
                            List<Address> found = new Geocoder(mContext, Locale.getDefault())
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (found != null) {
                                results.addAll(found);
                            }
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "reverse geocoding failed: " + e);
                    }
                    listener.onAddressResolved(location, results);
                }
            });
        }
    }
}
