/*
 * Shows a product's combos in a bottom sheet dialog, where the user can swap individual combo
 * products for replacements fetched from the server. The constructor clones the given product, and
 * the dialog reads and edits only that clone. The dialog is the callback of
 * ChangeProductQuantityAdapter: it supplies the clone and recomputes the grand total whenever a
 * row reports a price change. init wires the views and starts the fetch, and onApiResult attaches
 * the returned replacement groups and reveals the list. Done hands the clone to the caller's
 * callback, and Close only dismisses.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;

public class ChangeProductsDialog extends BottomSheetDialog implements Api.Callback, View.OnClickListener, ChangeProductQuantityAdapter.Callback {

    private RecyclerView vChangeProducts;
    private Callback callback;
    private TextView vConnecting, vTotalProductCost;
    private ProductsApi.Product productPackage;
    private View vClose;
    private View vDone;
    private ChangeProductQuantityAdapter changeProductQuantityAdapter;

    public ChangeProductsDialog(Context context, ProductsApi.Product productPackage, Callback callback) {
        super(context, R.style.dialog);

        try {
            // The clone is what getProduct hands to the adapters and what onChangeProduct later
            // receives.
            this.productPackage = productPackage.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        init(callback);
    }

    @Override
    public ProductsApi.Product getProduct() {
        return productPackage;
    }

    private void callApiByGet(String serviceName, String params) {
        Api api = Core.getApi(serviceName, this);
        api.get(params);

    }

    private void fetchProducts() {
        setConnecting("Connecting...");
        // Asks for replacements for this product's id; the list stays hidden behind the connecting
        // text until a successful response arrives.
        callApiByGet("/product-sell-to-customer/product-replace", "?pid=" + productPackage.getId());
    }

    private void init(Callback callback) {

        getWindow().setGravity(Gravity.CENTER);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_change_products);
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
        vDone = findViewById(R.id.vDone);
        vDone.setOnClickListener(this);

        vTotalProductCost = (TextView) findViewById(R.id.vTotalProductCost);
        String currencySymbol = getContext().getResources().getString(R.string.Rs_symbol);
        // The first total comes from the product's customer total; after any swap,
        // onRequirePriceRefresh replaces it with a plain sum of combo product prices.
        vTotalProductCost.setText("Total Product Cost: " + currencySymbol + getProduct().getTotalPrice_for_customer());
        vConnecting = (TextView) findViewById(R.id.vConnecting);
        vChangeProducts = (RecyclerView) findViewById(R.id.vChangeProducts);
        changeProductQuantityAdapter = new ChangeProductQuantityAdapter(this);


        try {
            // Opens the sheet fully expanded with no peek height. Any exception is swallowed, so a
            // missing or different sheet container does not stop the rest of the setup.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) this.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(0);
        } catch (Exception e) {
        }

        vChangeProducts.setAdapter(changeProductQuantityAdapter);
        fetchProducts();
    }

    private void setConnecting(String connecting) {
        // An empty or null message shows the list; any other text hides the list and shows the
        // text instead.
        if (TextUtils.isEmpty(connecting)) {
            vConnecting.setVisibility(View.GONE);
            vChangeProducts.setVisibility(View.VISIBLE);
        } else {
            vConnecting.setText(connecting);
            vConnecting.setVisibility(View.VISIBLE);
            vChangeProducts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiResult(String url, String result, String error, Object tag) {

        // With no body the toast appears but the connecting text stays, so the list remains
        // hidden.
        if (TextUtils.isEmpty(result)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        if (url.equalsIgnoreCase("/product-sell-to-customer/product-replace")) {

            try {

                Gson gson = new Gson();
                ChangeProductApi changeProductApi = gson.fromJson(result, ChangeProductApi.class);
                // On any status other than success, the server message is shown instead. Appending
                // an empty string keeps the text non-null, so the list stays hidden even without a
                // message.
                if (changeProductApi.getStatus().equals("success")) {

                    // A combo product in any entry gets the whole replacement list when at least
                    // one group in it has its majorproductid. ProductCombosAdapter later picks out
                    // the matching group when it binds.
                    Collection<List<ProductsApi.Product.ComboProduct>> listCollection = productPackage.getComboProductsMap().values();
                    Iterator<List<ProductsApi.Product.ComboProduct>> listIterator = listCollection.iterator();

                    while (listIterator.hasNext()) {
                        List<ProductsApi.Product.ComboProduct> comboProducts = listIterator.next();
                        for (ProductsApi.Product.ComboProduct comboProduct : comboProducts) {
                            for (ChangeProductApi.Replacement replacement : changeProductApi.getReplacements()) {
                                if (comboProduct.getMajorproductid() == replacement.getMajorproductid()) {
                                    comboProduct.setReplacements(changeProductApi.getReplacements());
                                    break;
                                }
                            }
                        }
                    }

                    changeProductQuantityAdapter.notifyDataSetChanged();
                    setConnecting(null);

                } else setConnecting(changeProductApi.getMessage() + "");

            } catch (Exception e) {

                // Parse and data errors are logged, and their message is shown in place of the
                // list.
                Log.exception(e);
                setConnecting(e.getMessage());
            }

        }


    }


    @Override
    public final void onClick(View v) {

        Utility.disableDoubleClick(v);

        if (v == vDone) {
            dismiss();
            // Dismissal happens first, then the caller gets the edited clone.
            if (callback != null) callback.onChangeProduct(productPackage);
        } else if (v == vClose) dismiss();

    }


    public interface Callback {
        void onChangeProduct(ProductsApi.Product productPackage);
    }

    @Override
    public void onRequirePriceRefresh() {


        // The grand total is the sum of prices over all combo products in all entries, e.g.
        // entries priced 300 plus 450 and 200 give 950.
        Collection<List<ProductsApi.Product.ComboProduct>> listCollection = getProduct().getComboProductsMap().values();
        Iterator<List<ProductsApi.Product.ComboProduct>> listIterator = listCollection.iterator();
        int totalProductCost = 0;
        String currencySymbol = getContext().getResources().getString(R.string.Rs_symbol);

        while (listIterator.hasNext()) {
            List<ProductsApi.Product.ComboProduct> comboProducts = listIterator.next();
            for (ProductsApi.Product.ComboProduct comboProduct : comboProducts) totalProductCost += comboProduct.getPrice();
        }
        vTotalProductCost.setText("Total Product Cost: " + currencySymbol + totalProductCost);

    }
}
