// Stand-in for the legacy Google Places API's Places: hands out the place detection client.
package com.google.android.gms.location.places;

import android.content.Context;

public class Places {

    private Places() {
    }

    public static PlaceDetectionClient getPlaceDetectionClient(Context context, PlacesOptions options) {
        // The options are ignored.
        return new PlaceDetectionClient(context);
    }
}
