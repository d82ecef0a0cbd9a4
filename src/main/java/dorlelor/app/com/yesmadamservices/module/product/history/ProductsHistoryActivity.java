/*
 * Shows the customer's product order history and lets them cancel an order. onCreate attaches a
 * ProductsHistoryAdapter with this activity as its Callback, then requests the my-order endpoint.
 * onApiResult, reached through BaseActivity, dispatches on the endpoint. For my-order it sorts the
 * orders newest first and copies them into the one list the adapter reads. A successful cancel
 * shows the server message, and dismissing it reloads the history.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class ProductsHistoryActivity extends BaseActivity implements ProductsHistoryAdapter.Callback {
    /**
     * Created lazily in getOrders and never replaced; only its contents change, so the adapter
     * always reads this same instance.
     */
    private List<HistoryApi.Order> orders;
    private ProductsHistoryAdapter historyAdapter;

    private void fetchOrders() {
        // The loader stays up until onApiResult hides it, for both success and failure.
        showLoader(true);
        String endPoint = "/product-sell-to-customer/my-order";
        callApiByGet(endPoint, "");
    }

    /**
     * Called after a successful cancellation so the list shows the updated order status.
     */
    private void refresh() {
        fetchOrders();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_history);
        setUpActionBar();
        RecyclerView vOrders = findViewById(R.id.vOrders);
        // The adapter is attached before the first fetch so the result can notify it.
        historyAdapter = new ProductsHistoryAdapter(this);
        vOrders.setAdapter(historyAdapter);
        fetchOrders();
        Analytics.trackScreen("Products History");
    }

    @Override
    public List<HistoryApi.Order> getOrders() {
        if (orders == null) orders = new ArrayList<>();
        return orders;
    }

    @Override
    public void onApiResult(String endPoint, String response, String error, Object requestTag) {
        // The base handling runs first, before the loader is hidden and the response is inspected.
        super.onApiResult(endPoint, response, error, requestTag);
        showLoader(false);
        // TextUtils.isEmpty covers both a null response and an empty string.
        if (TextUtils.isEmpty(response)) {
            Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            noDataFound(true);
            return;
        }
        if (endPoint.equals("/product-sell-to-customer/my-order")) {
            HistoryApi api = new Gson().fromJson(response, HistoryApi.class);
            if (api.getStatus().equals("success")) {
                List<HistoryApi.Order> orders = api.getOrders();
                // Newest orders first
                Collections.sort(orders, new Comparator<HistoryApi.Order>() {
                    @Override
                    public int compare(HistoryApi.Order o1, HistoryApi.Order o2) {
                        try {
                            // Equal timestamps compare as 0. A thrown exception also gives 0.
                            return new Date(o2.getCreated_at()).compareTo(new Date(o1.getCreated_at()));
                        } catch (Exception e) {
                        }
                        return 0;
                    }
                });
                // Clearing and refilling keeps the list instance the adapter holds, so
                // notifyDataSetChanged sees the new data.
                getOrders().clear();
                getOrders().addAll(orders);
                historyAdapter.notifyDataSetChanged();
                // An empty success result still shows the no-data state.
                if (getOrders().isEmpty()) {
                    noDataFound(true);
                } else {
                    noDataFound(false);
                }
            } else {
                // A non-success status shows the server's message in a dialog and the no-data
                // state.
                Utility.getAppDialog(getContext(), api.getMessage()).show();
                noDataFound(true);
            }
        } else if (endPoint.equals("/product-sell-to-customer/cancel")) {
            try {
                // optString returns an empty string when a key is absent, so a response without
                // "status" takes the failure branch.
                JSONObject json = new JSONObject(response);
                final String message = json.optString("message");
                if (json.optString("status").equalsIgnoreCase("success")) {
                    Utility.getAppDialog(getContext(), message)
                            .setCallback(new AppDialog.Callback() {
                                @Override
                                public void onClickOk() {
                                    super.onClickOk();
                                    // The reload waits until the user dismisses the success
                                    // dialog.
                                    refresh();
                                }
                            }).show();
                } else {
                    Utility.getAppDialog(getContext(), message).show();
                }
            } catch (Exception e) {
                // A cancel response that cannot be parsed is only logged; no dialog is shown.
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClickCancelOrder(final HistoryApi.Order order) {
        // A two-button confirmation; only the positive button sends the cancel request.
        Utility.getAppDialog(getContext(), "Do you want to cancel this order?").setNoOfBtn(2)
                .setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickPositive() {
                        super.onClickPositive();
                        String endPoint = "/product-sell-to-customer/cancel";
                        // The order's oid goes in the query: oid 42 gives "?oid=42".
                        String params = "?oid=" + order.getOid();
                        callApiByGet(endPoint, params, true);
                    }
                }).show();
    }
}
