/*
 * Adapter for a list of special-category rows inflated from a layout; update copies the given
 * categories into the adapter's own list and redraws every row.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.SpecialCategory;

public class SpecialCategories extends RecyclerView.Adapter<SpecialCategories.Holder> {

    private ArrayList<SpecialCategory> categories = new ArrayList<>();

    /**
     * Clears and refills the same list instance, so the caller's list is never held. Passing null
     * throws from addAll after the list has already been cleared.
     */
    public void update(ArrayList<SpecialCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Keeps no view references, so rows show only what the inflated layout itself contains.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_special_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 8;
    }
}
