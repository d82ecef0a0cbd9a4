/*
 * Drives the checkout bar of an activity. It reads the cart for the category given by
 * Callback.getCategoryId, totals prices into views already present in the activity layout, and
 * handles taps on the rate card and checkout buttons. A checkout tap must pass a 60-minute minimum
 * and a login check; validateCart then posts per-service counts, and onApiResult calls
 * Callback.onCheckout when the server reports success. Callback.onLoader is switched on before
 * each request and off at the start of every response. Totals are recomputed only in refresh,
 * which the constructor calls once and which is public for later cart changes.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiRequestParams;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentDate;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.SlotTimingApi;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.RateDialog;

/**
 * Manager class to show contents of cart, rates, checkout etc.
 */
public class CheckoutManager implements Api.Callback, View.OnClickListener {

    private final Activity activity;
    private final Callback callback;
    private AppointmentDate selectedDate;
    private SlotTimingApi.Slot.SlotTime selectedTime;
    /**
     * Set by refresh to service cost plus product charges.
     */
    private int totalAmount;
    private String addressId;
    private View vRateCardInfo;
    private View vCheckoutContainer;
    private View vCheckout;
    private TextView vAmountPayableCheckout;

    /**
     * Views are looked up in the activity, so its content view holding these ids must be set
     * before init is called. The constructor ends with refresh so the bar shows current totals at
     * once.
     */
    private CheckoutManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;

        vRateCardInfo = findViewById(R.id.vRateCardInfo);
        vRateCardInfo.setOnClickListener(this);
        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setOnClickListener(this);
        vAmountPayableCheckout = (TextView) findViewById(R.id.vAmountPayableCheckout);

