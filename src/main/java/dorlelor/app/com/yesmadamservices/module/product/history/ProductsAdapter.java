/*
 * Lists the products of a single order inside one order-history row. The adapter keeps no list of
 * its own: item count and binding both ask the Callback for the current list each time. The list
 * it sees therefore follows whatever order the Callback resolves at that moment.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {
    private final Callback callback;

    ProductsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The Callback must return a non-null list, because size() is called on it directly.
        return this.callback.getProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        String rupeeSymbol = context.getResources().getString(R.string.Rs_symbol);
        HistoryApi.Order.Product product = this.callback.getProducts().get(position);
        // Rows are numbered from 1: position 0 with product "Soap" shows "1. Soap".
        holder.vName.setText(position + 1 + ". " + product.getProduct_name());
        // The rupee symbol from resources is put in front of the raw total price.
        holder.vPrice.setText(rupeeSymbol + product.getTotal_price());
        // The combo-products view is always hidden in this list.
        holder.vComboProducts.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.row_history_product, parent, false));
    }

    public interface Callback {
        List<HistoryApi.Order.Product> getProducts();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView vName;
        private final TextView vPrice;
        private final TextView vComboProducts;

        Holder(View itemView) {
            super(itemView);
            this.vName = itemView.findViewById(R.id.vName);
            this.vComboProducts = itemView.findViewById(R.id.vComboProducts);
            this.vPrice = itemView.findViewById(R.id.vPrice);
        }
    }
}
