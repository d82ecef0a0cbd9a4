/*
 * Connects the cart list RecyclerView to the shared Cart. It serves the products from Cart and
 * handles each row action: swapping a combo product through a dialog, stepping the quantity within
 * the product's min and max limits, and removing the product after a confirmation. After a change
 * it notifies the adapter and calls onRefreshCart so the host can refresh the totals. When a
 * removal empties the cart, it calls onRequireFinish instead.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct.ChangeProductsDialog;
import dorlelor.app.com.yesmadamservices.views.custom.ItemDecoration;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

class ProductsManager implements ProductsAdapter.Callback {
    private final Callback callback;
    private ProductsAdapter productsAdapter;

    /**
     * The activity comes from callback.getActivity, so the host's layout must already hold
     * vProducts when this runs.
     */
    private ProductsManager(Callback callback) {
        this.callback = callback;
        RecyclerView vProducts = findViewById(R.id.vProducts);
        productsAdapter = new ProductsAdapter(this);
        vProducts.addItemDecoration(new ItemDecoration());
        vProducts.setAdapter(productsAdapter);
    }

    private Context getContext() {
        return getActivity();
    }

    public static ProductsManager init(Activity activity, Callback callback) {
        return new ProductsManager(callback);
    }

    public <T extends View> T findViewById(int id) {
        return getActivity().findViewById(id);
    }

    public Activity getActivity() {
        return callback.getActivity();
    }

    /**
     * Read from Cart on every call, so each count and bind reflects the current cart contents.
     */
    @Override
    public List<ProductsApi.Product> getProducts() {
        return Cart.getInstance ().getProductsAsList();
    }

    @Override
    public void onClickChangeProduct(ProductsApi.Product product) {
        ChangeProductsDialog dialog = new ChangeProductsDialog(getContext(), product, new ChangeProductsDialog.Callback() {
            @Override
            public void onChangeProduct(ProductsApi.Product product) {
                Analytics.trackEvent("Products Summary","On Click","Change Product");
                // The chosen product is written into Cart before the host is told to refresh, so
                // the totals include the swap.
                Cart.getInstance ().update(product);
                callback.onRefreshCart();
                productsAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();

    }

    @Override
    public void onClickDecreaseProduct(ProductsApi.Product product) {
        // Only the exact minimum is blocked. With a minimum of 1, a quantity of 1 shows the toast,
        // while a quantity of 2 drops to 1.
        if(product.getQuantity()==product.getMinOrderProductLimit()){
            Dialogs.showToast(getContext(),"Min order limit reached!");
        }else {
            product.decreaseQuantity();
            productsAdapter.notifyDataSetChanged();
            callback.onRefreshCart();
        }
    }

    @Override
    public void onClickIncreaseProduct(ProductsApi.Product product) {
        // Uses >=, so a quantity at or above the maximum is blocked. With a maximum of 5, a
        // quantity of 5 shows the toast, while a quantity of 4 goes up to 5.
        if (product.getQuantity() >= product.getMaxOrderProductLimit()) {
            Toast.makeText(getContext(),"Max order limit reached!",Toast.LENGTH_SHORT).show();
        } else {
            product.increaseQuantity();
            productsAdapter.notifyDataSetChanged();
            callback.onRefreshCart();
        }
    }

    @Override
    public void onClickRemoveProduct(ProductsApi.Product product) {
        AppDialog dialog = Utility.getAppDialog(getContext(), "Are you sure you want to remove this product?");
        dialog.setNoOfBtn(2).setTextBtnPositive("YES").setTextBtnNegative("NO");
        dialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickPositive() {
                super.onClickPositive();
                // The quantity on the product object is zeroed before it leaves the cart.
                product.clearQuantity();
                Cart.getInstance ().remove(product);
                // An empty cart closes the screen rather than showing an empty list, and the
                // removal analytics event is recorded only in this branch.
                if (Cart.getInstance ().isEmpty()) {
                    callback.onRequireFinish();
                    Analytics.trackEvent("Products Summary","On Click","Removed Product");
                } else {
                    productsAdapter.notifyDataSetChanged();
                    callback.onRefreshCart();
                }
            }
        });
        dialog.show();
    }

    /**
     * The null check keeps refresh safe to call at any point after construction.
     */
    public void refresh() {
        if (productsAdapter != null) {
            productsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * onRefreshCart means Cart contents or quantities changed, and onRequireFinish means the cart
     * became empty.
     */
    public interface Callback {
        Activity getActivity();

        String getCategoryId();

        void onRefreshCart();

        void onRequireFinish();
    }
}