        refresh();
    }

    /**
     * Method to call api
     *
     * @param tag    name of api
     * @param params hashmap with post parameters
     */
    private void callApiByPost(String tag, HashMap<String, Object> params) {
        // The loader is turned on here and turned off at the start of onApiResult, whatever the
        // outcome.
        callback.onLoader(true);
        Api api = Core.getApi(tag, this);
        api.post(params);
    }

    /**
     * Context for the activity
     */
    private Context getContext() {
        return getActivity();
    }

    /**
     * Method to fetch list of services in stock
     *
     * @return map containing services in stock
     */
    private LinkedHashMap<String, Service> getStock() {
        // Returns the cart services of the callback's category, held in a LinkedHashMap.
        return Cart.getServices(callback.getCategoryId());
    }

    /**
     * To get the instance of CheckoutManager
     *
     * @param activity activity where manager is to be instantiated
     */
    public static CheckoutManager init(Activity activity, Callback callback) {
        // Each call builds a new manager that registers its own click listeners on the activity's
        // views, replacing any listeners set by an earlier instance.
        return new CheckoutManager(activity, callback);
    }

    /**
     * Validate cart to check if services are still valid
     */
    private void validateCart() {
        try {
            callback.onLoader(true);
            if (getStock() != null) {

                JSONArray countArray = new JSONArray();
                Map<String, Service> stock = getStock();
                // Adds one entry per cart service with its unit count, number of selected product
                // sets and id, e.g. {"service_count":"2","product_count":"2","serviceId":"s1"}.
                // Counts are sent as strings.
                for (Map.Entry<String, Service> entry : stock.entrySet()) {
                    Service service = entry.getValue();
                    JSONObject countObj = new JSONObject();
                    countObj.put("service_count", String.valueOf(service.getQuantity()));
                    countObj.put("product_count", String.valueOf(service.getSelectedProducts().size()));
                    countObj.put("serviceId", service.getId());
                    countArray.put(countObj);
                }

                // The basic request parameters are extended with the count array and the stored
                // "sellerId" preference, sent as user_id, with "" when that preference is absent.
                HashMap<String, Object> params = ApiRequestParams.getBasicReqParamsObjectMap(getContext());
                params.put("serviceAndProductCountRequests", countArray);
                params.put("user_id", PreferenceHandler.readString(getContext(), "sellerId", ""));
                // The path string doubles as the api tag that onApiResult matches.
                callApiByPost("/service-validate/services-with-product", params);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * Method to get total amount of services in cart to be paid by customer
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * Callback to receive response from async api calls
     *
     * @param tag     name of called api
     * @param result  response from server
     * @param retCode ret code
     * @param data    any data sent by calling method. Mainly for return purpose
     */
    @Override
    public void onApiResult(String tag, String result, String retCode, Object data) {
        // Hidden first so every response, including empty or failed ones, clears the loader shown
        // by callApiByPost.
        callback.onLoader(false);

        if (TextUtils.isEmpty(result)) {
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        if (tag.equalsIgnoreCase("/service-validate/services-with-product")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.optString("status_code");
                String message = jsonObject.optString("message");
                String status = jsonObject.optString("status");
                // Only status "success", in any case, continues to checkout. Otherwise the server
                // message is shown in an app dialog and the user stays on this screen.
                if (status.equalsIgnoreCase("success")) {
                    callback.onCheckout();
                } else {
                    Utility.getAppDialog(getContext(), message).show();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);

        if (view == vRateCardInfo) {
            new RateDialog(getActivity(), callback.getCategoryId()).show();
        } else if (view == vCheckout) {
            // Minutes come from the cart for this category. For example, 45 shows the dialog
            // quoting 45 and stops, while 60 or more continues.
            int serviceMinutes = Cart.getInstance().getServiceMinutes(callback.getCategoryId());
            if (serviceMinutes < 60) {

                Utility.getAppDialog(getContext(), "Total service minutes in your cart is " + serviceMinutes + ", which is less than the required 60 minutes. Please add more services to proceed.").show();
                return;
            }

            if (!User.getInstance().isLoggedIn()) {
                // While the login dialog is open the checkout container is hidden, and closing the
                // dialog restores it. OTP verification goes straight into cart validation without
                // another tap.
                new LoginDialog(getContext(), new LoginDialog.Callback() {
                    @Override
                    public void onClose() {
                        vCheckoutContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onOtpVerified() {
                        validateCart();
                    }

                    @Override
                    public void onShow() {
                        vCheckoutContainer.setVisibility(View.GONE);
                    }
                }).show();
            } else {
                validateCart();
            }
        }
    }

    /**
     * To refresh the checkout view with latest values
     */
    public void refresh() {
        TextView vActualPriceLabel = (TextView) findViewById(R.id.vActualPriceLabel);
        TextView vActualPrice = (TextView) findViewById(R.id.vActualPrice);
        TextView vTotalSaving = (TextView) findViewById(R.id.vTotalSaving);
        TextView vAmountPayable = (TextView) findViewById(R.id.vAmountPayable);

        LinkedHashMap<String, Service> cartItems = Cart.getServices(callback.getCategoryId());
        int mrp = 0, serviceCost = 0, totalDiscounts = 0, totalPCharges = 0;
        // Worked example: quantity 2, MRP 500, discount 100, per-minute charge 10, approx time 45
        // and products amount 300 give mrp 1000, savings 200, service cost 900 and total 1200. A
        // quantity of 0 is counted as 1.
        for (Service service : cartItems.values()) {
            int qty = service.getQuantity();
            if (qty == 0) {
                qty = 1;
            }
            try {
                // When the MRP or discount fails to parse, the failure is logged and that service
                // adds nothing to the figure.
                mrp += Integer.valueOf(service.getMrp()) * qty;
            } catch (NumberFormatException e) {
                Log.exception(e);
            }
            try {
                Integer.valueOf(service.getFinalTotalCost());
            } catch (NumberFormatException e) {
                Log.exception(e);
            }
            try {
                totalDiscounts += Integer.valueOf(service.getDiscount()) * qty;
            } catch (NumberFormatException e) {
                Log.exception(e);
            }
            // Product charges are added once per service and not scaled by quantity. These two
            // lines parse without a catch, so a non-numeric value throws out of refresh.
            totalPCharges += Integer.parseInt(service.getProductsAmount());
            serviceCost += Integer.valueOf(service.getPerMinCharge()) * Integer.parseInt(service.getApproxTime()) * qty;
            try {
                Integer.valueOf(service.getExtraCharges());
            } catch (NumberFormatException e) {
                Log.exception(e);
            }
        }
        String ruppe_symbol = getContext().getResources().getString(R.string.Rs_symbol);

        // The payable amount excludes mrp and discounts; those appear only on the actual-price and
        // saving lines.
        totalAmount = serviceCost + totalPCharges;

        vAmountPayable.setText(ruppe_symbol + totalAmount);
        // The same amount is written to both the summary and the checkout bar.
        vAmountPayableCheckout.setText(ruppe_symbol + totalAmount);
        vActualPrice.setText(ruppe_symbol + mrp);
        vActualPriceLabel.setText("Actual Price (" + cartItems.size() + " service)");
        vTotalSaving.setText(ruppe_symbol + totalDiscounts);
    }

    /**
     * Callback to get notified back
     */
    public interface Callback {

        /**
         * Method to get callback when loader is to be shown/hidden
         *
         * @param shouldShow whether loader is to be shown or not
         */
        void onLoader(boolean shouldShow);

        /**
         * The category id for which the checkout manager to be shown
         *
         * @return category id
         */
        String getCategoryId();

        /**
         * Called on successful checkout verification
         */
        void onCheckout();
    }

}
