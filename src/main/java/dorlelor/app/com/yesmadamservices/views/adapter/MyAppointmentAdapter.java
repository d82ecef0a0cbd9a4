/*
 * Renders a list of Objectappointment entries in a RecyclerView and routes each row's actions.
 * Each bind sets the order text, a status icon chosen from the numeric status code, an optional
 * free-product line, a track-and-share row on the "ongoing" screen only, and rating and remarks
 * blocks from the feedback data. Tapping the row's first section opens AppointmentDetailsActivity
 * and track opens OrderTrackingActivity. Share location and feedback go to the Callback set
 * through setCallback, and nothing happens for them when none is set.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Objectappointment;
import dorlelor.app.com.yesmadamservices.views.activity.AppointmentDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.OrderTrackingActivity;
import dorlelor.app.com.yesmadamservices.views.custom.smiley.SmRating;

public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.ViewHolder> {

    Fragment fragment;
    private List<Objectappointment> mValues;
    private Context mContext;
    /**
     * Decides whether the track and share row shows, and is passed to the details screen under
     * "screen".
     */
    private String screenType = "";
    private Callback callback;

    public MyAppointmentAdapter(Fragment fragment, Context context, List<Objectappointment> items, String screenType) {
        this.fragment = fragment;
        mValues = items;
        mContext = context;
        this.screenType = screenType;
    }

    /**
     * Forwards to the callback only when one is set; any exception thrown by the handler is caught
     * and printed, so it does not propagate into the click.
     */
    public void feedbackDialog(Objectappointment data) {
        try {
            if (callback != null)
                callback.onShowFeedbackDialog(data);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_appointment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        String freeProduct = holder.mItem.getFreeProduct();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the free product
        // container.
        if (TextUtils.isEmpty(freeProduct)) {
            holder.vContainerFreeProduct.setVisibility(View.GONE);
        } else {
            holder.vContainerFreeProduct.setVisibility(View.VISIBLE);
            holder.vFreeProduct.setText(freeProduct);
        }
        // set status icon
        int statusCode = Integer.valueOf(holder.mItem.getOrderStatusCode());
        switch (statusCode) {

            case 5:
            case 6:
                holder.vStatus.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.order_success).into(holder.vStatus);
                break;
            // Codes 13 to 16 get the cancel icon and also hide the free product line, overriding
            // the visible state set above; any other code besides 5 and 6 hides the icon.
            case 13:
            case 14:
            case 15:
            case 16:
                holder.vStatus.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.order_cancel).into(holder.vStatus);
                holder.vContainerFreeProduct.setVisibility(View.GONE);
                break;
            default:
                holder.vStatus.setVisibility(View.GONE);
                break;
        }

        // Compared ignoring case, so "Ongoing" matches too; the container and its divider always
        // share the same visibility.
        if (screenType.equalsIgnoreCase("ongoing")) {
            holder.vContainerTrackAndShare.setVisibility(View.VISIBLE);
            holder.vDividerTrackAndShare.setVisibility(View.VISIBLE);
        } else {
            holder.vContainerTrackAndShare.setVisibility(View.GONE);
            holder.vDividerTrackAndShare.setVisibility(View.GONE);
        }

        String services = holder.mItem.getProducts();
        holder.textProduct.setText(services);
        holder.productCode.setText(holder.mItem.getBookingTime());
        // For a total of 499 the text is the rs string resource, a space, then 499.
        holder.textPrice.setText(mContext.getString(R.string.rs) + " " + holder.mItem.getTotal());
        holder.dateCreated.setText(holder.mItem.getBookingDate());
        holder.orderId.setText(holder.mItem.getDisPlayOrderId());
        holder.orderDate.setText(holder.mItem.getOrderDate());
        holder.paymentMedium.setText(holder.mItem.getPaymentMode());
        holder.textOrderValue.setText(holder.mItem.getOrderStatus());
        holder.textServiceTypeValue.setText(holder.mItem.getServiceProviderRating());
        // The tag carries the bound position, so the click reads the entry from mValues at tap
        // time; the details screen receives the whole appointment plus its order id, numeric
        // status code and screen type.
        holder.firstLayout.setTag(position);
        holder.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int pos = Integer.parseInt(String.valueOf(v.getTag()));


                    Objectappointment obj = mValues.get(pos);
                    Intent ii;
                    ii = new Intent(mContext, AppointmentDetailsActivity.class);
                    ii.putExtra("data", obj);
                    ii.putExtra("KEY_ORDER_ID", obj.getOrderId());
                    ii.putExtra("KEY_ORDER_STATUS_CODE", Integer.valueOf(obj.getOrderStatusCode()));
                    ii.putExtra("screen", screenType);
                    mContext.startActivity(ii);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        });



        // The feedback flag has three states: null and false both hide the rating, hygiene and
        // remarks blocks, and only true shows the rating block.
        if (holder.mItem.getIs_feedback() != null) {
            if (holder.mItem.getIs_feedback()) {
                holder.rating_ll.setVisibility(View.VISIBLE);
                // Remarks show only for a non-null, non-empty feedback string.
                if (holder.mItem.getFeedback() != null && holder.mItem.getFeedback().length() > 0) {
                    holder.remarks_ll.setVisibility(View.VISIBLE);
                    holder.feedbacktxt.setText(holder.mItem.getFeedback());
                } else
                    holder.remarks_ll.setVisibility(View.GONE);
                if (holder.mItem.getRating() != null) {
                    // Ratings are one-based and smiles zero-based: a rating of 4.0 selects smile
                    // 3, and 4.7 also truncates to 4 and selects 3; a missing rating selects smile
                    // 0.
                    float selectedSmile = (float) (double) holder.mItem.getRating();
                    holder.vRating.setSelectedSmile(((int) selectedSmile) - 1);
                } else
                    holder.vRating.setSelectedSmile(0);
                // The hygiene block is shown only when a hygiene rating exists, and is otherwise
                // hidden even when feedback is present.
                if (holder.mItem.getHygieneRating() != null) {
                    float selectedSmile = (float) (double) holder.mItem.getHygieneRating();
                    holder.vHygieneRating.setSelectedSmile(((int) selectedSmile) - 1);
                    holder.vHygieneRatingContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.vHygieneRating.setSelectedSmile(0);
                    holder.vHygieneRatingContainer.setVisibility(View.GONE);
                }
            } else {
                holder.rating_ll.setVisibility(View.GONE);
                holder.vHygieneRatingContainer.setVisibility(View.GONE);
                holder.remarks_ll.setVisibility(View.GONE);
            }
        } else {
            holder.rating_ll.setVisibility(View.GONE);
            holder.vHygieneRatingContainer.setVisibility(View.GONE);
            holder.remarks_ll.setVisibility(View.GONE);
        }

        // Reads the rating block's visibility set just above, so the feedback container shows for
        // status 5 or for any appointment whose feedback flag is true.
        if (statusCode == 5 || holder.rating_ll.getVisibility() == View.VISIBLE) {
            holder.vContainerFeedback.setVisibility(View.VISIBLE);
            holder.fourthlayout.setVisibility(View.VISIBLE);
        } else {
            holder.vContainerFeedback.setVisibility(View.GONE);
            holder.fourthlayout.setVisibility(View.GONE);
        }

        holder.vContainerFeedback.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to handle the two actions the adapter does not perform itself:
     * showing the feedback dialog and sharing location.
     */
    public interface Callback {
        void onShowFeedbackDialog(Objectappointment data);
        void onShareLocation(Objectappointment data);
    }

    /**
     * Handles clicks for the track, share and feedback views itself, registered once in the
     * constructor so rebinding does not replace them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textProduct, productCode, textPrice, orderId, dateCreated;
        public TextView paymentMedium, textOrderValue;
        public TextView orderDate, textServiceTypeValue;
        public View mView;
        public RelativeLayout firstLayout;
        public View fourthlayout;
        public CardView cardView_deliveryOrder;
        public LinearLayout vContainerFeedback;
        public Objectappointment mItem;
        private final View vContainerFreeProduct;
        private final TextView vFreeProduct;
        private final View vContainerTrackAndShare;
        private final View vDividerTrackAndShare;
        private final TextView vTrackOrder;
        private final TextView vShareLocation;
        private LinearLayout rating_ll;
        private LinearLayout vHygieneRatingContainer;
        private LinearLayout remarks_ll;
        private ImageView vStatus;
        private SmRating vRating,vHygieneRating;
        private TextView feedbacktxt;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            vStatus = (ImageView) view.findViewById(R.id.image_status);
            vFreeProduct = (TextView) mView.findViewById(R.id.freeProduct);
            vContainerFreeProduct = mView.findViewById(R.id.container_free_product);
            vDividerTrackAndShare = mView.findViewById(R.id.line2);
            vTrackOrder = (TextView) mView.findViewById(R.id.track_order);
            vShareLocation = (TextView) mView.findViewById(R.id.share_location);
            textProduct = (TextView) mView.findViewById(R.id.textProduct);
            cardView_deliveryOrder = (CardView) mView.findViewById(R.id.cardView_deliveryOrder);
            productCode = (TextView) mView.findViewById(R.id.textProductCodeValue);
            textPrice = (TextView) mView.findViewById(R.id.textPrice);
            orderDate = (TextView) mView.findViewById(R.id.orderDate);
            orderId = (TextView) mView.findViewById(R.id.orderId);
            textServiceTypeValue = (TextView) mView.findViewById(R.id.textServiceTypeValue);
            paymentMedium = (TextView) mView.findViewById(R.id.textPaymentMediumValue);
            dateCreated = (TextView) mView.findViewById(R.id.dateCreated);
            textOrderValue = (TextView) mView.findViewById(R.id.textOrderValue);
            fourthlayout = mView.findViewById(R.id.fourthlayout);
            vContainerFeedback = (LinearLayout) mView.findViewById(R.id.layoutfeedback);
            firstLayout = (RelativeLayout) mView.findViewById(R.id.firstLayout_rl);
            rating_ll = (LinearLayout) mView.findViewById(R.id.thirdlayout);
            vHygieneRatingContainer = (LinearLayout) mView.findViewById(R.id.vHygieneRatingContainer);
            remarks_ll = (LinearLayout) mView.findViewById(R.id.thirdlayouts);
            vRating = (SmRating) mView.findViewById(R.id.ratingBars);
            vHygieneRating = (SmRating) mView.findViewById(R.id.vHygieneRating);
            feedbacktxt = (TextView) mView.findViewById(R.id.feedbacktxt);
            vContainerTrackAndShare = mView.findViewById(R.id.container_track_and_share_location);
            // The free product container starts hidden; onBindViewHolder sets its final
            // visibility.
            vContainerFreeProduct.setVisibility(View.GONE);

            vTrackOrder.setOnClickListener(this);
            vShareLocation.setOnClickListener(this);
            vContainerFeedback.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            try {
                // The item is looked up from the holder's current adapter position at click time,
                // so it follows inserts and removals; an IndexOutOfBoundsException or
                // NullPointerException inside the handler is logged instead of crashing.
                Objectappointment data = mValues.get(getAdapterPosition());
                // Views are matched by identity against the holder's own fields to pick the
                // action.
                if (v == vTrackOrder) {
                    Intent intent = new Intent(v.getContext(), OrderTrackingActivity.class);
                    intent.putExtra("KEY_ORDER", data);
                    v.getContext().startActivity(intent);
                } else if (v == vShareLocation) {
                    if (callback != null)
                        callback.onShareLocation(data);
                } else if (v == vContainerFeedback) {
                    feedbackDialog(data);
                }
            } catch (IndexOutOfBoundsException | NullPointerException ex) {
                Log.exception(ex);
            }
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
