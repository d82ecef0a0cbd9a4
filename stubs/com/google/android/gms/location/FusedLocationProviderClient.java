// Stand-in for Google Play services' FusedLocationProviderClient: fused location handed on to
// Android's LocationManager (see LocationRelay).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {
    private final Context mContext;

    FusedLocationProviderClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationRelay.lastLocation(mContext));
    }

    /**
     * Ignores the request's priority and fastest interval, and each LocationResult holds exactly
     * one location, never a batch as the library may deliver.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationRelay.start(mContext, request, callback, new LocationRelay.Receiver() {
            @Override
            public void onLocation(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationRelay.stop(callback);
        return Tasks.forResult(null);
    }
}
