// Stand-in for the Google Maps SDK's Projection: turns points of the map view into map positions
// (Web Mercator, 256 dp tiles, camera target at the view's centre).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final float mDensity;

    Projection(CameraPosition camera, int width, int height, float density) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mDensity = density;
    }

    private double worldSize() {
        return 256.0 * mDensity * Math.pow(2.0, mCamera.zoom);
    }

    public LatLng fromScreenLocation(Point point) {
        if (mWidth <= 0 || mHeight <= 0) {
            // Not laid out yet: the whole view shows the camera target.
            return mCamera.target;
        }
        double size = worldSize();
        // Tilt and bearing are not used, so points fall as on a flat, north-up map; the real
        // projection accounts for both.
        double x = worldX(mCamera.target, size) + (point.x - mWidth / 2.0);
        double y = worldY(mCamera.target, size) + (point.y - mHeight / 2.0);
        double longitude = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng location) {
        double size = worldSize();
        double dx = worldX(location, size) - worldX(mCamera.target, size);
        double dy = worldY(location, size) - worldY(mCamera.target, size);
        return new Point((int) Math.round(mWidth / 2.0 + dx), (int) Math.round(mHeight / 2.0 + dy));
    }

    private static double worldX(LatLng latLng, double size) {
        return (latLng.longitude + 180.0) / 360.0 * size;
    }

    private static double worldY(LatLng latLng, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latLng.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
