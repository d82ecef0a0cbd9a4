/*
 * A LinearSnapHelper subclass for horizontal LinearLayoutManagers. findSnapView picks the item to
 * settle on, and calculateDistanceToFinalSnap returns how far to scroll so that item's start meets
 * the padded left edge. Vertical or non-linear layout managers fall back to the centring behaviour
 * of LinearSnapHelper. Both methods share one cached horizontal OrientationHelper.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity.recyclerview_helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item's left edge rests on the list's left padding, instead
 * of centring it.
 */
public class LeftSnapHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        int[] out = new int[2];
        // The decorated start includes margins and item decorations. For example, an item starting
        // at 40 px with 16 px of left padding gives 24, a scroll right by 24 px; a negative value
        // scrolls left.
        out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        // The vertical distance stays 0, so the list never moves up or down.
        out[1] = 0;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        // Once the last item is fully shown no snap happens, so the end of the list stays
        // reachable.
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View firstView = layoutManager.findViewByPosition(firstPosition);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        // This is the width of the first item that is still right of the padding edge; for
        // example, an item ending at 96 px with 16 px of padding shows 80 px.
        int visibleWidth = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        // More than half of the first item still shows: back to it; otherwise on to the next.
        if (visibleWidth >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        // findViewByPosition returns null when that position has no attached view, and then no
        // snap happens.
        return layoutManager.findViewByPosition(firstPosition + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when a different layout manager is passed, because it reads sizes
        // through the one it was made for.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
