/*
 * Binds reward detail rows from the callback's live list, one row per entry. Each row shows the
 * friend's name and number, the booking status, the transaction value and the amount. Empty values
 * and the literal text "null" in any case are replaced with a dash. The amount cell adds a status
 * line above the amount when a status is present.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroRewardDetailsApi;

public class CashKaroRewardDetailsAdapter extends RecyclerView.Adapter<CashKaroRewardDetailsAdapter.Holder> {

    public interface Callback {

        List<CashKaroRewardDetailsApi.ObjectBean.ListBean> getRewardDetails();
    }

    private final Callback mCallback;

    public CashKaroRewardDetailsAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getRewardDetails().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CashKaroRewardDetailsApi.ObjectBean.ListBean reward = mCallback.getRewardDetails().get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // Formatted as the name, a newline, then the number in parentheses. Null parts are
        // concatenated as the text null.
        String friendDetails = reward.getFriendName() + "\n(" + reward.getFriendNumber() + ")";
        if (TextUtils.isEmpty(friendDetails) || "null".equalsIgnoreCase(friendDetails)) friendDetails = "-";
        holder.vFriendsDetails.setText(friendDetails);
        String bookingStatus = reward.getBookinghStatus();
        if (TextUtils.isEmpty(bookingStatus) || "null".equalsIgnoreCase(bookingStatus)) bookingStatus = "-";
        holder.vBookingStatus.setText(bookingStatus);
        // String.valueOf gives the text null for a null reference, and the check below turns that
        // into a dash.
        String transactionStatus = String.valueOf(reward.getTransactionAt());
        if (TextUtils.isEmpty(transactionStatus) || "null".equalsIgnoreCase(transactionStatus)) transactionStatus = "-";
        holder.vTransactionStatus.setText(transactionStatus);
        String amount = reward.getAmount();
        // Worked: amount "100" with status "Paid" shows Paid, a newline, the symbol and 100. With
        // no status it shows just the symbol and 100. An empty or "null" amount shows a dash
        // whatever the status.
        if (TextUtils.isEmpty(amount) || "null".equalsIgnoreCase(amount)) {
            holder.vAmountStatus.setText("-");
        } else {
            if (TextUtils.isEmpty(reward.getAmountStatus()) || "null".equalsIgnoreCase(reward.getAmountStatus())) holder.vAmountStatus.setText(resources.getString(R.string.Rs_symbol) + amount);
            else holder.vAmountStatus.setText(reward.getAmountStatus() + "\n" + resources.getString(R.string.Rs_symbol) + amount);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_reward_details, parent, false);
        return new Holder(v);
    }

    /**
     * Only caches the four text views and has no click handling, so these rows are display only.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final TextView vFriendsDetails;
        private final TextView vBookingStatus;
        private final TextView vTransactionStatus;
        private final TextView vAmountStatus;

        public Holder(View itemView) {
            super(itemView);
            vFriendsDetails = itemView.findViewById(R.id.friendDetails);
            vBookingStatus = itemView.findViewById(R.id.bookingStatus);
            vTransactionStatus = itemView.findViewById(R.id.transactionStatus);
            vAmountStatus = itemView.findViewById(R.id.amountStatus);
        }
    }
}
