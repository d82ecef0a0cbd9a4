/*
 * Binds a list of service products to rows that each hold a spinner, and supplies adapters that
 * draw a product's name and its "Rs. " price. The constructor keeps the replacement map, keyed by
 * product id, and the change callback. It also prepares a popup window and a fixed list of three
 * labels. setDropDownView attaches a given label list to a given popup anchored on a text view.
 * MyAdapter and MySpinnerAdapter render ServiceProduct rows from a list of replacements, and the
 * second also provides dropdown rows tagged with their position.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

public class ProductCostNestedAdapter2 extends RecyclerView.Adapter<ProductCostNestedAdapter2.ViewHolder> {


    private List<ServiceProduct> mValues;
    private Context mContext;
    /**
     * Maps a product id to the products that may replace it. onBindViewHolder looks rows up by
     * getProductid.
     */
    private HashMap<String, ArrayList<ServiceProduct>> hashMapProductReplace;
    private final ProductCostAdapeterValueChange valueChange;
    private ListPopupWindow productPopup;
    private ArrayList<String> data = new ArrayList<>();
    private ArrayAdapter mListAdapter;

    public ProductCostNestedAdapter2(Context mContext, List<ServiceProduct> items, HashMap<String, ArrayList<ServiceProduct>> hashMapProductReplace, ProductCostAdapeterValueChange valueChange) {
        mValues = items;
        this.mContext = mContext;
        this.hashMapProductReplace = hashMapProductReplace;
        this.valueChange = valueChange;


        // Created once per adapter. It gets an anchor and a list only when setDropDownView is
        // called.
        productPopup = new ListPopupWindow(mContext);

        data.add("VLCC Fruit");
        data.add("Lotus Radiant Pearl");
        data.add("o3 Shine & Glow");

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The parameters shadow the fields of the same name, so the popup and labels used are
     * whichever the caller passes. Only mListAdapter is written to a field, and it is replaced by
     * a new adapter on every call.
     */
    void setDropDownView(Context mContext, ArrayList<String> data, TextView holder, final ListPopupWindow productPopup) {
        productPopup.setAnchorView(holder);
        mListAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, data);
        mListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productPopup.setAdapter(mListAdapter);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceProduct item = mValues.get(position);
        // HashMap.get yields null for an id with no replacements.
        ArrayList<ServiceProduct> productReplace = hashMapProductReplace.get(item.getProductid());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_cost_spinner, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declared package-private, so only code in this package can implement or call it.
     */
    interface ProductCostAdapeterValueChange {
        void changeValue(ServiceProduct product, ServiceProduct productNew);
    }

    /**
     * Renders each replacement as a row with its name and "Rs. " plus its price, so a price of 250
     * shows "Rs. 250".
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<ServiceProduct> myList;
        private Context parentActivity;

        public MyAdapter(Context baseContext, ArrayList<ServiceProduct> productReplace) {
            super();
            this.parentActivity = baseContext;
            this.myList = productReplace;
            // The inflater comes from the context passed in, and getView uses it for every new
            // row.
            inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return this.myList.size();
        }

        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they follow the row's place in the list, not the product.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // A recycled row is reused as it is, and only its two texts are reset.
            if(row == null) {
                row = inflater.inflate(R.layout.spinner_row, null);
            }
            TextView label = (TextView)row.findViewById(R.id.productTitle);
            label.setText(myList.get(position).getProductname());

            TextView sub = (TextView)row.findViewById(R.id.productPrice);
            sub.setText("Rs. "+ myList.get(position).getPrice());

            return row;
        }

    }
    /**
     * Unlike MyAdapter, both view methods inflate a new layout on each call and ignore
     * convertView. They also cast the context to AppCompatActivity, so a non-activity context
     * throws ClassCastException.
     */
    public class MySpinnerAdapter extends ArrayAdapter<ServiceProduct> {
        private ArrayList<ServiceProduct> myObjs;
        private ServiceProduct serviceProduct;
        private ProductCostAdapeterValueChange valueChange;
        /**
         * -1 means no row is picked. itemCheckChanged sets it from the Integer tag a dropdown row
         * carries, then redraws.
         */
        private int selectedPosition = -1;
        private Context mContext;

        public MySpinnerAdapter(Context context, int textViewResourceId,
                                ArrayList<ServiceProduct> objects, ProductCostAdapeterValueChange valueChange) {
            // textViewResourceId goes to ArrayAdapter, but the overrides below draw rows from
            // their own layouts.
            super(context, textViewResourceId, objects);
            // Counts and items are read from this reference rather than from ArrayAdapter's own
            // storage.
            myObjs = objects;
            mContext = context;
            this.valueChange=valueChange;
        }

        private void itemCheckChanged(View v) {
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return myObjs.size();
        }

        @Override
        public ServiceProduct getItem(int i) {
            return myObjs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = ((AppCompatActivity) mContext).getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_dropdown, parent, false);


            TextView productTitle = (TextView) convertView.findViewById(R.id.productTitle);
            productTitle.setText(myObjs.get(position).getProductname());


            TextView productPrice = (TextView) convertView.findViewById(R.id.productPrice);
            productPrice.setText("Rs. " + myObjs.get(position).getPrice());



            // The position tag is what itemCheckChanged reads back when a row view is passed to
            // it.
            convertView.setTag(position);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = ((AppCompatActivity) mContext).getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_row, parent, false);

            TextView productTitle = (TextView) convertView.findViewById(R.id.productTitle);
            productTitle.setText(myObjs.get(position).getProductname());


            TextView productPrice = (TextView) convertView.findViewById(R.id.productPrice);
            productPrice.setText("Rs. " + myObjs.get(position).getPrice());
            return convertView;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Spinner spinner;

        public ViewHolder(View view) {
            super(view);
            spinner = view.findViewById(R.id.spinnerProduct);
        }
    }
}
