/*
 * Binds the checkout bar of the host activity to the shared Cart singleton. The constructor looks
 * up the bar's views on the activity, so the activity's layout must be set before init, and then
 * calls refresh to fill in the price summary. A tap on the checkout button becomes
 * callback.onCheckout, but only when the cart has items, and a login dialog runs first when no
 * user is logged in. callApiByPost and onApiResult pair up around a request: the loader is shown
 * before the post and hidden when the Api calls back into this object.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.dialog.LoginDialog;

class CheckoutManager implements Api.Callback, View.OnClickListener {
    private final Callback callback;
    private TextView vAmountPayableCheckout;
    private View vCheckout;
    private View vCheckoutContainer;
    private final Activity activity;

    /**
     * Private so that instances come only from init. The checkout view's click listener is this
     * object, which sends the tap to onClick; the refresh at the end makes the totals show before
     * any cart change happens.
     */
    private CheckoutManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        vCheckoutContainer = findViewById(R.id.vCheckoutContainer);
        vCheckout = findViewById(R.id.vCheckout);
        vCheckout.setOnClickListener(this);
        vAmountPayableCheckout = findViewById(R.id.vAmountPayableCheckout);
        refresh();
    }

    /**
     * Shows the loader before posting. This object is passed to Core.getApi as the result handler,
     * so onApiResult is where the loader is hidden again.
     */
    private void callApiByPost(String endPoint, HashMap<String, Object> params) {
        callback.onLoader(true);
        Api api = Core.getApi(endPoint, this);
        api.post(params);
    }

    private Context getContext() {
        return getActivity();
    }

    public static CheckoutManager init(Activity activity, Callback callback) {
        return new CheckoutManager(activity, callback);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * Hides the loader on every result, whether it succeeded or failed. TextUtils.isEmpty is true
     * for both null and "", so a missing body is shown as the server-down toast.
     */
    @Override
    public void onApiResult(String tag, String response, String error, Object object) {
        callback.onLoader(false);
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getActivity(),"Servers may be temporarily down. Please try after some time");
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vCheckout) {
            // Checks the empty cart before login, so a logged-out user with an empty cart sees
            // only the empty-cart dialog and never the login dialog.
            if (Cart.getInstance ().isEmpty()) {
                Utility.getAppDialog(getContext(), "Cart is empty. Add products in cart to proceed").show();
            } else if (!User.getInstance ().isLoggedIn()) {
                (new LoginDialog(getContext(), new LoginDialog.Callback() {
                    @Override
                    public void onClose() {
                        // Brings back the checkout bar that onShow hid while the login dialog was
                        // open.
                        vCheckoutContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onOtpVerified() {
                        // Goes straight to checkout once the OTP is verified, so the user does not
                        // need to tap checkout a second time.
                        callback.onCheckout();
                    }

                    @Override
                    public void onShow() {
                        vCheckoutContainer.setVisibility(View.GONE);
                    }
                })).show();
            } else {
                callback.onCheckout();
            }
        }
    }

    /**
     * Reads MRP and price totals from Cart and shows the difference as the saving. For example, an
     * MRP of 1200 and a price of 900 show a saving of 300, each with the currency symbol in front.
     */
    public void refresh() {
        TextView vActualPriceLabel = findViewById(R.id.vActualPriceLabel);
        TextView vActualPrice = findViewById(R.id.vActualPrice);
        TextView vTotalSaving = findViewById(R.id.vTotalSaving);
        TextView vAmountPayable = findViewById(R.id.vAmountPayable);

        int actualPrice = Cart.getInstance ().getTotalMrp();
        int amountPayable = Cart.getInstance ().getTotalPrice();
        int totalSaving = actualPrice - amountPayable;

        String rsSymbol = getContext().getResources().getString(R.string.Rs_symbol);
        vAmountPayable.setText(rsSymbol + amountPayable );
        vAmountPayableCheckout.setText(rsSymbol + amountPayable );
        vActualPrice.setText(rsSymbol + actualPrice);
        // Only sizes above 1 get the plural, so 3 gives "(3 items)", while both 1 and 0 give
        // "item".
        if(Cart.getInstance ().getSize()>1){
            vActualPriceLabel.setText("Actual Price (" + Cart.getInstance ().getSize() + " items)");
        }else{
            vActualPriceLabel.setText("Actual Price (" + Cart.getInstance ().getSize() + " item)");
        }
        vTotalSaving.setText(rsSymbol + totalSaving);
    }

    /**
     * onLoader(true) is sent when a request starts and onLoader(false) when its result arrives.
     */
    public interface Callback {
        String getCategoryId();

        void onCheckout();

        void onLoader(boolean isActive);
    }

}
