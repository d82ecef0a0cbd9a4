/*
 * Serves as the cart summary screen and passes itself as the callback to three managers:
 * beautician, cart and checkout. It supplies them the category and hub ids, shows or hides a
 * shared loader, refreshes both views on request, and finishes on demand. onCreate sets the ids
 * before the managers are initialized, because the getters simply return these fields. A
 * beautician change applies a new per-minute rate to the Cart and reports the resulting change in
 * total cost. Checkout moves to the slot screen.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.slots.SlotsActivity;

public class SummaryActivity extends BaseActivity implements BeauticianManager.Callback,
        CartManager.Callback, CheckoutManager.Callback {

    private CartManager cartManager;
    private CheckoutManager checkoutManager;
    /**
     * Stays "" until onCreate reads the stored hub id, which itself falls back to "" when nothing
     * is saved.
     */
    private String mHubId = "";

    private Dialog loader;
    private String categoryId;

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getHubId() {
        return mHubId;
    }

    @Override
    public int onChangeBeautician(Integer perMinCharge) {
        // The result is the old total minus the total read after refreshing. An old total of 1200
        // that drops to 1000 returns 200, and a price increase returns a negative number.
        final int oldCost = checkoutManager.getTotalAmount();

        Cart.setPerMinCharge(perMinCharge, getCategoryId());
        onRefreshCart();

        return oldCost - checkoutManager.getTotalAmount();
    }

    @Override
    public void onCheckout() {

        Analytics.trackEvent("Order Cart Screen", "On Click", "proceed order");

        final Intent home = new Intent(getContext(), SlotsActivity.class);
        // The same category id is passed under two keys, "CATID" and "catId", because
        // getCategoryId returns the categoryId field.
        home.putExtra("CATID", categoryId);
        home.putExtra("catId", getCategoryId());

        startActivity(home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);

        setUpActionBar();

        mHubId = PreferenceHandler.readString(getContext(), "hub_id", "");

        categoryId = getIntent().getStringExtra("CATID");

        BeauticianManager.init(this, this);
        cartManager = CartManager.init(this, this);
        checkoutManager = CheckoutManager.init(this, this);

        Analytics.trackEvent("Order Cart Screen", "SCREEN_VIEWED_WITH_CATEGORY", PreferenceHandler.readString(this, "selectedtab", ""));
    }

    @Override
    public void onLoader(boolean show) {
        // The loader is created lazily on first use and reused for every later show or hide.
        if (loader == null) {
            loader = Dialogs.getLoader(getContext(), false);
        }

        if (show) {
            // Checking isShowing prevents a second show while the loader is already visible.
            // Hiding calls dismiss without a check.
            if (!loader.isShowing()) {
                loader.show();
            }
        } else {
            loader.dismiss();
        }
    }

    @Override
    public void onRefreshCart() {
        // Checkout totals are refreshed before the cart list, so both reflect the rate just set in
        // onChangeBeautician.
        checkoutManager.refresh();
        cartManager.refresh();
    }

    @Override
    public void onRequireFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen refreshes only the checkout totals, not the cart list.
        checkoutManager.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.trackScreen("Order Cart Activity");
    }

}
