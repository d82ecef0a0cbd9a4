/*
 * Shows convenience info rows, each with a text label and a price after the Rs_symbol string
 * resource. The adapter keeps its own list, and update replaces that list wholesale before
 * redrawing. onCreateViewHolder inflates a row, and Holder caches its two text views so that
 * onBindViewHolder only fills them in.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.ConvenienceInfoApiModel;

public class ConvenienceInfoAdapter extends RecyclerView.Adapter<ConvenienceInfoAdapter.Holder> {

    /**
     * Adapter-owned list that update copies into, so edits to the caller's list show only after
     * update is called again.
     */
    private ArrayList<ConvenienceInfoApiModel.Info> details = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_convenience_info,
                        parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ConvenienceInfoApiModel.Info info = details.get(position);
        Resources resources = holder.itemView.getContext().getResources();
        holder.vText.setText(info.getText());
        // The price goes through Double.valueOf and Utility.show2DecimalPlaces and is joined after
        // the symbol with a single space.
        holder.vPrice.setText(resources.getString(R.string.Rs_symbol) + " " + Utility.show2DecimalPlaces(Double.valueOf(info.getPrice())));
    }
    public void update(ArrayList<ConvenienceInfoApiModel.Info> details){
        // A null list is ignored, so the rows already on screen stay.
        if(null == details){
            return;
        }
        this.details.clear();
        this.details.addAll(details);
        // No per-item diff is computed, so every row is rebound.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return details.size();
    }

    public  class Holder extends RecyclerView.ViewHolder {
        private final TextView vText, vPrice;

        public Holder(View itemView) {
            super(itemView);
            vText = (TextView) itemView.findViewById(R.id.text);
            vPrice = (TextView) itemView.findViewById(R.id.price);
        }


    }
}
