/*
 * Shows filter categories as checkbox rows and tracks which ones are chosen. The selection lives
 * in each FilterCategory's selected flag. The checkbox listener writes the flag, onBindViewHolder
 * reads it back into the checkbox, getSelectedCategories collects the names of flagged entries,
 * and reset clears every flag and redraws. update copies references into its own list, so the
 * FilterCategory objects are shared with the caller and the caller sees flag changes too.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.FilterCategory;

public class FilterCategoriesAdapter extends RecyclerView.Adapter<FilterCategoriesAdapter.HolderCategories> {

    private ArrayList<FilterCategory> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public String[] getSelectedCategories(){
        ArrayList<String> selectedCats = new ArrayList<>();
        for(FilterCategory category : categories){
            if(category.isSelected()){
                selectedCats.add(category.getName());
            }
        }
        // Names come back in list order, with an empty array when nothing is selected.
        return selectedCats.toArray(new String[selectedCats.size()]);
    }

    public void reset() {
        // Clearing only the flags would leave boxes checked on screen; notifyDataSetChanged
        // rebinds them as unchecked.
        for(int i = 0; i < categories.size(); i++){
            categories.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public class HolderCategories extends RecyclerView.ViewHolder {

        private TextView vCategoryName;
        private CheckBox vCategoryCheckbox;


        public HolderCategories(View itemView) {
            super(itemView);
            vCategoryCheckbox = (CheckBox) itemView.findViewById(R.id.vCategoryCheckbox);
            vCategoryName = (TextView) itemView.findViewById(R.id.vCategoryName);


            // Runs on user taps and also when setChecked in onBindViewHolder changes the box
            // state.
            vCategoryCheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uses the NO_POSITION guard so a row that is mid-removal never indexes the
                    // list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    FilterCategory category = categories.get(getAdapterPosition());
                    category.setSelected(isChecked);

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row is forwarded as a checkbox click, which toggles
                    // the box and runs the listener above. Flag changes from row taps therefore go
                    // through the same listener as direct checkbox taps.
                    vCategoryCheckbox.performClick();

                }
            });
        }
    }


    @Override
    public FilterCategoriesAdapter.HolderCategories onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterCategoriesAdapter.HolderCategories(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_categories, parent, false));
    }

    public void update(List<FilterCategory> list_categories){
        // A null list is ignored and the current categories stay.
        if(null == list_categories){
            return;
        }
        this.categories.clear();
        this.categories.addAll(list_categories);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FilterCategoriesAdapter.HolderCategories holder, int position) {
        FilterCategory category = categories.get(position);
        // The upper-casing is for display only; getSelectedCategories still returns the names as
        // stored.
        holder.vCategoryName.setText(category.getName().toUpperCase());
        holder.vCategoryCheckbox.setChecked(category.isSelected());
    }

    @Override
    public void onViewRecycled(FilterCategoriesAdapter.HolderCategories holder) {
        super.onViewRecycled(holder);

    }
}
