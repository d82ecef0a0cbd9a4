/*
 * Binds appointment dates to day cells and turns a tap into a single selection. Nothing is copied:
 * counts, rows and taps all go through callback.getDates(), and the selected flag is written onto
 * the caller's own objects. The caller's list therefore decides what is shown at every moment.
 */
package dorlelor.app.com.yesmadamservices.module.service.slots;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentDate;

/**
 * Horizontal date strip for the slot pickers. The dates are read live from the callback, so the
 * caller fills its own list and calls notifyDataSetChanged; a tap marks that date as the only
 * selected one and reports it.
 */
public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.Holder> {

    public interface Callback {
        List<AppointmentDate> getDates();

        void onClickDate(AppointmentDate date);
    }

    private final Callback callback;

    public DatesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Called on every layout pass, so getDates must return the current list and never null.
        return callback.getDates().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position indexes the callback's list directly; if the caller changes the list without
        // notifying, positions can point past its end.
        AppointmentDate date = callback.getDates().get(position);
        holder.vShortDay.setText(date.getShortDay());
        holder.vDay.setText(date.getDay());
        holder.vMonth.setText(date.getMonth());
        if (date.isSelected()) {
            holder.vDay.setBackgroundResource(R.drawable.bg_border_circle);
            // White text on the filled circle for the selected day.
            holder.vDay.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        } else {
            // Resource id 0 removes the circle, so a recycled row does not keep the selected look.
            holder.vDay.setBackgroundResource(0);
            holder.vDay.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calender_date, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vShortDay;
        private final TextView vDay;
        private final TextView vMonth;

        public Holder(View itemView) {
            super(itemView);
            vShortDay = itemView.findViewById(R.id.shortDay);
            vDay = itemView.findViewById(R.id.day);
            vMonth = itemView.findViewById(R.id.month);
            // The whole row takes the tap, not just the day number.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes when the row is being removed or the data changed before the next
            // layout; a tap then is ignored rather than indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            List<AppointmentDate> dates = callback.getDates();
            AppointmentDate date = dates.get(position);
            // Selection lives on the date objects, which are the caller's own.
            for (AppointmentDate appointmentDate : dates) {
                // Compared by identity, not equals: with dates [Mon, Tue, Wed] and a tap on
                // position 1, only that Tue object is set true, even if another object has the
                // same date value.
                appointmentDate.setSelected(appointmentDate == date);
            }
            // The whole list is redrawn because the row that lost the selection changes too.
            notifyDataSetChanged();
            // Reported after the flags change, so the callback sees the new selection.
            callback.onClickDate(date);
        }
    }
}
