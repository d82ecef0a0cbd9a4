/*
 * Explains the cash-back programme in three lists. The steps are built lazily from string
 * resources in getSteps, while the top earners and FAQs come from a GET reply handled in
 * onApiResult, matched there by URL_HOW_IT_WORKS. Each adapter pulls its data through a callback
 * (getSteps, getTopEarners, and a FaqsCallback over mFaqs), so onApiResult only refills the shared
 * lists, sets the block visibility and refreshes the adapters. onViewCreated wires the adapters
 * first and sends the request last.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.BeautyCoinsStep;
import dorlelor.app.com.yesmadamservices.service.model.CashBackTopEarnersApi;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroFaq;
import dorlelor.app.com.yesmadamservices.views.adapter.BeautyCoinsStepsAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.CashKaroFaqsAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.TopEarnersAdapter;

/**
 * How the cash-back programme works: its fixed steps, then the top earners and the FAQs fetched
 * from "/cashkro/how-it-works". The top earners and FAQ blocks stay hidden until a successful
 * reply fills them.
 */
public class CashKaroHowItWorksFragment extends BaseFragment implements BeautyCoinsStepsAdapter.Callback, TopEarnersAdapter.Callback {

    /**
     * Used to send the request and, compared without regard to case, to recognise its reply in
     * onApiResult.
     */
    private static final String URL_HOW_IT_WORKS = "/cashkro/how-it-works";

    /**
     * Null until the steps adapter first asks for it.
     */
    private List<BeautyCoinsStep> mSteps;
    /**
     * The adapters read these lists on each query, so they are refilled in place, never replaced.
     */
    private final List<CashKaroFaq> mFaqs = new ArrayList<>();
    private final List<CashBackTopEarnersApi> mTopEarners = new ArrayList<>();

    private CashKaroFaqsAdapter mFaqsAdapter;
    private TopEarnersAdapter mTopEarnersAdapter;
    private View vFaqsContainer;
    private View vTopEarnersContainer;

    public static CashKaroHowItWorksFragment newInstance() {
        return new CashKaroHowItWorksFragment();
    }

    /**
     * The FAQ list's lambda body, under the name FaqsCallback calls: it hands the captured list
     * back, an empty one in place of null.
     */
    static List access$4000(List faqs) {
        return faqs == null ? Collections.emptyList() : faqs;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_cash_karo_how_it_works;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreen("Cash Karo How It Works");

        RecyclerView vSteps = view.findViewById(R.id.steps);
        vSteps.setAdapter(new BeautyCoinsStepsAdapter(this));

        vTopEarnersContainer = view.findViewById(R.id.top_earners_container);
        RecyclerView vTopEarners = view.findViewById(R.id.top_earners);
        // A reference is kept so onApiResult can call startAnimation once the data is in.
        vTopEarners.setAdapter(mTopEarnersAdapter = new TopEarnersAdapter(this));

        vFaqsContainer = view.findViewById(R.id.faqs_container);
        RecyclerView vFaqs = view.findViewById(R.id.faqs);
        // The FaqsCallback is given mFaqs itself, the same list onApiResult clears and refills.
        vFaqs.setAdapter(mFaqsAdapter = new CashKaroFaqsAdapter(new FaqsCallback(mFaqs)));

        // Both blocks stay hidden until a reply with data arrives.
        vTopEarnersContainer.setVisibility(View.GONE);
        vFaqsContainer.setVisibility(View.GONE);
        getHowItWorksData();
    }

    private void getHowItWorksData() {
        callApiByGet(URL_HOW_IT_WORKS, "");
    }

    @Override
    public List<BeautyCoinsStep> getSteps() {
        // Built once; getString needs the fragment attached, which it is whenever the list asks.
        if (mSteps == null) {
            mSteps = new ArrayList<>();
            mSteps.add(new BeautyCoinsStep(getString(R.string.cash_karo_step_book_title), getString(R.string.cash_karo_step_book_description), R.drawable.ic_book));
            mSteps.add(new BeautyCoinsStep(getString(R.string.cash_karo_step_invite_title), getString(R.string.cash_karo_step_invite_description), R.drawable.ic_beauty_coin));
            mSteps.add(new BeautyCoinsStep(getString(R.string.cash_karo_step_paytm_title), getString(R.string.cash_karo_step_paytm_description), R.drawable.checkmark));
        }
        return mSteps;
    }

    @Override
    public List<CashBackTopEarnersApi> getTopEarners() {
        return mTopEarners;
    }

    @Override
    public void onApiResult(String result, String api) {
        // When the error handler takes the call, the lists and the visibility keep their earlier
        // state.
        if (getErrorHandler().handleErrorIfCan(api)) {
            return;
        }
        if (api.equalsIgnoreCase(URL_HOW_IT_WORKS)) {
            // No reply keeps the two blocks hidden; the steps need no data.
            if (TextUtils.isEmpty(result) || getView() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                // When the status is not "success", the server's message is shown in the app
                // dialog and the lists are left alone.
                if (!status.equalsIgnoreCase("success")) {
                    Utility.getAppDialog(getContext(), jsonObject.optString("message")).show();
                    return;
                }
                // With no "object" both arrays count as missing, so both lists end up empty and
                // both blocks hidden.
                JSONObject object = jsonObject.optJSONObject("object");
                Gson gson = new Gson();

                // Clearing before filling keeps a second reply from duplicating entries.
                mTopEarners.clear();
                JSONArray topEarners = object == null ? null : object.optJSONArray("topEarners");
                if (topEarners != null) {
                    for (int i = 0; i < topEarners.length(); i++) {
                        // Each element is turned back into JSON text and mapped onto the model
                        // class by Gson's field-name matching.
                        mTopEarners.add(gson.fromJson(topEarners.getJSONObject(i).toString(), CashBackTopEarnersApi.class));
                    }
                }
                mFaqs.clear();
                JSONArray faqs = object == null ? null : object.optJSONArray("faqs");
                if (faqs != null) {
                    for (int i = 0; i < faqs.length(); i++) {
                        mFaqs.add(gson.fromJson(faqs.getJSONObject(i).toString(), CashKaroFaq.class));
                    }
                }

                // Visibility follows content, e.g. an empty "faqs" array hides the FAQ block even
                // though the call succeeded.
                vTopEarnersContainer.setVisibility(mTopEarners.isEmpty() ? View.GONE : View.VISIBLE);
                vFaqsContainer.setVisibility(mFaqs.isEmpty() ? View.GONE : View.VISIBLE);
                mTopEarnersAdapter.startAnimation();
                mFaqsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }
}
