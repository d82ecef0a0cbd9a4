// Stand-in for Google Play services' LocationSettingsResponse: a successful settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final LocationSettingsResult mResult;

    public LocationSettingsResponse(LocationSettingsResult result) {
        mResult = result;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return mResult.getLocationSettingsStates();
    }
}
