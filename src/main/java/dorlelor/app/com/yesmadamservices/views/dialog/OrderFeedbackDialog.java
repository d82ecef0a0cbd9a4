/*
 * Feedback dialog that collects two smiley ratings, remarks and suggestions for an order. The
 * constructor builds the views and stores the order id, message and prefilled text, and show
 * applies message and text each time the dialog opens, so setters called before show take effect.
 * Submit requires both ratings above zero, dismisses, and then hands the values to the callback.
 * Cancel dismisses and calls onCancel.
 */
package dorlelor.app.com.yesmadamservices.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.views.activity.AppointmentDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.custom.smiley.SmRating;

public class OrderFeedbackDialog extends Dialog implements View.OnClickListener {

    private Button vCancel;
    private Button vSubmit;
    private TextView vMessage;
    private SmRating vRating;
    private SmRating vHygieneRating;
    private View vOrderDetails;
    private View vPlayStore;
    private EditText vRemarks;
    private EditText vSuggestions;

    private Callback callback;
    /**
     * Snapshot of orderId taken in show; the order details tap reads orderId through getOrderId
     * instead.
     */
    private int mOrderId;
    private String message;
    private int orderId;
    private String preFilledText;

    /**
     * The message and prefilled text may be null; cancelable goes straight to setCancelable during
     * setup.
     */
    public OrderFeedbackDialog(Context context, int orderId, @Nullable String message, @Nullable String preFilledText, boolean cancelable) {
        super(context);

        initDialog(context, cancelable);
        setOrderId(orderId);
        setMessage(message);
        setPreFilledText(preFilledText);
    }

    /**
     * Must run before any setter or show, because those rely on the views it looks up.
     */
    private void initDialog(Context context, boolean cancelable) {
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_feedback);
        setCancelable(cancelable);

        vMessage = findViewById(R.id.message);
        vRating = findViewById(R.id.ratingBar);
        vHygieneRating = findViewById(R.id.vHygieneRating);
        vOrderDetails = findViewById(R.id.view_order_details);
        vRemarks = findViewById(R.id.remarks);
        vSuggestions = findViewById(R.id.suggestions);
        vSubmit = findViewById(R.id.submit);
        vCancel = findViewById(R.id.cancel);
        vPlayStore = findViewById(R.id.play_store_link);

        vSubmit.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        vOrderDetails.setOnClickListener(this);
        vPlayStore.setOnClickListener(this);

        // Set ratingBar
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");

            vRating.setTypeface(typeface);
            vHygieneRating.setTypeface(typeface);

        } catch (Exception e) {
            Log.exception(e);
        }
        // Both ratings are preset to selection 4 before any user input, so the dialog opens with a
        // selection already made.
        vRating.setSelectedSmile(4);
        vHygieneRating.setSelectedSmile(4);

        vPlayStore.setVisibility(View.GONE);
    }

    public String getMessage() {
        return message;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPreFilledText() {
        return preFilledText;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_order_details:
                // The order id is passed as a string extra, e.g. 1234 becomes "1234", along with a
                // screen extra that names this class. The dialog stays open behind the activity.
                Intent intent = new Intent(getContext(), AppointmentDetailsActivity.class);
                intent.putExtra("KEY_ORDER_ID", String.valueOf(getOrderId()));
                intent.putExtra("screen", OrderFeedbackDialog.class.getSimpleName());
                getContext().startActivity(intent);
                break;
            case R.id.play_store_link:
                Utility.openPlayStore(getContext());
                break;
            case R.id.submit:
                // The service rating is checked before the hygiene rating. The first one at or
                // below zero shows its toast and keeps the dialog open with the input intact.
                float rating = vRating.getRating();
                if (rating <= 0) {
                    Dialogs.showToast(getContext(), "Service Rating required!");
                    return;
                }

                float hygieneRating = vHygieneRating.getRating();
                if (hygieneRating <= 0) {
                    Dialogs.showToast(getContext(), "Hygiene Rating required!");
                    return;
                }
                String remarks = vRemarks.getText().toString();
                String suggestions = vSuggestions.getText().toString();
                // Dismissal precedes the callback, so the caller can open other UI without this
                // dialog still on screen.
                dismiss();
                if (callback != null) {
                    callback.onSubmit(rating, hygieneRating, remarks, suggestions);
                }
                break;
            case R.id.cancel:
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    /**
     * Can be set any time before a button is tapped. A null callback makes submit and cancel just
     * dismiss.
     */
    @NonNull
    public OrderFeedbackDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;

    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPreFilledText(@Nullable String preFilledText) {
        this.preFilledText = preFilledText;
    }

    @Override
    public void show() {
        mOrderId = getOrderId();
        // A null or empty message hides the message view, and any other message is shown.
        if (TextUtils.isEmpty(getMessage())) {
            vMessage.setVisibility(View.GONE);
        } else {
            vMessage.setVisibility(View.VISIBLE);
            vMessage.setText(message);
        }

        // Remarks are reset on each show, either to the prefilled text or to empty, and
        // suggestions are always cleared. The ratings are not reset, so reopening keeps the last
        // selection.
        if (!TextUtils.isEmpty(getPreFilledText())) {
            vRemarks.setText(getPreFilledText());
        } else {
            vRemarks.setText(null);
        }

        vSuggestions.setText(null);

        super.show();
    }

    /**
     * Both methods are empty by default, so callers override only the events they need.
     */
    public abstract static class Callback {
        public void onCancel() {
        }

        public void onSubmit(float rating, float hygieneRating, String remarks, String suggestions) {
        }
    }
}
