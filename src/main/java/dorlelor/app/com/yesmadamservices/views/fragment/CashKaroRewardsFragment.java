/*
 * Shows a rewards summary (total earned, transferred, and pending amounts from own orders and from
 * referrals) and a list of reward orders, all loaded with one GET to "/cashkro/rewards".
 * onViewCreated wires the views through initRewards, hides the content, sets up swipe-to-refresh
 * and starts the load. onApiResult parses the JSON with Gson, fills the amount fields, refills the
 * shared mRewards list in place and notifies the adapter. The adapter reads that list through its
 * Callback. Taps either show an explanatory dialog or open the details activity with a tab index
 * and an order id.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroRewardsApi;
import dorlelor.app.com.yesmadamservices.views.activity.CashKaroRewardDetailsActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.CashKaroRewardsAdapter;

public class CashKaroRewardsFragment extends BaseFragment implements VolleyResponse, View.OnClickListener {
    public static CashKaroRewardsFragment newInstance() {
        return new CashKaroRewardsFragment();
    }

    /**
     * Created lazily by getRewards and never replaced afterwards. The adapter and onApiResult work
     * on this same instance, so new data is cleared and added into it rather than assigned.
     */
    private List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> mRewards;
    private View vPendingAmountFromOwn;
    private TextView vPendingAmountFromOwnDetails;
    private View vPendingAmountFromReferral;
    private TextView vPendingAmountFromReferralDetails;
    private View vContentContainer;
    private View vRewardsContainer;
    private TextView vTotalAmount;
    private TextView vTotalAmountTransferredDetails;
    private CashKaroRewardsAdapter mCashKaroRewardsAdapter;

    private void initRewards(View fragmentView) {
        vRewardsContainer = fragmentView.findViewById(R.id.rewardsContainer);
        vTotalAmount = fragmentView.findViewById(R.id.totalAmount);
        vTotalAmountTransferredDetails = fragmentView.findViewById(R.id.total_amount_transferred_details);
        vPendingAmountFromReferralDetails = fragmentView.findViewById(R.id.pending_amount_from_referral_details);
        vPendingAmountFromOwnDetails = fragmentView.findViewById(R.id.pending_amount_from_own_details);
        vPendingAmountFromOwn = fragmentView.findViewById(R.id.pending_amount_from_own);
        vPendingAmountFromReferral = fragmentView.findViewById(R.id.pending_amount_from_referral);
        RecyclerView vRewards = fragmentView.findViewById(R.id.rewards);
        // The adapter is stored in a field because onApiResult calls notifyDataSetChanged on it.
        // That is safe there because onViewCreated runs this method before the first request is
        // sent.
        vRewards.setAdapter(
                mCashKaroRewardsAdapter = new CashKaroRewardsAdapter(new CashKaroRewardsAdapter.Callback() {
                    @Override
                    public List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> getRewards() {
                        // Delegates to the fragment's getRewards, so the adapter always sees the
                        // live list that onApiResult refills.
                        return CashKaroRewardsFragment.this.getRewards();
                    }

                    @Override
                    public void onClickReward(CashKaroRewardsApi.ObjectBean.OrderResponsesBean order) {
                        Analytics.trackEvent("Cash Karo Rewards", "On Click", "Total Amount Earned");
                        // A tapped order opens tab 0 with its own id. The summary links in onClick
                        // open tabs 1 to 3 with order id 0.
                        goToRewardDetails(0, order.getOid());
                    }
                })
        );
        vPendingAmountFromOwn.setOnClickListener(this);
        vPendingAmountFromReferral.setOnClickListener(this);
        vTotalAmountTransferredDetails.setOnClickListener(this);
        vPendingAmountFromReferralDetails.setOnClickListener(this);
        vPendingAmountFromOwnDetails.setOnClickListener(this);
    }

    /**
     * Never returns null. An empty list is created on first use.
     */
    public List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> getRewards() {
        if (mRewards == null) {
            mRewards = new ArrayList<>();
        }
        return mRewards;
    }

    private void getRewardsData() {
        String url = "/cashkro/rewards";
        // The response comes back through onApiResult, which routes on this same path string.
        callApiByGet(url, "");
    }

    @Override
    public void onApiResult(String result, String api) {
        // If the shared error handler takes the response, nothing else is done with it.
        if (getErrorHandler().handleErrorIfCan(api)) {
            return;
        }
        if (api.equalsIgnoreCase("/cashkro/rewards")) {
            try {
                Gson gson = new Gson();
                CashKaroRewardsApi cashKaroRewardsApi = gson.fromJson(result, CashKaroRewardsApi.class);
                // This runs before the status check. A response without orders shows the no-data
                // state even when its status is not "success", so no message dialog appears in
                // that case.
                if ((cashKaroRewardsApi == null || cashKaroRewardsApi.getObject() == null || cashKaroRewardsApi.getObject().getOrderResponses() == null || cashKaroRewardsApi.getObject().getOrderResponses().isEmpty())) {
                    noDataFound(true);
                    return;
                }
                // Case-sensitive, unlike the endpoint match above.
                if (cashKaroRewardsApi.getStatus().equals("success")) {
                    List<CashKaroRewardsApi.ObjectBean.OrderResponsesBean> orderResponses = cashKaroRewardsApi.getObject().getOrderResponses();

                    if (orderResponses == null || orderResponses.isEmpty()) {
                        noDataFound(true);
                        return;
                    }
                    noDataFound(false);
                    // The container starts INVISIBLE in onViewCreated and is only shown after a
                    // response that has orders.
                    vContentContainer.setVisibility(View.VISIBLE);

                    // Each amount is shown through String.valueOf, with no currency formatting.
                    vTotalAmount.setText(String.valueOf(cashKaroRewardsApi.getObject().getTotalEarn()));
                    vTotalAmountTransferredDetails.setText(String.valueOf(cashKaroRewardsApi.getObject().getTransferredAmount()));
                    vPendingAmountFromOwnDetails.setText(String.valueOf(cashKaroRewardsApi.getObject().getTotalPendingFromOwn()));
                    vPendingAmountFromReferralDetails.setText(String.valueOf(cashKaroRewardsApi.getObject().getTotalPendingFromRef()));
                    // The list is cleared and refilled in place, then the whole data set is
                    // reported, because the adapter holds a reference to this list through its
                    // callback.
                    getRewards().clear();
                    getRewards().addAll(orderResponses);
                    mCashKaroRewardsAdapter.notifyDataSetChanged();

                } else {
                    // Non-success responses that still contain orders leave the previous screen
                    // contents as they were and only show the server message.
                    Utility.getAppDialog(getContext(), cashKaroRewardsApi.getMessage()).show();
                }
            } catch (Exception e) {
                // Parsing or UI errors are only logged, and the screen keeps its previous state.
                Log.exception(e);
            }
        }
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_cash_karo_rewards;
    }

    @Override
    public void onClick(View view) {
        // Applied before branching, so every tapped view gets the double-click guard.
        Utility.disableDoubleClick(view);
        // Views are matched by identity against the fields that initRewards assigned.
        if (view == vPendingAmountFromOwn) {
            Utility.getAppDialog(getContext(), "Kindly complete your pending orders to get this amount in your paytm wallet").show();
        } else if (view == vPendingAmountFromReferral) {
            Utility.getAppDialog(getContext(), "Kindly ask your friend/relative to complete the booking").show();
        }
        // Tabs: Details can be opened from here. Total Amount Earned can't be opened from here.
        else if (view == vTotalAmountTransferredDetails) {
            Analytics.trackEvent("Cash Karo Rewards", "On Click", "Total Amount Transferred");
            // Tab mapping used by this fragment: 0 is a single order, 1 is transferred, 2 is
            // pending from own, 3 is pending from referral.
            goToRewardDetails(1, 0);
        }  else if (view == vPendingAmountFromReferralDetails) {
            Analytics.trackEvent("Cash Karo Rewards", "On Click", "Pending Amount from Referral");
            goToRewardDetails(3, 0);
        } else if (view == vPendingAmountFromOwnDetails) {
            Analytics.trackEvent("Cash Karo Rewards", "On Click", "Pending Amount from Own");
            goToRewardDetails(2, 0);
        }
    }

    /**
     * The tab index is sent under the "TYPE" extra and the order id under "ORDER_ID". Summary
     * links pass 0 for the order id.
     */
    private void goToRewardDetails(int tab, int orderId) {
        Intent i = new Intent(getContext(), CashKaroRewardDetailsActivity.class);
        i.putExtra("TYPE", tab);
        i.putExtra("ORDER_ID", orderId);
        startActivity(i);
    }

    private SwipeRefreshLayout vSwipeRefresh;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreen("Cash Karo Rewards");
        // Must run before getRewardsData so that the adapter and the text fields exist when the
        // result arrives.
        initRewards(view);
        vContentContainer = view.findViewById(R.id.contentContainer);
        // INVISIBLE rather than GONE, so the layout keeps its space while data loads.
        vContentContainer.setVisibility(View.INVISIBLE);
        vSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        vSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once, without waiting for the response.
            vSwipeRefresh.setRefreshing(false);
            getRewardsData();
        });
        // A fresh request is made every time the view is created.
        getRewardsData();
    }
}
