/*
 * Shows recommended services, each with an image, a struck-through list price, the final cost, a
 * discount, a time, a name, a ticked description and an add or remove button. update replaces the
 * adapter's own list when given a non-empty one. It then marks every entry selected or not by
 * matching ids against the cart in syncWithCart, redraws, and hands the list it was given to the
 * callback. onBindViewHolder reads each Service's fields, hides any part whose value is empty or
 * the text "null", and picks which cart button shows from the selected flag. Taps on a row or its
 * buttons are passed back through Callback with the Service at that position.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

public class RecommendServicesAdapter extends RecyclerView.Adapter<RecommendServicesAdapter.ServiceHolder> {

    /**
     * The adapter's own copy. getServices returns this same instance, so changes made through it
     * are not announced to the RecyclerView.
     */
    private ArrayList<Service> services = new ArrayList<>();
    private Callback callback;

    public RecommendServicesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public ArrayList<Service> getServices() {
        return services;
    }

    /**
     * Every entry is first set unselected, so a service taken out of the cart loses its flag. It
     * is then marked again if any cart service has an equal id. A thrown exception, such as one
     * from a null id, is logged and skips the redraw.
     */
    public void syncWithCart() {
        try {
            List<Service> services = Cart.getInstance().getAllServicesAsList();
            Iterator<Service> iterator = this.services.iterator();
            while (iterator.hasNext()) {
                Service service = iterator.next();
                service.setSelected(false);
                Iterator<Service> iterator1 = services.iterator();
                while (iterator1.hasNext()) {
                    Service cartService = iterator1.next();
                    if (service.getId().equals(cartService.getId())) {
                        service.setSelected(true);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void update(List<Service> services){
        // An empty list leaves the current rows and selection untouched and never reaches the
        // callback.
        if(services.isEmpty()){
            return;
        }
        this.services.clear();
        this.services.addAll(services);
        // Sync runs before the callback, and both lists hold the same Service objects, so the
        // callback receives entries that already carry their cart flags.
        syncWithCart();
        callback.onSetRecommendedServices(services);
    }

    @Override
    public void onBindViewHolder(final ServiceHolder holder, int position) {
        Service service = services.get(position);
        Resources resources = holder.itemView.getContext().getResources();
        Glide.with(holder.itemView.getContext())
                .load(service.getImgPath())
                .into(holder.vImage);
        String mrp = service.getMrp();
        // The check ignores case, so "NULL" also hides the list price.
        if(TextUtils.isEmpty(mrp) || "null".equalsIgnoreCase(mrp)){
            holder.vMrp.setVisibility(View.GONE);
        } else{
            holder.vMrp.setText(resources.getString(R.string.Rs_symbol)+" "+mrp);
            // Strike-through is added to the existing paint flags.
            holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            holder.vMrp.setVisibility(View.VISIBLE);
        }
        String cost = service.getFinalTotalCost();
        if(TextUtils.isEmpty(cost) || "null".equalsIgnoreCase(cost)){
            holder.vCost.setVisibility(View.GONE);
        } else{
            // A cost of "499" shows the currency symbol, a space and "499/-".
            holder.vCost.setText(resources.getString(R.string.Rs_symbol)+" "+cost+"/-");
            holder.vCost.setVisibility(View.VISIBLE);
        }
        String discount = service.getDiscount();
        if(TextUtils.isEmpty(discount) || "null".equalsIgnoreCase(discount)){
            holder.vDividerCost.setVisibility(View.GONE);
            holder.vContainerDiscount.setVisibility(View.GONE);
        } else{
            // The text is set before the number is checked, so it is filled even when the
            // container ends up hidden.
            holder.vDiscount.setText(resources.getString(R.string.Rs_symbol)+" "+discount);
            try {
                // Only a whole number greater than zero shows the discount. "50" shows it, while
                // "0" or "-5" hides it. A value such as "12.5" throws, is logged, and leaves
                // visibility as the recycled row had it.
                int discountNumber = Integer.valueOf(discount);
                if (discountNumber > 0) {
                    holder.vContainerDiscount.setVisibility(View.VISIBLE);
                    holder.vDividerCost.setVisibility(View.VISIBLE);
                } else {
                    holder.vContainerDiscount.setVisibility(View.GONE);
                    holder.vDividerCost.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }

        // An approximate time of 45 reads "45 mins".
        holder.vMinutes.setText(service.getApproxTime()+" mins");

        try{
            holder.vDiscountPercentage.setText(service.getDiscountPercentage()+"%");
        } catch (Exception e){
            Log.exception(e);
        }

        String name = services.get(position).getName();
        if(!TextUtils.isEmpty(name)) {
            holder.vName.setText(name);
            holder.vName.setVisibility(View.VISIBLE);
        } else{
            holder.vName.setVisibility(View.GONE);
        }

        // The check uses getShortDesc, but the text is built from getShortDescList.
        if(!TextUtils.isEmpty(services.get(position).getShortDesc())) {
            //Draw tick image in service description for every service
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (String shortDesc : service.getShortDescList()) {
                // Each line starts with one space whose index is kept for the image span, then two
                // spaces before the text. For the first entry the space is at index 0, and the
                // span covers 0 to 1.
                builder.append(" ");
                int index = builder.length() - 1;
                builder.append("  ");
                builder.append(shortDesc + "\n");
                // This replace the first space with an image
                builder.setSpan(new VerticalImageSpan(holder.itemView.getContext(), R.drawable.ic_tick_white), index, index + 1, 0);
            }

            holder.vDescription.setText(builder);
            holder.vDescription.setVisibility(View.VISIBLE);
        } else{
            holder.vDescription.setVisibility(View.GONE);
        }

        // Exactly one of the two buttons is visible, following the flag set by syncWithCart.
        if (service.isSelected) {
            holder.vAddToCart.setVisibility(View.GONE);
            holder.vRemoveFromCart.setVisibility(View.VISIBLE);
        } else {
            holder.vAddToCart.setVisibility(View.VISIBLE);
            holder.vRemoveFromCart.setVisibility(View.GONE);
        }
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recommended_services, parent, false));
    }

    public interface Callback {
        void onClickService(Service service);
        void onClickAddToCart(Service service);
        void onClickRemoveFromCart(Service service);
        void onSetRecommendedServices(List<Service> services);
    }

    public class ServiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView vImage;
        private final TextView vDiscountPercentage;
        private final View vDividerCost;
        private final View vContainerDiscount;
        private View vAddToCart;
        private View vRemoveFromCart;
        private TextView vCost;
        private TextView vMinutes;
        private TextView vName;
        private TextView vDescription;
        private View vContainerService;
        private final TextView vMrp;
        private final TextView vDiscount;

        public ServiceHolder(View itemView) {
            super(itemView);
            vRemoveFromCart = itemView.findViewById(R.id.added_to_cart);
            vAddToCart = itemView.findViewById(R.id.add_to_cart);
            vCost = (TextView) itemView.findViewById(R.id.cost);
            vMrp = (TextView) itemView.findViewById(R.id.cost_mrp);
            vDiscount = (TextView) itemView.findViewById(R.id.discount);
            vMinutes = (TextView) itemView.findViewById(R.id.minutes);
            vName = (TextView) itemView.findViewById(R.id.name);
            vDescription = (TextView) itemView.findViewById(R.id.description);
            vContainerService = itemView.findViewById(R.id.container_service);
            vImage = (ImageView) itemView.findViewById(R.id.image);
            vDiscountPercentage = (TextView) itemView.findViewById(R.id.off_percent);
            vDividerCost = itemView.findViewById(R.id.divider_cost);
            vContainerDiscount = itemView.findViewById(R.id.container_discount);

            vContainerService.setOnClickListener(this);
            vAddToCart.setOnClickListener(this);
            vRemoveFromCart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the row is being removed or the data is waiting for a
            // layout, so there is no Service to pass.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Service service = services.get(position);
            // Each branch checks callback for null, and a tap on any other view does nothing.
            if(view == vContainerService && callback!=null){
                callback.onClickService(service);
            } else if(view == vAddToCart && callback!=null){
                callback.onClickAddToCart(service);
            } else if(view == vRemoveFromCart && callback!=null){
                callback.onClickRemoveFromCart(service);
            }
        }
    }
}
