/*
 * Lists reward orders from the callback's live list, and each row shows the order id and the total
 * earned after the currency symbol. A tap on the row container hands the reward at the holder's
 * current adapter position back to the callback. The list must therefore still match what is on
 * screen when the tap arrives.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroRewardsApi;

public class CashKaroRewardsAdapter extends RecyclerView.Adapter<CashKaroRewardsAdapter.Holder> {

    /**
     * getRewards is read on every count, bind and click, so it should return the same list between
     * change notifications.
     */
    public interface Callback {

        List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> getRewards();

        void onClickReward(CashKaroRewardsApi.ObjectBean.OrderResponsesBean reward);
    }

    private final Callback mCallback;

    public CashKaroRewardsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getRewards().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CashKaroRewardsApi.ObjectBean.OrderResponsesBean reward = mCallback.getRewards().get(position);
        Resources resources = holder.itemView.getContext().getResources();
        holder.vOrderId.setText(String.valueOf(reward.getOid()));
        // The currency symbol resource is prefixed to the earned total as given.
        holder.vAmount.setText(resources.getString(R.string.Rs_symbol) + reward.getTotalEarn());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_rewards, parent, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView vOrderId;
        private final TextView vAmount;
        private final View vRow;

        public Holder(View itemView) {
            super(itemView);
            vOrderId = itemView.findViewById(R.id.orderId);
            vAmount = itemView.findViewById(R.id.amount);
            vRow = itemView.findViewById(R.id.cash_karo_rewards_row_container);
            vRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows that are being removed or are not yet laid out report NO_POSITION and are
            // ignored, since the lookup below needs a valid index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Utility.disableDoubleClick(v);
            if (v == vRow) {
                if (mCallback != null) {
                    // The reward is read from the list at tap time, not at bind time.
                    mCallback.onClickReward(mCallback.getRewards().get(getAdapterPosition()));
                }
            }
        }
    }
}
