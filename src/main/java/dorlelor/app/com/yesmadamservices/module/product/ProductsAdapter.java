/*
 * Binds each product of the owner's list to a row with name, price, struck-through MRP,
 * description, image and either an ADD button or a quantity stepper. Combo prices are summed from
 * their default items. Taps on ADD, plus and minus go back through Callback; the adapter never
 * changes quantities itself and only redraws when the owner notifies it.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

/**
 * The products of the chosen sub-category, each with ADD or its quantity in the cart.
 */
class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {
    private final Callback callback;

    ProductsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Read live from the owner's list on each call.
        return callback.getProducts().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProductsApi.Product product = callback.getProducts().get(position);
        String rsSymbol = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        String title = product.getTitle();
        // TextUtils.isEmpty treats null and the empty string alike, so a missing title falls back
        // to the name.
        if (TextUtils.isEmpty(title)) {
            title = product.getName();
        }
        holder.vName.setText(title);

        // A combo is priced by its items, as the cart totals are
        int price = product.getPrice_for_customer();
        int mrp = product.getMrp();
        // Example: default items priced 100 and 150 with MRPs 120 and 200 show 250 with 320 struck
        // through; a combo with no default items shows 0 and no MRP.
        if (product.isProductCombo()) {
            price = 0;
            mrp = 0;
            for (ProductsApi.Product.ComboProduct comboProduct : product.getDefaultComboProducts()) {
                price += comboProduct.getPrice();
                mrp += comboProduct.getMrp();
            }
        }
        holder.vPrice.setText(rsSymbol + price);
        // The MRP line appears only when it is set and differs: price 250 with MRP 250 or MRP 0
        // hides it.
        if (mrp != 0 && mrp != price) {
            holder.vMrp.setText(rsSymbol + mrp);
            holder.vMrp.setVisibility(View.VISIBLE);
        } else {
            holder.vMrp.setVisibility(View.GONE);
        }

        // Rows are recycled, so each branch sets visibility both ways; leaving one out would carry
        // over a previous row's state.
        if (TextUtils.isEmpty(product.getShortDescription())) {
            holder.vDescription.setVisibility(View.GONE);
        } else {
            holder.vDescription.setText(product.getShortDescription());
            holder.vDescription.setVisibility(View.VISIBLE);
        }

        // Loading is handed to Utility.setImage with img_placeholder passed as the placeholder.
        Utility.setImage(product.getHttpPath(), R.drawable.img_placeholder, holder.vImage);

        // After syncWithCart a quantity of 0 means not in the cart, so ADD shows; any other
        // quantity shows the stepper with that number.
        if (product.getQuantity() == 0) {
            holder.vAdd.setVisibility(View.VISIBLE);
            holder.vQuantityContainer.setVisibility(View.GONE);
        } else {
            holder.vAdd.setVisibility(View.GONE);
            holder.vQuantityContainer.setVisibility(View.VISIBLE);
            holder.vProductQuantity.setText(String.valueOf(product.getQuantity()));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.row_product, parent, false));
    }

    public interface Callback {
        List<ProductsApi.Product> getProducts();

        void onClickAddProduct(ProductsApi.Product product);

        void onClickDecreaseProduct(ProductsApi.Product product);

        void onClickIncreaseProduct(ProductsApi.Product product);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView vImage;
        private final TextView vName;
        private final TextView vDescription;
        private final TextView vPrice;
        private final TextView vMrp;
        private final View vAdd;
        private final View vQuantityContainer;
        private final View vDecreaseProduct;
        private final View vIncreaseProduct;
        private final TextView vProductQuantity;

        Holder(View itemView) {
            super(itemView);
            vImage = itemView.findViewById(R.id.vImage);
            vName = itemView.findViewById(R.id.vName);
            vDescription = itemView.findViewById(R.id.vDescription);
            vPrice = itemView.findViewById(R.id.vPrice);
            vMrp = itemView.findViewById(R.id.vMrp);
            // Strike-through is set once per holder, since this view only ever shows the MRP.
            vMrp.setPaintFlags(vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vAdd = itemView.findViewById(R.id.vAdd);
            vAdd.setOnClickListener(this);
            // The stepper's decrease, increase and text views are found inside the container, so
            // those ids need only be unique within it.
            vQuantityContainer = itemView.findViewById(R.id.increase_decrease_product);
            vDecreaseProduct = vQuantityContainer.findViewById(R.id.decrease);
            vDecreaseProduct.setOnClickListener(this);
            vIncreaseProduct = vQuantityContainer.findViewById(R.id.increase);
            vIncreaseProduct.setOnClickListener(this);
            vProductQuantity = vQuantityContainer.findViewById(R.id.text);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            try {
                // The product is looked up by position at tap time; a -1 position during removal
                // throws and the catch logs it.
                ProductsApi.Product product = callback.getProducts().get(getAdapterPosition());
                // Views are compared by identity to tell which of the three listeners fired.
                if (v == vAdd) {
                    callback.onClickAddProduct(product);
                } else if (v == vIncreaseProduct) {
                    callback.onClickIncreaseProduct(product);
                } else if (v == vDecreaseProduct) {
                    callback.onClickDecreaseProduct(product);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }
}
