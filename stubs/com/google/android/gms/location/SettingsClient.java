// Stand-in for Google Play services' SettingsClient: a location settings check that succeeds when
// Android's GPS or network provider is switched on, and otherwise fails with a
// ResolvableApiException that opens the location settings screen.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context mContext;

    SettingsClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // The request is not read; only whether the device's providers are on decides the answer,
        // unlike Play services.
        LocationSettingsResult result = LocationRelay.checkSettings(mContext);
        if (result.getStatus().isSuccess()) {
            return Tasks.forResult(new LocationSettingsResponse(result));
        }
        if (result.getStatus().hasResolution()) {
            return Tasks.forException(new ResolvableApiException(result.getStatus()));
        }
        return Tasks.forException(new ApiException(result.getStatus()));
    }
}
