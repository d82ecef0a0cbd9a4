// Stand-in for Google Play services' LocationSettingsStates: which location providers exist and
// are switched on, as Android's LocationManager reports them.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean mGpsPresent;
    private final boolean mGpsUsable;
    private final boolean mNetworkLocationPresent;
    private final boolean mNetworkLocationUsable;

    LocationSettingsStates(boolean gpsPresent, boolean gpsUsable, boolean networkLocationPresent, boolean networkLocationUsable) {
        mGpsPresent = gpsPresent;
        mGpsUsable = gpsUsable;
        mNetworkLocationPresent = networkLocationPresent;
        mNetworkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsPresent() {
        return mGpsPresent;
    }

    public boolean isGpsUsable() {
        return mGpsUsable;
    }

    public boolean isNetworkLocationPresent() {
        return mNetworkLocationPresent;
    }

    public boolean isNetworkLocationUsable() {
        return mNetworkLocationUsable;
    }

    public boolean isLocationPresent() {
        return mGpsPresent || mNetworkLocationPresent;
    }

    public boolean isLocationUsable() {
        return mGpsUsable || mNetworkLocationUsable;
    }
}
