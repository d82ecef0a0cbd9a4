// Stand-in for the legacy Google Places API's PlacesOptions.
package com.google.android.gms.location.places;

public final class PlacesOptions {

    private PlacesOptions() {
    }

    public static class Builder {

        public Builder() {
        }

        public PlacesOptions build() {
            return new PlacesOptions();
        }
    }
}
