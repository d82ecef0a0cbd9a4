/*
 * A modal message box built on dialog_app. Each setter stores its value and then reruns
 * updateMessage or updateButtons, so the views always follow the fields and setters can be chained
 * in any order, before or after show. The positive view is the OK button in one-button mode and
 * the Yes button in two-button mode, and onClick reads mNoOfBtn at click time to choose which
 * callback fires. show widens the window once it is on screen.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import dorlelor.app.com.yesmadamservices.R;

/**
 * The app's message dialog. With one button it shows "OK" and reports onClickOk; with two it
 * reports onClickPositive or onClickNegative. Every button closes the dialog before its callback
 * runs, and cancelling it (back key, touch outside) counts as OK.
 */
public class AppDialog extends Dialog implements View.OnClickListener {

    private static final String TEXT_OK = "OK";
    private static final String TEXT_YES = "Yes";
    private static final String TEXT_NO = "No";

    private final TextView vTitle;
    private final TextView vMessage;
    private final TextView vBtnPositive;
    private final TextView vBtnNegative;

    private Callback mCallback;
    private String mMessage = "";
    private boolean isHtml;
    private int mNoOfBtn = 1;
    private String mTextBtnPositive;
    private String mTextBtnNegative;

    public AppDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_app);

        vTitle = findViewById(R.id.app_dialog_title);
        vMessage = findViewById(R.id.app_dialog_message);
        vBtnPositive = findViewById(R.id.app_dialog_positive);
        vBtnNegative = findViewById(R.id.app_dialog_negative);

        vBtnPositive.setOnClickListener(this);
        vBtnNegative.setOnClickListener(this);

        // This listener runs only when the dialog is cancelled; the dismiss() in onClick does not
        // cancel, so a button press never also fires onClickOk from here.
        setOnCancelListener(dialog -> {
            if (mCallback != null) {
                mCallback.onClickOk();
            }
        });
        // Applies the one-button default so "OK" shows even if no setter is ever called.
        updateButtons();
    }

    /**
     * A null message shows as empty.
     */
    public AppDialog setMessage(String message) {
        mMessage = message == null ? "" : message;
        updateMessage();
        return this;
    }

    public AppDialog setIsHtml(boolean isHtml) {
        this.isHtml = isHtml;
        updateMessage();
        return this;
    }

    /**
     * Takes a Gravity value for the message text, e.g. Gravity.LEFT; the default is centred.
     */
    public AppDialog setMessageGravity(int gravity) {
        vMessage.setGravity(gravity);
        return this;
    }

    /**
     * 2 shows the positive and negative buttons; any other value shows the single OK button.
     */
    public AppDialog setNoOfBtn(int noOfBtn) {
        // e.g. 0 or 3 both become 1.
        mNoOfBtn = noOfBtn == 2 ? 2 : 1;
        updateButtons();
        return this;
    }

    public AppDialog setTextBtnPositive(String text) {
        mTextBtnPositive = text;
        updateButtons();
        return this;
    }

    public AppDialog setTextBtnNegative(String text) {
        mTextBtnNegative = text;
        updateButtons();
        return this;
    }

    public AppDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // 85% of the screen width, so long messages wrap instead of stretching the dialog.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (metrics.widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog, or show this one again, without this dismiss closing it.
        dismiss();
        if (mCallback == null) {
            return;
        }
        if (v == vBtnPositive) {
            if (mNoOfBtn == 2) {
                mCallback.onClickPositive();
            } else {
                mCallback.onClickOk();
            }
        } else if (v == vBtnNegative) {
            mCallback.onClickNegative();
        }
    }

    /**
     * A message written as "Title_text" shows its title above the text.
     */
    private void updateMessage() {
        // Only the first underscore splits the text, e.g. "Oops_Try_again" gives the title "Oops"
        // and the body "Try_again"; with no underscore the title is hidden.
        int separator = mMessage.indexOf('_');
        String message = separator < 0 ? mMessage : mMessage.substring(separator + 1);
        vTitle.setText(separator < 0 ? "" : mMessage.substring(0, separator));
        vTitle.setVisibility(separator < 0 ? View.GONE : View.VISIBLE);
        if (isHtml) {
            // Legacy mode turns the HTML into styled text, and LinkMovementMethod lets the user
            // tap the links in it.
            vMessage.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
            vMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            vMessage.setText(message);
        }
    }

    private void updateButtons() {
        if (mNoOfBtn == 2) {
            // A null or empty custom text falls back to the default for the current mode: Yes or
            // No here, and OK for the single button.
            vBtnPositive.setText(TextUtils.isEmpty(mTextBtnPositive) ? TEXT_YES : mTextBtnPositive);
            vBtnNegative.setText(TextUtils.isEmpty(mTextBtnNegative) ? TEXT_NO : mTextBtnNegative);
            vBtnNegative.setVisibility(View.VISIBLE);
        } else {
            vBtnPositive.setText(TextUtils.isEmpty(mTextBtnPositive) ? TEXT_OK : mTextBtnPositive);
            vBtnNegative.setVisibility(View.GONE);
        }
    }

    /**
     * Override only the buttons of interest; the others do nothing.
     */
    public static class Callback {

        /**
         * Called for the single button in one-button mode and for any cancel.
         */
        public void onClickOk() {
        }

        public void onClickPositive() {
        }

        public void onClickNegative() {
        }
    }
}
