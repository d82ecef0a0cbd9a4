/*
 * Lists appointment cancellation reasons as radio-button rows without holding any data itself. The
 * count, the checked state and the text are read from the Callback's getReasons list on every
 * call. A tap on a radio button is reported through checkReasonAt 100 ms later, with the row's
 * position and the button's checked state as they are at that moment. The adapter never calls
 * notify itself, so the Callback owner has to do so for selection changes to show.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.AppointmentCancelReason;

public class AppointmentCancelReasonsAdapter extends RecyclerView.Adapter<AppointmentCancelReasonsAdapter.Holder> {
    /**
     * Supplies both the data and the selection logic; it must not be null, since every count and
     * bind goes through it.
     */
    private final Callback callback;

    public AppointmentCancelReasonsAdapter(@NonNull Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.callback.getReasons().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppointmentCancelReason item = this.callback.getReasons().get(position);
        holder.vReasonRadioBtn.setChecked(item.isChecked());
        // String.valueOf shows a null reason as the text "null" instead of throwing.
        holder.vReasonText.setText(String.valueOf(item.getReason()));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_appointment_cancel_reason, parent, false);

        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RadioButton vReasonRadioBtn;
        private final TextView vReasonText;
        /**
         * Built with the no-argument constructor, so it posts to the looper of the thread that
         * creates the holder.
         */
        private Handler handler;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.vReasonRadioBtn = itemView.findViewById(R.id.reason_radio_btn);
            this.vReasonText = itemView.findViewById(R.id.reason_text);
            handler = new Handler();

            this.vReasonRadioBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == vReasonRadioBtn) {
                // Position and checked state are read when the runnable runs, not at the tap; if
                // the row is removed within the delay, getAdapterPosition gives NO_POSITION (-1).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppointmentCancelReasonsAdapter.this.callback.checkReasonAt(Holder.this.getAdapterPosition(), Holder.this.vReasonRadioBtn.isChecked());
                    }
                }, 100);
            }
        }
    }

    /**
     * Owner of the reasons list; checkReasonAt receives the adapter position and the button's
     * checked state.
     */
    public interface Callback {
        void checkReasonAt(int index, boolean checked);

        List<AppointmentCancelReason> getReasons();
    }
}
