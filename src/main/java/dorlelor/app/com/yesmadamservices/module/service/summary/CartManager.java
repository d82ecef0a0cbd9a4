/*
 * Binds the cart's services for one category to the vServices list and applies the row actions
 * that ServicesAdapter reports. Rows are read fresh from Cart on each getServices call. After a
 * change, the handlers notify the adapter and call onRefreshCart on the host; quantity changes are
 * also written back through Cart.addService. The limits kept here are a quantity between 1 and 3
 * and a selected-product count no higher than the quantity or 3. Removing the last service asks
 * the host to finish instead.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.custom.ItemDecoration;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class CartManager implements ServicesAdapter.Callback {

    private static final int REQUEST_CHANGE_PRODUCT = 1;

    private final Activity activity;
    private final Callback callback;
    private ServicesAdapter servicesAdapter;

    private CartManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;

        // Requires vServices in the activity's layout, so init must follow setting the content
        // view.
        RecyclerView vServices = findViewById(R.id.vServices);
        servicesAdapter = new ServicesAdapter(this);

        ItemDecoration decoration = new ItemDecoration();
        vServices.addItemDecoration(decoration);

        vServices.setAdapter(servicesAdapter);
    }

    private Context getContext() {
        return getActivity();
    }

    public static CartManager init(Activity activity, Callback callback) {
        return new CartManager(activity, callback);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    @Override
    public List<Service> getServices() {
        // Looked up per call using the host's category id, so each read reflects the cart at that
        // moment.
        return Cart.getServicesAsList(callback.getCategoryId());
    }

    @Override
    public void onClickChangeProduct(Service service) {
        // The dialog's callback runs once a product is chosen. It stores the changed service in
        // the cart before both refreshes.
        ChangeProductsDialog dialog = new ChangeProductsDialog(getContext(), service, new ChangeProductsDialog.Callback() {
            @Override
            public void onChangeProduct(Service service) {
                Cart.getInstance().addService(CartManager.this.getContext(), service);
                callback.onRefreshCart();
                servicesAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    @Override
    public void onClickDecreaseProduct(Service service) {
        // With no selected products there is nothing to remove, so only a notice is shown.
        if (Integer.valueOf(service.getSelectedProducts().size()) == 0) {
            String products_message = "Now you can use your own product for this service";
            Utility.getAppDialog(getContext(), products_message).show();
            return;
        }

        // Product changes act on the Service object. Unlike quantity changes, they are not passed
        // to Cart.addService before the refresh.
        service.removeFromSelectedProductList();
        servicesAdapter.notifyDataSetChanged();
        callback.onRefreshCart();
    }

    @Override
    public void onClickDecreaseService(Service service) {
        // A tap at quantity 1 does nothing; taking the service out goes through
        // onClickRemoveService instead.
        if (service.getQuantity() <= 1)
            return;

        // Service quantity may not drop below the number of selected products
        if (service.getQuantity() <= service.getSelectedProducts().size()) {
            // For example, quantity 2 with 2 selected products shows this toast, while quantity 3
            // with 1 product drops to 2 and is written back.
            Toast.makeText(getContext(), "Please decrease your product", Toast.LENGTH_LONG).show();
        } else {
            service.setQuantity((service.getQuantity() - 1));
            Cart.getInstance().addService(getContext(), service);
            servicesAdapter.notifyDataSetChanged();
            callback.onRefreshCart();
        }

    }

    @Override
    public void onClickIncreaseProduct(Service service) {

        Integer selectedCount = Integer.valueOf(service.getSelectedProducts().size());

        // The per-service check runs before the overall cap of 3. For example, quantity 2 with 2
        // products selected shows the service-limit toast.
        if (selectedCount >= service.getQuantity()) {
            Toast.makeText(getContext(), "Limit cannot be greater than service limit", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedCount >= 3) {
            Toast.makeText(getContext(), "Maximum limit reached", Toast.LENGTH_SHORT).show();
            return;
        }

        service.addDuplicateServiceProduct();
        servicesAdapter.notifyDataSetChanged();
        callback.onRefreshCart();
    }

    @Override
    public void onClickIncreaseService(Service service) {
        // For example, quantity 3 shows the toast and stays at 3, while quantity 2 becomes 3 and
        // is stored in the cart.
        if (service.getQuantity() >= 3) {
            Toast.makeText(getContext(), "Maximum limit reached for this item", Toast.LENGTH_SHORT).show();
        } else {
            service.setQuantity(service.getQuantity() + 1);
            Cart.getInstance().addService(getContext(), service);
            servicesAdapter.notifyDataSetChanged();
            callback.onRefreshCart();
        }
    }

    @Override
    public void onClickRemoveService(Service service) {
        AppDialog dialog = Utility.getAppDialog(getContext(), "Are you sure you want to remove this service?");
        dialog.setNoOfBtn(2).setTextBtnPositive("YES").setTextBtnNegative("NO");

        dialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickPositive() {
                super.onClickPositive();
                Cart.getInstance().removeService(service);
                // When nothing is left in the cart, the host is asked to finish instead of
                // redrawing an empty list.
                if (Cart.getInstance().isEmpty()) {
                    callback.onRequireFinish();
                } else {
                    servicesAdapter.notifyDataSetChanged();
                    callback.onRefreshCart();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClickServiceInfo(Service service) {
        ServiceInfoDialog dialog = new ServiceInfoDialog(getContext(), service);
        dialog.show();
    }

    public void refresh() {
        // Redraws every row from the cart's current content, and does nothing if no adapter is
        // set.
        if (servicesAdapter != null) {
            servicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host screen. The category id selects which cart services are shown.
     * onRefreshCart follows each change made here except removing the last service, which calls
     * onRequireFinish.
     */
    public interface Callback {
        String getCategoryId();

        void onRequireFinish();

        void onRefreshCart();
    }

}
