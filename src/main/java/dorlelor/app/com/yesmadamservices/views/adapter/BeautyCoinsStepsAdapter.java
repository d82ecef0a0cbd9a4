/*
 * Shows a vertical list of steps, each with an optional title, an optional description, an image
 * and a divider line. The adapter keeps no list of its own. The row count and every bind ask the
 * Callback for its current steps, so whatever list it returns decides what is drawn, and changes
 * to that list only appear after a notify call made from outside.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsStep;

public class BeautyCoinsStepsAdapter extends RecyclerView.Adapter<BeautyCoinsStepsAdapter.Holder> {

    private final Callback mCallback;

    /**
     * Supplies the steps on every count and bind; the list must not be null, since getItemCount
     * calls size on it directly.
     */
    public interface Callback {
        List<BeautyCoinsStep> getSteps();
    }

    public BeautyCoinsStepsAdapter(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getSteps().size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeautyCoinsStep step = mCallback.getSteps().get(position);
        String title = step.getTitle();
        // A null or empty title hides the view with GONE instead of leaving stale text from a
        // recycled row. The VISIBLE branch undoes an earlier hide when the row is reused.
        if (!TextUtils.isEmpty(title)) {
            holder.vTitle.setText(title);
            holder.vTitle.setVisibility(View.VISIBLE);
        } else {
            holder.vTitle.setVisibility(View.GONE);
        }
        String description = step.getDescription();
        // Same show-or-hide rule as the title, so a step can have a title, a description, both or
        // neither.
        if (!TextUtils.isEmpty(description)) {
            holder.vDescription.setText(description);
            holder.vDescription.setVisibility(View.VISIBLE);
        } else {
            holder.vDescription.setVisibility(View.GONE);
        }
        Utility.setImage(step.getImageResourceId(), holder.vImage);
        // The divider is hidden only on the last row: with 3 steps, positions 0 and 1 show it and
        // position 2 does not.
        if (position == getItemCount() - 1) {
            holder.vVerticalDivider.setVisibility(View.GONE);
        } else {
            holder.vVerticalDivider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beauty_coins_step, parent, false));
    }

    /**
     * Looks up the four child views once per inflated row, so binding does no view searches.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final TextView vTitle;
        private final TextView vDescription;
        private final AppCompatImageView vImage;
        private final AppCompatImageView vVerticalDivider;

        public Holder(View itemView) {
            super(itemView);
            vTitle = itemView.findViewById(R.id.title);
            vDescription = itemView.findViewById(R.id.description);
            vImage = itemView.findViewById(R.id.image);
            vVerticalDivider = itemView.findViewById(R.id.verticalDivider);
        }
    }
}
