/*
 * Binds one cart summary row per Service and forwards the row's button taps to its host. The
 * host's Callback is the only data source: getItemCount and each bind read getServices() afresh,
 * and the adapter keeps no list of its own. Binding computes the displayed charges and also writes
 * back into the model, raising a zero quantity to 1. Each Holder maps a tapped view to one
 * Callback method and passes it the Service at the row's current adapter position. The adapter
 * itself changes no quantities on a tap.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Service;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.Holder> {

    private final Callback callback;

    public ServicesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getServices().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Service service = callback.getServices().get(position);
        final String Rs = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        String servicename = service.getName();
        servicename=servicename.trim();

        if (!TextUtils.isEmpty(servicename)) {
            holder.vName.setText(servicename);
            holder.vName.setVisibility(View.VISIBLE);
        } else {
            holder.vName.setVisibility(View.GONE);
        }

        final String mrp = service.getMrp();
        if (!TextUtils.isEmpty(mrp) && !"null".equalsIgnoreCase(mrp)) {
            holder.vMrp.setText(String.format("%s%s", Rs, mrp));
            holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.vMrp.setVisibility(View.VISIBLE);
        } else {
            holder.vMrp.setVisibility(View.GONE);
        }

        holder.vTime.setText(String.format("%s min", service.getApproxTime()));

        // A quantity of 0 is shown and charged as 1. It is also stored back into the model, so
        // later callbacks and totals see 1.
        final int quantity = (service.getQuantity() == 0) ? 1 : service.getQuantity();
        if (service.getQuantity() == 0) {
            service.setQuantity(1);
        }
        // approxTime and perMinCharge arrive as strings and must hold plain integer text, since
        // parseInt throws NumberFormatException otherwise.
        int approxTime = Integer.parseInt(service.getApproxTime());
        int perMinCharge = Integer.parseInt(service.getPerMinCharge());
        // With quantity 2, approxTime 30 and perMinCharge 5, the service charge is (2 × 30) × 5 =
        // 300.
        int totalAmount = (quantity * approxTime) * perMinCharge;

        holder.vServiceQuantity.setText(String.valueOf(quantity));
        holder.vServiceCharge.setText(Rs + totalAmount);

        // The product counter shows how many products are selected, not a per-product quantity.
        final int productQuantity = service.getSelectedProducts().size();
        holder.vProductQuantity.setText(String.valueOf(productQuantity));
        holder.vProductCost.setText(Rs + service.getProductsAmount());

        // The products amount is added after the service charge is displayed, so with a products
        // amount of "150" the row price becomes 300 + 150 = 450 while the service charge still
        // shows 300.
        totalAmount += Integer.valueOf(service.getProductsAmount());
        holder.vPrice.setText(Rs + String.valueOf(totalAmount));

        // offer a product change only when the service allows it and has products to choose from
        if (!service.isProductChange()
                || Integer.valueOf(productQuantity) <= 0
                || service.getServiceProducts() == null
                || service.getServiceProducts().isEmpty()) {
            holder.vChangeProduct.setVisibility(View.GONE);
        } else {
            holder.vChangeProduct.setVisibility(View.VISIBLE);
            if(productQuantity==1 && service.getSelectedProducts().size()==0)
            {
                service.addDuplicateServiceProduct();

            }
        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_summary_service, parent, false));
    }

    /**
     * The Holder is an inner class so its click handler can reach the adapter's callback.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vInfo;
        private final TextView vName;
        private final TextView vTime;
        private final TextView vMrp;
        private final TextView vPrice;

        private final View vIncreaseService;
        private final View vDecreaseService;
        private final TextView vServiceQuantity;
        private final View vIncreaseProduct;
        private final View vDecreaseProduct;
        private final TextView vProductQuantity;
        private final View vRemove;
        private final View vChangeProduct;
        private final TextView vServiceCharge;
        private final TextView vProductCost;

        public Holder(View itemView) {
            super(itemView);
            vName = (TextView) itemView.findViewById(R.id.vName);
            vServiceCharge = (TextView) itemView.findViewById(R.id.vServiceCharge);
            vProductCost = (TextView) itemView.findViewById(R.id.vProductCost);

            // Both steppers reuse the same increase, decrease and text ids inside their own
            // containers, so each lookup is scoped to its container to keep the two apart.
            View vIncreaseDecreaseService = itemView.findViewById(R.id.increase_decrease_service);
            vIncreaseService = vIncreaseDecreaseService.findViewById(R.id.increase);
            vIncreaseService.setOnClickListener(this);
            vDecreaseService = vIncreaseDecreaseService.findViewById(R.id.decrease);
            vDecreaseService.setOnClickListener(this);
            vServiceQuantity = (TextView) vIncreaseDecreaseService.findViewById(R.id.text);

            View vIncreaseDecreaseProduct = itemView.findViewById(R.id.increase_decrease_product);
            vIncreaseProduct = vIncreaseDecreaseProduct.findViewById(R.id.increase);
            vIncreaseProduct.setOnClickListener(this);
            vDecreaseProduct = vIncreaseDecreaseProduct.findViewById(R.id.decrease);
            vDecreaseProduct.setOnClickListener(this);
            vProductQuantity = (TextView) vIncreaseDecreaseProduct.findViewById(R.id.text);

            vRemove = itemView.findViewById(R.id.vRemove);
            vRemove.setOnClickListener(this);

            vPrice = (TextView) itemView.findViewById(R.id.vPrice);
            vMrp = (TextView) itemView.findViewById(R.id.vMrp);
            vTime = (TextView) itemView.findViewById(R.id.vTime);

            vChangeProduct = itemView.findViewById(R.id.vChangeProduct);
            vChangeProduct.setOnClickListener(this);
            vInfo = itemView.findViewById(R.id.vInfo);
            vInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped view is throttled before dispatch, so a fast double tap does not change a
            // quantity twice.
            Utility.disableDoubleClick(v);
            try {
                // The row's position is read at tap time rather than bind time, so it stays
                // correct after items above it are removed. If the position is out of range, for
                // example the -1 reported for a row being removed, the lookup throws. The catch
                // below then logs the exception and drops the tap.
                final Service service = callback.getServices().get(getAdapterPosition());

                // Views are matched by reference to the fields stored at construction, so each
                // branch fires only for this row's own views.
                if (v == vInfo) {
                    callback.onClickServiceInfo(service);
                } else if (v == vChangeProduct) {
                    callback.onClickChangeProduct(service);
                } else if (v == vIncreaseService) {
                    callback.onClickIncreaseService(service);
                } else if (v == vDecreaseService) {
                    callback.onClickDecreaseService(service);
                } else if (v == vIncreaseProduct) {
                    callback.onClickIncreaseProduct(service);
                } else if (v == vDecreaseProduct) {
                    callback.onClickDecreaseProduct(service);
                } else if (v == vRemove) {
                    callback.onClickRemoveService(service);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * The host implements this. It supplies the live service list and performs every quantity,
     * removal, product and info action; the adapter only reports which one was tapped.
     */
    public interface Callback {
        List<Service> getServices();

        void onClickIncreaseService(Service service);

        void onClickDecreaseService(Service service);

        void onClickIncreaseProduct(Service service);

        void onClickDecreaseProduct(Service service);

        void onClickRemoveService(Service service);

        void onClickChangeProduct(Service service);

        void onClickServiceInfo(Service service);
    }
}
