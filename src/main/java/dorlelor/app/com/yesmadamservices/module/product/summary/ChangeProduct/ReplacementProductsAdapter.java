/*
 * Supplies the rows of a replacement product spinner, showing each product's name and its price
 * after the currency symbol, both in the closed spinner and in its dropdown.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary.ChangeProduct;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

class ReplacementProductsAdapter extends ArrayAdapter<ChangeProductApi.Replacement.Product> {

    public ReplacementProductsAdapter(Spinner spinner, List<ChangeProductApi.Replacement.Product> replacements) {
        super(spinner.getContext(), R.layout.spinner_row, replacements);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is never reused; the dropdown row
        // also carries its position as its tag.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_replacement_product_dropdown, parent, false);
        ChangeProductApi.Replacement.Product product = getItem(position);

        String currencySymbol = view.getContext().getResources().getString(R.string.Rs_symbol);

        TextView productTitle = (TextView) view.findViewById(R.id.productTitle);
        TextView productPrice = (TextView) view.findViewById(R.id.productPrice);

        productTitle.setText(product.getProductname());
        // The price is appended right after the symbol with no formatting, e.g. the symbol
        // followed by 450.
        productPrice.setText(currencySymbol + product.getPrice());
        view.setTag(position);

        return view;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fills the same text fields as the dropdown row but uses the spinner_row layout, which is
        // also the resource passed to the super constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_row, parent, false);
        ChangeProductApi.Replacement.Product product = getItem(position);

        String currencySymbol = view.getContext().getResources().getString(R.string.Rs_symbol);

        TextView productTitle = (TextView) view.findViewById(R.id.productTitle);
        TextView productPrice = (TextView) view.findViewById(R.id.productPrice);

        productTitle.setText(product.getProductname());
        productPrice.setText(currencySymbol + product.getPrice());

        return view;
    }

}
