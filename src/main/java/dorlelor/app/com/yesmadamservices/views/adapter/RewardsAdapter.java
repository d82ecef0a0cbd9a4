/*
 * Shows reward entries as rows, each with an amount in rupee notation, an optional consumer name,
 * an optional title and a long-form date. The host replaces the whole list through update, which
 * copies the entries into the adapter's own list and redraws every row. onBindViewHolder then
 * reads one entry per row and fills the four text views that Holder looks up once, when the row
 * layout is inflated.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.RewardApiModel;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.Holder> {

    /**
     * Owned by the adapter: update copies the entries in rather than keeping the caller's list, so
     * later changes to that list reach the rows only through another update call.
     */
    private ArrayList<RewardApiModel.ObjectBean.Reward> rewards = new ArrayList<>();

    /**
     * Treats the timestamp as milliseconds since the epoch and formats it in the device's default
     * locale and time zone, e.g. 0 gives "Thursday, January 01, 1970" under an English locale in
     * UTC.
     */
    private String getFormattedDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault());
        return sdf.format(date);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * A null or empty list returns early, so the rows already shown stay on screen instead of
     * being cleared.
     */
    public void update(List<RewardApiModel.ObjectBean.Reward> rewards) {
        if (rewards == null || rewards.isEmpty()) {
            return;
        }
        this.rewards.clear();
        this.rewards.addAll(rewards);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RewardApiModel.ObjectBean.Reward reward = rewards.get(position);
        Context context = holder.itemView.getContext();
        long date = reward.getCreated_at();
        String name = reward.getRefCodeConsumer();
        int amount = reward.getAmount();
        holder.vPendingAmount.setText("" + context.getResources().getString(R.string.Rs_symbol) + " " + String.valueOf(amount));

        // INVISIBLE rather than GONE still reserves the name view's space in the row layout.
        if (TextUtils.isEmpty(name)) {
            holder.vName.setVisibility(View.INVISIBLE);
        } else {
            // The name is placed into the reward_by format string and the result is parsed as
            // HTML, so markup in that resource is rendered as styled text.
            String by = String.format(context.getString(R.string.reward_by), name);
            holder.vName.setText(Html.fromHtml(by));
            holder.vName.setVisibility(View.VISIBLE);
        }

        String title = reward.getTitle();
        // A title equal to the text "null", in any letter case, is handled the same as a missing
        // one.
        if (TextUtils.isEmpty(title) || "null".equalsIgnoreCase(title)) {
            holder.vTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.vTitle.setVisibility(View.VISIBLE);
            holder.vTitle.setText(title);
        }

        // The formatted date goes through the same format-then-HTML path as the name.
        String dateText = String.format(context.getString(R.string.reward_date), getFormattedDate(date));
        holder.vDate.setText(Html.fromHtml(dateText));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_reward, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {


        private final TextView vTitle;
        private final TextView vPendingAmount;
        private final TextView vName;
        private final TextView vDate;

        public Holder(View itemView) {
            super(itemView);
            vTitle = itemView.findViewById(R.id.title);
            vPendingAmount = itemView.findViewById(R.id.amount_pending);
            vName = itemView.findViewById(R.id.name);
            vDate = itemView.findViewById(R.id.date);
        }
    }
}
