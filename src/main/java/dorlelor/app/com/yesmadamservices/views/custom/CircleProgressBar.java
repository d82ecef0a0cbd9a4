/*
 * Draws a circular progress ring in the largest square that fits inside the padding, centred in
 * the spare space. Callers set a maximum and a progress value. Each setter clamps negative values
 * to 0 and redraws. onDraw turns the progress into a sweep angle and caps it at the maximum, so
 * the arc never goes past a full turn.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import dorlelor.app.com.yesmadamservices.R;

/**
 * Ring progress: a light track with an arc drawn clockwise from the top for progress / max. The
 * maximum may come from android:max in the layout (default 100); a maximum of 0 draws no arc.
 */
public class CircleProgressBar extends View {

    /**
     * Lets the layout's android:max be read with obtainStyledAttributes; index 0 below refers to
     * this single entry.
     */
    private static final int[] ATTRS = {android.R.attr.max};

    private final Paint mTrackPaint;
    private final Paint mProgressPaint;
    private final RectF mOval = new RectF();
    private int mMax = 100;
    /**
     * Held as a long; setProgress(int) widens to it, and onDraw caps it at mMax before dividing.
     */
    private long mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            mMax = a.getInt(0, mMax);
            a.recycle();
        }
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.grey_light));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setMax(int max) {
        mMax = Math.max(0, max);
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        setProgress((long) progress);
    }

    public void setProgress(long progress) {
        mProgress = Math.max(0, progress);
        invalidate();
    }

    public long getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is inset by half the stroke so the ring's outer edge stays inside the square
        // instead of being clipped at the view bounds.
        float inset = mTrackPaint.getStrokeWidth() / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        mOval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        if (mMax > 0 && mProgress > 0) {
            // Example: progress 30 of max 120 gives 360 * 30 / 120 = 90 degrees, a quarter ring;
            // progress 150 is capped to 120 and gives the full 360.
            float sweep = 360f * Math.min(mProgress, mMax) / mMax;
            // -90 degrees is the top of the oval, because drawArc angles start at three o'clock
            // and grow clockwise.
            canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        }
    }
}
