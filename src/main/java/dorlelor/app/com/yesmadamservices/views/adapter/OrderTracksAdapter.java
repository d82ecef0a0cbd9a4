/*
 * Shows an order's tracking steps as a vertical timeline in a RecyclerView, one row per entry in
 * `tracks`. update replaces the list contents and triggers a full rebind. onBindViewHolder colours
 * each row black with green icons when the step is enabled and grey otherwise, hides the connector
 * line on the final row, and gives an enabled, canceled final step its own icon. When the second
 * step is enabled, binding stores its beautician number in the shared mBeauticianMobile field, and
 * each row's call button reads that field to open the dialer.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.OrderTrackApiModel;

public class OrderTracksAdapter extends RecyclerView.Adapter<OrderTracksAdapter.Holder> {

    /**
     * Public and mutable, so callers can read it directly; update keeps this same list instance
     * and only swaps its contents, so outside references stay valid.
     */
    public List<OrderTrackApiModel.OrderTrack> tracks = new ArrayList<>();

    /**
     * Shared by every holder: written while position 1 is bound and read when any call button is
     * tapped. It holds an empty string until an enabled second step supplies a number.
     */
    private String mBeauticianMobile = "";

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vStep;
        private final ImageView vStepLine;
        private final ImageView vStepCircle;
        private final TextView vTitle;
        private final TextView vDetails;
        private final View vCall;

        public Holder(View itemView) {
            super(itemView);

            vStep = itemView.findViewById(R.id.step);
            vStepLine = (ImageView) itemView.findViewById(R.id.step_line);
            vStepCircle = (ImageView) itemView.findViewById(R.id.step_circle);
            vTitle = (TextView) itemView.findViewById(R.id.title);
            vDetails = (TextView) itemView.findViewById(R.id.details);
            vCall = itemView.findViewById(R.id.call);

            // One listener per holder; onClick compares the clicked view with vCall to recognise
            // the call button.
            vCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == vCall) {

                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; the number is whatever binding stored last.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mBeauticianMobile, null));
                view.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_order_track, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderTrackApiModel.OrderTrack track = tracks.get(position);
        Resources resource = holder.itemView.getContext().getResources();

        holder.vTitle.setText(track.getTitle());

        // Only the enabled second step (index 1) can show the call button. Every other row hides
        // it, which also resets recycled rows that showed it earlier.
        if (position == 1 && track.isEnabled()) {
            mBeauticianMobile = track.getBeauticianMobile();
            // The literal text "null", in any letter case, counts as no number, so a missing value
            // serialised as text still hides the button.
            if (TextUtils.isEmpty(mBeauticianMobile) || "null".equalsIgnoreCase(mBeauticianMobile)) {
                holder.vCall.setVisibility(View.GONE);
            } else {
                holder.vCall.setVisibility(View.VISIBLE);
            }
        } else {
            holder.vCall.setVisibility(View.GONE);
        }

        // Not last
        if (position != tracks.size() - 1) {

            holder.vStepLine.setVisibility(View.VISIBLE);

            if (track.isEnabled()) {
                holder.vTitle.setTextColor(resource.getColor(R.color.black));
                holder.vStepCircle.setImageResource(R.drawable.img_track_checked_green);
                holder.vStepLine.setImageResource(R.drawable.img_track_vertical_green);
                holder.vDetails.setText(track.getDetails());
                holder.vDetails.setVisibility(View.VISIBLE);
            } else {
                holder.vTitle.setTextColor(resource.getColor(R.color.grey_text));
                holder.vStepCircle.setImageResource(R.drawable.img_track_circular_grey);
                holder.vStepLine.setImageResource(R.drawable.img_track_vertical_grey);
                holder.vDetails.setVisibility(View.GONE);
            }

        }

        // Last
        else {

            // The last row has no following step, so its connector line is hidden.
            holder.vStepLine.setVisibility(View.GONE);

            if (track.isEnabled()) {
                holder.vTitle.setTextColor(resource.getColor(R.color.black));

                // A canceled final step shows the canceled icon and hides its details instead of
                // showing the green tick.
                if (track.isCanceled()) {
                    holder.vStepCircle.setImageResource(R.drawable.img_track_canceled);
                    holder.vDetails.setVisibility(View.GONE);
                }

                else {
                    holder.vStepCircle.setImageResource(R.drawable.img_track_checked_green);
                    holder.vDetails.setText(track.getDetails());
                    holder.vDetails.setVisibility(View.VISIBLE);
                }

            }

            else {
                holder.vTitle.setTextColor(resource.getColor(R.color.grey_text));
                holder.vStepCircle.setImageResource(R.drawable.img_track_circular_grey);
                holder.vDetails.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }

    public void update(List<OrderTrackApiModel.OrderTrack> tracks) {
        // An empty list is ignored, so the previously shown steps stay on screen instead of being
        // cleared.
        if (tracks.isEmpty()) {
            return;
        }

        this.tracks.clear();
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }

}
