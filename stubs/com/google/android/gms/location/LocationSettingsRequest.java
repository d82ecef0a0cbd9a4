// Stand-in for Google Play services' LocationSettingsRequest: the location requests whose
// settings are to be checked.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> mLocationRequests;
    private final boolean mAlwaysShow;

    private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow) {
        mLocationRequests = Collections.unmodifiableList(new ArrayList<>(locationRequests));
        mAlwaysShow = alwaysShow;
    }

    public List<LocationRequest> getLocationRequests() {
        return mLocationRequests;
    }

    public boolean isAlwaysShow() {
        return mAlwaysShow;
    }

    public static final class Builder {
        private final List<LocationRequest> mLocationRequests = new ArrayList<>();
        private boolean mAlwaysShow;

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                mLocationRequests.add(request);
            }
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            mAlwaysShow = show;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(mLocationRequests, mAlwaysShow);
        }
    }
}
