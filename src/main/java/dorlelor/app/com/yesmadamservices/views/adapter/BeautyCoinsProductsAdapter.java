/*
 * Fills a list with exactly five rows inflated from row_beauty_coins_product; nothing is bound and
 * no clicks are handled.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;

public class BeautyCoinsProductsAdapter extends RecyclerView.Adapter<BeautyCoinsProductsAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_beauty_coins_product, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, and since onBindViewHolder sets nothing, every row shows the
        // layout's content.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    /**
     * Holds no view references because rows are never bound.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
