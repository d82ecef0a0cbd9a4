/*
 * Loads the rewards for the stored sellerId and shows the total credit above a list of rewards.
 * onViewCreated requests the "rewards" endpoint, and onApiResult parses the reply with Gson into
 * the total label and the adapter. A missing object, an empty rewards list or any parse failure
 * shows the empty state.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.service.model.RewardApiModel;
import dorlelor.app.com.yesmadamservices.views.adapter.RewardsAdapter;

public class RewardsFragment extends BaseFragment {

    private RewardsAdapter mRewardsAdapter;
    private TextView vTotalCredit;

    public static Fragment newInstance() {
        return new RewardsFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_rewards;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        vTotalCredit = view.findViewById(R.id.total_credit);
        mRewardsAdapter = new RewardsAdapter();
        recyclerView.setAdapter(mRewardsAdapter);
        getRewards();
    }

    private void getRewards() {
        // A missing sellerId gives an empty string, so the request path suffix becomes just "/".
        String sellerId = PreferenceHandler.readString(getContext(), "sellerId", "");
        // The endpoint name "rewards" is what onApiResult matches to recognize this reply.
        callApiByGet("rewards","/"+sellerId);
    }

    @Override
    public void onApiResult(String result, String endPoint) {
        // Calls the base handler first, then stops if the shared error handler has already dealt
        // with this endpoint.
        super.onApiResult(result, endPoint);
        if (getErrorHandler().handleErrorIfCan(endPoint)) {
            return;
        }
        if (endPoint.equalsIgnoreCase("rewards")) {
            try {
                RewardApiModel model = new Gson().fromJson(result, RewardApiModel.class);
                // A reply without an object shows the empty state and leaves the total label as it
                // was.
                if (model.getObject() == null) {
                    noDataFound(true);
                    return;
                }
                // The total follows the Rs_symbol string and a space; a total of 150 reads as the
                // symbol followed by " 150".
                vTotalCredit.setText(getContext().getResources().
                        getString(R.string.Rs_symbol) + " " + String.valueOf(model.getObject().getTotal()));
                if (!model.getObject().getRewards().isEmpty()) {
                    noDataFound(false);
                    mRewardsAdapter.update(model.getObject().getRewards());
                } else {
                    noDataFound(true);
                }
            } catch (Exception e) {
                Log.exception(e);
                noDataFound(true);
            }
        }
    }
}
