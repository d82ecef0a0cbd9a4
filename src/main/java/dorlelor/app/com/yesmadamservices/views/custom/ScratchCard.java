/*
 * A view that paints an opaque cover bitmap with a prompt and clears it along the user's finger.
 * The cover is rebuilt in onSizeChanged, and onTouchEvent ignores touches until it exists. Each
 * touch step extends mPath. scratch then erases the whole path so far from the cover, redraws and,
 * if a listener is set, reports the cleared share measured by getScratchedRatio. Lifting the
 * finger ends the path, so the next touch starts a new stroke.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A silver cover laid over whatever sits below it in the layout. Dragging a finger over it wipes
 * the cover away along the finger's path; after each stroke segment the listener gets the
 * revealed share of the card, from 0 to 1.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private static final int COVER_COLOR = Color.parseColor("#BDBDBD");
    private static final String COVER_TEXT = "Scratch here";
    /**
     * The revealed share is counted on a grid with this spacing, in pixels, not on every pixel.
     */
    private static final int SAMPLE_STEP = 6;

    /**
     * CLEAR sets touched cover pixels to fully transparent, which is exactly what
     * getScratchedRatio counts.
     */
    private final Paint mErasePaint;
    private final Paint mBitmapPaint;
    private final Paint mTextPaint;
    private final Path mPath = new Path();

    /**
     * Null until the view has a positive size; onDraw and getScratchedRatio check it, and
     * onTouchEvent checks mCoverCanvas, which is created with it.
     */
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    private float mLastX;
    private float mLastY;
    private OnScratchListener mOnScratchListener;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The wiped band is 32dp wide; at density 2 that is 64 pixels.
        mErasePaint.setStrokeWidth(32 * density);

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the prompt follow the user's font size setting.
        mTextPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setFakeBoldText(true);
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        mOnScratchListener = onScratchListener;
    }

    /**
     * A new size starts a fresh, whole cover.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size leaves any previous cover in place.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Creating a new bitmap drops every earlier scratch, so a resize shows a whole cover
        // again.
        mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);
        mCoverCanvas.drawColor(COVER_COLOR);
        // Centres the text vertically; ascent is negative, e.g. height 200, ascent -40 and descent
        // 10 put the baseline at 100 + 15 = 115.
        float textY = h / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        mCoverCanvas.drawText(COVER_TEXT, w / 2f, textY, mTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, mBitmapPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a cover, the touch is not taken, so it can reach views beneath the card.
        if (mCoverCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A dialog or list around the card must not take the stroke away.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mPath.reset();
                mPath.moveTo(x, y);
                // A plain tap wipes a dot.
                mPath.lineTo(x + 0.1f, y + 0.1f);
                mLastX = x;
                mLastY = y;
                scratch();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The last point is the control point and the midpoint to the new point is the end
                // point, which smooths the stroke between touch samples; e.g. last (10,10) and new
                // (30,20) end the curve at (20,15).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2f, (y + mLastY) / 2f);
                mLastX = x;
                mLastY = y;
                scratch();
                return true;
            case MotionEvent.ACTION_UP:
                // The path is closed at the lift point and then reset, so the next stroke does not
                // redraw this one.
                mPath.lineTo(x, y);
                scratch();
                mPath.reset();
                return true;
            // A cancelled stroke keeps what it already erased; only the path is dropped.
            case MotionEvent.ACTION_CANCEL:
                mPath.reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scratch() {
        // The whole path is drawn on every call, not only the newest segment, so earlier parts of
        // the stroke are erased again.
        mCoverCanvas.drawPath(mPath, mErasePaint);
        invalidate();
        if (mOnScratchListener != null) {
            mOnScratchListener.onScratch(this, getScratchedRatio());
        }
    }

    /**
     * Share of grid points whose cover pixel has been wiped clear.
     */
    private float getScratchedRatio() {
        if (mCover == null) {
            return 0f;
        }
        int width = mCover.getWidth();
        int height = mCover.getHeight();
        int[] row = new int[width];
        int total = 0;
        int cleared = 0;
        // Example: a 300 x 120 cover is sampled at 50 columns by 20 rows, 1000 points; 250
        // transparent points give 0.25.
        for (int y = 0; y < height; y += SAMPLE_STEP) {
            // Only one row is copied per sampled line, so the buffer holds just width ints.
            mCover.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += SAMPLE_STEP) {
                total++;
                // Only fully transparent pixels count, so partly erased antialiased edges are not
                // counted as revealed.
                if (Color.alpha(row[x]) == 0) {
                    cleared++;
                }
            }
        }
        return total == 0 ? 0f : (float) cleared / total;
    }
}
