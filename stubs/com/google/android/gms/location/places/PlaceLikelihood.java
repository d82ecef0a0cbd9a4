// Stand-in for the legacy Google Places API's PlaceLikelihood: a place and how likely the device
// is there.
package com.google.android.gms.location.places;

public class PlaceLikelihood {
    private final Place mPlace;
    private final float mLikelihood;

    public PlaceLikelihood(Place place, float likelihood) {
        mPlace = place;
        mLikelihood = likelihood;
    }

    public Place getPlace() {
        return mPlace;
    }

    public float getLikelihood() {
        return mLikelihood;
    }
}
