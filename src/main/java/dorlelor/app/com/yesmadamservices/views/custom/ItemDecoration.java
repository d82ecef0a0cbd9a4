/*
 * A RecyclerView decoration that reserves a gap below every row but the last and paints a divider
 * line inside it. getItemOffsets and onDraw apply the same rule, skipping the last item and views
 * without an adapter position, so the line is only drawn where room was made. onDraw paints before
 * the rows are drawn, so a row covers the line wherever it overlaps the gap.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Separates rows with a thin light line and a little space. Needs no context: sizes come from the
 * system display metrics.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = Color.parseColor("#E6E6E6");

    private final Paint mPaint;
    private final int mDividerHeight;
    private final int mSpace;

    public ItemDecoration() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // One density-scaled pixel, rounded and at least 1; e.g. density 1.5 rounds to 2, and
        // density 0.75 rounds to 1.
        mDividerHeight = Math.max(1, Math.round(density));
        // At density 3 this is 12 pixels, so the gap below a row is 12 + 3 = 15.
        mSpace = Math.round(4 * density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DIVIDER_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Every row but the last gets room below it for the space and the line.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no gap, and neither does the last item.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, mSpace + mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits in the middle of the gap left below the row.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY()) + mSpace / 2;
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
