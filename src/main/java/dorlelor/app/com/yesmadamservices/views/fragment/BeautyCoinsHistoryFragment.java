/*
 * Beauty-coin history tab. Its adapter takes rows through the getHistory callback, which creates
 * an empty list on first use. Pull-to-refresh and view creation both call fetchHistory. The redeem
 * button passes the click to the hosting BeautyCoinsActivity, and "know more" from a row opens a
 * steps dialog with fixed text.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsHistoryItem;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsStep;
import dorlelor.app.com.yesmadamservices.views.activity.BeautyCoinsActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.BeautyCoinsHistoryAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.BeautyCoinsStepsDialog;

public class BeautyCoinsHistoryFragment extends BaseFragment implements BeautyCoinsHistoryAdapter.Callback, View.OnClickListener {
    private BeautyCoinsHistoryAdapter historyAdapter;
    private SwipeRefreshLayout vSwipeRefresh;
    /**
     * Created lazily in getHistory and handed to the adapter as the same instance on every call.
     */
    private List<BeautyCoinsHistoryItem> history;
    private View vRedeem;

    public static Fragment newInstance() {
        return new BeautyCoinsHistoryFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_beauty_points_history;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRedeem = view.findViewById(R.id.redeem);
        vRedeem.setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter gets this fragment as its callback and reads its rows through getHistory.
        recyclerView.setAdapter(historyAdapter = new BeautyCoinsHistoryAdapter(this));
        vSwipeRefresh = view.findViewById(R.id.swipeRefresh);
        vSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner is cleared before fetchHistory runs, so it never waits for the fetch.
            vSwipeRefresh.setRefreshing(false);
            fetchHistory();
        });
        fetchHistory();
    }

    private void fetchHistory() {
    }

    @Override
    public List<BeautyCoinsHistoryItem> getHistory() {
        // The list is created once per fragment instance. Later calls return that same list.
        if (history == null) {
            history = new ArrayList<>();
        }
        return history;
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vRedeem) {
            // The cast throws if the host activity is not a BeautyCoinsActivity, or if
            // getActivity() is null after detach. Both cases are caught and logged.
            try {
                ((BeautyCoinsActivity) getActivity()).onClickRedeem();
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClickKnowMore() {
        // A new list is built on each click. Its second step has a null detail text.
        List<BeautyCoinsStep> steps = new ArrayList<>();
        steps.add(new BeautyCoinsStep("You used 50 Beauty Coins for order Biotanica Brightening Face Sheet Mask", "Product Code: 000001\n" +
                "Order ID: 004577\n" +
                "20 - 02 - 2020  06:00PM", R.drawable.ic_book));
        steps.add(new BeautyCoinsStep("Beauty product will be delivered on your next service by beautician", null, R.drawable.ic_truck_yellow));
        new BeautyCoinsStepsDialog(getContext(), steps).show();
    }
}
