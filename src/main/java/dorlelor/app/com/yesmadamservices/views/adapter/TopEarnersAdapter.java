/*
 * Shows top-earner rows with an amount view that counts upward using a rolling-digit TickerView;
 * the row count comes from the Callback. Each holder runs its own counting task, which its
 * constructor starts once and which repeats every second until it reaches its target.
 * startAnimation only requests a full rebind.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.service.model.CashBackTopEarnersApi;

public class TopEarnersAdapter extends RecyclerView.Adapter<TopEarnersAdapter.Holder> {

    private final Callback mCallback;

    public interface Callback {
        List<CashBackTopEarnersApi> getTopEarners();
    }

    public TopEarnersAdapter(Callback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public int getItemCount() {
        return mCallback.getTopEarners().size();
    }

    /**
     * Rebinds all rows. The counting task is posted only when a Holder is created, so it starts
     * for new holders and not for rebound ones.
     */
    public void startAnimation() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.vName.setText("Meera");
        holder.vFirstLetter.setText(String.valueOf("Meera".charAt(0)));
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView vName;
        private final TextView vFirstLetter;
        private final TickerView tickerView;
        /**
         * Per-holder counting state: fromAmount starts at 1 and the constructor sets toAmount to
         * 12000.
         */
        private int toAmount;
        private int fromAmount = 1;
        private final Runnable task;
        private final static int DELAY = 1000;

        public Holder(View itemView) {
            super(itemView);
            this.vName = itemView.findViewById(R.id.name);
            this.vFirstLetter = itemView.findViewById(R.id.first_letter);
            this.tickerView = (TickerView) itemView.findViewById(R.id.amount);
            // With a digits-only character list the ticker rolls each digit through 0 to 9. Each
            // change animates for 2000 ms with an overshoot, which is longer than the 1000 ms
            // between steps.
            tickerView.setCharacterLists(TickerUtils.provideNumberList());
            tickerView.setAnimationDuration(2000);
            tickerView.setAnimationInterpolator(new OvershootInterpolator());
            tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
            toAmount = 12000;
            // Each step adds ten times the current value, so it multiplies it by 11: 1 becomes 11,
            // then 121, 1331 and 14641, which passes 12000. The next run then shows 12000 and
            // posts no further step.
            task = new Runnable() {
                @Override
                public void run() {
                    if (fromAmount >= toAmount) tickerView.setText(String.valueOf(toAmount));
                    if (fromAmount < toAmount) {
                        fromAmount += fromAmount * 10;
                        tickerView.setText(String.valueOf(fromAmount));
                        tickerView.postDelayed(this, DELAY);
                    }
                }
            };
            tickerView.postDelayed(task, DELAY);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cash_karo_how_it_works_top_earner, parent, false));
    }
}
