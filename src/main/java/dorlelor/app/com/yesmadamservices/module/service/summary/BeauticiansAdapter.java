/*
 * Acts as a RecyclerView adapter that keeps no list of its own: item count, row data and clicks
 * all go through its Callback, which BeauticianManager implements. Each row shows the entry's
 * heading, a per-minute price and an image whose placeholder depends on whether the service type
 * is "standard". Binding the selected row also writes that entry's service fields to preferences.
 * A tap on the row container is passed back as onClickBeautician.
 */
package dorlelor.app.com.yesmadamservices.module.service.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Objectslot;

public class BeauticiansAdapter extends RecyclerView.Adapter<BeauticiansAdapter.Holder> {

    private final Callback callback;


    public BeauticiansAdapter(Callback callback) {
        this.callback = callback;
        notifyDataSetChanged();
    }

    private Context getAppContext() {
        return Core.getAppContext();
    }

    @Override
    public int getItemCount() {
        // Reads the callback's list on every call, so a notifyDataSetChanged after the list is
        // replaced is enough to pick up new data.
        return callback.getBeauticians().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Objectslot data = callback.getBeauticians().get(position);
        String Rs_symbol = holder.itemView.getContext().getResources().getString(R.string.Rs_symbol);

        holder.vName.setText(data.getHeading());
        // With the Rs_symbol string as the prefix and a charge of 30, the label reads that symbol
        // followed by "30/min".
        String priceText = String.format("%s%s/min", Rs_symbol, data.getPerMinCharge());
        holder.vPricePerMin.setText(priceText);

        Utility.setImage(data.getImage(), holder.vImage);
        // The selected flag drives both the highlight background and a rewrite of the service
        // preferences. These keys therefore follow whichever row was last bound as selected.
        if (data.isSelected()) {

            String serviceid = data.getServiceTypeId();
            boolean isservice = data.getIsService();
            String servicecode = data.getServiceTypeCode();
            // Written through the application context from Core, not the row view's context.
            PreferenceHandler.writeString(getAppContext(), "serviceid", serviceid);
            PreferenceHandler.writeBoolean(getAppContext(), "isservice", isservice);

            PreferenceHandler.writeString(getAppContext(), "servicerating", servicecode);
            PreferenceHandler.writeString(getAppContext(), "servicecode", servicecode);
            PreferenceHandler.writeString(getAppContext(), "servicetype", data.getServiceTypeCode());
            holder.vImage.setBackgroundResource(R.drawable.bg_circle_solid_primary);

        } else {
            holder.vImage.setBackgroundResource(R.drawable.bg_circle_solid_white);

        }

        try {
            // The image is set again here with a placeholder: the standard one when serviceType is
            // "standard" in any case, the premium one otherwise. A null serviceType throws and is
            // logged, which leaves the image from the earlier call.
            if (data.getServiceType().equalsIgnoreCase("standard")) {
                Utility.setImage(data.getImage(), R.drawable.ic_beautician_standard, holder.vImage);
            } else {
                Utility.setImage(data.getImage(), R.drawable.ic_beautician_premium, holder.vImage);
            }
        } catch (Exception x) {
            Log.exception(x);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beautican, parent, false);
        return new Holder(view);
    }

    public interface Callback {
        void onClickBeautician(Objectslot data);

        List<Objectslot> getBeauticians();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View vBeauticianContainer;
        private final CircleImageView vImage;
        private final TextView vName, vPricePerMin;

        public Holder(View itemView) {
            super(itemView);
            vBeauticianContainer = itemView.findViewById(R.id.vBeauticianContainer);
            // Only the container listens for clicks, which is why onClick checks v against it.
            vBeauticianContainer.setOnClickListener(this);

            vImage = itemView.findViewById(R.id.vImage);
            vName = itemView.findViewById(R.id.vName);
            vPricePerMin = itemView.findViewById(R.id.vPricePerMin);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Utility.disableDoubleClick(v);
            // getAdapterPosition can be NO_POSITION (-1) while the list is changing; such a tap is
            // ignored above.
            Objectslot data = callback.getBeauticians().get(getAdapterPosition());

            if (v == vBeauticianContainer) {
                callback.onClickBeautician(data);
            }

        }
    }

}
