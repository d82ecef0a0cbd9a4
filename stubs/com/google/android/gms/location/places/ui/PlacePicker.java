// Stand-in for the legacy Google Places API's PlacePicker: build() gives the intent that asks for a
// place to be picked (action PICK_PLACE); whoever answers it (a picker screen or a test) returns
// the place as extras made by resultIntent, which getPlace reads back.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    private static final String EXTRA_NAME = "place_name";
    private static final String EXTRA_ADDRESS = "place_address";
    private static final String EXTRA_LAT = "place_lat";
    private static final String EXTRA_LNG = "place_lng";

    private PlacePicker() {
    }

    /** The place in a picker's answer, or null when it holds none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LAT) || !intent.hasExtra(EXTRA_LNG)) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0));
        return new Place(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    /** Not in the real library: the answer a picker returns for a picked place. */
    public static Intent resultIntent(Place place) {
        Intent data = new Intent();
        data.putExtra(EXTRA_NAME, place.getName() == null ? null : place.getName().toString());
        data.putExtra(EXTRA_ADDRESS, place.getAddress() == null ? null : place.getAddress().toString());
        data.putExtra(EXTRA_LAT, place.getLatLng().latitude);
        data.putExtra(EXTRA_LNG, place.getLatLng().longitude);
        return data;
    }

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // The intent targets the calling app's own package, so only a screen of this app can
            // answer it; the real builder opens Play services' picker.
            return new Intent(ACTION_PICK_PLACE).setPackage(activity.getPackageName());
        }
    }
}
