/*
 * Shows a fixed five rows from row_beauty_coins_history without binding any data, so each row
 * appears as laid out. The only interaction is each row's know-more view, which forwards taps to
 * Callback.onClickKnowMore.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsHistoryItem;

public class BeautyCoinsHistoryAdapter extends RecyclerView.Adapter<BeautyCoinsHistoryAdapter.Holder> {

    /**
     * Receives know-more taps; it is checked for null before each call.
     */
    private final Callback mCallback;

    public BeautyCoinsHistoryAdapter(@NonNull Callback callback) {
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_beauty_coins_history, parent, false);

        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed number of placeholder rows
        return 5;
    }

    /**
     * Nothing is bound, so rows show the layout's own content.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vKnowMore;

        public Holder(@NonNull View itemView) {
            super(itemView);
            vKnowMore = itemView.findViewById(R.id.knowMore);
            vKnowMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped view goes through Utility.disableDoubleClick before the callback is
            // called.
            Utility.disableDoubleClick(v);
            if (v == vKnowMore && mCallback != null)
                mCallback.onClickKnowMore();
        }
    }

    /**
     * getHistory returns the history items; onClickKnowMore handles the know-more tap.
     */
    public interface Callback {
        List<BeautyCoinsHistoryItem> getHistory();

        void onClickKnowMore();
    }
}
