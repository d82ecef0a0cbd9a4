/*
 * Lists transport charges as rows of distance and price text; update copies the given charges into
 * the adapter's own list and redraws every row.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.Charge;

public class TransportationChargesAdapter extends RecyclerView.Adapter<TransportationChargesAdapter.HolderCharges> {

    private ArrayList<Charge> charges = new ArrayList<>();

    @Override
    public int getItemCount() {
        return charges.size();
    }

    public void update(ArrayList<Charge> chargesList) {
        this.charges.clear();
        this.charges.addAll(chargesList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HolderCharges holder, int position) {
        // Both text views are set on every bind, so a recycled row never shows an earlier charge's
        // values.
        Charge charge = charges.get(position);
        holder.vKm.setText(charge.getKm());
        holder.vPrice.setText(charge.getPrice());
    }

    public class HolderCharges extends RecyclerView.ViewHolder {

        /**
         * Package-private view references, looked up once in the holder's constructor.
         */
        TextView vKm;
        TextView vPrice;

        public HolderCharges(View v) {
            super(v);
            vKm = (TextView) v.findViewById(R.id.km);
            vPrice = (TextView) v.findViewById(R.id.price);
        }
    }

    @Override
    public HolderCharges onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderCharges(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transportation_charges, parent, false));
    }

}
