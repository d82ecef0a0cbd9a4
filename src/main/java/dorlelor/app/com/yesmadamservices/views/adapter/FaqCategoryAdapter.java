/*
 * Lists FAQ categories without holding any data itself. Both the row count and each bound row come
 * from Callback.getFaqCategories, so the callback owner holds the only copy of the list and must
 * call a notify method on this adapter after changing it. Tapping a row passes the category at
 * that position back through onClickFaqCategory.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.FaqApi;

public class FaqCategoryAdapter extends RecyclerView.Adapter<FaqCategoryAdapter.Holder> {
    public interface Callback {
        void onClickFaqCategory(FaqApi.Category faqCategory);

        List<FaqApi.Category> getFaqCategories();
    }

    /**
     * Must not be null: getItemCount and onBindViewHolder call it without the check that onClick
     * makes, so a null callback fails as soon as the list lays out.
     */
    private final Callback callback;

    public FaqCategoryAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq_category, parent,
                        false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FaqApi.Category category = callback.getFaqCategories().get(position);
        holder.vCategory.setText(category.getCategory());
    }

    @Override
    public int getItemCount() {
        return callback.getFaqCategories().size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vRow;
        private final TextView vCategory;

        public Holder(View itemView) {
            super(itemView);
            vRow = itemView.findViewById(R.id.container_row_faq);
            vCategory = (TextView) itemView.findViewById(R.id.text);
            vRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being removed, or data changed without a layout pass, reports NO_POSITION
            // (-1), which would throw if used as an index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (callback != null) {
                callback.onClickFaqCategory(callback.getFaqCategories().get(getAdapterPosition()));
            }
        }
    }

}
