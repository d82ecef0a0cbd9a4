/*
 * Shows slot groups, each as a heading above a nested list of times, and keeps the chosen time
 * text selected across all groups. Groups are read from the Callback on every count and bind, so
 * the adapter holds no copy of its own. It also serves as the Callback of each nested
 * SlotTimingAdapter, which is how chip taps reach it.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.SlotTimingApi;

public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.Holder> implements SlotTimingAdapter.Callback {

    public interface Callback {
        List<SlotTimingApi.Slot> getSlotss();
        void onClickSlot(SlotTimingApi.Slot.SlotTime slotTime);
    }

    private final Callback callback;

    public SlotsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getSlotss().size();
    }

    @Override
    public void onClickTime(SlotTimingApi.Slot.SlotTime slotTime) {
        // Clears every time in every group and selects each one whose slot text equals the tapped
        // one, so equal texts in different groups are all marked. The full rebind then recreates
        // each nested adapter, which redraws the chip colours, before the outer callback is told.
        Iterator<SlotTimingApi.Slot> iterator = callback.getSlotss().iterator();
        while (iterator.hasNext()) {
            for (SlotTimingApi.Slot.SlotTime time : iterator.next().getSlotTimings()) {
                time.setSelected(false);
                if (time.getSlot().equals(slotTime.getSlot())) {
                    time.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onClickSlot(slotTime);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SlotTimingApi.Slot slot = callback.getSlotss().get(position);
        holder.vHeading.setText(slot.getHeading());
        // A fresh nested adapter is created on every bind, with this adapter as its Callback, so
        // taps inside any group reach onClickTime here.
        SlotTimingAdapter adapter = new SlotTimingAdapter(this);
        holder.vRecyclerTimings.setAdapter(adapter);
        adapter.update(slot.getSlotTimings());
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView vHeading;
        private final RecyclerView vRecyclerTimings;

        public Holder(View view) {
            super(view);
            this.vHeading = (TextView) view.findViewById(R.id.heading);
            this.vRecyclerTimings = (RecyclerView) view.findViewById(R.id.recyclerViewTimings);
            // Fixed size only tells the nested list that its own size does not depend on its
            // contents.
            vRecyclerTimings.setHasFixedSize(true);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slot, parent, false));
    }
}
