/*
 * Draws a row of five faces and lets a tap pick one. onMeasure gives each face a fifth of the
 * inner width, shrinks it to 70% of that cell but never past 40dp, and adds a label row below.
 * onDraw repeats the same cell and size arithmetic, so what is drawn lines up with what
 * onTouchEvent hit-tests. A tap maps the x of ACTION_UP to a cell index and goes through
 * setSelectedSmile, the only method that writes mSelected and asks for a redraw.
 */
package dorlelor.app.com.yesmadamservices.views.custom.smiley;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five faces in a row, from "Terrible" to "Great", each with its name below. One face at a time
 * is selected (tap it, or setSelectedSmile with a 0-based index) and drawn in its colour; the
 * others stay grey. getRating() is the selected index plus one, so 1 to 5, or 0 with none chosen.
 */
public class SmRating extends View {

    /**
     * These values are also indexes into NAMES and COLORS, so their order must match those arrays;
     * NONE marks no selection.
     */
    private static final int TERRIBLE = 0;
    private static final int BAD = 1;
    private static final int OKAY = 2;
    private static final int GOOD = 3;
    private static final int GREAT = 4;
    private static final int NONE = -1;

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    /**
     * Entry i colours face i and its label, but only while that face is selected.
     */
    private static final int[] COLORS = {
            Color.parseColor("#F44336"),
            Color.parseColor("#FF9800"),
            Color.parseColor("#FFC107"),
            Color.parseColor("#8BC34A"),
            Color.parseColor("#4CAF50")
    };
    private static final int COLOR_UNSELECTED = Color.parseColor("#BDBDBD");
    private static final int COLOR_FEATURES = Color.parseColor("#424242");

    private final Paint mFacePaint;
    private final Paint mFeaturePaint;
    private final Paint mTextPaint;
    private final Path mMouth = new Path();
    /**
     * Cap on the face diameter in pixels: 40dp, so 80px at density 2.
     */
    private final float mMaxFaceSize;
    private final float mLabelGap;

    /**
     * Always NONE or 0..4, because setSelectedSmile is the only method that writes it.
     */
    private int mSelected = NONE;

    public SmRating(Context context) {
        this(context, null);
    }

    public SmRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // dp to px, e.g. density 2 gives an 80px face cap and an 8px gap under the face.
        mMaxFaceSize = 40 * density;
        mLabelGap = 4 * density;

        mFacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFacePaint.setStyle(Paint.Style.FILL);

        mFeaturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFeaturePaint.setColor(COLOR_FEATURES);
        mFeaturePaint.setStrokeWidth(2 * density);
        mFeaturePaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the labels follow the user's font-size setting as well as the screen
        // density.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * An index outside 0..4 (e.g. -1 for a missing rating) clears the selection.
     */
    public void setSelectedSmile(int smile) {
        // e.g. 5 or -3 both become NONE, so every face turns grey.
        mSelected = (smile >= TERRIBLE && smile <= GREAT) ? smile : NONE;
        invalidate();
    }

    public float getRating() {
        // e.g. index 3 ("Good") returns 4.0f.
        return mSelected == NONE ? 0f : mSelected + 1;
    }

    public void setTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        // A new typeface can change the text height, which onMeasure adds to the view's height, so
        // a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses this preferred width, 5 x 40dp x 1.6 plus padding, only when the
        // parent sets no limit; for AT_MOST and EXACTLY it takes the parent's size.
        int width = getDefaultSize((int) (NAMES.length * mMaxFaceSize * 1.6f) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        float faceSize = getFaceSize(width);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        // The height is padding plus face, gap and one line of label; the +1 makes up for the int
        // cast dropping the fraction.
        int height = (int) (getPaddingTop() + getPaddingBottom() + faceSize + mLabelGap + textHeight + 1);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float getFaceSize(int width) {
        float cell = (float) (width - getPaddingLeft() - getPaddingRight()) / NAMES.length;
        // e.g. an inner width of 500px gives 100px cells and 70px faces, since 70 is under the
        // 80px cap at density 2.
        return Math.min(mMaxFaceSize, cell * 0.7f);
    }

    private float getCellWidth() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / NAMES.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getCellWidth();
        // Uses the same formula as onMeasure, so the face size matches the height that was
        // reserved for it.
        float faceSize = getFaceSize(getWidth());
        float radius = faceSize / 2f;
        float cy = getPaddingTop() + radius;
        // ascent() is negative, so subtracting it moves the baseline far enough down that the top
        // of the label sits one gap below the face.
        float textY = cy + radius + mLabelGap - mTextPaint.ascent();
        for (int i = 0; i < NAMES.length; i++) {
            // Centre of cell i, e.g. 100px cells with no padding put face 2 at x = 250.
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            boolean selected = i == mSelected;
            mFacePaint.setColor(selected ? COLORS[i] : COLOR_UNSELECTED);
            canvas.drawCircle(cx, cy, radius, mFacePaint);
            drawFeatures(canvas, i, cx, cy, radius);
            mTextPaint.setColor(selected ? COLORS[i] : COLOR_UNSELECTED);
            // The paint is shared by all five labels, so bold and colour are set again on every
            // pass to keep one label's style off the next.
            mTextPaint.setFakeBoldText(selected);
            canvas.drawText(NAMES[i], cx, textY, mTextPaint);
        }
    }

    /**
     * Eyes are two dots; the mouth bends from a frown (terrible) through a straight line (okay) to
     * a wide smile (great).
     */
    private void drawFeatures(Canvas canvas, int smile, float cx, float cy, float radius) {
        // The mouth leaves this shared paint in STROKE style, so the eyes must switch it back to
        // FILL each time.
        mFeaturePaint.setStyle(Paint.Style.FILL);
        float eyeY = cy - radius * 0.25f;
        float eyeDx = radius * 0.35f;
        float eyeRadius = radius * 0.1f;
        canvas.drawCircle(cx - eyeDx, eyeY, eyeRadius, mFeaturePaint);
        canvas.drawCircle(cx + eyeDx, eyeY, eyeRadius, mFeaturePaint);

        mFeaturePaint.setStyle(Paint.Style.STROKE);
        float mouthY = cy + radius * 0.35f;
        float mouthDx = radius * 0.4f;
        // -1 for the deepest frown, +1 for the widest smile.
        float bend = (smile - OKAY) / 2f;
        // The Path is reused for every face; without the reset each mouth would also redraw the
        // ones before it.
        mMouth.reset();
        // Both ends rise by bend x 0.15r and the control point drops by bend x 0.3r. With OKAY
        // (bend 0) all three sit on mouthY and give a straight line; with GREAT (bend 1) the ends
        // go up and the middle goes down, giving a smile.
        mMouth.moveTo(cx - mouthDx, mouthY - bend * radius * 0.15f);
        mMouth.quadTo(cx, mouthY + bend * radius * 0.3f, cx + mouthDx, mouthY - bend * radius * 0.15f);
        canvas.drawPath(mMouth, mFeaturePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view claims no touches, so they pass on to the views behind it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what makes the later ACTION_UP of the same gesture come
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
                float cell = getCellWidth();
                // The cell width is 0 before the first layout, and this check keeps the division
                // from running then.
                if (cell > 0) {
                    // The cast truncates, e.g. x = 260 with 100px cells and no padding gives index
                    // 2; a touch past the last cell gives 5 or more, which the range check skips.
                    int index = (int) ((event.getX() - getPaddingLeft()) / cell);
                    if (index >= TERRIBLE && index <= GREAT) {
                        setSelectedSmile(index);
                        // Runs any click listener and the accessibility click event once the new
                        // rating is stored.
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
