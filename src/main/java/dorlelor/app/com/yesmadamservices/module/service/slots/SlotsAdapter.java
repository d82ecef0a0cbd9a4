/*
 * Colours each chip by the selected flag on the caller's SlotTime objects. A tap rewrites that
 * flag on every time in the list before redrawing and reporting. Count, bind and tap all go
 * through callback.getSlots(), which must return the current list.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.SlotTimingApi;

/**
 * Time chips of the selected date, as one flat list read live from the callback (the caller has
 * already flattened the headings). A tap makes that time the only selected one and reports it.
 */
public class SlotsAdapter extends RecyclerView.Adapter<SlotsAdapter.Holder> {

    public interface Callback {
        List<SlotTimingApi.Slot.SlotTime> getSlots();

        void onClickSlot(SlotTimingApi.Slot.SlotTime slotTime);
    }

    private final Callback callback;

    public SlotsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.getSlots().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SlotTimingApi.Slot.SlotTime time = callback.getSlots().get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // A null time shows as empty text; other times are lowercased, so "10:00 AM" shows as
        // "10:00 am".
        holder.vTime.setText(time.getSlot() == null ? "" : time.getSlot().toLowerCase());
        // Selected gives white text on the primary colour; otherwise the chip has grey1 text on
        // white.
        int textColor = resources.getColor(time.isSelected() ? R.color.white : R.color.grey1);
        int chipColor = resources.getColor(time.isSelected() ? R.color.colorPrimary : R.color.white);
        holder.vTime.setTextColor(textColor);
        // The chip shape comes from the row layout; mutate() keeps one chip's colour from changing
        // every other chip that shares the drawable.
        Drawable background = holder.vTime.getBackground();
        // Any other background is replaced by a flat colour, which drops its shape.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(chipColor);
        } else {
            holder.vTime.setBackgroundColor(chipColor);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slot_timing, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vTime;

        public Holder(View view) {
            super(view);
            vTime = view.findViewById(R.id.time);
            // Only the time text takes the tap, not the whole row as in the date strip.
            vTime.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A tap on a row being removed, or before the next layout, is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            List<SlotTimingApi.Slot.SlotTime> slots = callback.getSlots();
            SlotTimingApi.Slot.SlotTime slotTime = slots.get(position);
            for (SlotTimingApi.Slot.SlotTime time : slots) {
                // Identity comparison means only the tapped object ends up selected: with times
                // [10 am, 11 am, 12 pm], a tap on 11 am clears the other two.
                time.setSelected(time == slotTime);
            }
            // The full redraw also repaints the chip that lost its selection.
            notifyDataSetChanged();
            callback.onClickSlot(slotTime);
        }
    }
}
