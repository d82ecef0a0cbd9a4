/*
 * An ImageSpan that centres its drawable on the middle of the text rather than on the baseline.
 * getSize reports the drawable's width and enlarges the line's metrics when needed. draw works out
 * the same centre from the paint's font metrics to place the image.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line instead of sitting on the baseline, so a bullet or
 * tick lines up with the middle of the letters beside it.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    /**
     * Widens the line's font metrics when the image is taller than the text, keeping the extra
     * height split evenly above and below.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Both size and position come from the drawable's bounds, so they must already be set.
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Ascent is negative, relative to the baseline; e.g. ascent -30 and descent 10 give a
            // height of 40 and a centre at -10.
            int centerY = fmPaint.ascent + fontHeight / 2;

            // A 60-pixel image centred at -10 spans -40 to 20, so ascent becomes -40 and descent
            // 20; a smaller image leaves the font's own values.
            fontMetricsInt.ascent = Math.min(fmPaint.ascent, centerY - drHeight / 2);
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.descent = Math.max(fmPaint.descent, centerY + drHeight / 2);
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }
        // The right bound is used as the width, which matches the real width when the bounds start
        // at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline; the text's middle sits half the font height above its descent.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        // Example: baseline 100, descent 10 and font height 40 put the centre at 90, so a 60-pixel
        // image starts at 60.
        int transY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
