/*
 * Hosts the cart summary screen. onCreate sets the layout and then creates ProductsManager for the
 * product list and CheckoutManager for the totals and checkout bar, and that order is needed
 * because both look up their views in this activity. The activity serves as the callback for both:
 * it sends cart changes to both refreshes, opens the payment screen on checkout, and owns the
 * single loader dialog.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.product.payment.ProductsPaymentActivity;

public class ProductSummaryActivity extends BaseActivity implements ProductsManager.Callback, CheckoutManager.Callback {

    private ProductsManager productsManager;
    private Dialog loader;
    private CheckoutManager checkoutManager;
    private String categoryId;
    private String mHubId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prodcut_summary);
        setUpActionBar();
        mHubId = PreferenceHandler.readString(getContext(), "hub_id", "");
        // Null when the launching intent has no "CATID" extra. The value is passed on under the
        // key "catId" when checkout starts the payment screen.
        categoryId = getIntent().getStringExtra("CATID");
        productsManager = ProductsManager.init(this, this);
        checkoutManager = CheckoutManager.init(this, this);
        Analytics.trackScreen("Products Summary");

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void onCheckout() {
        Analytics.trackEvent("Products Summary","On Click","Checkout");
        Intent intent = new Intent(getContext(), ProductsPaymentActivity.class);
        intent.putExtra("catId",getCategoryId());
        startActivity(intent);
    }

    @Override
    public void onLoader(boolean isActive) {
        // The loader dialog is created lazily on the first call and then reused for every later
        // call.
        if (loader == null) {
            loader = Dialogs.getLoader(getContext(), false);
        }
        if (isActive && !loader.isShowing()) {
            loader.show();
        } else {
            loader.dismiss();
        }
    }

    /**
     * Runs after any quantity, swap or removal change so that the totals and the list stay in step
     * with Cart.
     */
    @Override
    public void onRefreshCart() {
        checkoutManager.refresh();
        productsManager.refresh();
    }

    @Override
    public void onRequireFinish() {
        finish();
    }

    /**
     * Cart is a process-wide singleton, so the totals are recomputed each time the screen comes
     * back into view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkoutManager.refresh();
    }
}
