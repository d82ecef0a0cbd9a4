// Stand-in for the legacy Google Places API's PlaceDetectionClient: the current place is the
// device's last known location (Android's LocationManager) named by Android's Geocoder; with no
// location the answer has no places. Nothing is asked of any remote service.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlaceDetectionClient {
    private final Context mContext;

    PlaceDetectionClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The filter is ignored, and at most one place comes back, with likelihood 1, while the real
     * client can return several nearby places.
     */
    public Task<PlaceLikelihoodBufferResponse> getCurrentPlace(PlaceFilter filter) {
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        Location location = lastLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            String name = latLng.latitude + "," + latLng.longitude;
            String address = name;
            try {
                if (Geocoder.isPresent()) {
                    List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                            .getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address a = addresses.get(0);
                        if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null) {
                            address = a.getAddressLine(0);
                        }
                        name = a.getFeatureName() != null ? a.getFeatureName() : address;
                    }
                }
            } catch (Exception e) {
                Log.w("Places", "reverse geocoding failed: " + e);
            }
            likelihoods.add(new PlaceLikelihood(new Place(name, address, latLng), 1f));
        }
        return Tasks.forResult(new PlaceLikelihoodBufferResponse(likelihoods));
    }

    private Location lastLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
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
}
