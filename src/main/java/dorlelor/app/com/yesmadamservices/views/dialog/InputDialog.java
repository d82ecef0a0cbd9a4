/*
 * Centered dialog with one text field and a submit button. Submit passes non-empty text to the
 * callback and then dismisses.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;

public class InputDialog extends Dialog implements View.OnClickListener {

    private final EditText vInput;
    private final Callback mCallback;

    public InputDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.dialog);

        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);

        mCallback = callback;
        vInput = findViewById(R.id.input);

        View vSubmit = findViewById(R.id.submit);
        vSubmit.setOnClickListener(this);

    }

    /**
     * Empty text shows a snackbar and leaves the dialog open. TextUtils.isEmpty rejects only zero
     * length, so whitespace such as " " is accepted.
     */
    @Override public void onClick(View view) {
        String input = vInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Dialogs.showSnack(view, getContext().getString(R.string.empty_input));
            return;
        }

        if (mCallback != null) {
            mCallback.onSummit(input);
        }
        dismiss();
    }

    /**
     * A null argument keeps the current text, and any other value replaces it. Returns this so
     * calls can be chained before show.
     */
    @NonNull public InputDialog setText(@Nullable String text) {
        if (text == null) {
            return this;
        }
        vInput.setText(text);
        return this;
    }

    /**
     * onSummit receives the text exactly as typed, and it is never empty.
     */
    public interface Callback {
        void onSummit(@NonNull String input);
    }
}
