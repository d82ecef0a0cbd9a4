/*
 * Lists the combo products of one combo entry, each with a spinner of replacement products it can
 * be swapped for. Data comes through the Callback, which the outer row holder implements with the
 * list for its current position. Binding fills the spinner from the replacement group whose
 * majorproductid equals the combo product's and preselects the current product. A user choice then
 * overwrites the combo product's fields in place and asks the callback to refresh prices.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;

class ProductCombosAdapter extends RecyclerView.Adapter<ProductCombosAdapter.Holder> {

    private final Callback callback;

    public interface Callback {
        List<ProductsApi.Product.ComboProduct> getComboProducts();

        void onRequirePriceRefresh();
    }

    public ProductCombosAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Row count follows the callback's current list, so it tracks whichever outer row this
        // adapter sits under.
        return callback.getComboProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        ProductsApi.Product.ComboProduct comboProduct = callback.getComboProducts().get(position);

        String currencySymbol = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);
        holder.vHeading.setText(comboProduct.getProductname());

        // A fresh list is built on each bind. Only the first matching group is used, and with no
        // match the spinner is left empty.
        List<ChangeProductApi.Replacement.Product> replacements = new ArrayList<>();

        for (ChangeProductApi.Replacement replacement : comboProduct.getReplacements()) {
            if (comboProduct.getMajorproductid() == replacement.getMajorproductid()) {
                replacements.addAll(replacement.getProducts());
                break;
            }
        }

        ReplacementProductsAdapter replacementProductsAdapter = new ReplacementProductsAdapter(holder.vSpinner, replacements);
        // Reset before setAdapter because a new adapter starts at item 0, and the guard in
        // onItemSelected compares against this value.
        holder.boundPosition = 0;
        holder.vSpinner.setAdapter(replacementProductsAdapter);

        for (int i = 0; i < replacements.size(); i++) {
            if (replacements.get(i).getProductid() == comboProduct.getProductid()) {
                // animate=false selects the current product without a visible jump. If the current
                // product is not in the list, the spinner keeps its default first item, and the
                // selection event for that bound position is ignored.
                holder.boundPosition = i;
                holder.vSpinner.setSelection(i, false);
                break;
            }
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_combo_product, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {

        private TextView vHeading;

        private Spinner vSpinner;

        private int boundPosition;

        public Holder(View itemView) {
            super(itemView);
            vHeading = (TextView) itemView.findViewById(R.id.heading);
            vSpinner = (Spinner) itemView.findViewById(R.id.spinnerProduct);
            vSpinner.setOnItemSelectedListener(this);
        }

        /**
         * Spinners also fire on programmatic selection; the bound-position and equal-id checks below
         * turn that into a no-op, so binding does not trigger a refresh.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Ignores events for a holder that is not currently tied to a row, since the combo
            // list lookup below needs a valid position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            if (pos == boundPosition) return;
            boundPosition = pos;

            ChangeProductApi.Replacement.Product product = (ChangeProductApi.Replacement.Product) vSpinner.getAdapter().getItem(pos);

            ProductsApi.Product.ComboProduct comboProduct = callback.getComboProducts().get(getAdapterPosition());

            if (product.getProductid() == comboProduct.getProductid()) return;

            // The chosen product's fields overwrite the combo product in the shared list,
            // including majorproductid, so the next bind looks up the chosen product's group.
            comboProduct.setProductid(product.getProductid());
            comboProduct.setProductname(product.getProductname());
            comboProduct.setPrice(product.getPrice());
            comboProduct.setMrp(product.getMrp());
            comboProduct.setMajorproductid(product.getMajorproductid());

            // The refresh goes to the outer row holder, which redraws the row cost and then lets
            // the dialog redo the grand total.
            callback.onRequirePriceRefresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

}
