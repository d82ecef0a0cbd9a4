/*
 * Lists address records of type GoogleAddressTable as text and reports a tapped one through
 * Callback.onClickRecentAddress. update replaces the adapter's own list and redraws. The holder
 * looks up the tapped record by its current adapter position in that list.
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
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressTable;

public class GoogleAddressesAdapter extends
        RecyclerView.Adapter<GoogleAddressesAdapter.Holder> {
    public interface Callback {
        void onClickRecentAddress(
                GoogleAddressTable addressTable);
    }

    /**
     * Adapter-owned list; update copies into it.
     */
    private List<GoogleAddressTable> addresses = new ArrayList<>();
    private final Callback callback;

    public GoogleAddressesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_db, parent, false);
        return new Holder(view);
    }

    public void update(
            List<GoogleAddressTable> addresses) {
        // Clears before adding so repeated calls don't pile up duplicates; ArrayList.addAll throws
        // NullPointerException on a null list.
        this.addresses.clear();
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GoogleAddressTable address = addresses.get(position);
        holder.vText.setText(address.getAddress());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vText;

        public Holder(View itemView) {
            super(itemView);
            vText = (TextView) itemView.findViewById(R.id.addresstext);
            // The listener is on the text view, so only taps on the text are reported.
            vText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The NO_POSITION guard keeps a row that is mid-change from indexing with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (v == vText && callback != null) {
                callback.onClickRecentAddress(addresses.get(getAdapterPosition()));
            }
        }
    }
}
