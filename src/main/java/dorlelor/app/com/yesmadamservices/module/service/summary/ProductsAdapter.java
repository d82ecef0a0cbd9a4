/*
 * Lists the products of one unit of a service. Each row pairs a heading with a spinner of
 * replacement options, looked up by the product's major product id. All data comes from the
 * Callback, which ProductsQuantityAdapter.Holder implements, so the adapter keeps no list of its
 * own. Picking an option overwrites the fields of the product object in place and reports the new
 * product total through Callback.onChangeProduct.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

/**
 * Adapter to show products of a service and change them if user wants
 */
class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {

    /**
     * Queried afresh on every call, so the counts and rows follow whatever list the callback
     * returns at that moment.
     */
    private final Callback callback;

    public ProductsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getProducts().size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ServiceProduct serviceProduct = callback.getProducts().get(position);
        holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);
        holder.vHeading.setText(serviceProduct.getHeading());
        // Options come from the shared map built by ChangeProductsDialog. A new spinner adapter is
        // made on each bind because a reused row may show a different product.
        ArrayList<ServiceProduct> replacements = callback.getReplacementProducts().get(serviceProduct.getMajorProductId());
        ReplacementProductsAdapter replacementProductsAdapter = new ReplacementProductsAdapter(holder.vSpinner, replacements);
        holder.vSpinner.setAdapter(replacementProductsAdapter);
        // Preselects, without animation, the option whose id matches the current product id,
        // ignoring case.
        for (int j = 0; j < replacements.size(); j++) {
            if (replacements.get(j).getProductid().equalsIgnoreCase(serviceProduct.getProductid())) {
                holder.vSpinner.setSelection(j, false);
                break;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row inflates row_combo_product, and the holder registers itself once as its
        // spinner's listener.
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_combo_product, viewGroup, false));
    }

    public interface Callback {
        List<ServiceProduct> getProducts();

        HashMap<String, ArrayList<ServiceProduct>> getReplacementProducts();

        void onChangeProduct(int totalProductCost);
    }

    public class Holder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {
        private TextView vHeading;
        private Spinner vSpinner;

        public Holder(View itemView) {
            super(itemView);
            vHeading = (TextView) itemView.findViewById(R.id.heading);
            vSpinner = (Spinner) itemView.findViewById(R.id.spinnerProduct);
            vSpinner.setOnItemSelectedListener(this);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Ignores events for a row that is no longer bound to an adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ServiceProduct serviceProduct = callback.getProducts().get(getAdapterPosition());
            ArrayList<ServiceProduct> replacements = callback.getReplacementProducts().get(serviceProduct.getMajorProductId());
            ServiceProduct replacementProduct = replacements.get(position);
            // Selecting the product already in use, such as the one restored during binding,
            // changes nothing.
            if (replacementProduct.getProductid().equalsIgnoreCase(serviceProduct.getProductid())) {
                return;
            }
            // Flags only the chosen option among this product's alternatives; for example, picking
            // p2 from [p1,p2] sets p1 false and p2 true.
            for (ServiceProduct replacement : replacements) {
                replacement.isSelected = replacement.getProductid().equals(replacementProduct.getProductid());
            }
            // The existing product object is updated rather than replaced, so the list returned by
            // getProducts sees the change without any reassignment.
            serviceProduct.setProductid(replacementProduct.getProductid());
            serviceProduct.setPrice(replacementProduct.getPrice());
            serviceProduct.setProductname(replacementProduct.getProductname());
            serviceProduct.setMajorProductId(replacementProduct.getMajorProductId());
            serviceProduct.isSelected = replacementProduct.isSelected;
            // The new total is computed over all products of this unit and passed up for the row's
            // cost label.
            callback.onChangeProduct(Service.getProductsAmount(callback.getProducts()));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


}
