// Stand-in for Google Play services' GoogleApiAvailability: the stand-ins on this machine play the
// part of Play services, so they always count as available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return sInstance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Always false, while the library answers true for codes such as SERVICE_MISSING.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
