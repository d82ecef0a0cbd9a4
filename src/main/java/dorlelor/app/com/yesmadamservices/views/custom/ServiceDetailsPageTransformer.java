/*
 * Gives a ViewPager a carousel look. The constructor pads the pager on both sides and sets a page
 * margin, so neighbouring pages show at the edges. transformPage then scales and fades each page
 * by its distance from the centre slot.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the service pages as cards: the current one full size, its neighbours peeking in at the
 * sides, slightly smaller and faded.
 */
public class ServiceDetailsPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;
    private static final int SIDE_PEEK = 24;// 24dp
    private static final int PAGE_GAP = 8;// 8dp

    /**
     * Its width and padding are read again on every transformPage call.
     */
    private final ViewPager mViewPager;

    public ServiceDetailsPageTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
        // Pages inside the padding strip must still draw, or nothing would peek.
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(dpToPx(SIDE_PEEK), 0, dpToPx(SIDE_PEEK), 0);
        mViewPager.setPageMargin(dpToPx(PAGE_GAP));
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mViewPager.getResources().getDisplayMetrics()));
    }

    @Override
    public void transformPage(View page, float position) {
        // ViewPager measures the position from its left edge, padding included, so the centred
        // page reports paddingLeft / clientWidth rather than 0.
        int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        if (clientWidth > 0) {
            // Example: a left padding of 48 and a client width of 600 subtract 0.08, so the
            // centred page becomes 0.
            position -= (float) mViewPager.getPaddingLeft() / clientWidth;
        }
        // The distance is capped at 1, so pages two or more slots away look the same as the direct
        // neighbours.
        float distance = Math.min(1f, Math.abs(position));
        // Example: position 0.5 gives scale 1 - 0.1 * 0.5 = 0.95 and alpha 1 - 0.4 * 0.5 = 0.8; at
        // distance 1 they are 0.9 and 0.6.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
