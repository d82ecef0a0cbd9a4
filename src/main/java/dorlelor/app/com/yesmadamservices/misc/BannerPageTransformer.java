package dorlelor.app.com.yesmadamservices.misc;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

/**
 * Sets up a peeking banner carousel: side padding lets neighbouring pages show, and a negative
 * page margin pulls them closer.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.95f;
    private static final float MAX_SCALE = 1f;
    private static final float MIN_ALPHA = 0.5f;
    private static final int CENTER_PAGE_DISTANCE = 24;//24dp
    private static final int PAGES_GAP_IN_REVERSE = 3;// 3dp
    private final ViewPager mViewPager;


    public BannerPageTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
        // Without disabling clip-to-padding, pages inside the padding strip would not draw and no
        // neighbours would peek.
        mViewPager.setClipToPadding(false);
        // A negative margin overlaps adjacent pages by 3dp, so the peeking edges sit tighter to
        // the centre page.
        mViewPager.setPageMargin(-dpToPx(3));
        // Left and right padding of 24dp each is how much of the neighbouring pages stays visible.
        mViewPager.setPadding(dpToPx(CENTER_PAGE_DISTANCE), 0, dpToPx(CENTER_PAGE_DISTANCE), 0);
    }

    private int dpToPx(int dp) {
        return (int) Utility.dpToPx((float) dp);
    }

    /**
     * Shifts the page 3dp left on the first item and 3dp right on the last item, where only one
     * neighbour exists. Calls getAdapter() without a null check, so an adapter must already be
     * set.
     */
    private void managePageWidth(View page) {
        if (mViewPager.getCurrentItem() == 0) {
            page.setTranslationX(dpToPx(PAGES_GAP_IN_REVERSE) * -1);
        } else if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
            page.setTranslationX(dpToPx(PAGES_GAP_IN_REVERSE));
        } else {
            page.setTranslationX(0);
        }

    }

    @Override
    public void transformPage(View page, float position) {
    }

    private void custom(View page, float position) {
        // Scale falls linearly with distance and is clamped to [0.95, 1]. At position 0.02 it is
        // 0.98, and from position 0.05 outward it stays at 0.95.
        float scale = Math.min(MAX_SCALE, Math.max(MIN_SCALE, MAX_SCALE - Math.abs(position)));
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if (position <= 0) { // [-1,0]
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position <= 1) { // (0,1]
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        }
    }

    private void zoomOut(View page, float position) {
        float horzMargin = page.getWidth();
        float vertMargin = page.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = 0;
            // At position 0.5, 1 - 0.5 = 0.5 is raised to MIN_SCALE, giving 0.95. Pages reach full
            // size only within 0.05 of the centre.
            scaleFactor = Math.max(MIN_SCALE, MAX_SCALE - Math.abs(position));
            // Half of the height lost to scaling. It is used below to temper the horizontal
            // pull-in.
            float vertShrink = (1 - scaleFactor) * vertMargin / 2;
            float horzShrink = (1 - scaleFactor) * horzMargin / 2;
            if (position < 0) {
                page.setTranslationX(horzShrink - vertShrink / 2);
            } else {
                page.setTranslationX(-horzShrink + vertShrink / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (MAX_SCALE - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }

    private void depth(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            page.setAlpha(1 - position);
            // Counteract the default slide transition
            page.setTranslationX(pageWidth * -position);
            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }

}
