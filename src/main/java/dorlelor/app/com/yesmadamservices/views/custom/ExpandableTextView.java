/*
 * A text view that shows at most a fixed number of lines and switches to unlimited lines when
 * clicked. The fold height is fixed once in the constructor from maxLines. collapse and expand
 * only flip mExpanded and change maxLines. Every new text passes through setText, which folds it
 * again.
 */
package dorlelor.app.com.yesmadamservices.views.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that starts folded to a few lines, ending in an ellipsis, and unfolds or folds again when
 * tapped. The fold height is the layout's android:maxLines, or 3 when none is given. New text
 * always starts folded, so a recycled row never stays open.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private int mCollapsedLines;
    private boolean mExpanded;
    /**
     * False while the TextView constructor runs, because it may set text before the fields above
     * are ready.
     */
    private boolean mReady;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxLines = getMaxLines();
        // getMaxLines returns Integer.MAX_VALUE when no limit is set, so that value, like 0 or a
        // negative one, falls back to DEFAULT_COLLAPSED_LINES.
        mCollapsedLines = (maxLines > 0 && maxLines != Integer.MAX_VALUE) ? maxLines : DEFAULT_COLLAPSED_LINES;
        // From this point on, setText calls fold the text.
        mReady = true;
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
        collapse();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (mReady) {
            collapse();
        }
    }

    private void collapse() {
        mExpanded = false;
        setMaxLines(mCollapsedLines);
    }

    private void expand() {
        mExpanded = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public void onClick(View v) {
        if (mExpanded) {
            collapse();
        } else if (getLineCount() > mCollapsedLines || isEllipsized()) {
            // Text that already fits has nothing to unfold.
            expand();
        }
    }

    /**
     * Looks for an ellipsis on the last laid-out line, which is where the fold cuts the text; with
     * no layout yet it answers false.
     */
    private boolean isEllipsized() {
        if (getLayout() == null) {
            return false;
        }
        int lines = getLayout().getLineCount();
        return lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0;
    }
}
