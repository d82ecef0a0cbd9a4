/*
 * Shows a full-height bottom sheet where the user swaps the products used by one service, working
 * on a clone of the given Service. Construction inflates the views and at once requests
 * replacement options. onApiResult fills replacementProducts, keyed by major product id, and only
 * then attaches ProductsQuantityAdapter. That adapter reads the map, the selected product lists
 * and the service back through this dialog's Callback methods. Edits made in the nested adapters
 * land on the clone; Done dismisses and hands that clone to Callback.onChangeProduct, while Close
 * dismisses without a callback.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

/**
 * Dialog shown when user wants to change the default products
 */
public class ChangeProductsDialog extends BottomSheetDialog implements Api.Callback, View.OnClickListener, ProductsQuantityAdapter.Callback {

    private Service service;
    private Callback callback;
    private View vChangeProductContainer;
    private View vClose;
    private View vDone;
    private TextView vConnecting;
    private RecyclerView vChangeProducts;
    private ProductsQuantityAdapter productsQuantityAdapter;

    /**
     * Options per major product id, filled by onApiResult. The map object is kept and refilled
     * rather than replaced, so the adapter always reads the same instance through
     * getReplacementProducts.
     */
    private HashMap<String, ArrayList<ServiceProduct>> replacementProducts = new HashMap<>();

    public ChangeProductsDialog(Context context, Service service, Callback callback) {
        super(context, R.style.dialog);
        try {
            // The dialog edits this copy, not the caller's instance; the caller gets the result
            // only through onChangeProduct.
            this.service = (Service) service.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // init stores the callback and sets the content view before fetchProducts starts the
        // request.
        init(callback);
    }

    /**
     * Method to call api
     *
     * @param tag    name of api
     * @param param  get request parameter
     */
    private void callApiByGet(String tag, String param) {
        // Passing this as the callback routes the response to onApiResult under the same tag,
        // which is how "product-replace" results are recognised there.
        Api api = Core.getApi(tag, this);
        api.get(param);
    }

    private void fetchProducts() {
        setConnecting("Connecting...");
        // The query string is built by hand; for example, service id 42 gives "?serviceid=42" for
        // the product-replace request.
        String params = "?serviceid=" + service.getId();
        callApiByGet("product-replace", params);
    }

    private void init(Callback callback) {
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView must run before the findViewById calls below, which look up views from
        // this layout.
        setContentView(R.layout.dailog_change_products_service);
        setCanceledOnTouchOutside(false);
        this.callback = callback;

        vChangeProductContainer = findViewById(R.id.vChangeProductContainer);
        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
        vDone = findViewById(R.id.vDone);
        vDone.setOnClickListener(this);
        vConnecting = (TextView) findViewById(R.id.vConnecting);
        vChangeProducts = (RecyclerView) findViewById(R.id.vChangeProducts);
        productsQuantityAdapter = new ProductsQuantityAdapter(this);
        try {
            // Expands the sheet fully with zero peek height. If the sheet container cannot be
            // found or cast, the exception is swallowed and the sheet keeps its default state.
            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(0);//bottom sheet will be expanded at start
        } catch (Exception e) {
        }

        // Sent last so the status text and list views already exist when setConnecting runs.
        fetchProducts();
    }

    private void setConnecting(String message) {
        // A null or empty message means loading has finished and the list is shown. Any other text
        // replaces the list with that status; this covers both "Connecting..." and server error
        // messages.
        if (TextUtils.isEmpty(message)) {
            vConnecting.setVisibility(View.GONE);
            vChangeProducts.setVisibility(View.VISIBLE);
        } else {
            vConnecting.setText(message);
            vConnecting.setVisibility(View.VISIBLE);
            vChangeProducts.setVisibility(View.GONE);
        }
    }

    @Override
    public HashMap<String, ArrayList<ServiceProduct>> getReplacementProducts() {
        if (replacementProducts == null) {
            replacementProducts = new HashMap<>();
        }
        return replacementProducts;
    }

    @Override
    public List<List<ServiceProduct>> getSelectedProducts() {
        List<List<ServiceProduct>> selectedProducts = service.getSelectedProducts();
        // On an empty list the service is asked to add a duplicate product set. The same list
        // reference is still returned, so whatever that call puts in it is what the adapter
        // counts.
        if (selectedProducts.isEmpty()) {
            service.addDuplicateServiceProduct();
        }
        return selectedProducts;
    }

    @Override
    public Service getService() {
        return service;
    }

    @Override
    public void onApiResult(String tag, String result, String retCode, Object data) {
        // An empty body is treated as a server failure: only a toast is shown, and the
        // "Connecting..." text stays.
        if (TextUtils.isEmpty(result)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            return;
        }

        if (tag.equalsIgnoreCase("product-replace")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                String message = jsonObject.optString("message");
                if (status.equalsIgnoreCase("success")) {
                    JSONObject alternateProductsResJsonObj = jsonObject.optJSONObject("object");
                    HashMap<String, ArrayList<ServiceProduct>> replacementProducts = new HashMap<>();

                    List<ServiceProduct> serviceProducts = service.getServiceProducts();
                    for (int i = 0; i < serviceProducts.size(); i++) {
                        ArrayList<ServiceProduct> productArrayList = new ArrayList<>();
                        // Each current product looks up its alternatives by its major product id.
                        // A missing key yields an empty option list under that id rather than no
                        // entry. Example: products with ids A and B and a response object
                        // {"A":[p1,p2]} give A→[p1,p2] and B→[].
                        JSONArray products = alternateProductsResJsonObj.optJSONArray(serviceProducts.get(i).getMajorProductId());
                        if (products != null) {
                            for (int j = 0; j < products.length(); j++) {
                                JSONObject product = products.optJSONObject(j);
                                ServiceProduct serviceProduct = new ServiceProduct();
                                serviceProduct.setProductid(product.optString("productid"));
                                serviceProduct.setProductname(product.optString("productname"));
                                serviceProduct.setPrice(product.optString("price"));
                                serviceProduct.setMajorProductId(product.optString("majorproductid"));
                                // The option matching the product already in use is flagged, so
                                // the selection state starts on it.
                                if (serviceProducts.get(i).getProductid().equalsIgnoreCase(product.optString("productid"))) {
                                    serviceProduct.isSelected = true;
                                }
                                productArrayList.add(serviceProduct);
                            }
                        }
                        // Two products sharing a major product id write to the same key, so the
                        // later product's list replaces the earlier one.
                        replacementProducts.put(serviceProducts.get(i).getMajorProductId(), productArrayList);
                    }
                    // Clearing and refilling the field keeps the map instance the adapter reads.
                    // The adapter is attached only after the map is ready, so rows never bind
                    // against missing options.
                    this.replacementProducts.clear();
                    this.replacementProducts.putAll(replacementProducts);
                    vChangeProducts.setAdapter(productsQuantityAdapter);
                    setConnecting(null);
                } else {
                    // Non-success keeps the list hidden and shows the server's message in place of
                    // "Connecting...".
                    setConnecting(message);
                }
            } catch (JSONException e) {
                // A malformed body is only logged, leaving the dialog on its current status text.
                Log.exception(e);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vDone) {
            // The sheet is dismissed before the callback, so the caller receives the edited clone
            // after the dialog has closed.
            dismiss();
            if (callback != null) {
                callback.onChangeProduct(service);
            }
        } else if (view == vClose) {
            dismiss();
        }
    }

    /**
     * Interface for callbacks
     */
    public interface Callback {
        void onChangeProduct(Service service);
    }
}
