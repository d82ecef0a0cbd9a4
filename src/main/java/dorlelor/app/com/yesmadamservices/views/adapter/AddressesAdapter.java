/*
 * Shows saved addresses, one row per MyAddress, and reports taps through a Callback.
 * onBindViewHolder fills each row with the landmark, the first address line, a joined
 * city/state/zip line that is hidden when empty, and a badge styled by getIs_default. Both the
 * whole row and the badge lead to onAddressClick. A row tap also sets HomeActivity's refresh flag
 * first, while a badge tap on the address already marked default is ignored. The list is stored as
 * passed in, so the caller owns it and its changes.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.service.model.MyAddress;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; adapter positions from the holder index straight into
     * it.
     */
    private ArrayList<MyAddress> mValues;
    private String from;

    /**
     * Gets the address for both a row tap and a badge tap; the two cases aren't told apart.
     */
    public interface Callback {
        void onAddressClick(MyAddress address);
    }

    private Callback callback;

    public AddressesAdapter(ArrayList<MyAddress> mValues, String from, Callback callback) {
        this.mValues = mValues;
        this.callback = callback;
        this.from = from;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Only the badge gets its listener here; the row listener is set again on every bind so it
     * captures the bound address.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View mView;
        private TextView textViewdistrict, vDefault;
        private TextView textProduct;
        private TextView textViewvillage;
        private MyAddress mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewdistrict = (TextView) view.findViewById(R.id.textViewdistrict);
            textViewvillage = (TextView) view.findViewById(R.id.textItemCodeValue);
            textProduct = (TextView) view.findViewById(R.id.textProduct);
            vDefault = (TextView) view.findViewById(R.id.vDefault);
            vDefault.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Drops clicks that arrive after the row has left the adapter, when the position is -1
            // and mValues.get would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Utility.disableDoubleClick(v);
            if (v == vDefault) {
                MyAddress address = mValues.get(getAdapterPosition());
                // A badge tap on the current default does nothing, so the callback fires from the
                // badge only to pick a new default.
                if (address.getIs_default()) return;
                if (callback != null) {
                    callback.onAddressClick(address);
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Resources r = context.getResources();
        holder.mItem = mValues.get(position);
        // The landmark is written only when it is present.
        if (holder.mItem.getLandmark() != null) {
            holder.textViewvillage.setText(holder.mItem.getLandmark());
        }

        holder.textProduct.setText(holder.mItem.getWhAddress1());

        // Joins city, state and zip with ", " and skips empty parts, e.g. city "Pune", state "",
        // zip "411001" gives "Pune" then ", " then "Pune, 411001".
        StringBuilder price = new StringBuilder();
        price.append(holder.mItem.getWhCity());
        if (!TextUtils.isEmpty(holder.mItem.getWhState())) {
            if (!TextUtils.isEmpty(holder.mItem.getWhCity()))
                price.append(", ");
            price.append(holder.mItem.getWhState());
        }

        if (!TextUtils.isEmpty(holder.mItem.getZip())) {
            // When city and state are both empty the builder is empty, charAt(-1) throws, and the
            // catch lets the zip be appended alone, e.g. "411001".
            try {
                if (price.charAt(price.length() - 1) != ',')
                    price.append(", ");
            } catch (IndexOutOfBoundsException e) {

            }
            price.append(holder.mItem.getZip());
        }

        // Nothing was collected, so the line is removed from the layout rather than left blank.
        if (TextUtils.isEmpty(price)) {
            holder.textViewdistrict.setVisibility(View.GONE);
        } else {
            holder.textViewdistrict.setText(price);
            holder.textViewdistrict.setVisibility(View.VISIBLE);
        }


        // Reset on each bind so a recycled row reports its current address.
        holder.mView.setOnClickListener(v -> {
            HomeActivity.setRefresh(true);
            callback.onAddressClick(holder.mItem);
        });

        // Label, size and tint follow the default flag; tinting needs API 21 (Lollipop), so older
        // devices keep the background's own color.
        if (holder.mItem.getIs_default()) {
            holder.vDefault.setText("Default");
            holder.vDefault.setTextSize(14);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.vDefault.getBackground().setTint(r.getColor(R.color.green));
        } else {
            holder.vDefault.setText("Set Default");
            holder.vDefault.setTextSize(12);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.vDefault.getBackground().setTint(r.getColor(R.color.colorPrimary));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_myaddress, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


}
