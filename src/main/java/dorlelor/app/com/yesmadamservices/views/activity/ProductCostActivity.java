/*
 * Lets the user review and swap the products used by one service. onCreate reads the service and a
 * product count from the intent and requests the replacement options for the service's id.
 * onApiResult groups the returned options by major product id, marks each group's current product
 * as selected, and passes them with the service's selected products to ProductCostAdapter.
 * notifyAdapter applies a swap inside the service object, and the close icon returns that service
 * to the caller as the result.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;
import dorlelor.app.com.yesmadamservices.views.adapter.ProductCostAdapter;

public class ProductCostActivity extends BaseActivity implements View.OnClickListener, VolleyResponse {


    private Service objectService;

    private ImageView crossImage;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProductCostAdapter adapter;
    private int productCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cost);
        // Defaults to 1 when the extra is absent.
        productCount = getIntent().getIntExtra("PRODUCT_COUNT", 1);
        objectService = (Service) getIntent().getSerializableExtra("OBJECT");
        // onApiResult needs recyclerView, which initViews assigns just after this call.
        getProducts(objectService.getId());
        initViews();
        setUpListener();
    }

    private void initViews() {
        crossImage = (ImageView) findViewById(R.id.crossImage);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void setUpListener() {
        crossImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Returns the possibly edited service with RESULT_OK. Calling super.onBackPressed skips
        // this class's own override, which would reset the result to RESULT_CANCELED.
        if (view == crossImage) {
            Intent intent = new Intent();
            intent.putExtra("DATA", objectService);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    /**
     * The device back button discards changes: the caller receives RESULT_CANCELED and no data.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Each key gets a new ArrayList, but the ServiceProduct objects inside are the same instances
     * as in original. Changing a product's fields therefore shows in both maps, while adding or
     * removing list entries affects only one.
     */
    public HashMap<String, ArrayList<ServiceProduct>> copy(HashMap<String, ArrayList<ServiceProduct>> original) {
        HashMap<String, ArrayList<ServiceProduct>> copy = new HashMap<>();
        for (Map.Entry<String, ArrayList<ServiceProduct>> entry : original.entrySet()) {
            copy.put(entry.getKey(),
                    new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    /**
     * The response arrives in onApiResult under the tag "product-replace".
     */
    public void getProducts(String serviceId) {
        try {
            showLoader(true);
            callApiByGet("product-replace", "?serviceid=" + serviceId, true);
        } catch (Exception e) {
        }
    }


    /**
     * position picks one list from the service's selected products. The first entry whose
     * productid matches previousProduct's, ignoring case, triggers the swap. previousProduct is
     * then removed by equality and updatedProduct is appended at the end, so the list keeps its
     * size but changes order. With no match the list is unchanged, although the adapter still
     * refreshes.
     */
    public void notifyAdapter(ServiceProduct updatedProduct, ServiceProduct previousProduct, int position) {
        List<ServiceProduct> serviceProducts = objectService.getSelectedProducts().get(position);
        for (int i = 0; i < serviceProducts.size(); i++) {
            if (serviceProducts.get(i).getProductid().equalsIgnoreCase(previousProduct.getProductid())) {
                serviceProducts.remove(previousProduct);
                serviceProducts.add(updatedProduct);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onApiResult(String result, String tag) {
        if (tag.equalsIgnoreCase("product-replace")) {
            ServiceProduct serviceProduct = null;
            ArrayList<ServiceProduct> list = null;
            HashMap<String, ArrayList<ServiceProduct>> hashMap = new HashMap<>();
            try {
                JSONObject objectResponse = new JSONObject(result);
                String status = objectResponse.optString("status");
                // Any status other than "success" leaves the list without an adapter.
                if (status.equalsIgnoreCase("success")) {
                    JSONObject objectObject = objectResponse.optJSONObject("object");
                    List<ServiceProduct> BaseSelectedProducts = objectService.getServiceProducts();
                    // Builds one group per product in the service's base product list, keyed by
                    // that product's major product id. A later product with the same major id
                    // replaces the earlier group. If the response has no array for a key, that
                    // group is an empty list.
                    for (int k = 0; k < BaseSelectedProducts.size(); k++) {
                        list = new ArrayList<>();
                        JSONArray responseProducts = objectObject.optJSONArray(BaseSelectedProducts.get(k).getMajorProductId());
                        if (responseProducts != null) {
                            for (int i = 0; i < responseProducts.length(); i++) {
                                JSONObject productObject = responseProducts.optJSONObject(i);
                                serviceProduct = new ServiceProduct();
                                serviceProduct.setProductid(productObject.optString("productid"));
                                serviceProduct.setProductname(productObject.optString("productname"));
                                serviceProduct.setPrice(productObject.optString("price"));
                                serviceProduct.setMajorProductId(productObject.optString("majorproductid"));
                                // Marks the option that is the base product itself, so the adapter
                                // can show it as current. For example, base product P1 with major
                                // id M1 and a response array for M1 holding P2 and P1 gives M1 ->
                                // [P2, P1 selected].
                                if (BaseSelectedProducts.get(k).getProductid().equalsIgnoreCase(productObject.optString("productid"))) {
                                    serviceProduct.isSelected = true;
                                }
                                list.add(serviceProduct);
                            }
                        }
                        hashMap.put(BaseSelectedProducts.get(k).getMajorProductId(), list);
                    }

                    ArrayList<HashMap<String, ArrayList<ServiceProduct>>> arrayList = new ArrayList<>();

                    for (int i = 0; i < productCount; i++) {
                        arrayList.add(copy(hashMap));
                    }

                    List<List<ServiceProduct>> productArrayList = objectService.getSelectedProducts();
                    // When no selections exist yet, addDuplicateServiceProduct is called on the
                    // service before the list is handed to the adapter.
                    if (productArrayList.isEmpty()) {
                        objectService.addDuplicateServiceProduct();
                    }
                    adapter = new ProductCostAdapter(this, objectService, productArrayList, productCount, hashMap);
                    recyclerView.setAdapter(adapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
