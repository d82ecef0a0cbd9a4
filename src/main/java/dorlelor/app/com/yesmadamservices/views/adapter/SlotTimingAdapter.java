/*
 * Lists the time chips of one slot group, colouring each chip by its SlotTime selected flag and
 * reporting taps to a Callback. Selection is not changed here: the callback owner, such as
 * SlotsAdapter, updates the flags and triggers a rebind.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.SlotTimingApi;

public class SlotTimingAdapter extends RecyclerView.Adapter<SlotTimingAdapter.Holder> {

        private List<SlotTimingApi.Slot.SlotTime> timings = new ArrayList<>();
        private int previouslySelectedPosition;
        private final Callback callback;

        public SlotTimingAdapter(Callback callback) {
            this.callback = callback;
        }

        @Override
        public int getItemCount() {
            return timings.size();
        }

        public interface Callback {

            void onClickTime(SlotTimingApi.Slot.SlotTime slotTime);
        }

        /**
         * Copies the times into the adapter's own list and redraws all chips.
         */
        public void update(List<SlotTimingApi.Slot.SlotTime> slotTimings) {
            this.timings.clear();
            this.timings.addAll(slotTimings);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SlotTimingApi.Slot.SlotTime time = timings.get(position);
            Resources resources = holder.itemView.getContext().getResources();

            // Shown in lower case whatever case the slot text arrives in, e.g. "10:00 AM" becomes
            // "10:00 am".
            holder.vTime.setText(time.getSlot().toLowerCase());
            // Casts the chip background to GradientDrawable; the layout must give the time view
            // such a background or this throws. The drawable is mutated so each chip keeps its own
            // colour, which is set on every bind.
            GradientDrawable shape = (GradientDrawable) holder.vTime.getBackground().mutate();
            // Both branches set the text colour and the fill colour, so a recycled chip never
            // keeps the previous row's colours.
            if (time.isSelected()) {
                holder.vTime.setTextColor(resources.getColor(R.color.white));
                shape.setColor(resources.getColor(R.color.colorPrimary));
            } else {
                holder.vTime.setTextColor(resources.getColor(R.color.grey1));
                shape.setColor(resources.getColor(R.color.white));
            }
        }

        public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView vTime;

            public Holder(View view) {
                super(view);
                this.vTime = (TextView) view.findViewById(R.id.time);

                vTime.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Ignores taps while the row has no adapter position, which would otherwise make
                // timings.get(-1) throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                // Passes the tapped SlotTime object itself, so the receiver can flip its flag in
                // place.
                if (view == vTime && callback != null) {
                    callback.onClickTime(timings.get(getAdapterPosition()));
                }
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slot_timing, parent, false));
        }
}
