// Stand-in for the legacy Google Places API's PlaceFilter: narrows getCurrentPlace; the stand-in
// does not filter.
package com.google.android.gms.location.places;

public final class PlaceFilter {
}
