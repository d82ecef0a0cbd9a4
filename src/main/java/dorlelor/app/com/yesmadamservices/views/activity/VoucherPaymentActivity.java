/*
 * Shows a summary built from the VouchersCart singleton and the address parts passed as extras,
 * then pays the cart total. Pay checks that the cart is not empty, makes a guest log in through
 * LoginDialog, and starts PayTmPayment. A successful payment leads to submitVoucherOrder, which
 * posts the voucher ids, the address parts and the Paytm transaction fields. The pay button stays
 * disabled from the start of payment until either a Paytm error or onApiResult. On status
 * "success" the cart is cleared and the user goes home once the dialog is confirmed.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import dorlelor.app.com.yesmadamservices.module.voucher.VouchersCart;
import dorlelor.app.com.yesmadamservices.service.model.VouchersModel;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;

/**
 * Last step of buying a gift voucher: the chosen voucher, the delivery address from
 * VoucherAddressActivity and the total. Pay goes through Paytm; a paid transaction is then
 * recorded with the server as the voucher order.
 */
public class VoucherPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same path as the GET in VouchersActivity; here it is POSTed, and onApiResult matches it
     * ignoring case.
     */
    private static final String URL_VOUCHER_PAYMENT = "gift-vouchers";

    private TextView vVouchers;
    private TextView vAddress;
    private TextView vTotal;
    private View vPay;

    /**
     * Address parts from the intent extras; any part is null if its extra was not passed. Only
     * landmark, address and postal code are displayed, but all six are sent to the server.
     */
    private String address, locality, landMark, city, state, postalCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_payment);
        setUpActionBar();
        setToolbarTitle(getString(R.string.voucher_payment_title));

        Intent intent = getIntent();
        address = intent.getStringExtra("KEY_ADDRESS");
        locality = intent.getStringExtra("KEY_LOCALITY");
        landMark = intent.getStringExtra("KEY_LANDMARK");
        city = intent.getStringExtra("KEY_CITY");
        state = intent.getStringExtra("KEY_STATE");
        postalCode = intent.getStringExtra("KEY_POSTAL_CODE");

        vVouchers = findViewById(R.id.vouchers);
        vAddress = findViewById(R.id.address);
        vTotal = findViewById(R.id.total);
        vPay = findViewById(R.id.pay);
        vPay.setOnClickListener(this);

        showSummary();
        Analytics.trackScreen("Voucher Payment Screen");
    }

    private void showSummary() {
        StringBuilder vouchers = new StringBuilder();
        // Builds one line per cart voucher: the name, two spaces, the Rs_symbol string and the
        // value.
        for (VouchersModel.Voucher voucher : VouchersCart.getInstance().getVouchers()) {
            if (vouchers.length() > 0) {
                vouchers.append("\n");
            }
            vouchers.append(voucher.getName()).append("  ").append(getString(R.string.Rs_symbol)).append(voucher.getValue());
        }
        vVouchers.setText(vouchers.toString());

        // The parts the geocoder left empty are skipped; the landmark already ends with the state.
        StringBuilder text = new StringBuilder();
        // Only non-empty parts are joined, one per line in this order. For example, a landmark, an
        // empty address and a postal code give two lines.
        for (String part : new String[]{landMark, address, postalCode}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(part);
            }
        }
        vAddress.setText(text.toString());

        // The same total string fills the total field and is the format argument of the pay button
        // label.
        String total = getString(R.string.Rs_symbol) + VouchersCart.getInstance().getTotalPrice();
        vTotal.setText(total);
        ((TextView) vPay).setText(getString(R.string.voucher_payment_pay, total));
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vPay) {
            if (VouchersCart.getInstance().isEmpty()) {
                Utility.getAppDialog(this, getString(R.string.vouchers_select_one)).show();
                return;
            }
            Analytics.trackEvent("Voucher Payment Screen", "On Click", "pay button");
            // Paytm needs the user's id, email and mobile, so a guest logs in first.
            if (!User.getInstance().isLoggedIn()) {
                // Only a verified OTP goes on to payment. Showing or closing the dialog does
                // nothing, so a dismissed login leaves Pay usable for another try.
                new LoginDialog(getContext(), new LoginDialog.Callback() {
                    @Override
                    public void onOtpVerified() {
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
        // Disabled before Paytm starts so a second tap cannot begin a second payment.
        vPay.setEnabled(false);
        new PayTmPayment(this)
                .of(VouchersCart.getInstance().getTotalPrice())
                .begin(new PayTmPayment.Callback() {
                    @Override
                    public void onPayTmSuccess(String orderId, String txnId, String txnDate, int amount) {
                        // Pay stays disabled here; onApiResult enables it again when the server
                        // answers.
                        submitVoucherOrder(orderId, txnId, txnDate, amount);
                    }

                    @Override
                    public void onPayTmError(String error) {
                        vPay.setEnabled(true);
                        Utility.getAppDialog(VoucherPaymentActivity.this, error).show();
                    }
                });
    }

    private void submitVoucherOrder(String orderId, String txnId, String txnDate, int amount) {
        // Starts from the basic request parameters and adds the order fields. The amount sent is
        // the one Paytm reports, not a value recomputed from the cart.
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(this);
        List<Integer> voucherIds = new ArrayList<>();
        for (VouchersModel.Voucher voucher : VouchersCart.getInstance().getVouchers()) {
            voucherIds.add(voucher.getId());
        }
        // The user id is read from the "sellerId" preference, falling back to an empty string.
        params.put("userId", PreferenceHandler.readString(this, "sellerId", ""));
        params.put("voucherIds", voucherIds);
        params.put("amount", amount);
        params.put("address", address);
        params.put("locality", locality);
        params.put("landmark", landMark);
        params.put("city", city);
        params.put("state", state);
        params.put("postalCode", postalCode);
        params.put("payment_source", "paytm");
        params.put("payment_source_id", orderId);
        params.put("payment_source_txnid", txnId);
        params.put("payment_source_txndate", txnDate);
        callApiByPost(URL_VOUCHER_PAYMENT, params, true);
    }

    @Override
    public void onApiResult(String response, String url) {
        // When the error handler takes the response, Pay is enabled again and nothing else runs.
        if (getErrorHandler().handleErrorIfCan(url)) {
            vPay.setEnabled(true);
            return;
        }
        if (url.equalsIgnoreCase(URL_VOUCHER_PAYMENT)) {
            vPay.setEnabled(true);
            try {
                if (TextUtils.isEmpty(response)) {
                    Utility.getAppDialog(this, getString(R.string.something_went_wrong)).show();
                    return;
                }
                JSONObject json = new JSONObject(response);
                String message = json.optString("message");
                // Any status other than "success", in any case and including a missing one, shows
                // the server message and leaves the cart as it is.
                if (!json.optString("status").equalsIgnoreCase("success")) {
                    Utility.getAppDialog(this, message).show();
                    return;
                }
                Analytics.trackEvent("Voucher Payment Screen", "On Success", "Voucher bought");
                // The cart is cleared only after the server reports success.
                VouchersCart.getInstance().clear();
                AppDialog dialog = Utility.getAppDialog(this, TextUtils.isEmpty(message) ? getString(R.string.voucher_payment_done) : message);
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

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clears the back stack, so the voucher screens cannot be reached again with the back
        // button.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
