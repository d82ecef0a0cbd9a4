/*
 * Spinner adapter over the replacement options of one product, backed by the list passed in. The
 * closed spinner shows the product name with the currency symbol before the price. Each dropdown
 * row shows the name and the raw price from a separate layout.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.ServiceProduct;

/**
 * Adapter for list of products to be shown in spinner
 */
public class ReplacementProductsAdapter extends ArrayAdapter<ServiceProduct> {

    public ReplacementProductsAdapter(Spinner spinner, ArrayList<ServiceProduct> replacements) {
        // The list is handed to ArrayAdapter, so getItem positions match the indices
        // ProductsAdapter uses when reading a selection.
        super(spinner.getContext(), R.layout.spinner_row, replacements);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every dropdown row instead of reusing convertView, and the
        // row is tagged with its position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_replacement_product_dropdown, parent, false);
        ServiceProduct item = getItem(position);
        TextView productTitle = (TextView) view.findViewById(R.id.productTitle);
        productTitle.setText(item.getProductname());
        TextView productPrice = (TextView) view.findViewById(R.id.productPrice);
        productPrice.setText(item.getPrice());
        view.setTag(position);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_row, parent, false);
        ServiceProduct item = getItem(position);
        Context context = view.getContext();
        String currency = context.getResources().getString(R.string.Rs_symbol);
        TextView productTitle = (TextView) view.findViewById(R.id.productTitle);
        productTitle.setText(item.getProductname());
        TextView productPrice = (TextView) view.findViewById(R.id.productPrice);
        // Only the closed view puts the currency symbol before the price.
        productPrice.setText(currency + item.getPrice());

        return view;
    }

}
