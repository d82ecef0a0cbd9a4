/*
 * Shows one row per group of products for a single service, and each row carries a numbered title,
 * the group's total price and a nested product list. onBindViewHolder builds a fresh
 * ServiceProductListingAdapter for the row's group and passes it the shared replacement map. When
 * that nested list reports a swap, the callback copies the new product's fields into the existing
 * entry of the group held in mValues. It then redraws every row, so totals are recomputed from the
 * changed entries, and marks the service so its product captions can be shown.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

public class ProductCostAdapter extends RecyclerView.Adapter<ProductCostAdapter.ViewHolder> {

    /**
     * Each inner list is one row. The callback below writes into these ServiceProduct objects, so
     * its changes land in the lists the caller passed in.
     */
    private List<List<ServiceProduct>> mValues;

    private Context mContext;
    private Service service;
    private int productCount=0;
    private HashMap<String, ArrayList<ServiceProduct>> hashMapProductReplace;

    public ProductCostAdapter(Context mContext, Service service, List<List<ServiceProduct>> items, int productCount, HashMap<String, ArrayList<ServiceProduct>> hashMapProductReplace) {
        mValues = items;
        this.service = service;
        this.mContext = mContext;
        this.productCount = productCount;
        this.hashMapProductReplace = hashMapProductReplace;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String Rs = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        final List<ServiceProduct>item = mValues.get(position);
        // Rows are numbered from one: position 2 with a service named Facial reads "3. Facial".
        holder.setTitle(((position + 1) + ". " + service.getName()));
        // The total is computed from the group's current entries, so it changes once a swap has
        // rewritten them.
        Integer price = Service.getProductsAmount(item);

        holder.setPrice(Rs + price.toString());
        holder.setTotalPrice(Rs + price);

        // A new nested adapter is made on every bind, and it captures this row's position for the
        // callback.
        ServiceProductListingAdapter adapter = new ServiceProductListingAdapter(mContext, item, hashMapProductReplace, (product, productNew, poss)->{



            List<ServiceProduct>listServiceProducts = this.mValues.get(position);
            try {
                // poss is the index inside the group. An index outside it throws, is logged, and
                // the refresh below still runs.
                ServiceProduct tt = listServiceProducts.get(poss);
                tt.setProductid(product.getProductid());
                tt.setPrice(product.getPrice());
                tt.setProductname(product.getProductname());
                tt.setMajorProductId(product.getMajorProductId());
                tt.isSelected = product.isSelected;
            } catch (Exception e) {
                Log.exception(e);
            }

            // A full refresh rebinds each row, which recomputes its price and gives it a new
            // nested adapter over the updated entries.
            notifyDataSetChanged();
            service.setCanShowServiceProductCaptions(true);


        });
        holder.productList.setAdapter(adapter);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_cost, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayoutManager mLayoutManager;
        private TextView productTitle, productCost, totalCost, serviceCost;
        private RecyclerView productList;

        public ViewHolder(View view) {
            super(view);
            productTitle = view.findViewById(R.id.productTitle);
            productList = view.findViewById(R.id.productList);
            productCost = view.findViewById(R.id.productCost);
            totalCost = view.findViewById(R.id.totalCost);
            serviceCost = view.findViewById(R.id.serviceCost);

            // Each holder needs its own layout manager, because one cannot serve two
            // RecyclerViews.
            mLayoutManager = new LinearLayoutManager(mContext);
            productList.setLayoutManager(mLayoutManager);

        }

        public void setPrice(String price) {
            productCost.setText(price);
        }

        public void setServiceCost(String price) {
            serviceCost.setText(price);
        }
        public void setTitle(String title) {
            productTitle.setText(title);
        }

        public void setTotalPrice(String totalPrice) {
            totalCost.setText(totalPrice);
        }
    }
}
