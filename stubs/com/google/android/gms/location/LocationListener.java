// Stand-in for Google Play services' location LocationListener (the fused location API's one).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
