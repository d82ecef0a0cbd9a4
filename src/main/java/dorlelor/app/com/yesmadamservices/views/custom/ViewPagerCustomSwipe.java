/*
 * A ViewPager that ignores touch and key input, so its pages change only through setCurrentItem
 * calls in code.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not page on a swipe, so the pages of a walkthrough are only changed from
 * code (a Continue button).
 */
public class ViewPagerCustomSwipe extends ViewPager {

    public ViewPagerCustomSwipe(Context context) {
        super(context);
    }

    public ViewPagerCustomSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page's own children, such as buttons.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are not consumed, so they pass back to its parent.
        return false;
    }

    /**
     * Arrow keys would otherwise page just like a swipe.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
