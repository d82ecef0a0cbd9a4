/*
 * Shows category images from a list that update replaces wholesale, followed by a full
 * notifyDataSetChanged. Binding loads each category's image URL with Glide into the row. A tap on
 * the row container forwards the category at the current adapter position to the callback. A
 * trailing item in an odd-sized list gets view type 0 and the rest get 1, though both types
 * inflate the same layout.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.home.Category;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    public interface Callback {

        void onClickCategory(Category category);
    }

    private final Callback callback;

    /**
     * Starts empty so the count works before the first update.
     */
    private List<Category> categories = new ArrayList<>();

    public CategoriesAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * With five items only position 4 is last and odd; with four, none is. A null list raises an
     * exception, which is logged and gives false.
     */
    private boolean isLastAndOdd(int position) {
        try {
            if (position == categories.size() - 1 && categories.size() % 2 != 0) return true;
        } catch (Exception ex) {
            Log.exception(ex);
        }
        return false;
    }

    private void setImage(String url, ImageView ivImageTo) {
        // A null or empty URL skips loading, so a reused holder keeps its previous image.
        if (!TextUtils.isEmpty(url)) {
            try {
                Glide.with(ivImageTo.getContext()).load(url).into(ivImageTo);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Only the image URL is applied to the holder.
     */
    private void setupCategory(Category category, CategoryHolder holder, boolean leftOrRightAlignment) {
        String imageUrl = category.getImage();
        category.getCategory();
        setImage(imageUrl, holder.vImage);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isLastAndOdd(position) ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show up in the
     * next count and bind.
     */
    public void update(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        Category category = categories.get(position);
        // Position 0 and other even positions pass true; odd positions pass false.
        if (position == 0) setupCategory(category, holder, true);
        else if (position % 2 == 0) setupCategory(category, holder, true);
        else setupCategory(category, holder, false);
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_categories, parent, false);
        return new CategoryHolder(v);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout vContainerCategories;
        private ImageView vImage;

        public CategoryHolder(View itemView) {
            super(itemView);
            vContainerCategories = itemView.findViewById(R.id.container_category);
            vImage = itemView.findViewById(R.id.image);
            vContainerCategories.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while the row has no position, since the list lookup needs a valid
            // index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (v == vContainerCategories) {
                if (callback != null) callback.onClickCategory(categories.get(getAdapterPosition()));
            }
        }
    }
}
