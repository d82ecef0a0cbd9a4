/*
 * Binds each product order to a history row: order id, creation date, delivery charges, payable
 * total, payment mode and status. The status code decides which views show and which colour the
 * status text uses. Each row holds a nested ProductsAdapter, and its holder supplies that
 * adapter's products by looking up the order at its current adapter position. A tap on the cancel
 * link goes to the Callback's onClickCancelOrder. All order data is read through
 * callback.getOrders, and no copy is kept.
 */
package dorlelor.app.com.yesmadamservices.module.product.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

class ProductsHistoryAdapter extends RecyclerView.Adapter<ProductsHistoryAdapter.Holder> {
    private final Callback callback;

    public ProductsHistoryAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Treats the timestamp as milliseconds since the epoch. The pattern gives day-month-year plus
     * a 12-hour time with an AM/PM marker, in the device's default locale.
     */
    private String getFormattedDate(long timeStamp) {
        Date date = new Date(timeStamp);
        // A new formatter is created on each call rather than shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        return this.callback.getOrders().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        String rupeeSymbol = resources.getString(R.string.Rs_symbol);
        HistoryApi.Order order = this.callback.getOrders().get(position);
        holder.vOrderId.setText("Order ID: " + order.getDoid());
        holder.vDate.setText(getFormattedDate(order.getCreated_at()));
        holder.vDeliveryCharges.setText(rupeeSymbol + order.getDelivery_charges());
        holder.vTotalAmount.setText(rupeeSymbol + order.getPayable());
        holder.vPaymentMode.setText(order.getPayment_source());
        holder.vOrderStatus.setText(order.getOrderSts());
        // Makes the nested list re-read the products for the order this holder now shows.
        holder.productsAdapter.notifyDataSetChanged();
        // Visibility is reset before the status branch because holders are recycled; otherwise a
        // row reused from a status-1 order would keep its cancel link.
        holder.vDeliveryInfo.setVisibility(View.GONE);
        holder.vCancelOrder.setVisibility(View.GONE);
        holder.vOrderStatus.setVisibility(View.VISIBLE);
        // Status 1 shows the delivery info and cancel link instead of the status text. Statuses 2
        // to 4 only recolour the text, and other codes keep the reset visibility.
        if (order.getOrderStsCode() == 1) {
            holder.vDeliveryInfo.setVisibility(View.VISIBLE);
            holder.vOrderStatus.setVisibility(View.GONE);
            holder.vCancelOrder.setVisibility(View.VISIBLE);
        } else if (order.getOrderStsCode() == 2) {
            holder.vOrderStatus.setTextColor(resources.getColor(R.color.orange));
        } else if (order.getOrderStsCode() == 3) {
            holder.vOrderStatus.setTextColor(resources.getColor(R.color.green));
        } else if (order.getOrderStsCode() == 4) {
            holder.vOrderStatus.setTextColor(resources.getColor(R.color.colorPrimary));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.row_product_history, parent, false));
    }

    public interface Callback {
        List<HistoryApi.Order> getOrders();

        void onClickCancelOrder(HistoryApi.Order order);
    }

    /**
     * Each holder is both the click listener for its cancel link and the product source for its
     * own nested adapter.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, ProductsAdapter.Callback {
        private final TextView vOrderId;
        private final TextView vDate;
        private final TextView vTotalAmount;
        private final TextView vPaymentMode;
        private final TextView vDeliveryCharges;
        private final TextView vOrderStatus;
        private final View vDeliveryInfo;
        private final TextView vCancelOrder;
        private ProductsAdapter productsAdapter;

        Holder(View itemView) {
            super(itemView);
            this.vOrderId = itemView.findViewById(R.id.vOrderId);
            this.vDate = itemView.findViewById(R.id.vDate);
            this.vTotalAmount = itemView.findViewById(R.id.vTotalAmount);
            this.vPaymentMode = itemView.findViewById(R.id.vPaymentMode);
            this.vDeliveryCharges = itemView.findViewById(R.id.vDeliveryCharges);
            this.vOrderStatus = itemView.findViewById(R.id.vOrderStatus);
            this.vDeliveryInfo = itemView.findViewById(R.id.vDeliveryInfo);
            this.vCancelOrder = itemView.findViewById(R.id.vCancelOrder);
            // OR-ing in the underline flag keeps any paint flags already set.
            this.vCancelOrder.setPaintFlags(vCancelOrder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            this.vCancelOrder.setOnClickListener(this);
            RecyclerView vProducts = itemView.findViewById(R.id.vProducts);
            // One nested adapter is created per holder and reused across binds.
            this.productsAdapter = new ProductsAdapter(this);
            vProducts.setAdapter(productsAdapter);
        }

        @Override
        public List<HistoryApi.Order.Product> getProducts() {
            // The order is looked up by the holder's current adapter position, so the products
            // follow the row as it moves.
            return ProductsHistoryAdapter.this.callback.getOrders().get(getAdapterPosition()).getProducts();
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) appears when the row has been removed or is waiting for a layout;
            // returning here avoids get(-1).
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Utility.disableDoubleClick(v);
            if (v == this.vCancelOrder) {
                // The order is resolved at click time from the shared list, not captured at bind
                // time.
                ProductsHistoryAdapter.this.callback.onClickCancelOrder(ProductsHistoryAdapter.this.callback.getOrders()
                                                                                .get(getAdapterPosition()));
            }
        }
    }
}
