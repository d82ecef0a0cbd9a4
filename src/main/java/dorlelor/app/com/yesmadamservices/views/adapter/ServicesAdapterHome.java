/*
 * Shows a list of services as rows with an image, name, dotted description lines, cost and time,
 * and tracks which of them are in the cart. update replaces the list and calls syncWithCart, which
 * marks each service selected when a cart entry has an equal id and then rebinds all rows. Binding
 * reads that selected flag to show either the add or the remove control plus a stroke over the
 * image. Taps become Callback calls carrying the service at the row's current adapter position.
 * The Service objects are handed out by getServices and getItemAt, and their selected flag is
 * written here.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

public class ServicesAdapterHome extends RecyclerView.Adapter<ServicesAdapterHome.Holder> {

    /**
     * Filled only by update, which clears and refills this same list instance; getServices hands
     * this list out directly, so outside edits change rows without any notify call.
     */
    private ArrayList<Service> services = new ArrayList<>();
    private final Callback callback;

    public ServicesAdapterHome(Callback callback) {
        this.callback = callback;
    }

    /**
     * Switches the row between the in-cart look (remove control and stroke shown, add hidden) and
     * the not-in-cart look. It then stores the flag on the Service at the holder's adapter
     * position, so later binds and the image tap branch agree with what is shown.
     */
    private void setSelected(boolean selected, Holder holder) {
        if (selected) {
            holder.vRemoveFromCart.setVisibility(View.VISIBLE);
            holder.vStrokeOnImage.setVisibility(View.VISIBLE);
            holder.vAddToCart.setVisibility(View.GONE);
        } else {
            holder.vAddToCart.setVisibility(View.VISIBLE);
            holder.vRemoveFromCart.setVisibility(View.GONE);
            holder.vStrokeOnImage.setVisibility(View.GONE);
        }
        services.get(holder.getAdapterPosition()).setSelected(selected);
    }

    /**
     * Returns null instead of throwing for a position outside the list, for example -1 or size(),
     * after logging the exception.
     */
    public Service getItemAt(int position) {
        try {
            return services.get(position);
        } catch (IndexOutOfBoundsException e) {
            Log.exception(e);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public ArrayList<Service> getServices() {
        return services;
    }

    /**
     * Resets every service to unselected and marks it again only if some cart entry has an equal
     * id, so a service taken out of the cart loses its mark. The nested loop makes one comparison
     * per pair: 20 services and 5 cart items make 100. The full rebind afterwards redraws every
     * row's controls.
     */
    public void syncWithCart() {
        List<Service> items = Cart.getInstance().getAllServicesAsList();
        for (Service service : services) {
            service.setSelected(false);
            for (Service item : items) {
                if (service.getId().equals(item.getId())) {
                    service.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list,
     * then syncs with the cart, which also notifies the view.
     */
    public void update(List<Service> services) {
        this.services.clear();
        this.services.addAll(services);
        syncWithCart();
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Service service = services.get(position);
        Utility.setImage(service.getImgPath(), holder.vImage, ImageView.ScaleType.CENTER_CROP);
        holder.vName.setText(service.getName());
        if (service.getShortDesc() != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String[] shortDescs = services.get(position).getShortDescList();
            // Each line gets a one-space placeholder that the dot image span covers, then two
            // spaces and the text with a newline. For lines A and B the first placeholder is at
            // index 0, span 0 to 1. The second starts at index 5, because the first line took 1 +
            // 2 + 1 + 1 characters, so its span is 5 to 6.
            for (String shortDesc : shortDescs) {
                spannableStringBuilder.append(" ");
                int startIndex = spannableStringBuilder.length() - 1;
                spannableStringBuilder.append("  ");
                spannableStringBuilder.append(shortDesc + "\n");
                int endIndex = startIndex + 1;
                VerticalImageSpan imageSpan = new VerticalImageSpan(holder.itemView.getContext(), R.drawable.ic_dot_grey);
                spannableStringBuilder.setSpan(imageSpan, startIndex, endIndex, 0);
            }
            holder.vDescription.setText(spannableStringBuilder);
            holder.vDescription.setVisibility(View.VISIBLE);
        } else {
            // The other branch resets visibility to VISIBLE on rebind, so a recycled row hidden
            // here is shown again.
            holder.vDescription.setVisibility(View.INVISIBLE);
        }
        holder.vCost.setText(String.valueOf(service.getFinalTotalCost()));
        holder.vApproxTime.setText("(" + service.getApproxTime() + " min)");
        // Called last so the row's controls match the model flag; it also writes that same flag
        // back to the Service, which leaves it unchanged here.
        setSelected(service.getSelected(), holder);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView vImage;
        private final View vAddToCart;
        private final View vRemoveFromCart;
        private final TextView vName;
        private final TextView vDescription;
        private final TextView vCost;
        private final TextView vApproxTime;
        private final View vStrokeOnImage;
        private final View vContainerService;

        public Holder(View itemView) {
            super(itemView);
            this.vImage = itemView.findViewById(R.id.image);
            this.vAddToCart = itemView.findViewById(R.id.add_to_cart);
            this.vRemoveFromCart = itemView.findViewById(R.id.remove_from_cart);
            this.vName = itemView.findViewById(R.id.name);
            this.vDescription = itemView.findViewById(R.id.description);
            this.vCost = itemView.findViewById(R.id.cost);
            this.vApproxTime = itemView.findViewById(R.id.minutes);
            this.vStrokeOnImage = itemView.findViewById(R.id.stroke_on_image);
            this.vContainerService = itemView.findViewById(R.id.container_service);

            vRemoveFromCart.setVisibility(View.GONE);
            vStrokeOnImage.setVisibility(View.GONE);

            // Four views share this listener, and onClick tells them apart by identity.
            vContainerService.setOnClickListener(this);
            vAddToCart.setOnClickListener(this);
            vRemoveFromCart.setOnClickListener(this);
            vImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Utility.disableDoubleClick(view);
            try {
                if (view == vAddToCart) {
                    if (view.getContext() == null) return;
                    Service service = services.get(getAdapterPosition());
                    // An upgrade service is passed on only when Cart.canAddUpgrade accepts it;
                    // otherwise a long toast is shown and no callback runs.
                    if (service.isUpgrade() && !Cart.getInstance().canAddUpgrade(service)) {
                        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
                        return;
                    }
                    callback.onClickAddToCart(services.get(getAdapterPosition()));
                } else if (view == vRemoveFromCart) {
                    callback.onClickRemoveFromCart(services.get(getAdapterPosition()));
                } else if (view == vImage) {
                    Service service = services.get(getAdapterPosition());
                    // Tapping the image toggles the cart state by simulating a click on the
                    // matching control. That click re-enters onClick through that control's
                    // branch, so the upgrade check still applies.
                    if (service.getSelected()) vRemoveFromCart.performClick();
                    else vAddToCart.performClick();
                } else if (view == vContainerService) {
                    callback.onClickService(services.get(getAdapterPosition()));
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                // getAdapterPosition returns -1 while a row is being removed or the list is reset,
                // and services.get(-1) then throws IndexOutOfBoundsException; such taps are logged
                // and dropped.
                Log.exception(e);
            }
        }
    }

    /**
     * Implemented by the hosting screen. The adapter does not change the cart or the selected
     * flags on a tap; it only reports the service.
     */
    public interface Callback {

        void onClickAddToCart(Service service);

        void onClickRemoveFromCart(Service service);

        void onClickService(Service service);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_home, parent, false));
    }
}
