/*
 * Keeps a private copy of the subcategory list, which update replaces wholesale. It draws one tile
 * per entry and reports a tap through Callback with the model at the tapped position. Tile text
 * comes only from the resource array by position, so the models are never read for display.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.WellnessSubcategory;

/**
 * Tiles of the wellness subcategories. The subcategory model carries no fields, so each tile is
 * named by its position from the string array wellness_sub_categories, which follows the order
 * WellnessFragment builds its list in.
 */
public class WellnessSubCategoriesAdapter extends RecyclerView.Adapter<WellnessSubCategoriesAdapter.Holder> {

    public interface Callback {
        void onSelectSubCategory(WellnessSubcategory subcategory);
    }

    /**
     * Filled only by update. The caller's list is copied, so later changes to it do not show until
     * update is called again.
     */
    private final List<WellnessSubcategory> mSubCategories;
    private final Callback mCallback;

    public WellnessSubCategoriesAdapter(Callback callback) {
        this.mCallback = callback;
        mSubCategories = new ArrayList<>();
    }

    /**
     * A null list is ignored and keeps the current tiles.
     */
    public void update(List<WellnessSubcategory> subCategories) {
        if (subCategories == null) return;
        mSubCategories.clear();
        mSubCategories.addAll(subCategories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSubCategories.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wellness_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The array is read on each bind from the item view's resources. Example: position 0 shows
        // names[0], with its first character as the letter.
        String[] names = holder.itemView.getResources().getStringArray(R.array.wellness_sub_categories);
        // A list longer than the array gets blank tiles rather than a crash.
        String name = position < names.length ? names[position] : "";
        holder.vName.setText(name);
        // An empty name leaves the letter blank, because charAt(0) would throw on an empty string.
        holder.vFirstLetter.setText(name.isEmpty() ? "" : String.valueOf(name.charAt(0)));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vName;
        private final TextView vFirstLetter;

        public Holder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.name);
            vFirstLetter = itemView.findViewById(R.id.first_letter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION while the list is changing. Such taps, and
            // taps made with no callback set, are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || mCallback == null) {
                return;
            }
            // The position indexes mSubCategories, the same list that getItemCount counts.
            mCallback.onSelectSubCategory(mSubCategories.get(position));
        }
    }
}
