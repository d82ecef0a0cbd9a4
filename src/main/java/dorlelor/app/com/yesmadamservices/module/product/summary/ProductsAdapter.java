/*
 * Feeds a RecyclerView with the products in the cart. The adapter keeps no list of its own and
 * asks callback.getProducts() on every count, bind and click, so the owner must call
 * notifyDataSetChanged after the cart changes. Each row shows a numbered title, the price, a
 * struck-through MRP, a bulleted description, the items of a combo and a quantity stepper. Holder
 * sends taps on change, increase, decrease and remove to the callback, together with the product
 * at the row's current position.
 */
package dorlelor.app.com.yesmadamservices.module.product.summary;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.views.custom.ExpandableTextView;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {
    private final Callback callback;

    public ProductsAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * The count is read live from the callback rather than cached.
     */
    @Override
    public int getItemCount() {
        return callback.getProducts().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductsApi.Product product = callback.getProducts().get(position);

        String rsSymbol = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        // getTitle must not return null, because trim is called on it. Position 0 with the title
        // "Facial" shows "1. Facial", and a blank title hides the name view.
        String productTitle=product.getTitle().trim();
        if(!TextUtils.isEmpty(productTitle)){
            holder.vName.setText(String.format("%d%s%s", position + 1, ". ",productTitle));
            holder.vName.setVisibility(View.VISIBLE);
        }else{
           holder.vName.setVisibility(View.GONE);
        }

        holder.vPrice.setText(rsSymbol + product.getTotalPrice_for_customer());
        int mrp = product.getTotalMrp();
        // An MRP of 0 hides the strike-through price instead of showing the symbol followed by 0.
        if (mrp != 0) {
            holder.vMrp.setText(String.format("%s%s", rsSymbol, mrp));
            holder.vMrp.setVisibility(View.VISIBLE);
        } else {
            holder.vMrp.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(product.getShortDescription())){
            holder.expandableTextView.setVisibility(View.GONE);

        }else {
            // Each line of the description becomes a placeholder space with a dot image span, then
            // two spaces, the text and a newline. For "A\nB", the span for A covers index 0 and
            // the span for B covers index 5.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for(String token: product.getShortDescription().split("\n")){
                ssb.append(" ");
                // The index of the placeholder space just appended, which is the one character the
                // dot image replaces.
                int slen = ssb.length()-1;
                ssb.append("  ");
                ssb.append(token+"\n");
                ssb.setSpan(new VerticalImageSpan(holder.itemView.getContext(), R.drawable.ic_dot_grey),slen,slen+1, 0);
            }
            holder.expandableTextView.setText(ssb);
            holder.expandableTextView.setVisibility(View.VISIBLE);
        }

        if (product.isProductCombo()) {
            holder.vChangeProductContainer.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            int count = 1;
            HashMap<Integer, List<ProductsApi.Product.ComboProduct>> productsMap = product.getComboProductsMap();
            // Reads the category keys 0 to size()-1 in order, and the numbering runs on across
            // categories. For example, two items in category 0 and one in category 1 give "1.",
            // "2." and "3.".
            for (int category = 0; category < productsMap.size(); category++) {
                List<ProductsApi.Product.ComboProduct> comboProducts = productsMap.get(category);
                for (int index = 0; index < comboProducts.size(); index++) {
                    ProductsApi.Product.ComboProduct product1 = comboProducts.get(index);
                    sb.append(count++);
                    sb.append(". ");
                    sb.append(product1.getProductname());
                    sb.append("\n");
                }
            }
            holder.vSelectedProducts.setText(sb);
        } else {
            holder.vChangeProductContainer.setVisibility(View.GONE);
        }
        holder.vProductQuantity.setText(String.valueOf(product.getQuantity()));

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single row layout is used whatever the view type.
        int resId = R.layout.row_summary_product;
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vName;
        private final TextView vMrp;
        private final TextView vPrice;
        private final TextView vChangeProduct;
        private final View vRemove;
        private final TextView vSelectedProducts;
        private final View vChangeProductContainer;
        private final View vDecreaseProduct;
        private final View vIncreaseProduct;
        private final TextView vProductQuantity;

        private ExpandableTextView expandableTextView;

        public Holder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.vName);


            // The increase, decrease and count views sit inside the nested stepper view, so they
            // are looked up from that view and not from itemView.
            View increase_decrease_product = itemView.findViewById(R.id.increase_decrease_product);

            vIncreaseProduct = increase_decrease_product.findViewById(R.id.increase);
            vIncreaseProduct.setOnClickListener(this);

            vDecreaseProduct = increase_decrease_product.findViewById(R.id.decrease);
            vDecreaseProduct.setOnClickListener(this);

            vProductQuantity = increase_decrease_product.findViewById(R.id.text);

            vRemove = itemView.findViewById(R.id.vRemove);
            vRemove.setOnClickListener(this);
            vPrice = itemView.findViewById(R.id.vPrice);
            vMrp = itemView.findViewById(R.id.vMrp);
            // The strike-through and underline flags are set once per holder. Bind only changes
            // the text, so recycled rows keep these flags.
            vMrp.setPaintFlags(vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vChangeProduct = itemView.findViewById(R.id.vChangeProduct);
            vChangeProduct.setPaintFlags(vChangeProduct.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vChangeProduct.setOnClickListener(this);
            expandableTextView = itemView.findViewById(R.id.expand_text_view);
            vChangeProductContainer = itemView.findViewById(R.id.vChangeProductContainer);
            vSelectedProducts = itemView.findViewById(R.id.vSelectedProducts);
        }

        /**
         * The position is read at click time, so the product matches the current list. If the
         * holder is not bound, the position is -1, and the IndexOutOfBoundsException that results
         * is logged instead of crashing.
         */
        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            try {
                ProductsApi.Product product = callback.getProducts().get(getAdapterPosition());
                if (v == vChangeProduct) {
                    callback.onClickChangeProduct(product);
                } else if (v == vIncreaseProduct) {
                    callback.onClickIncreaseProduct(product);
                } else if (v == vDecreaseProduct) {
                    callback.onClickDecreaseProduct(product);
                } else if (v == vRemove) {
                    callback.onClickRemoveProduct(product);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Supplies the list and takes the row actions. The product passed in is the cart's own object
     * taken from getProducts.
     */
    public interface Callback {
        List<ProductsApi.Product> getProducts();

        void onClickChangeProduct(ProductsApi.Product product);

        void onClickDecreaseProduct(ProductsApi.Product product);

        void onClickIncreaseProduct(ProductsApi.Product product);

        void onClickRemoveProduct(ProductsApi.Product product);
    }
}
