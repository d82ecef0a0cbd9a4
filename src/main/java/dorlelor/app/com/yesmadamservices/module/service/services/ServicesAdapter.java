/*
 * Backs a RecyclerView list in which some entries are section headings and the rest are bookable
 * services with price, discount, duration, bullet description and add or quantity controls. Taps
 * go through ProductHolder.onClick, which edits the Service's quantity and selected products and
 * then calls addService or removeService; those update adapter state, notify the Callback owner
 * and refresh the whole list. Shared state is the services list, selectedPosition and childIds,
 * and onBindViewHolder reads the last two to enable only the add-on rows listed as children of
 * added services. Removing a service that is not an add-on can cascade into removing its child
 * add-ons.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.service.model.Service;
import dorlelor.app.com.yesmadamservices.views.custom.VerticalImageSpan;

/**
 * Headings and services share one layout and one holder type; onBindViewHolder switches the
 * visible views for each row.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ProductHolder> {

    /**
     * Several paths call this without a null check (addService, removeService, onBindViewHolder),
     * so the owner must pass a non-null callback.
     */
    private final Callback callback;
    /**
     * Applied only in each ProductHolder constructor, to the quantity buttons' tint, the quantity
     * text and the quantity box stroke.
     */
    private int themeColor;
    /**
     * Adapter position of the row last passed to addService, or -1 after removeService; any value
     * other than -1 turns on add-on filtering in onBindViewHolder.
     */
    private int selectedPosition = -1;
    /**
     * Rows shown, headings included; update refills it and validateAlreadySelected swaps items in
     * place.
     */
    private ArrayList<Service> services = new ArrayList<>();
    /**
     * Gains a service's child ids on every addService call, quantity increases included, so ids
     * can repeat; removeAll in removeService drops every copy of each id at once.
     */
    private ArrayList<String> childIds = new ArrayList<>();

    public ServicesAdapter(int themeColor, Callback callback) {
        this.callback = callback;
        this.themeColor = themeColor;
    }

    /**
     * Sets the enabled state on the view and, recursively, on every descendant, so a whole row and
     * its buttons change together.
     */
    private void enableDisableService(View view, ProductHolder holder, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableService(group.getChildAt(idx), holder, enable);
            }
        }
    }

    /**
     * Has to run on every bind, because a recycled holder may last have shown the other kind of
     * row; the hot badge made visible here is re-decided in onBindViewHolder.
     */
    private void enableHeading(boolean enable, ProductHolder holder) {
        if (enable) {
            holder.vContainerAddToCart.setVisibility(View.GONE);
            holder.vContainerCard.setVisibility(View.GONE);
            holder.vHeading.setVisibility(View.VISIBLE);
            holder.vImageHot.setVisibility(View.GONE);

        } else {
            holder.vContainerAddToCart.setVisibility(View.VISIBLE);
            holder.vContainerCard.setVisibility(View.VISIBLE);
            holder.vHeading.setVisibility(View.GONE);
            holder.vImageHot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Expects onClick to have already set the quantity and selected products. Refuses an add-on
     * the callback rejects, otherwise hands the service to the callback, records this row as
     * selectedPosition, marks the list entry selected and swaps the add button for the quantity
     * box. A holder with no position (-1) makes services.get throw IndexOutOfBoundsException,
     * which the calling onClick catches and logs.
     */
    public void addService(Service service, ProductHolder holder) {

        if (service.isUpgrade() && !callback.canAddProduct(service)) {
            Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
            return;
        }
        callback.addService(service);
        selectedPosition = holder.getAdapterPosition();
        services.get(holder.getAdapterPosition()).isSelected = true;
        holder.vAddToCart.setVisibility(View.GONE);
        holder.vContainerQuantity.setVisibility(View.VISIBLE);
        // The final total cost string is stored as the extra charges on the same list entry
        // onClick read the service from.
        services.get(holder.getAdapterPosition()).setExtraCharges(service.getFinalTotalCost());

        //remember the child ids so that the matching add-ons stay enabled
        try {
            // A null child-id list makes addAll throw NullPointerException, which is logged so the
            // add still completes.
            childIds.addAll(service.getChildids());
        } catch (Exception e) {
            Log.exception(e);
        }
        // A full refresh is needed, because whether other add-on rows are enabled depends on
        // childIds and selectedPosition.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Inner, not static, so it can read themeColor, services and callback; caches the row's views
     * and serves as the click listener for the row and its controls.
     */
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View mView;
        private View vContainerItem;
        private final ImageView vImage;
        private final ImageView vImageHot;
        private final TextView vMrp;
        private TextView vCost;
        private TextView vMinutes;
        private final TextView vDiscount;
        private View vAddToCart;
        private final View vContainerCard;
        private final View vContainerAddRemove;
        private final ImageView vDecreaseQuantity;
        private final ImageView vIncreaseQuantity;
        private final TextView vQuantity;
        private final View vContainerQuantity;
        private final View vContainerAddToCart;
        private TextView vHeading;
        private final View vContainerDiscount;
        private final View vShareService;
        private final View vViewPortShareService;
        private final TextView vDiscountPercentage;
        private TextView vName;
        private TextView vDescription;
        private final View vViewGallery;
        private View vViewDetails;

        public ProductHolder(View view) {
            super(view);

            mView = view;
            view.setOnClickListener(this);
            vAddToCart = view.findViewById(R.id.add_to_cart);
            vContainerAddRemove = view.findViewById(R.id.container_add_remove);
            vDecreaseQuantity = (ImageView) view.findViewById(R.id.decrease);
            vIncreaseQuantity = (ImageView) view.findViewById(R.id.increase);
            vQuantity = (TextView) view.findViewById(R.id.quantity);
            vContainerQuantity = view.findViewById(R.id.container_quantity);
            vCost = (TextView) view.findViewById(R.id.cost);
            vMrp = (TextView) view.findViewById(R.id.cost_mrp);
            vDiscount = (TextView) view.findViewById(R.id.discount);

            vMinutes = (TextView) view.findViewById(R.id.minutes);

            vName = (TextView) view.findViewById(R.id.name);
            vDescription = (TextView) view.findViewById(R.id.description);
            vViewDetails = view.findViewById(R.id.view_details);
            vContainerCard = view.findViewById(R.id.container_card);
            vContainerAddToCart = view.findViewById(R.id.container_add_remove_cost);
            vHeading = (TextView) view.findViewById(R.id.heading);
            vContainerItem = view.findViewById(R.id.container_item);
            vImage = (ImageView) view.findViewById(R.id.image);
            vImageHot = (ImageView) view.findViewById(R.id.image_hot);
            vContainerDiscount = view.findViewById(R.id.container_discount);
            vShareService = view.findViewById(R.id.share);
            vViewPortShareService = view.findViewById(R.id.view_port_share_service);
            vDiscountPercentage = (TextView) view.findViewById(R.id.off_percent);
            vViewGallery = view.findViewById(R.id.view_gallery);


            // The stroke line below casts the quantity box background to GradientDrawable, so the
            // layout must give that view a shape drawable or construction throws
            // ClassCastException.
            vIncreaseQuantity.setColorFilter(themeColor);
            vDecreaseQuantity.setColorFilter(themeColor);
            vQuantity.setTextColor(themeColor);
            ((GradientDrawable) vContainerQuantity.getBackground()).setStroke(3, themeColor);

            vContainerItem.setOnClickListener(this);
            vAddToCart.setOnClickListener(this);
            vIncreaseQuantity.setOnClickListener(this);
            vDecreaseQuantity.setOnClickListener(this);
            vShareService.setOnClickListener(this);
            vContainerAddToCart.setOnClickListener(null);
            vViewGallery.setOnClickListener(this);
        }

        /**
         * Looks up the service by current adapter position, then branches on which view was
         * tapped; IndexOutOfBoundsException and NullPointerException from any branch are logged
         * instead of crashing.
         */
        @Override
        public void onClick(View view) {
            try {
                Service service = services.get(getAdapterPosition());
                if (view == vContainerItem) {
                    // A row tap opens details only when the service has a description.
                    if (service.getIs_description() && callback != null)
                        callback.onClickService(service, getAdapterPosition());
                } else if (view == vAddToCart) {
                    // Same add-on check as addService, done first so the product list is not reset
                    // when the add is refused.
                    if (service.isUpgrade() && !callback.canAddProduct(service)) {
                        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Starts from a clean state: product list cleared, quantity 1 and one product
                    // copy, so list size matches quantity.
                    service.removeAllSelectedProductList();
                    service.setQuantity(1);
                    service.addDuplicateServiceProduct();
                    addService(service, this);
                } else if (view == vIncreaseQuantity) {
                    if (service.isUpgrade() && !callback.canAddProduct(service)) {
                        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Quantity is capped at 3: at 3 a toast shows and nothing changes; at 2 it
                    // becomes 3 and, with the list below 3 entries, a third product copy is added.
                    if (service.getQuantity() >= 3) {
                        Toast.makeText(view.getContext(), "Maximum limit reached for this item", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    service.setQuantity(service.getQuantity() + 1);

                    if (Integer.valueOf(service.getSelectedProducts().size()) < 3) {
                        service.addDuplicateServiceProduct();
                    }

                    addService(service, this);
                } else if (view == vDecreaseQuantity) {
                    // The product list shrinks with quantity but is never cut below one entry.
                    // Going from 1 to 0 removes the service from the Cart singleton and from the
                    // adapter; any other value goes back through addService, which repeats the
                    // add-on check and appends the child ids again.
                    service.setQuantity(service.getQuantity() - 1);

                    if (Integer.valueOf(service.getSelectedProducts().size()) > 1) {
                        service.removeFromSelectedProductList();
                    }

                    if (service.getQuantity() <= 0) {
                        Cart.getInstance().removeService(service);
                        removeService(service, getAdapterPosition(), vContainerQuantity, vAddToCart, service.getId());
                    } else {
                        addService(service, this);
                    }
                } else if (view == vShareService) {
                    Utility.disableDoubleClick(view);
                    try {
                        // The add/remove controls and the share button are hidden so the
                        // screenshot of the viewport leaves them out; the finally block restores
                        // them even if takeScreenshot throws.
                        vContainerAddRemove.setVisibility(View.GONE);
                        vShareService.setVisibility(View.GONE);
                        Bitmap bm = Utility.takeScreenshot(vViewPortShareService);
                        vShareService.setVisibility(View.VISIBLE);
                        vContainerAddRemove.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onShare(bm);
                        }
                    } catch (Exception e) {
                        Log.exception(e);
                    } finally {
                        vShareService.setVisibility(View.VISIBLE);
                        vContainerAddRemove.setVisibility(View.VISIBLE);
                    }
                } else if (view == vViewGallery) {
                    if (callback != null) {
                        callback.onClickViewGallery(service);
                    }
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Every row, heading or service, inflates row_services; viewType is not used.
     */
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_services, parent, false);

        return new ProductHolder(view);
    }


    /**
     * Cascades removal from a parent to its child rows; add-ons return at once, so the cascade
     * goes only one level below non-add-ons. Children are non-heading rows whose id is in the
     * service's child ids, kept with their positions. If any child lists a parent id still found
     * in the callback's selected ids, nothing is removed; otherwise each child is marked not added
     * and removed. Example: parent P has children A and B, A lists parents P and Q, and Q is still
     * selected, so the loop breaks and neither A nor B is removed.
     */
    private void removeChildOf(Service service, int position, View vContainerQuantity, View vAddToCart, String id) {
        if (service.isUpgrade()) {
            return;
        }

        List<Service> servives = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int idx = 0; idx < services.size(); ++idx) {
            // A null child-id list collects nothing, so the loops below run over an empty list and
            // nothing is removed.
            if (!services.get(idx).getIsHeading() && service.getChildids() != null) {
                if (service.getChildids().contains(services.get(idx).getId())) {
                    servives.add(services.get(idx));
                    indexes.add(idx);
                }
            }
        }
        ArrayList<String> selectedProducts = callback.getSelectedServicesStrings();
        Boolean anyParent = true;
        for (Service ser : servives) {
            Boolean isParentNotAdded = false;
            // A child with null parent ids throws NullPointerException here; removeService calls
            // this inside its try, so the error is logged there.
            for (String parentId : ser.getParentids()) {
                isParentNotAdded = selectedProducts.contains(parentId);
                if (isParentNotAdded) {
                    break;
                }
            }

            if (isParentNotAdded) {
                anyParent = false;
                break;
            }
        }

        if (!anyParent) {
            return;
        }
        int idx = 0;
        for (Service ser : servives) {
            ser.isAdded = false;
            // indexes.get(idx) pairs each child with the position recorded next to it above, so
            // the two lists must stay the same length and order.
            removeService(ser, indexes.get(idx), vContainerQuantity, vAddToCart, id);
            ++idx;
        }
    }

    /**
     * The row is reset and the list refreshed before the callback hears of it; a thrown exception,
     * such as removeAll on a null child-id list, skips childIds trimming or the cascade but still
     * reaches onRemoveService. A position of -1 throws before the try, out to onClick's catch.
     */
    private void removeService(Service service, int position, View vContainerQuantity, View vAddToCart, String id) {
        services.get(position).isSelected = false;
        vContainerQuantity.setVisibility(View.GONE);
        vAddToCart.setVisibility(View.VISIBLE);
        selectedPosition = -1;
        notifyDataSetChanged();
        try {
            callback.removeService(service);
            childIds.removeAll(service.getChildids());
            removeChildOf(service, position, vContainerQuantity, vAddToCart, id);
        } catch (ClassCastException e) {
            Log.exception(e);
        } catch (Exception e) {
            Log.exception(e);
        }
        callback.onRemoveService(service);
    }

    /**
     * Returns a new list holding the same Service objects, minus headings, so changes made through
     * it reach the adapter's rows.
     */
    public ArrayList<Service> getServicesWithoutHeader() {
        ArrayList<Service> services = new ArrayList<>();
        for (Service service : this.services) {
            if (!service.getIsHeading()) {
                services.add(service);
            }
        }

        return services;
    }

    /**
     * Toggles isSelected but always adds one to the quantity, so toggling twice raises it by 2; a
     * bad position is logged and the list still refreshes.
     */
    public void setSelected(int position) {
        try {
            services.get(position).isSelected = !services.get(position).getSelected();
            services.get(position).setQuantity(services.get(position).getQuantity() + 1);
        } catch (Exception e) {
            Log.exception(e);
        }
        notifyDataSetChanged();
    }


    /**
     * Refills the existing list rather than replacing it, and clears isSelected on the caller's
     * Service objects themselves; quantities are left as they are.
     */
    public void update(List<Service> services) {
        this.services.clear();
        this.services.addAll(services);

        for (int idx = 0; idx < getItemCount(); ++idx) {
            this.services.get(idx).isSelected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * For each row, clears the per-minute charge and selected flag, zeroes the quantity only when
     * the activity has no selected products, and swaps in the activity's instance with the same
     * id, marked selected, so later edits act on that shared object. Removing and inserting at the
     * same index keeps the size and loop order intact.
     */
    public void validateAlreadySelected(ServicesActivity fragmentServices) {
        try {
            Collection<Service> alreadySelectedProducts = fragmentServices.getAlreadySelectedProducts().values();
            for (int idx = 0; idx < this.services.size(); ++idx) {
                Service service = this.services.get(idx);
                if (alreadySelectedProducts.isEmpty()) {
                    service.setQuantity(0);
                }

                service.setManipulatedPerMinuteCharge(null);
                service.setSelected(false);
                for (Service selectedService : alreadySelectedProducts) {
                    if (selectedService.getId().equals(service.getId())) {
                        this.services.remove(idx);
                        selectedService.setSelected(true);
                        this.services.add(idx, selectedService);
                        break;
                    }
                }
            }
            fragmentServices.updateCheckoutButton(null, null);
        } catch (Exception e) {
            Log.exception(e);
        }
        notifyDataSetChanged();
    }

    /**
     * Heading rows get their text and a position tag; service rows fill image, badge, prices,
     * time, name, bullets and controls. Any exception is logged and the row stays partly bound.
     */
    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        try {

            Service service = services.get(position);
            if (service == null) {
                return;
            }

            Resources resources = holder.itemView.getContext().getResources();
            if (service.getIsHeading()) {
                enableHeading(true, holder);
                holder.vHeading.setText(service.getHeadValue());
                holder.vHeading.setTag(position);
            } else {
                enableHeading(false, holder);
                Glide.with(holder.itemView.getContext())
                        .load(service.getImgPath())
                        .apply(new RequestOptions().placeholder(R.drawable.logo_grey).error(R.drawable.logo_grey))
                        .into(holder.vImage);
                try {
                    // Hidden first, so a recycled holder does not keep an earlier row's badge when
                    // this service is not hot.
                    holder.vImageHot.setVisibility(View.GONE);
                    if (service.getIsHotservice()) {
                        String hotServiceImageUrl = service.getHotServiceImageurl();
                        if (TextUtils.isEmpty(hotServiceImageUrl) || "null".equalsIgnoreCase(hotServiceImageUrl)) {
                            holder.vImageHot.setVisibility(View.GONE);
                        } else {
                            try {
                                holder.vImageHot.setVisibility(View.VISIBLE);
                                if (hotServiceImageUrl.endsWith(".gif")) {
                                    Glide.with(holder.itemView.getContext())
                                            .load(hotServiceImageUrl)
                                            .into(holder.vImageHot);
                                } else {
                                    Glide.with(holder.itemView.getContext())
                                            .load(hotServiceImageUrl)
                                            .into(holder.vImageHot);
                                }
                            } catch (Exception e) {
                                Log.exception(e);
                                holder.vImageHot.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }

                //MRP
                String value = service.getMrp();
                // The literal string "null" is treated as empty. The strike-through flag is OR-ed
                // in and never cleared; a row with no MRP just hides the view.
                if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                    holder.vMrp.setVisibility(View.GONE);
                } else {
                    holder.vMrp.setText(resources.getString(R.string.Rs_symbol) + value);
                    holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.vMrp.setVisibility(View.VISIBLE);
                }

                //Cost
                value = service.getFinalTotalCost();
                if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                    holder.vCost.setVisibility(View.GONE);
                } else {
                    // A final cost of "499" shows as the Rs_symbol string followed by "499/-".
                    holder.vCost.setText(resources.getString(R.string.Rs_symbol) + value + "/-");
                    holder.vCost.setVisibility(View.VISIBLE);
                }

                //Discount
                value = service.getDiscount();
                if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                    holder.vContainerDiscount.setVisibility(View.GONE);
                } else {
                    holder.vDiscount.setText(resources.getString(R.string.Rs_symbol) + value);
                    holder.vContainerDiscount.setVisibility(View.VISIBLE);
                }

                //Minutes
                holder.vMinutes.setText(service.getApproxTime() + " min");

                try {
                    // The number and '%' are joined as text, so 20 shows as "20%".
                    holder.vDiscountPercentage.setText(service.getDiscountPercentage() + "" + '%');
                } catch (Exception e) {
                    Log.exception(e);
                }

                String name = services.get(position).getName();
                if (TextUtils.isEmpty(name)) {
                    holder.vName.setVisibility(View.GONE);
                } else {
                    holder.vName.setText(name);
                    holder.vName.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(services.get(position).getShortDesc())) {
                    holder.vDescription.setVisibility(View.GONE);
                } else {
                    // Each bullet adds one space, which the span turns into a dot image, then two
                    // spaces, the text and a newline. For a first bullet "Wax", startPos is 0 and
                    // size 1, so the span covers exactly that one space. Visibility follows
                    // getShortDesc while the text comes from getShortDescList.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    for (String bullet : service.getShortDescList()) {
                        builder.append(" ");

                        int startPos = builder.length() - 1;
                        int size = startPos + 1;

                        builder.append("  ");
                        builder.append(bullet + "\n");

                        builder.setSpan(new VerticalImageSpan(holder.itemView.getContext(), R.drawable.ic_dot_grey), startPos, size, 0);
                    }
                    holder.vDescription.setText(builder);
                    holder.vDescription.setVisibility(View.VISIBLE);
                }
                if (service.getIs_description()) {
                    holder.vViewDetails.setVisibility(View.VISIBLE);
                } else {
                    holder.vViewDetails.setVisibility(View.GONE);
                }
                holder.vQuantity.setText(String.valueOf(service.getQuantity()));

                // Zero or less shows the add button, otherwise the quantity box; after
                // notifyDataSetChanged this overrides the direct toggles made in addService and
                // removeService.
                if (service.getQuantity() <= 0) {
                    holder.vAddToCart.setVisibility(View.VISIBLE);
                    holder.vContainerQuantity.setVisibility(View.GONE);
                } else {
                    holder.vAddToCart.setVisibility(View.GONE);
                    holder.vContainerQuantity.setVisibility(View.VISIBLE);
                }
                //selectedPosition != -1 means a service was selected and isUpgrade means this service is an add-on;
                //add-ons that are not children of the selected services are disabled
                if (selectedPosition != -1 && service.isUpgrade()) {
                    // Matches pdId, not id, against childIds; rows must be re-enabled explicitly,
                    // as a recycled holder keeps any earlier disabled state.
                    if (childIds.contains(service.getPdId())) {
                        enableDisableService(holder.mView, holder, true);
                    } else {
                        enableDisableService(holder.mView, holder, false);
                    }
                } else {
                    enableDisableService(holder.mView, holder, true);
                }
            }

            // Runs for headings as well and on every bind, so a callback that keeps returning true
            // fires the row click again on each rebind; that click opens details only if the
            // service has a description.
            if (callback.showServiceDetailsOnDeepLink(service)) {
                holder.vContainerItem.performClick();
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * canAddProduct gates add-ons, getSelectedServicesStrings supplies the ids checked against
     * child rows' parent ids, and removeService runs before the cascade while onRemoveService runs
     * after it.
     */
    public interface Callback {
        void addService(Service service);

        void removeService(Service service);

        void onRemoveService(Service service);

        void onClickService(Service service, int position);

        void onShare(Bitmap vViewPortShareService);

        void onClickViewGallery(Service service);

        ArrayList<String> getSelectedServicesStrings();

        boolean canAddProduct(Service service);

        boolean showServiceDetailsOnDeepLink(Service service);
    }
}
