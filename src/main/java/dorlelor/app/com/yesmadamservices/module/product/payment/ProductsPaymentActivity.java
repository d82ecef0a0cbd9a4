/*
 * Hosts product checkout and routes between the three managers it builds in onCreate. The payment
 * mode chosen in PaymentModeManager is passed on to CheckoutManager, and AddressManager's loading
 * state decides whether CheckoutManager shows pay. Results of screens that the address manager
 * starts come back through onActivityResult and are handed back to it. All managers share one
 * loader dialog through onLoader, and a completed checkout resets the product cart and replaces
 * this screen with the thank-you screen.
 */
package dorlelor.app.com.yesmadamservices.module.product.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.module.product.ProductsThankYouActivity;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;

/**
 * Product checkout: the delivery address, the payment mode and the order summary, each driven by
 * its manager; a placed order empties the cart and goes to the thank-you screen.
 */
public class ProductsPaymentActivity extends BaseActivity implements AddressManager.Callback,
        CheckoutManager.Callback, PaymentModeManager.Callback {

    private AddressManager addressManager;
    private CheckoutManager checkoutManager;
    private Dialog loader;
    /**
     * Read from the "catId" extra in onCreate and null when that extra is absent; the managers
     * read it through getCategoryId.
     */
    private String categoryId;
    private String mHubId = "";
    private MyAddress mAddress;

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void goToHome() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        // The flags clear the task, so home is the only screen left and back cannot return to
        // checkout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so that the screens AddressManager starts through
        // onStartActivityForResult report back to it.
        addressManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckout() {
        Analytics.trackEvent("Products Payment", "On Click", "Order Placed");
        // The ordered products leave the cart with no quantity left on them
        for (ProductsApi.Product product : Cart.getInstance().getProductsAsList()) {
            product.clearQuantity();
        }
        Cart.getInstance().clear();
        startActivity(new Intent(getContext(), ProductsThankYouActivity.class));
        // Finished so that back from the thank-you screen does not lead to a checkout whose cart
        // is now empty.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_payment);
        setUpActionBar();
        setToolbarTitle(getString(R.string.products_payment_title));
        categoryId = getIntent().getStringExtra("catId");
        // The checkout manager comes first: the other two report to it while they are built
        checkoutManager = CheckoutManager.init(this, this);
        PaymentModeManager.init(this, this);
        addressManager = AddressManager.init(this, this);
        Analytics.trackScreen("Products Payment");
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onLoader(boolean show) {
        // The loader is built on the first call and reused after that.
        if (loader == null) {
            loader = Dialogs.getLoader(getContext(), false);
        }
        // The isShowing checks make repeated calls harmless: two show calls in a row show one
        // dialog, and a hide with nothing showing does nothing.
        if (show) {
            if (!loader.isShowing()) {
                loader.show();
            }
        } else if (loader.isShowing()) {
            loader.dismiss();
        }
    }

    @Override
    public void onSelectPaymentMode(String paymentMode, int mode) {
        checkoutManager.setPaymentMode(paymentMode, mode);
    }

    @Override
    public void onSetAddress(MyAddress address) {
        mAddress = address;
    }

    /**
     * AddressManager passes true while the address is loading and false once it is set, so pay
     * is hidden until there is an address.
     */
    @Override
    public void onSetEnablePay(boolean enable) {
        checkoutManager.hidePay(enable);
    }

    @Override
    public void onSetHubId(String hubId) {
        mHubId = hubId;
    }

    @Override
    public void onStartActivityForResult(Intent intent, int requestCode) {
        // The manager picks the request code, and the result comes back through onActivityResult
        // above.
        startActivityForResult(intent, requestCode);
    }
}
