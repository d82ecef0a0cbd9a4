// Stand-in for the Google Maps SDK's CameraUpdate: a change to the camera (made by
// CameraUpdateFactory).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng mTarget;
    private final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        LatLng target = mTarget != null ? mTarget : position.target;
        float zoom = Float.isNaN(mZoom) ? position.zoom : Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, mZoom));
        return new CameraPosition(target, zoom, position.tilt, position.bearing);
    }
}
