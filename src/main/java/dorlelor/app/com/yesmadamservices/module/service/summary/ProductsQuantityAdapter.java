/*
 * Shows one row per selected product set of the service, and each row nests a ProductsAdapter for
 * that set's products. The row holder implements ProductsAdapter.Callback: it forwards the option
 * map from this adapter's Callback and finds its product list by the holder's current adapter
 * position. The nested list therefore follows whatever position the row is bound to. A product
 * change in a nested row comes back through Holder.onChangeProduct and updates that row's cost
 * text.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;
import dorlelor.app.com.yesmadamservices.views.custom.ItemDecoration;

/**
 * Adapter to show current set of products for each unit of a service
 */
public class ProductsQuantityAdapter extends RecyclerView.Adapter<ProductsQuantityAdapter.Holder> {


    private final Callback callback;

    public ProductsQuantityAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The row count is the number of product sets the callback returns. With
        // ChangeProductsDialog, each call made while the list is empty first triggers
        // addDuplicateServiceProduct.
        return callback.getSelectedProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {

        List<ServiceProduct> list = callback.getSelectedProducts().get(pos);

        String ruppe_symbol = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        // The cost label is computed by Service.getProductsAmount over this row's product set.
        holder.vTotalProductCost.setText("Product Cost: " + ruppe_symbol + Service.getProductsAmount(list));
        holder.vServiceName.setText(callback.getService().getName());
        // The nested adapter instance survives rebinds, so it is told to reload, which re-reads
        // getProducts at the new position.
        holder.productsAdapter.notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_service_products, viewGroup, false));
    }

    /**
     * Callback to get notification back
     */
    public interface Callback {

        /**
         * Method to fetch products options for a product
         */
        HashMap<String, ArrayList<ServiceProduct>> getReplacementProducts();

        /**
         * Method to fetch all the selected products for a service
         *
         * @return list of products selected
         */
        List<List<ServiceProduct>> getSelectedProducts();

        /**
         * Method to fetch the service for which the products are to be looked for
         *
         * @return relevant service
         */
        Service getService();
    }

    /**
     * Viewholder for a recyclerview row
     */
    public class Holder extends RecyclerView.ViewHolder implements ProductsAdapter.Callback {

        private final TextView vServiceName;
        private final RecyclerView vProducts;
        private final TextView vTotalProductCost;
        private final ProductsAdapter productsAdapter;

        public Holder(View itemView) {
            super(itemView);
            vServiceName = (TextView) itemView.findViewById(R.id.vServiceName);
            vProducts = (RecyclerView) itemView.findViewById(R.id.vProducts);
            vTotalProductCost = (TextView) itemView.findViewById(R.id.vTotalProductCost);

            // Created once per holder. The decoration is added here rather than on bind, because
            // every addItemDecoration call would stack another decoration on a reused row.
            productsAdapter = new ProductsAdapter(this);
            vProducts.setAdapter(productsAdapter);
            vProducts.addItemDecoration(new ItemDecoration());
        }

        @Override
        public List<ServiceProduct> getProducts() {
            // Uses the position at call time, so a recycled holder reads the set of the row it
            // currently shows.
            return callback.getSelectedProducts().get(getAdapterPosition());
        }

        @Override
        public HashMap<String, ArrayList<ServiceProduct>> getReplacementProducts() {
            return callback.getReplacementProducts();
        }

        @Override
        public void onChangeProduct(int totalProductCost) {
            // Shows only the symbol and amount; this text stays until the next bind rewrites the
            // label.
            vTotalProductCost.setText(itemView.getResources().getString(R.string.Rs_symbol) + totalProductCost);
        }
    }
}
