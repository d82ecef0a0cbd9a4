// Stand-in for Google Play services' LocationCallback: receives fused location results.
package com.google.android.gms.location;

/**
 * Has no onLocationAvailability, unlike the library's class.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
