/*
 * Shows appointment dates in which one date at a time is marked selected. The mark is stored on
 * each AppointmentDate through setSelected rather than in the adapter. update selects the first
 * date and reports it to the Callback at once. A tap moves the mark to the tapped date and reports
 * that date. Binding draws the selected day inside a circle border with white text and every other
 * day with black text and no background.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentDate;

public class CalendarDateAdapter extends RecyclerView.Adapter<CalendarDateAdapter.Holder> {

    public interface Callback {
        void onClickDate(AppointmentDate date);
    }

    /**
     * addAll copies references, so this list holds the caller's own AppointmentDate objects, and
     * setSelected changes are visible to the caller too.
     */
    private ArrayList<AppointmentDate> dates;
    /**
     * Called without a null check both in update and on click, so it must be non-null.
     */
    private final Callback callback;

    public CalendarDateAdapter(Callback callback) {
        this.callback = callback;
        dates = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void update(ArrayList<AppointmentDate> dates) {
        // A null argument is ignored and leaves both the rows and the selection as they were.
        if (dates == null) return;
        this.dates.clear();
        this.dates.addAll(dates);
        if (!dates.isEmpty()) {
            // Loops over the argument, which holds the same objects as the adapter's list. For
            // [Mon, Tue, Wed], Mon is marked and Tue and Wed are cleared.
            for (int index = 0; index < dates.size(); index++) {
                AppointmentDate appointmentDate = dates.get(index);
                if (index == 0) {
                    appointmentDate.setSelected(true);
                } else {
                    appointmentDate.setSelected(false);
                }
            }
            // Reports the first date as if it had been tapped, so the listener learns the default
            // choice without user input. An empty list clears the rows but selects nothing and
            // calls nothing.
            callback.onClickDate(dates.get(0));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppointmentDate date = dates.get(position);
        holder.vShortDay.setText(date.getShortDay());
        holder.vDay.setText(date.getDay());
        holder.vMonth.setText(date.getMonth());
        if (date.isSelected()) {
            holder.vDay.setBackgroundResource(R.drawable.bg_border_circle);
            holder.vDay.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        } else {
            // Resource 0 removes the background, so a recycled row that showed a selected date
            // loses its circle.
            holder.vDay.setBackgroundResource(0);
            holder.vDay.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calender_date, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView vShortDay;
        private TextView vDay;
        private TextView vMonth;

        public Holder(View itemView) {
            super(itemView);
            vShortDay = itemView.findViewById(R.id.shortDay);
            vDay = itemView.findViewById(R.id.day);
            vMonth = itemView.findViewById(R.id.month);
            // One listener per holder; the row's current position is read at click time, not
            // captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    AppointmentDate date = dates.get(getAdapterPosition());
                    for (int index = 0; index < dates.size(); index++) {
                        AppointmentDate appointmentDate = dates.get(index);
                        // The comparison uses equals, so any date equal to the tapped one is also
                        // marked. Tapping position 2 of 4 marks index 2 and clears indices 0, 1
                        // and 3.
                        if (appointmentDate.equals(date)) {
                            appointmentDate.setSelected(true);
                        } else {
                            appointmentDate.setSelected(false);
                        }
                        // Notifies every row, one call per index, so the row that lost the mark is
                        // redrawn as well as the newly marked one.
                        notifyItemChanged(index);
                    }
                    // The callback runs after the marks are updated, so a listener that reads
                    // isSelected sees the new state.
                    callback.onClickDate(date);
                }
            });
        }
    }
}
