/*
 * Fetches a consultation's title, description and price with a GET, then shows them with a Pay
 * button. Pay takes that price through PayTmPayment and then posts the transaction to book the
 * consultation. onApiResult tells the two replies apart by url. The consultation reply fills the
 * screen. The booking reply shows the outcome and, on success, a dialog whose OK starts a fresh
 * home task. mTitle and mAmount are set only by the consultation reply and are read later by pay()
 * and the success event, so Pay stays hidden until they exist. The Pay button stays disabled from
 * the start of a payment until the payment fails or the booking reply arrives.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.misc.PayTmPayment;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;

/**
 * Pays for the wellness consultation the treatment walkthrough ends in: the server gives what it
 * is and its price, Pay goes through Paytm and a paid transaction books the consultation.
 */
public class WellnessPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Relative endpoint paths. onApiResult compares the url it is handed against these, ignoring
     * case, to route each reply.
     */
    private static final String URL_CONSULTATION = "wellness/consultation";
    private static final String URL_BOOK = "wellness/book";

    private TextView vTitle;
    private TextView vDescription;
    private TextView vTotal;
    private TextView vPay;
    private View vContent;

    private String mTitle;
    /**
     * Taken from the "amount" field. optInt leaves it 0 when the field is missing or is not a
     * number.
     */
    private int mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellness_payment);
        setUpActionBar();
        setToolbarTitle(getString(R.string.wellness_payment_title));

        vContent = findViewById(R.id.content);
        vTitle = findViewById(R.id.title);
        vDescription = findViewById(R.id.description);
        vTotal = findViewById(R.id.total);
        vPay = findViewById(R.id.pay);
        vPay.setOnClickListener(this);

        // Nothing can be paid until the price is known.
        vContent.setVisibility(View.GONE);
        vPay.setVisibility(View.GONE);

        Analytics.trackScreen("Wellness Payment Screen");
        showLoader(true);
        callApiByGet(URL_CONSULTATION, "");
    }

    @Override
    public void onApiResult(String response, String url) {
        // When the error handler reports that it has dealt with this url, nothing is parsed.
        if (getErrorHandler().handleErrorIfCan(url)) {
            return;
        }
        if (url.equalsIgnoreCase(URL_CONSULTATION)) {
            // The loader is hidden for every outcome of this request, including an empty reply or
            // a parse failure.
            showLoader(false);
            try {
                if (TextUtils.isEmpty(response)) {
                    noDataFound(true);
                    return;
                }
                JSONObject json = new JSONObject(response);
                JSONObject object = json.optJSONObject("object");
                // The reply counts only when status is "success" (ignoring case) and an "object"
                // is present. Otherwise the no-data state shows, together with the server's
                // message.
                if (!json.optString("status").equalsIgnoreCase("success") || object == null) {
                    noDataFound(true);
                    Utility.getAppDialog(this, json.optString("message")).show();
                    return;
                }
                noDataFound(false);
                mTitle = object.optString("title");
                mAmount = object.optInt("amount");
                vTitle.setText(mTitle);
                vDescription.setText(object.optString("description"));
                // Example: an amount of 499 gives the Rs_symbol string followed by 499. The button
                // text fills the wellness_payment_pay format with that same total.
                String total = getString(R.string.Rs_symbol) + mAmount;
                vTotal.setText(total);
                vPay.setText(getString(R.string.wellness_payment_pay, total));
                vContent.setVisibility(View.VISIBLE);
                vPay.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase(URL_BOOK)) {
            // Enabled again for every booking reply, so a failed booking can be retried. On
            // success, the dialog then leads away from this screen.
            vPay.setEnabled(true);
            try {
                if (TextUtils.isEmpty(response)) {
                    Utility.getAppDialog(this, getString(R.string.something_went_wrong)).show();
                    return;
                }
                JSONObject json = new JSONObject(response);
                String message = json.optString("message");
                if (!json.optString("status").equalsIgnoreCase("success")) {
                    Utility.getAppDialog(this, message).show();
                    return;
                }
                Analytics.trackEvent("Wellness Payment Screen", "On Success", mTitle);
                // The server's message is shown when present; an empty message falls back to
                // wellness_payment_done.
                AppDialog dialog = Utility.getAppDialog(this, TextUtils.isEmpty(message) ? getString(R.string.wellness_payment_done) : message);
                dialog.setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        goHome();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                Log.exception(e);
                Utility.getAppDialog(this, getString(R.string.something_went_wrong)).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vPay) {
            Analytics.trackEvent("Wellness Payment Screen", "On Click", "pay button");
            // Paytm needs the user's id, email and mobile, so a guest logs in first.
            if (!User.getInstance().isLoggedIn()) {
                new LoginDialog(getContext(), new LoginDialog.Callback() {
                    @Override
                    public void onOtpVerified() {
                        // Payment starts as soon as login succeeds. Closing the login dialog
                        // without logging in starts nothing.
                        pay();
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onClose() {
                    }
                }).show();
            } else {
                pay();
            }
        }
    }

    private void pay() {
        // Disabled before the payment begins. Only onPayTmError and the booking reply enable it
        // again.
        vPay.setEnabled(false);
        new PayTmPayment(this)
                .of(mAmount)
                .begin(new PayTmPayment.Callback() {
                    @Override
                    public void onPayTmSuccess(String orderId, String txnId, String txnDate, int amount) {
                        // The booking is sent with the amount the payment callback reports, not
                        // with mAmount.
                        book(orderId, txnId, txnDate, amount);
                    }

                    @Override
                    public void onPayTmError(String error) {
                        vPay.setEnabled(true);
                        Utility.getAppDialog(WellnessPaymentActivity.this, error).show();
                    }
                });
    }

    /**
     * Adds the payment transaction details to the basic request params and posts them. The user id
     * comes from the "sellerId" preference and is "" when none is stored.
     */
    private void book(String orderId, String txnId, String txnDate, int amount) {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(this);
        params.put("userId", PreferenceHandler.readString(this, "sellerId", ""));
        params.put("amount", amount);
        params.put("payment_source", "paytm");
        params.put("payment_source_id", orderId);
        params.put("payment_source_txnid", txnId);
        params.put("payment_source_txndate", txnDate);
        callApiByPost(URL_BOOK, params, true);
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from home cannot
        // return to this paid screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
