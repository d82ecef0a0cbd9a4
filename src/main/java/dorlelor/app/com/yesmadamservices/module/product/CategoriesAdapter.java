/*
 * Shows the product categories as a strip of tab rows. The adapter keeps no data: count, rows and
 * selection are read live through Callback, so the owner must change its list in place and then
 * call notifyDataSetChanged. A tap is passed back through onClickCategory, and the owner decides
 * what selecting means.
 */
package dorlelor.app.com.yesmadamservices.module.product;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;

/**
 * The product categories as a row of tabs; the selected one is highlighted.
 */
class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {
    private final Callback callback;

    CategoriesAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Read on every call, so a list changed without a notify call leaves RecyclerView with a
        // stale count.
        return callback.getCategories().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoriesApi.Category category = callback.getCategories().get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // The highlight follows the id, not the position; if no category has the selected id, none
        // is highlighted.
        boolean selected = category.getId() == callback.getSelectedCategoryId();
        holder.vName.setText(category.getName());
        holder.vName.setTextColor(resources.getColor(selected ? R.color.colorPrimary : R.color.grey_text));
        holder.vName.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.row_product_category, parent, false));
    }

    public interface Callback {
        List<CategoriesApi.Category> getCategories();

        int getSelectedCategoryId();

        void onClickCategory(CategoriesApi.Category category);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vName;

        Holder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.vName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Utility.disableDoubleClick(v);
            try {
                // getAdapterPosition returns -1 while the row is being removed or rebound; get(-1)
                // then throws, and the catch below logs it, so that tap is dropped.
                callback.onClickCategory(callback.getCategories().get(getAdapterPosition()));
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }
}
