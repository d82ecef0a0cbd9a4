// Stand-in for Google Play services' LocationSettingsResult: a settings check's status and the
// provider states it saw.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {
    private final Status mStatus;
    private final LocationSettingsStates mStates;

    LocationSettingsResult(Status status, LocationSettingsStates states) {
        mStatus = status;
        mStates = states;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return mStates;
    }
}
