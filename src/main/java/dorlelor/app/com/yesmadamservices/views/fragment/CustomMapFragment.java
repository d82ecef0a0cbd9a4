package dorlelor.app.com.yesmadamservices.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;

import dorlelor.app.com.yesmadamservices.views.custom.MapWrapperLayout;

/**
 * Map fragment whose view is wrapped in a {@link MapWrapperLayout} so drag events can be observed.
 */
public class CustomMapFragment extends MapFragment {
    private View mOriginalView;
    private MapWrapperLayout mMapWrapperLayout;

    /**
     * Returns the map's own view, not the wrapper that was added to the hierarchy.
     */
    @Override
    public View getView() {
        return mOriginalView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The map view is placed inside the wrapper so the wrapper sees touches before the map.
        mOriginalView = super.onCreateView(inflater, parent, savedInstanceState);
        mMapWrapperLayout = new MapWrapperLayout(getActivity());
        mMapWrapperLayout.addView(mOriginalView);
        return mMapWrapperLayout;
    }

    /**
     * Sets the listener notified of drag events on the wrapped map.
     * Must be called after the view has been created.
     */
    public void setOnDragListener(MapWrapperLayout.OnDragListener onDragListener) {
        // mMapWrapperLayout is null until onCreateView runs, so an earlier call throws.
        mMapWrapperLayout.setOnDragListener(onDragListener);
    }

}
