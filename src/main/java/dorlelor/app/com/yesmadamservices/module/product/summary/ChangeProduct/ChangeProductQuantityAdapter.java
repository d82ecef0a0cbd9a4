/*
 * Shows one row per entry of the product's combo map, each with the product name, a cost line and
 * a nested list of that entry's combo products. The row position is used as the map key, so row n
 * shows the list stored under n. Each row holder is the callback of its nested
 * ProductCombosAdapter. When a product is swapped there, the holder recomputes its own cost line
 * and then forwards the refresh to this adapter's callback so the overall total can be redone.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.views.custom.ItemDecoration;

class ChangeProductQuantityAdapter extends RecyclerView.Adapter<ChangeProductQuantityAdapter.Holder> {

    private final Callback callback;

    public interface Callback {
        ProductsApi.Product getProduct();

        void onRequirePriceRefresh();
    }

    public ChangeProductQuantityAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getProduct().getComboProductsMap().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Row cost is the plain sum of the prices of this entry's combo products, e.g. prices 300
        // and 450 give "Product Cost: " followed by the currency symbol and 750.
        List<ProductsApi.Product.ComboProduct> comboProducts = callback.getProduct().getComboProductsMap().get(position);
        String currencySymbol = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        int totalProductCost = 0;
        for (ProductsApi.Product.ComboProduct comboProduct : comboProducts) totalProductCost += comboProduct.getPrice();

        holder.vTotalProductCost.setText("Product Cost: " + currencySymbol + totalProductCost);
        // Every row is titled with the parent product's name, not with a name taken from its own
        // entry.
        holder.vComboName.setText(callback.getProduct().getName());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_change_product_quantity, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements ProductCombosAdapter.Callback {

        private ProductCombosAdapter productCombosAdapter;

        private final TextView vTotalProductCost;
        private final TextView vComboName;
        private final RecyclerView vProducts;

        public Holder(View itemView) {
            super(itemView);


            vComboName = (TextView) itemView.findViewById(R.id.vServiceName);
            vProducts = (RecyclerView) itemView.findViewById(R.id.vProducts);
            vTotalProductCost = (TextView) itemView.findViewById(R.id.vTotalProductCost);

            vProducts.addItemDecoration(new ItemDecoration());
            // The nested adapter is made once per holder and reads its data through
            // getComboProducts, so a recycled holder shows the list for whichever row it is bound
            // to.
            productCombosAdapter = new ProductCombosAdapter(this);
            vProducts.setAdapter(productCombosAdapter);
        }


        @Override
        public List<ProductsApi.Product.ComboProduct> getComboProducts() {
            return callback.getProduct().getComboProductsMap().get(getAdapterPosition());
        }

        @Override
        public void onRequirePriceRefresh() {

            // Recomputes only this row's cost the same way onBindViewHolder does, then passes the
            // event up so the enclosing callback can update the grand total.
            List<ProductsApi.Product.ComboProduct> comboProducts = callback.getProduct().getComboProductsMap().get(getAdapterPosition());
            String currencySymbol = itemView.getContext().getResources().getString(R.string.Rs_symbol);
            int totalProductCost = 0;

            for (ProductsApi.Product.ComboProduct comboProduct : comboProducts) totalProductCost += comboProduct.getPrice();
            vTotalProductCost.setText("Product Cost: " + currencySymbol + totalProductCost);


            ChangeProductQuantityAdapter.this.callback.onRequirePriceRefresh();

        }
    }
}
