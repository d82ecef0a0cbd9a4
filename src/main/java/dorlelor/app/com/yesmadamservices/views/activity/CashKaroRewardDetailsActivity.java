/*
 * Shows the rows and the total behind one cash-back reward figure, with one tab for each figure.
 * The opening tab comes from the intent. Each tab change clears the list and requests that tab's
 * rows. The reply is parsed into one shared list, which the adapter reads back through
 * getRewardDetails. The current type also goes out as the request tag, so onApiResult can drop
 * replies for a tab that is no longer shown before the base class handles them.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroRewardDetailsApi;
import dorlelor.app.com.yesmadamservices.views.adapter.CashKaroRewardDetailsAdapter;

/**
 * The rows behind one figure of the cash-back rewards, one tab per figure: "TYPE" 0 is what an
 * order ("ORDER_ID") earned, 1 the amount transferred, 2 pending from own orders and 3 pending
 * from referrals. The first comes from the reward details of the order, the others from the
 * amount details of that type.
 */
public class CashKaroRewardDetailsActivity extends BaseActivity implements CashKaroRewardDetailsAdapter.Callback {

    /**
     * Intent extra keys: the tab to open first, and the order whose earned rows are fetched.
     */
    public static final String TYPE = "TYPE";
    public static final String ORDER_ID = "ORDER_ID";

    /**
     * These values are also the tab positions, added in this order in onCreate; onTabSelected
     * relies on that to turn a position straight into a type.
     */
    public static final int TYPE_EARNED = 0;
    public static final int TYPE_TRANSFERRED = 1;
    public static final int TYPE_PENDING_FROM_OWN = 2;
    public static final int TYPE_PENDING_FROM_REFERRAL = 3;

    /**
     * Relative paths; onApiResult compares the reply's url against them to pick which replies to
     * parse.
     */
    private static final String URL_REWARD_DETAILS = "/cashkro/reward-details";
    private static final String URL_AMOUNT_DETAILS = "/cashkro/reward-amount-details";

    /**
     * The adapter reads this list on each query, so it is refilled in place, never replaced.
     */
    private final List<CashKaroRewardDetailsApi.ObjectBean.ListBean> mRewardDetails = new ArrayList<>();
    private CashKaroRewardDetailsAdapter mAdapter;
    private TabLayout vTabLayout;
    private TextView vTotal;
    /**
     * Holds the tab currently shown and doubles as the tag of the request in flight.
     */
    private int mType;
    /**
     * Defaults to 0 when the extra is missing, and is sent as "?oid=0" for the earned tab.
     */
    private int mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_karo_reward_details);
        setUpActionBar();
        setToolbarTitle(getString(R.string.cash_karo_reward_details_title));

        mType = getIntent().getIntExtra(TYPE, TYPE_EARNED);
        mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        // An out-of-range extra, say 7, falls back to the earned tab, so exactly one tab is
        // selected below.
        if (mType < TYPE_EARNED || mType > TYPE_PENDING_FROM_REFERRAL) {
            mType = TYPE_EARNED;
        }

        vTotal = findViewById(R.id.total);
        RecyclerView vRewardDetails = findViewById(R.id.rewardDetails);
        vRewardDetails.setAdapter(mAdapter = new CashKaroRewardDetailsAdapter(this));

        vTabLayout = findViewById(R.id.tabLayout);
        // The selected tab is chosen as each tab is added, before the listener exists, so no fetch
        // fires here; the explicit fetch at the end of onCreate loads the first tab.
        vTabLayout.addTab(vTabLayout.newTab().setText(R.string.cash_karo_reward_details_tab_earned), mType == TYPE_EARNED);
        vTabLayout.addTab(vTabLayout.newTab().setText(R.string.cash_karo_reward_details_tab_transferred), mType == TYPE_TRANSFERRED);
        vTabLayout.addTab(vTabLayout.newTab().setText(R.string.cash_karo_reward_details_tab_pending_own), mType == TYPE_PENDING_FROM_OWN);
        vTabLayout.addTab(vTabLayout.newTab().setText(R.string.cash_karo_reward_details_tab_pending_referral), mType == TYPE_PENDING_FROM_REFERRAL);
        vTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position equals type, e.g. the third tab gives 2, pending from own orders.
                mType = tab.getPosition();
                fetchRewardDetails();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        Analytics.trackScreen("Cash Karo Reward Details");
        fetchRewardDetails();
    }

    private void fetchRewardDetails() {
        // The old tab's rows, total and empty state are cleared first, so they never show under
        // the new tab while its request loads.
        mRewardDetails.clear();
        mAdapter.notifyDataSetChanged();
        vTotal.setVisibility(View.GONE);
        noDataFound(false);
        showLoader(true);
        // The type goes with the request as its tag, so a reply to a tab left since is dropped.
        if (mType == TYPE_EARNED) {
            // The earned tab is keyed by order id; the other three share one endpoint keyed by
            // type.
            Core.getApi(URL_REWARD_DETAILS, this).setContext(this).setTag(mType).get("?oid=" + mOrderId);
        } else {
            Core.getApi(URL_AMOUNT_DETAILS, this).setContext(this).setTag(mType).get("?type=" + mType);
        }
    }

    @Override
    public void onApiResult(String url, String response, String method, Object tag) {
        // Only Integer tags are checked; replies carrying any other tag still go through.
        if (tag instanceof Integer && (Integer) tag != mType) {
            return;
        }
        super.onApiResult(url, response, method, tag);
    }

    @Override
    public void onApiResult(String response, String url) {
        // Errors the handler can deal with for this url end here, and the parsing below is
        // skipped.
        if (getErrorHandler().handleErrorIfCan(url)) {
            return;
        }
        // Both endpoints reply in the same shape, so one parse serves all four tabs.
        if (url.equalsIgnoreCase(URL_REWARD_DETAILS) || url.equalsIgnoreCase(URL_AMOUNT_DETAILS)) {
            showLoader(false);
            try {
                CashKaroRewardDetailsApi detailsApi = new Gson().fromJson(response, CashKaroRewardDetailsApi.class);
                if (detailsApi == null) {
                    noDataFound(true);
                    return;
                }
                if (!"success".equalsIgnoreCase(detailsApi.getStatus())) {
                    noDataFound(true);
                    Utility.getAppDialog(this, detailsApi.getMessage()).show();
                    return;
                }
                CashKaroRewardDetailsApi.ObjectBean object = detailsApi.getObject();
                // The total stays hidden when it is empty or the literal text "null", so the
                // screen never shows the currency symbol followed by "null".
                if (object != null && !TextUtils.isEmpty(object.getTotal()) && !"null".equalsIgnoreCase(object.getTotal())) {
                    vTotal.setText(getString(R.string.cash_karo_reward_details_total, getString(R.string.Rs_symbol) + object.getTotal()));
                    vTotal.setVisibility(View.VISIBLE);
                }
                // Cleared again here so a second reply for the same tab replaces the rows rather
                // than adding to them.
                mRewardDetails.clear();
                if (object != null && object.getList() != null) {
                    mRewardDetails.addAll(object.getList());
                }
                mAdapter.notifyDataSetChanged();
                noDataFound(mRewardDetails.isEmpty());
            } catch (Exception e) {
                // On a parse failure the loader is already hidden, but neither rows nor the empty
                // state are shown.
                Log.exception(e);
            }
        }
    }

    @Override
    public List<CashKaroRewardDetailsApi.ObjectBean.ListBean> getRewardDetails() {
        return mRewardDetails;
    }
}
