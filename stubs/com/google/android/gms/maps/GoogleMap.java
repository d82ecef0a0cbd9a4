// Stand-in for the Google Maps SDK's GoogleMap: no tiles, just the camera. It reports the camera
// position the code (or a test) sets with moveCamera/animateCamera or the user drags the map to,
// fires the camera listeners, projects view points to positions, and shows its state in
// MapFragment's placeholder view.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mIdle = new Runnable() {
        @Override
        public void run() {
            if (mOnCameraIdleListener != null) {
                mOnCameraIdleListener.onCameraIdle();
            }
        }
    };
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private View mView;
    private TextView mLabel;
    private View mMyLocationButton;
    private OnMyLocationButtonClickListener mOnMyLocationButtonClickListener;
    private OnCameraMoveListener mOnCameraMoveListener;
    private OnCameraIdleListener mOnCameraIdleListener;
    private float mTouchX;
    private float mTouchY;

    GoogleMap(Context context) {
        mContext = context;
    }

    void attach(View view, TextView label, View myLocationButton) {
        mView = view;
        mLabel = label;
        mMyLocationButton = myLocationButton;
        mMyLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyLocationButton();
            }
        });
        showState();
    }

    void detach() {
        mView = null;
        mLabel = null;
        mMyLocationButton = null;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(mCamera));
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike the real map, which animates the camera over time, this jumps at once, just as
        // moveCamera does.
        setCamera(update.applyTo(mCamera));
    }

    private void setCamera(CameraPosition position) {
        mCamera = position;
        showState();
        if (mOnCameraMoveListener != null) {
            mOnCameraMoveListener.onCameraMove();
        }
        mHandler.removeCallbacks(mIdle);
        mHandler.post(mIdle);
    }

    /** A finger dragged over the map view pans the camera with it, as the real map does. */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = event.getX();
                mTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                Projection projection = getProjection();
                Point center = projection.toScreenLocation(mCamera.target);
                LatLng target = projection.fromScreenLocation(new Point(
                        Math.round(center.x + mTouchX - event.getX()), Math.round(center.y + mTouchY - event.getY())));
                mTouchX = event.getX();
                mTouchY = event.getY();
                setCamera(new CameraPosition(target, mCamera.zoom, mCamera.tilt, mCamera.bearing));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return false;
        }
    }

    public Projection getProjection() {
        int width = mView != null ? mView.getWidth() : 0;
        int height = mView != null ? mView.getHeight() : 0;
        return new Projection(mCamera, width, height, mContext.getResources().getDisplayMetrics().density);
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        // The type is only stored; the placeholder view looks the same for every type, while the
        // real map draws different tiles.
        mMapType = type;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
        showState();
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        mOnMyLocationButtonClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        mOnCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    private void onMyLocationButton() {
        if (mOnMyLocationButtonClickListener != null && mOnMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (best != null) {
            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(best.getLatitude(), best.getLongitude())));
        }
    }

    private void showState() {
        if (mLabel != null) {
            mLabel.setText(String.format(Locale.US, "Map %.5f, %.5f (zoom %.0f)",
                    mCamera.target.latitude, mCamera.target.longitude, mCamera.zoom));
        }
        if (mMyLocationButton != null) {
            mMyLocationButton.setVisibility(mMyLocationEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
