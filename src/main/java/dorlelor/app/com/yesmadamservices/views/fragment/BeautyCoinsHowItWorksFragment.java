/*
 * "How it works" tab for beauty coins. It shows four fixed steps, which the adapter pulls through
 * getSteps, built once per fragment. The redeem button passes the click to the hosting
 * BeautyCoinsActivity. The coin amount container is hidden when no user is logged in.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsStep;
import dorlelor.app.com.yesmadamservices.storage.User;
import dorlelor.app.com.yesmadamservices.views.activity.BeautyCoinsActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.BeautyCoinsStepsAdapter;

public class BeautyCoinsHowItWorksFragment extends BaseFragment implements BeautyCoinsStepsAdapter.Callback, View.OnClickListener {
    private BeautyCoinsStepsAdapter mAdapter;
    private List<BeautyCoinsStep> mSteps;
    private View vRedeem;

    public static Fragment newInstance() {
        return new BeautyCoinsHowItWorksFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_beauty_points_how_it_works;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRedeem = view.findViewById(R.id.redeem);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter reads its rows through getSteps on this fragment.
        recyclerView.setAdapter(mAdapter = new BeautyCoinsStepsAdapter(this));
        vRedeem.setOnClickListener(this);
        // Login state is checked only when the view is created. Logging in later does not show the
        // container until the view is built again.
        if (!User.getInstance().isLoggedIn()) {
            view.findViewById(R.id.vBeautyAmountContainer).setVisibility(View.GONE);
        }
    }

    @Override
    public List<BeautyCoinsStep> getSteps() {
        // Built once and then reused. getString needs the fragment attached to a context, so the
        // first call must come while it is attached.
        if (mSteps == null) {
            mSteps = new ArrayList<>();
            mSteps.add(new BeautyCoinsStep("BOOK A SERVICE", "Book a service with Yes Madam - Smart Salon At Home & Wellness App", R.drawable.ic_book));
            // The currency symbol comes from resources and sits directly before "100".
            mSteps.add(new BeautyCoinsStep("EARN BEAUTY POINTS", "Earn 10 beauty coins for every " + getString(R.string.Rs_symbol) + "100 spent on Yes Madam", R.drawable.ic_beauty_coin));
            mSteps.add(new BeautyCoinsStep("REDEEM YOUR BEAUTY COINS", "Redeem your beauty coins on any of our beauty products", R.drawable.ic_bag_yellow));
            mSteps.add(new BeautyCoinsStep("BEAUTY PRODUCT WILL BE DELIVERED ON YOUR NEXT SERVICE", "Beauty product will be delivered on your next service by the service provider", R.drawable.ic_truck_yellow));
        }
        return mSteps;
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vRedeem) {
            // A host that is not a BeautyCoinsActivity, or a null activity, throws here, and the
            // error is caught and logged.
            try {
                ((BeautyCoinsActivity) getActivity()).onClickRedeem();
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

}
