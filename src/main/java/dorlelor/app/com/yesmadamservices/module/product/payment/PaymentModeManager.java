/*
 * Makes four payment checkboxes act as a single choice and reports each choice to a Callback as a
 * label and one of the int constants. A click unchecks all four, checks the clicked one and
 * reports it; the pay-later choice also shows a description view. The constructor selects the
 * Paytm box, so the callback receives "PAYTM" and PAY_TM_ONLINE once during init.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import dorlelor.app.com.yesmadamservices.R;

class PaymentModeManager {
    /**
     * CheckoutManager reads these values, sending PREPAID and PAY_TM_ONLINE through the Paytm
     * payment and the others straight to order creation.
     */
    static final int PREPAID = 0;
    static final int CASH_ON_DELIVERY = 1;
    static final int PAY_TM_ONLINE = 2;
    static final int PAY_LATER = 3;
    private final Activity activity;
    private final Callback callback;
    private CheckBox vCodCheckbox;
    private CheckBox vPaytmCheckbox;
    private CheckBox vCreditDebitCheckbox;
    private CheckBox vPaytmLaterCheckbox;
    private View vPaymentModeDescription;

    private PaymentModeManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        vCodCheckbox = findViewById(R.id.codCheckbox);
        vCodCheckbox.setOnClickListener(view -> setPaymentMode(vCodCheckbox));
        vPaytmCheckbox = findViewById(R.id.paytmCheckbox);
        vPaytmCheckbox.setOnClickListener(view -> setPaymentMode(vPaytmCheckbox));
        vCreditDebitCheckbox = findViewById(R.id.debitCreditCheckbox);
        vCreditDebitCheckbox.setOnClickListener(view -> setPaymentMode(vCreditDebitCheckbox));
        vPaytmLaterCheckbox = findViewById(R.id.paytmLaterCheckbox);
        vPaytmLaterCheckbox.setOnClickListener(view -> setPaymentMode(vPaytmLaterCheckbox));
        vPaymentModeDescription = findViewById(R.id.payment_mode_description);
        setPaymentMode(vPaytmCheckbox);
    }

    private Context getContext() {
        return getActivity();
    }

    public static PaymentModeManager init(Activity activity,
                                          Callback callback) {
        return new PaymentModeManager(activity, callback);
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so tapping the checked box would
     * uncheck it; clearing all four and checking this one keeps exactly one checked.
     */
    private void setPaymentMode(CheckBox checkBox) {
        // Hidden on every selection so that only the pay-later branch leaves it visible.
        vPaymentModeDescription.setVisibility(View.GONE);
        vCodCheckbox.setChecked(false);
        vPaytmCheckbox.setChecked(false);
        vCreditDebitCheckbox.setChecked(false);
        vPaytmLaterCheckbox.setChecked(false);
        checkBox.setChecked(true);
        if (checkBox == vCreditDebitCheckbox) {
            callback.onSelectPaymentMode("PREPAID", PREPAID);
        } else if (checkBox == vCodCheckbox) {
            callback.onSelectPaymentMode("CASH ON DELIVERY", CASH_ON_DELIVERY);
        } else if (checkBox == vPaytmCheckbox) {
            callback.onSelectPaymentMode("PAYTM", PAY_TM_ONLINE);
        } else if (checkBox == vPaytmLaterCheckbox) {
            vPaymentModeDescription.setVisibility(View.VISIBLE);
            callback.onSelectPaymentMode("PAY LATER", PAY_LATER);
        }
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    public interface Callback {
        void onLoader(boolean b);

        void onSelectPaymentMode(String paymentMode, int mode);
    }

}
