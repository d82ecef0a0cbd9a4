/*
 * Shows products as rows, each a heading and a spinner of products taken from a replacement map.
 * Each row finds its choices in the map under the product's major product id. When the user picks
 * a different entry, the row updates the isSelected flags in that list and reports the swap
 * through ProductCostAdapeterValueChange, together with the row's position. The caller owns both
 * the product list and the map, and the adapter reads them without copying, so the caller's
 * changes show on the next bind. MySpinnerAdapter draws each choice with its name and price.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

public class ServiceProductListingAdapter extends RecyclerView.Adapter<ServiceProductListingAdapter.ViewHolder> {
    private List<ServiceProduct> serviceProducts;
    /**
     * Keyed by major product id. Each value is the list of choices shown in that product's row
     * spinner, and selection changes its entries' isSelected flags in place.
     */
    private HashMap<String, ArrayList<ServiceProduct>> hashMapProductReplace;
    /**
     * Receives each product swap from the spinner listener, together with the row's position.
     */
    private final ProductCostAdapeterValueChange valueChange;
    private ArrayAdapter mListAdapter;
    private ArrayList<String> data = new ArrayList<>();
    private ListPopupWindow productPopup;

    public ServiceProductListingAdapter(Context context, List<ServiceProduct> serviceProducts, HashMap<String, ArrayList<ServiceProduct>> hashMapProductReplace, ProductCostAdapeterValueChange productCostAdapeterValueChange) {
        this.serviceProducts = serviceProducts;
        this.hashMapProductReplace = hashMapProductReplace;
        this.valueChange = productCostAdapeterValueChange;
        productPopup = new ListPopupWindow(context);
    }

    @Override
    public int getItemCount() {
        return serviceProducts.size();
    }

    /**
     * Anchors the given popup to the name view and fills it with a plain dropdown list of the
     * given strings, keeping the new ArrayAdapter in mListAdapter.
     */
    void setDropDownView(Context mContext, ArrayList<String> services, TextView serviceNameTv, final ListPopupWindow productPopup) {
        productPopup.setAnchorView(serviceNameTv);
        mListAdapter = new ArrayAdapter<String>(
                mContext,
                android.R.layout.simple_spinner_dropdown_item,
                services);
        mListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productPopup.setAdapter(mListAdapter);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServiceProduct serviceProduct = serviceProducts.get(position);
        // Null when the map has no entry for this product's major product id.
        final ArrayList<ServiceProduct> spinnerItems = hashMapProductReplace.get(serviceProduct.getMajorProductId());
        holder.vHeading.setText(serviceProduct.getHeading());
         // A recycled holder still carries the listener from the row it showed before. Removing
         // that listener first keeps the setAdapter and setSelection calls below from reporting a
         // selection for the old row.
         holder.vSpinner.setOnItemSelectedListener(null);
         // Rows with no replacement list keep only the heading and their spinner is left
         // without an adapter.
         if (spinnerItems!=null) {

             // If this callback is called, it redraws all rows and then forwards to valueChange
             // with this row's position instead of the position it is given.
             MySpinnerAdapter adapter = new MySpinnerAdapter(holder.vSpinner, R.layout.spinner_row, spinnerItems, new ProductCostAdapeterValueChange() {
                 @Override
                 public void changeValue(ServiceProduct childProduct, ServiceProduct parentProduct, int parentProductPos) {
                     notifyDataSetChanged();
                     valueChange.changeValue(childProduct, parentProduct, position);
                 }
             });
             holder.vSpinner.setAdapter(adapter);
             // The current product is preselected by case-insensitive product id, else entry 0.
             // Passing false means no animation; the listener is attached only after this, so the
             // preselection does not fire onItemSelected through it.
             holder.vSpinner.setSelection(0, false);
             for (int i = 0; i < spinnerItems.size(); i++) {
                 ServiceProduct sp = spinnerItems.get(i);
                 if (sp.getProductid().equalsIgnoreCase(serviceProduct.getProductid())) {
                     holder.vSpinner.setSelection(i, false);
                     break;
                 }
             }

             holder.vSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                 @Override
                 public void onItemSelected(AdapterView<?> parent, View view, int selectedPos, long id) {
                     // Example: choices with ids P1, P2 and P3 in a row whose product is P2.
                     // Choosing index 0 sets only P1's flag, clears the row product's flag and
                     // reports (P1, row product, position). Choosing index 1 only resets the
                     // flags, because the ids match and nothing is reported.
                     ServiceProduct sp = spinnerItems.get(selectedPos);
                     sp.isSelected = true;
                     serviceProduct.isSelected = false;
                     for (int i = 0; i < spinnerItems.size(); i++) {
                         if (i == selectedPos) {
                             spinnerItems.get(i).isSelected = true;
                         } else {
                             spinnerItems.get(i).isSelected = false;
                         }
                     }
                     if (!sp.getProductid().equalsIgnoreCase(serviceProduct.getProductid())) {
                         valueChange.changeValue(sp, serviceProduct, position);
                     }
                 }

                 @Override
                 public void onNothingSelected(AdapterView<?> parent) {

                 }
             });
         } else {
             // Clears any adapter left over from the recycled row, so the spinner does not show
             // another product's choices.
             holder.vSpinner.setAdapter(null);
         }
    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_cost_spinner, parent, false);
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView vHeading;
        Spinner vSpinner;

        public ViewHolder(View view) {
            super(view);
            vHeading = view.findViewById(R.id.heading);
            vSpinner = view.findViewById(R.id.spinnerProduct);
        }
    }

    /**
     * Spinner adapter over a product list. The dropdown entries (spinner_dropdown) and the closed
     * spinner (spinner_row) both show the product name and price.
     */
    public class MySpinnerAdapter extends ArrayAdapter<ServiceProduct> {
        private ArrayList<ServiceProduct> myObjs;
        private int selectedPosition = -1;
        private ProductCostAdapeterValueChange valueChange;
        private Spinner spinner;
        private ServiceProduct serviceProduct;

        public MySpinnerAdapter(Spinner spinner, int layoutId, ArrayList<ServiceProduct> myObjs, ProductCostAdapeterValueChange valueChange) {
            super(spinner.getContext(), layoutId, myObjs);
            this.myObjs = myObjs;
            this.valueChange = valueChange;
            this.spinner = spinner;
        }

        public int getCount() {
            return myObjs.size();
        }

        public ServiceProduct getItem(int position) {
            return myObjs.get(position);
        }

        /**
         * The position also serves as the item id.
         */
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.spinner_dropdown, parent, false);

            TextView title_txt = convertView.findViewById(R.id.productTitle);
            title_txt.setText(myObjs.get(position).getProductname());
            TextView price = convertView.findViewById(R.id.productPrice);
            // The price is shown as "Rs. " followed by getPrice's value, e.g. "Rs. 499".
            price.setText("Rs. " + myObjs.get(position).getPrice());
            convertView.setTag(position);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.spinner_row, parent, false);

            TextView title_txt = convertView.findViewById(R.id.productTitle);
            title_txt.setText(myObjs.get(position).getProductname());
            TextView price = convertView.findViewById(R.id.productPrice);
            price.setText("Rs. " + myObjs.get(position).getPrice());
            return convertView;
        }

        private void itemCheckChanged(View v) {
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
        }
    }


    /**
     * Reports that childProduct was chosen in place of parentProduct in the row at parentPisition.
     */
    interface ProductCostAdapeterValueChange {
        void changeValue(ServiceProduct childProduct, ServiceProduct parentProduct, int parentPisition);
    }
}
