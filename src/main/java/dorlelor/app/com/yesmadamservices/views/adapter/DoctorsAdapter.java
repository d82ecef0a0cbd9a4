/*
 * Lists doctors by name and category and reports a tapped row to the Callback given at
 * construction. update copies a new list into the adapter's own list and redraws all rows. Holder
 * listens for clicks on the row's doctor_container view and looks up the doctor at the holder's
 * current adapter position in that same list, so a click resolves against the data from the latest
 * update.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.Doctor;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.Holder> {
    public interface Callback{
        void onSelectDoctor(Doctor doctor);
    }
    /**
     * May be null, because onClick checks it before use; a null callback just means taps do
     * nothing.
     */
    private final Callback callback;
    public DoctorsAdapter(Callback callback){
        this.callback = callback;
    }
    private List<Doctor> doctors = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_doctor, parent, false);
        return new Holder(view);
    }


    /**
     * Clears first so old and new doctors never mix; ArrayList.addAll throws NullPointerException
     * on a null list, so callers must pass a list.
     */
    public void update(List<Doctor> doctors){
        this.doctors.clear();
        this.doctors.addAll(doctors);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Doctor doctor = doctors.get(position);
        holder.vName.setText(doctor.getName());
        holder.vCategory.setText(doctor.getCategory());
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final View vDoctorContainer;
        private final TextView vName, vCategory;
        public Holder(View itemView) {
            super(itemView);
            // Clicks are wired to this container view, which onClick also compares against.
            vDoctorContainer = itemView.findViewById(R.id.doctor_container);
            vName = (TextView) itemView.findViewById(R.id.name);
            vCategory = (TextView) itemView.findViewById(R.id.category);
            vDoctorContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v == vDoctorContainer && callback != null){
                // getAdapterPosition gives the row's position in the current data, not the
                // position it was bound at.
                callback.onSelectDoctor(doctors.get(getAdapterPosition()));
            }
        }
    }

}
