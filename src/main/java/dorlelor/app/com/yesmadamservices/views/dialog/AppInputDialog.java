/*
 * A one-field prompt built on dialog_app_input that asks for the keyboard when it opens. The
 * setters set the title, description, hint and line mode, and show then sizes the window and
 * focuses the field. onClick tells Cancel from Submit: Cancel closes with no callback, while
 * Submit trims the text, refuses empty input with a snackbar and otherwise closes and then reports
 * the text.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;

/**
 * A titled one-field prompt (coupon, referral code, instructions). Submit hands the trimmed text
 * to the callback and closes; empty text is refused and the dialog stays open.
 */
public class AppInputDialog extends Dialog implements View.OnClickListener {

    private final TextView vTitle;
    private final TextView vDescription;
    private final EditText vInput;
    private final View vSubmit;
    private final View vCancel;
    /**
     * May be null, in which case Submit just closes the dialog.
     */
    private final Callback mCallback;

    public AppInputDialog(@NonNull Context context, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Asks for the keyboard when the window takes focus; this works with the requestFocus in
        // show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.dialog_app_input);

        mCallback = callback;
        vTitle = findViewById(R.id.app_input_title);
        vDescription = findViewById(R.id.app_input_description);
        vInput = findViewById(R.id.app_input_text);
        vSubmit = findViewById(R.id.app_input_submit);
        vCancel = findViewById(R.id.app_input_cancel);

        vSubmit.setOnClickListener(this);
        vCancel.setOnClickListener(this);
    }

    public AppInputDialog setTitle(String title) {
        vTitle.setText(title);
        return this;
    }

    /**
     * A line under the title; hidden while empty.
     */
    public AppInputDialog setDescription(String description) {
        vDescription.setText(description);
        // TextUtils.isEmpty treats null and "" alike, so both hide the line.
        vDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Shown in the empty field as its hint.
     */
    public AppInputDialog setInputInstructions(String instructions) {
        vInput.setHint(instructions);
        return this;
    }

    /**
     * 1 makes a single-line field, as for codes; more lets the text wrap up to that many lines.
     */
    public AppInputDialog setMaxLines(int maxLines) {
        // Zero and negative values are treated like 1.
        if (maxLines <= 1) {
            // CAP_CHARACTERS makes the keyboard start in capitals for code entry.
            vInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            vInput.setSingleLine(true);
        } else {
            vInput.setSingleLine(false);
            vInput.setMaxLines(maxLines);
        }
        return this;
    }

    /**
     * Prefills the field, with the cursor after the text.
     */
    public void setInputText(String text) {
        vInput.setText(text);
        if (text != null) {
            // A null text skips the cursor move.
            vInput.setSelection(vInput.getText().length());
        }
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // 90% of the screen width, set after super.show so the window already exists.
        getWindow().setLayout((int) (metrics.widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        vInput.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (view == vCancel) {
            dismiss();
            return;
        }
        // e.g. "  abc " is submitted as "abc", and text made only of spaces becomes empty.
        String input = vInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            // The snackbar is anchored on the tapped button; the dialog stays open so the user can
            // fix the field.
            Dialogs.showSnack(view, getContext().getString(R.string.empty_input));
            return;
        }
        // Closed before the callback, so the callback may open other UI.
        dismiss();
        if (mCallback != null) {
            mCallback.onSubmit(input);
        }
    }

    public interface Callback {
        void onSubmit(String text);
    }
}
