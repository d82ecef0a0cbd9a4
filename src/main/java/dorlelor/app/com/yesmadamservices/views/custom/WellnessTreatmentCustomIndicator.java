/*
 * Draws numbered step circles spread evenly across the view's width, one per page of an attached
 * ViewPagerCustomSwipe, joined by connector lines. The step count is read from the pager's adapter
 * on every draw, and mCurrentStep follows page selections. Circles up to the current step are
 * filled with white numbers, and later ones are outlined with numbers in the pending colour. A
 * line takes the done colour only when the steps at both of its ends are done. The height comes
 * from the radius and stroke width, and the width from the parent.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import dorlelor.app.com.yesmadamservices.R;

/**
 * Step bar for the treatment walkthrough: one numbered circle per page, joined by lines, spread
 * over the full width. Steps up to the current page are filled, later ones outlined.
 */
public class WellnessTreatmentCustomIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mFillPaint;
    private final Paint mStrokePaint;
    private final Paint mLinePaint;
    private final Paint mTextPaint;
    private final float mRadius;
    /**
     * Shared by lines, filled circles and text so that completed steps all use one colour.
     */
    private final int mColorDone;
    private final int mColorPending;

    private ViewPagerCustomSwipe mViewPager;
    /**
     * Index of the last completed step, taken from the pager's current item and then from each
     * selection.
     */
    private int mCurrentStep;

    public WellnessTreatmentCustomIndicator(Context context) {
        this(context, null);
    }

    public WellnessTreatmentCustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 12 * density;
        mColorDone = ContextCompat.getColor(context, R.color.colorPrimary);
        mColorPending = ContextCompat.getColor(context, R.color.grey_text);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(mColorDone);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(1.5f * density);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(2 * density);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setFakeBoldText(true);
    }

    public void setViewPager(ViewPagerCustomSwipe viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            // The adapter is not observed, so a change in the page count shows only at the next
            // redraw.
            mCurrentStep = mViewPager.getCurrentItem();
        }
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: radius 24 and stroke 3 give 48 + 6 = 54 pixels plus padding.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 2 * mStrokePaint.getStrokeWidth());
        // The width takes whatever the parent allows, because the steps spread across the full
        // width.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The first and last centres sit one radius plus one stroke width inside the padding, so
        // the outlines are not clipped.
        float start = getPaddingLeft() + mRadius + mStrokePaint.getStrokeWidth();
        float end = getWidth() - getPaddingRight() - mRadius - mStrokePaint.getStrokeWidth();
        // Example: width 600 with no padding, radius 24 and stroke 3 give start 27 and end 573; 4
        // steps are then 546 / 3 = 182 apart, at 27, 209, 391 and 573.
        float step = count > 1 ? (end - start) / (count - 1) : 0;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (count == 1) {
            // A single step has no spacing, so it is centred instead; step stays 0.
            start = getWidth() / 2f;
        }
        // Lines first, so the circles cover their ends.
        for (int i = 0; i < count - 1; i++) {
            mLinePaint.setColor(i < mCurrentStep ? mColorDone : mColorPending);
            // Each line runs between circle edges, from one radius past a centre to one radius
            // before the next.
            canvas.drawLine(start + i * step + mRadius, cy, start + (i + 1) * step - mRadius, cy, mLinePaint);
        }
        // Ascent is negative, so subtracting half of ascent + descent from cy places the middle of
        // the digits on the circle's centre.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = start + i * step;
            if (i <= mCurrentStep) {
                canvas.drawCircle(cx, cy, mRadius, mFillPaint);
                mTextPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            } else {
                mStrokePaint.setColor(mColorPending);
                canvas.drawCircle(cx, cy, mRadius, mStrokePaint);
                mTextPaint.setColor(mColorPending);
            }
            // Steps are numbered from 1 while page indices start at 0.
            canvas.drawText(String.valueOf(i + 1), cx, cy - textOffset, mTextPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentStep = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
