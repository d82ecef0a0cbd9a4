/*
 * Shows rows inflated from the same row_faq_category layout that the FAQ category list uses.
 * Holder looks up the container_row_faq view and its text view, and registers itself as the
 * container's click listener.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dorlelor.app.com.yesmadamservices.R;

public class FaqSubCategoryAdapter extends RecyclerView.Adapter<FaqSubCategoryAdapter.Holder> {
    public interface Callback {

    }

    private final Callback callback;

    public FaqSubCategoryAdapter(Callback callback) {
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

    }

    @Override
    public int getItemCount() {
        // The row count does not come from any list; one row is shown.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View vRow;
        private final TextView vSubcategory;

        public Holder(View itemView) {
            super(itemView);
            // These are the same view ids as the category row, since both adapters inflate
            // row_faq_category.
            vRow = itemView.findViewById(R.id.container_row_faq);
            vSubcategory = (TextView) itemView.findViewById(R.id.text);
            vRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
