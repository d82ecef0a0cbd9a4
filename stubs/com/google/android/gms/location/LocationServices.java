// Stand-in for Google Play services' LocationServices: the fused location and settings APIs,
// handed on to Android's LocationManager (see LocationRelay).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedApi();
    public static final SettingsApi SettingsApi = new Settings();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    private static final class FusedApi implements FusedLocationProviderApi {

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            checkConnected(client);
            return LocationRelay.lastLocation(client.getContext());
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            return requestLocationUpdates(client, request, listener, Looper.myLooper());
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener, Looper looper) {
            checkConnected(client);
            LocationRelay.start(client.getContext(), request, listener, new LocationRelay.Receiver() {
                @Override
                public void onLocation(Location location) {
                    listener.onLocationChanged(location);
                }
            }, looper);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            checkConnected(client);
            LocationRelay.stop(listener);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }

    private static final class Settings implements SettingsApi {

        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            // The request is not read and the client is not checked for a connection: only whether
            // the device's providers are on decides the answer, while Play services weighs the
            // request and refuses an unconnected client.
            return new PendingResult<>(LocationRelay.checkSettings(client.getContext()));
        }
    }
}
