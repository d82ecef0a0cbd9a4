/*
 * Draws a horizontal row of dots sized for the page count of an attached ViewPager and fills the
 * dot of the selected page. setViewPager connects the view to two sources. It listens for page
 * selections, which only move the filled dot and redraw. It also observes the pager's adapter,
 * whose changes may shrink the count, so the current page is clamped and the view is measured
 * again. Measuring and drawing both read the count through getCount, which gives 0 with no
 * adapter, so an unattached indicator takes only its padding and draws nothing.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dorlelor.app.com.yesmadamservices.R;

/**
 * A row of dots, one per page of the attached ViewPager; the current page's dot is filled, the
 * others are outlined. It follows paging and changes in the adapter's page count.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintFill;
    private final Paint mPaintStroke;
    /**
     * Dot radius, 4dp in pixels; the distance from one dot centre to the next is 2 * mRadius +
     * mGap.
     */
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    /**
     * Index of the filled dot; if it lies outside 0..count-1, onDraw fills no dot at all.
     */
    private int mCurrentPage;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the filled dot on the last page when pages are removed; e.g. on index 4 of 5
            // pages, dropping to 3 pages moves it to index 2, and an empty adapter gives 0.
            if (mCurrentPage >= getCount()) {
                mCurrentPage = Math.max(0, getCount() - 1);
            }
            // The width depends on the count, so a new layout pass is needed, not only a redraw.
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mGap = 8 * density;
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(density);
        mPaintStroke.setColor(ContextCompat.getColor(context, R.color.grey_text));
    }

    /**
     * May be called again, e.g. after the adapter got its pages; the previous pager and adapter are
     * let go first.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter = null;
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            // The adapter is read only here, so an adapter set on the pager afterwards is not
            // observed until setViewPager is called again.
            mAdapter = mViewPager.getAdapter();
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(mObserver);
            }
            mCurrentPage = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 3 dots at density 2 give radius 8 and gap 16, so 48 + 32 + 2 = 82 pixels wide
        // plus padding; with 0 dots the gap term is clamped to 0.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The dots are centred in the space left by the padding.
        float contentWidth = count * 2 * mRadius + (count - 1) * mGap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Centre of dot i; with radius 8 and gap 16 the centres are 24 pixels apart, the first
            // one 8 pixels in from the row's left edge.
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            if (i == mCurrentPage) {
                canvas.drawCircle(cx, cy, mRadius, mPaintFill);
            } else {
                // The outline radius is reduced by half the stroke width so its outer edge matches
                // the filled dot's edge and all dots look the same size.
                canvas.drawCircle(cx, cy, mRadius - mPaintStroke.getStrokeWidth() / 2, mPaintStroke);
            }
        }
    }

    /**
     * Scroll progress is ignored; the dot moves only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
