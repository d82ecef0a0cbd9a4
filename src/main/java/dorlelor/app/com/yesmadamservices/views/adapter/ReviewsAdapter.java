/*
 * Shows customer reviews as cards, where the one card at selectedPosition is drawn as selected:
 * taller, with small margins and raised elevation. The others are shorter, with wider top and
 * bottom margins, and flat. update swaps in new data and selects the first review. setSelectedAt
 * moves the selection, clears the old review's flag, and asks the old, new and neighbouring rows
 * to rebind. Each bind replays the review animation on the card and applies the selected or
 * unselected size by comparing the position with selectedPosition.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.Review;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewHolder> {

    private List<Review.ObjectBean> reviews = new ArrayList<>();
    private int selectedPosition;

    /**
     * Utility.dpToPx is cast to int, which drops any fraction of a pixel.
     */
    private int dpToPx(int dp) {
        return (int) Utility.dpToPx(dp);
    }

    private void setSelected(Review.ObjectBean review, ReviewHolder holder) {
        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.review);
        holder.vCard.startAnimation(animation);
        // The layout params are changed in place, which is why requestLayout follows. The cast
        // assumes the card sits in a parent that uses margin params.
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) holder.vCard.getLayoutParams());
        // Selected cards are 520dp tall with 6dp on every side. Unselected ones are 460dp with
        // 30dp above and below, so a row's footprint is 532dp versus 520dp.
        params.height = dpToPx(520);
        params.setMargins(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        holder.vCard.requestLayout();
        holder.vCard.setCardElevation(dpToPx(3));
    }

    private void setUnselected(Review.ObjectBean review, ReviewHolder holder) {
        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.review);
        holder.vCard.startAnimation(animation);
        holder.vCard.setCardElevation(0);
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) holder.vCard.getLayoutParams());
        params.height = dpToPx(460);
        params.setMargins(dpToPx(6), dpToPx(30), dpToPx(6), dpToPx(30));
        holder.vCard.requestLayout();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public void setSelectedAt(int position){
        // Reselecting the current row or a negative position does nothing. A position past the end
        // is caught only when get throws, and by then the old review has been cleared and
        // selectedPosition has moved.
        if(selectedPosition==position || position < 0){
            return;
        }

        try {
            reviews.get(selectedPosition).setSelected(false);
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            reviews.get(selectedPosition).setSelected(true);
            notifyItemChanged(selectedPosition);
            // The rows on either side of the new selection are rebound as well.
            notifyItemChanged(selectedPosition -1);
            notifyItemChanged(selectedPosition +1);
        } catch (IndexOutOfBoundsException e){
            Log.exception(e);
        }
    }

    public void update(List<Review.ObjectBean> reviews) {
        if (reviews.isEmpty()) {
            return;
        }

        this.reviews.clear();
        this.reviews.addAll(reviews);
        // New data always starts with the first review selected, and selectedPosition is reset
        // here to match it.
        this.reviews.get(0).setSelected(true);
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        Review.ObjectBean review = reviews.get(position);
        // Each field has its own try, so one failure hides only that text. A failed beautician
        // name is logged but stays visible.
        try{
            holder.vReview.setVisibility(View.VISIBLE);
            holder.vReview.setText(review.getReview());
        } catch (Exception e){
            Log.exception(e);
            holder.vReview.setVisibility(View.GONE);
        }
        try{
            holder.vCustomerName.setVisibility(View.VISIBLE);
            holder.vCustomerName.setText(review.getName());
        } catch (Exception e){
            Log.exception(e);
            holder.vCustomerName.setVisibility(View.GONE);
        }
        try{
            holder.vBeauticianName.setVisibility(View.VISIBLE);
            holder.vBeauticianName.setText(review.getBeauticianName());
        } catch (Exception e){
            Log.exception(e);
        }
        holder.vRating.setRating(review.getRating());
        // The look follows selectedPosition, not the review's selected flag.
        if (position == selectedPosition) {
            setSelected(review, holder);
        } else {
            setUnselected(review, holder);
        }
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ReviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_review, parent, false));
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {

        private final ImageView vCustomerImage;
        private final TextView vReview;
        private final TextView vCustomerName;
        private final TextView vBeauticianName;
        private final RatingBar vRating;
        private final ImageView vBeauticianImage;
        private final CardView vCard;

        public ReviewHolder(View itemView) {
            super(itemView);
            vCustomerImage = (ImageView) itemView.findViewById(R.id.customer_image);
            vBeauticianImage = (ImageView) itemView.findViewById(R.id.image);
            vReview = (TextView) itemView.findViewById(R.id.review);
            vCustomerName = (TextView) itemView.findViewById(R.id.customer_name);
            vBeauticianName = (TextView) itemView.findViewById(R.id.name);
            vRating = (RatingBar) itemView.findViewById(R.id.rating);
            vCard = (CardView) itemView.findViewById(R.id.container_review_card);
        }
    }
}
