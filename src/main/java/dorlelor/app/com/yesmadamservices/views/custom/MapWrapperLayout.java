/*
 * A FrameLayout that reports every touch event passing through it to an optional listener, before
 * the usual dispatch to its children.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame put around the map view so touches can be seen before the map consumes them. Every touch
 * event is passed to the drag listener and then on to the map as usual.
 */
public class MapWrapperLayout extends FrameLayout {

    public interface OnDragListener {
        void onDrag(MotionEvent motionEvent);
    }

    private OnDragListener mOnDragListener;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event, including down, move and up, and cannot consume it,
        // because dispatch continues below no matter what it does.
        if (mOnDragListener != null) {
            mOnDragListener.onDrag(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }
}
