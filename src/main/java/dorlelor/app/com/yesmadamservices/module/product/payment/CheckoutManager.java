/*
 * Runs the order summary and pay button of a product checkout screen. Construction hides the
 * content and posts the cart to the order-summary endpoint; onApiResult parses the reply with
 * Gson, stores it and refresh fills the product cost, delivery and payable fields. A pay tap
 * requires a non-empty cart and a logged-in user, offering a login dialog first when needed.
 * checkout then either starts a Paytm payment for the payable amount and posts create-order with
 * the transaction details, or posts create-order directly. Both endpoints report to the same Api
 * callback, told apart by URL, and the order parameters carry whatever setPaymentMode last stored.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.misc.PayTmPayment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.TaxDialog;

class CheckoutManager implements Api.Callback, View.OnClickListener {
    private final Activity activity;
    private final Callback callback;
    private final View vMainContainer;
    private final View vSummaryContainer;
    private TextView vCheckout;
    private View vCheckoutContainer;
    private final TextView vProductCost;
    private final TextView vDeliveryCharges;
    private final View vTaxInfo;
    private final TextView vAmountPayable;
    private OrderSummaryApi.Summary mOrderSummary;
    /**
     * Starts at 0, the same value as PaymentModeManager.PREPAID, until setPaymentMode is called.
     */
    private int paymentMode;
    /**
     * Null until setPaymentMode runs; the summary request sent from the constructor is built
     * before that, so it carries mode 0 and the text "null" as source.
     */
    private String paymentSource;

    private CheckoutManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        vMainContainer = findViewById(R.id.content_payment);
        vMainContainer.setVisibility(View.GONE);
        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vCheckoutContainer.setVisibility(View.GONE);
        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setOnClickListener(this);
        vSummaryContainer = findViewById(R.id.vSummaryContainer);
        vProductCost = findViewById(R.id.vProductCost);
        vDeliveryCharges = findViewById(R.id.vDeliveryCharges);
        vTaxInfo = findViewById(R.id.vTaxInfo);
        vTaxInfo.setOnClickListener(this);
        vAmountPayable = findViewById(R.id.vAmountPayable);
        fetchOrderSummary();
    }

    /**
     * The loader shown here is hidden at the start of onApiResult, which receives the same url and
     * uses it to pick the parser.
     */
    private void callApiByPost(String url, HashMap<String, Object> params) {
        callback.onLoader(true);
        Core.getApi(url, this).post(params);
    }

    private void checkout() {
        // PREPAID and PAY_TM_ONLINE both go through the Paytm flow; CASH_ON_DELIVERY and PAY_LATER
        // post the order at once.
        if (paymentMode == PaymentModeManager.PAY_TM_ONLINE || paymentMode == PaymentModeManager.PREPAID) {
            Calendar.getInstance();
            int amount = Integer.valueOf(mOrderSummary.getPayable());
            // Payment success adds the Paytm source id, transaction id and date to a fresh set of
            // order params and posts create-order; an error only shows its message, so no order is
            // created.
            new PayTmPayment(getContext()).of(amount).begin(new PayTmPayment.Callback() {
                @Override
                public void onPayTmError(String errorMessage) {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), errorMessage);
                    appDialog.show();
                }

                @Override
                public void onPayTmSuccess(String sourceId, String txnId, String txnDate, int amount) {
                    submitPaytmOrder(sourceId, txnId, txnDate);
                }
            });
        } else {
            callApiByPost("/product-sell-to-customer/create-order", getOrderParams());
        }
    }

    /**
     * Both containers stay hidden until a successful summary reaches refresh.
     */
    private void fetchOrderSummary() {
        vMainContainer.setVisibility(View.GONE);
        vCheckoutContainer.setVisibility(View.GONE);
        callApiByPost("/product-sell-to-customer/order-summary", getOrderParams());
    }

    private Context getContext() {
        return getActivity();
    }

    /**
     * Each cart product becomes {pid, pQntity}; a combo also gets prodIds, all its combo lists
     * flattened in map order, so lists of two and one products give three ids. A JSONException is
     * logged and the params go out without "prods".
     */
    private HashMap<String, Object> getOrderParams() {
        HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
        params.put("order_from", "Android App");
        params.put("payment_mode", paymentMode);
        params.put("payment_source", String.valueOf(paymentSource));
        try {
            JSONArray orderedObj = new JSONArray();
            JSONObject orderProducts;
            for (ProductsApi.Product product : Cart.getInstance()
                    .getProductsAsList()) {
                orderProducts = new JSONObject();
                orderProducts.put("pid", product.getId());
                orderProducts.put("pQntity", product.getQuantity());
                if (product.isProductCombo()) {
                    JSONArray prodIdsArray = new JSONArray();
                    for (List<ProductsApi.Product.ComboProduct> comboProductList : product
                            .getComboProductsMap()
                            .values()) {
                        for (ProductsApi.Product.ComboProduct comboProduct : comboProductList) {
                            prodIdsArray.put(comboProduct.getProductid());
                        }
                    }
                    orderProducts.put("prodIds", prodIdsArray);
                }
                orderedObj.put(orderProducts);
            }
            params.put("prods", orderedObj);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return params;
    }

    public static CheckoutManager init(Activity activity, Callback callback) {
        return new CheckoutManager(activity, callback);
    }

    /**
     * Reuses the normal order params, so cart, mode and source match a direct order, plus the
     * three Paytm fields.
     */
    private void submitPaytmOrder(String sourceId, String txnId, String txnDate) {
        HashMap<String, Object> params = getOrderParams();
        params.put("payment_source_id", sourceId);
        params.put("payment_source_txnid", txnId);
        params.put("payment_source_txndate", txnDate);
        callApiByPost("/product-sell-to-customer/create-order", params);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    void hidePay(boolean hide) {
        if (hide) {
            vCheckout.setVisibility(View.GONE);
        } else {
            vCheckout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiResult(String url, String snapshot, String error, Object tag) {
        callback.onLoader(false);
        if (TextUtils.isEmpty(snapshot)) {
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (url.equalsIgnoreCase("/product-sell-to-customer/order-summary")) {

            OrderSummaryApi orderSummaryApi = new Gson().fromJson(snapshot, OrderSummaryApi.class);
            // The summary status must equal "success" exactly, while create-order below compares
            // ignoring case.
            if (orderSummaryApi.getStatus().equals("success")) {
                mOrderSummary = orderSummaryApi.getSummary();
                refresh();
            } else {
                AppDialog appDialog = Utility.getAppDialog(getContext(), String.valueOf(orderSummaryApi.getMessage()));
                appDialog.show();
            }
        } else if (url.equalsIgnoreCase("/product-sell-to-customer/create-order")) {
            try {
                JSONObject jsonObject = new JSONObject(snapshot);
                String message = jsonObject.optString("message");
                String status = jsonObject.optString("status");
                if (status.equalsIgnoreCase("success")) {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    // callback.onCheckout runs only after the user presses OK on the success
                    // dialog; a failure status just shows the message.
                    appDialog.setCallback(new AppDialog.Callback() {
                        @Override
                        public void onClickOk() {
                            super.onClickOk();
                            callback.onCheckout();
                        }
                    });
                    appDialog.show();
                } else {
                    AppDialog appDialog = Utility.getAppDialog(getContext(), message);
                    appDialog.show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vTaxInfo) {
            // Taps on tax info do nothing until a summary has loaded.
            if (mOrderSummary == null) return;
            new TaxDialog(getContext())
                    .setData(mOrderSummary)
                    .show();
        } else if (view == vCheckout) {
            Utility.disableDoubleClick(view);
            if (Cart.getInstance().isEmpty()) {
                AppDialog appDialog = Utility.getAppDialog(getContext(), "Cart is empty. Add products in cart to proceed");
                appDialog.show();
                return;
            }

            if (!User.getInstance().isLoggedIn()) {

                // The checkout container is hidden while the login dialog shows and restored when
                // it closes; checkout proceeds only after OTP verification.
                new LoginDialog(getContext(), new LoginDialog.Callback() {
                    @Override
                    public void onClose() {
                        vCheckoutContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onOtpVerified() {
                        checkout();
                    }

                    @Override
                    public void onShow() {
                        vCheckoutContainer.setVisibility(View.GONE);
                    }
                }).show();
                return;
            }
            checkout();
        }
    }


    /**
     * Without a summary only the summary block is hidden. Otherwise each amount gets the rupee
     * symbol from resources, so a payable of 499 makes the button read "PAY " plus the symbol plus
     * "499".
     */
    public void refresh() {
        if (mOrderSummary == null) {
            vSummaryContainer.setVisibility(View.GONE);
            return;
        }
        vMainContainer.setVisibility(View.VISIBLE);
        vCheckoutContainer.setVisibility(View.VISIBLE);
        vSummaryContainer.setVisibility(View.VISIBLE);
        String rs = getContext().getResources().getString(R.string.Rs_symbol);
        vProductCost.setText(rs + mOrderSummary.getTotal());
        vDeliveryCharges.setText(rs + mOrderSummary.getDelivery_charges());
        vAmountPayable.setText(rs + mOrderSummary.getPayable());
        vCheckout.setText("PAY " + rs + mOrderSummary.getPayable());
    }

    /**
     * Only stores the values; the summary is not fetched again, and the next getOrderParams uses
     * them.
     */
    void setPaymentMode(String sourceText, int mode) {
        this.paymentSource = sourceText;
        this.paymentMode = mode;
    }

    public interface Callback {
        void onLoader(boolean show);

        void onCheckout();

        String getCategoryId();
    }

}
