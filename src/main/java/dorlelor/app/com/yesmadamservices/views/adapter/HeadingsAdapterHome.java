/*
 * Shows home headings as tappable titles, one of them highlighted. Selection state lives in each
 * HeaderObject's selected flag and in the selectedPostion index. update flags the first heading
 * and resets the index to zero, and selectAtPosition moves the flag and redraws only the old and
 * new rows. onBindViewHolder paints a selected title with a colorPrimary background and white
 * text, and the others white with black text. A tap reports the heading to the callback and then
 * moves the highlight.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.home.HeaderObject;

public class HeadingsAdapterHome extends
        RecyclerView.Adapter<HeadingsAdapterHome.Holder> {
    public interface Callback {
        void onClickHeading(HeaderObject recentSearchModel);
    }

    private List<HeaderObject> headings = new ArrayList<>();
    private final Callback callback;

    /**
     * Returns the live list, not a copy, so the caller's changes affect what gets bound.
     */
    public List<HeaderObject> getHeadings() {
        return headings;
    }

    /**
     * Index of the highlighted heading; it has to match the HeaderObject whose flag is set,
     * because selectAtPosition clears the flag at this index.
     */
    private int selectedPostion;

    public HeadingsAdapterHome(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header_home, parent,
                        false);
        return new Holder(view);
    }

    public void update(
            List<HeaderObject> headings) {
        this.headings.clear();
        this.headings.addAll(headings);
        // The list must be non-empty, since get(0) throws IndexOutOfBoundsException otherwise.
        // Other headings keep whatever flag they arrived with.
        this.headings.get(0).setSelected(true);
        selectedPostion = 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HeaderObject heading = headings.get(position);
        holder.vTitle.setText(heading.getName());
        Resources resources = holder.itemView.getContext().getResources();

        if(heading.isSelected()){

            holder.vTitle.setBackgroundColor(resources.getColor(R.color.colorPrimary));
            holder.vTitle.setTextColor(resources.getColor(R.color.white));
        }
        else {
            holder.vTitle.setBackgroundColor(resources.getColor(R.color.white));
            holder.vTitle.setTextColor(resources.getColor(R.color.black));
        }

    }

    /**
     * For example, with 0 selected and 3 tapped, heading 0 is cleared and row 0 redrawn, the index
     * becomes 3, and heading 3 is flagged and row 3 redrawn. Tapping 3 again returns early.
     */
    public void selectAtPosition(int position){
        if(selectedPostion == position){
            return;
        }
        headings.get(selectedPostion).setSelected(false);
        notifyItemChanged(selectedPostion);
        selectedPostion = position;
        headings.get(position).setSelected(true);
        notifyItemChanged(selectedPostion);
    }

    @Override
    public int getItemCount() {
        return headings.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView vTitle;

        public Holder(View itemView) {
            super(itemView);
            vTitle = (TextView) itemView.findViewById(R.id.title);
            vTitle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (v == vTitle) {
                // The callback runs before the highlight moves, so during onClickHeading the
                // previous heading is still flagged. It is not null-checked here, so it must be
                // set.
                callback.onClickHeading(headings.get(getAdapterPosition()));
                selectAtPosition(getAdapterPosition());
            }
        }
    }
}
