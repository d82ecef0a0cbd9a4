package dorlelor.app.com.yesmadamservices.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, so that the pages of a walkthrough are only changed
 * from code (a Continue button). Swiping starts off.
 */
public class ViewPagerCustomSwipe extends ViewPager {

    private boolean mSwipeEnabled;

    public ViewPagerCustomSwipe(Context context) {
        super(context);
    }

    public ViewPagerCustomSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSwipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSwipeEnabled && super.onTouchEvent(ev);
    }

    /**
     * Arrow keys would otherwise page just like a swipe.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return mSwipeEnabled && super.executeKeyEvent(event);
    }
}
