/*
 * Runs the cash-back programme screen: it first asks the server whether the programme is on, and
 * only then builds the tabs for how it works, invites and rewards. A missing or unreadable reply
 * falls back to the last enabled flag stored in the app; an off programme shows a message and
 * closes the screen. Once the tabs exist, the SCREEN extra picks the starting tab, every tab
 * change is sent to analytics, and showScreen lets fragments move the pager. The nested invites
 * fragment loads the user's orders, turns unscratched ones into scratch cards, collects a Paytm
 * number for each and reloads the list after each step.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.core.utitlity.Constants;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroReferCodesApi;
import dorlelor.app.com.yesmadamservices.service.model.CashKaroSavePaytmNumberApi;
import dorlelor.app.com.yesmadamservices.service.model.ScratchAmountApi;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.adapter.CashKaroInvitesAdapter;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.CashKaroDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.CashKaroScratchCardDialog;
import dorlelor.app.com.yesmadamservices.views.fragment.CashKaroHowItWorksFragment;
import dorlelor.app.com.yesmadamservices.views.fragment.CashKaroRewardsFragment;

/**
 * The cash-back programme in three tabs: how it works, the user's invites (scratch cards and
 * running codes with their Paytm number) and the rewards earned. The "SCREEN" extra picks the
 * tab. The tabs are shown only after the server confirms the programme is on; otherwise the user
 * is told so and the screen closes.
 */
public class CashKaroActivity extends BaseActivity {

    /**
     * The extra's value is one of the three tab indices below, which match the order of the
     * addFragment calls in initTabs.
     */
    public static final String SCREEN = "SCREEN";

    public static final int SCREEN_HOW_IT_WORKS = 0;
    public static final int SCREEN_INVITES = 1;
    public static final int SCREEN_REWARDS = 2;

    /**
     * The reply is expected to carry a status and an object with an enabled flag.
     */
    private static final String URL_STATUS = "/cashkro/is-cashkroenabled";

    private ViewPager vViewPager;
    private TabLayout vTabLayout;
    private int mScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_karo);
        setUpActionBar();
        setToolbarTitle(getString(R.string.cash_karo_title));

        // Without the extra the screen opens on how it works.
        mScreen = getIntent().getIntExtra(SCREEN, SCREEN_HOW_IT_WORKS);

        vViewPager = findViewById(R.id.viewPager);
        vTabLayout = findViewById(R.id.tabLayout);
        // Hidden until the status reply arrives, so no tab can be touched before the programme is
        // known to be on.
        vTabLayout.setVisibility(View.GONE);

        Analytics.trackEvent("Cash Karo Screen", "On Create", String.valueOf(mScreen));
        showLoader(true);
        // Nothing else runs until this reply; initTabs or onProgrammeDisabled is chosen in
        // onApiResult.
        callApiByGet(URL_STATUS, "");
    }

    @Override
    public void onApiResult(String response, String url) {
        if (getErrorHandler().handleErrorIfCan(url)) {
            return;
        }
        if (url.equalsIgnoreCase(URL_STATUS)) {
            // A reply that comes after the screen started closing does nothing, so no tabs or
            // dialog are built on a closing activity.
            if (isFinishing()) {
                return;
            }
            showLoader(false);
            // Without a reply the last status the app was given decides.
            boolean enabled = App.getInstance().isCashKaroEnabled();
            try {
                // A success reply always overrides and stores the flag: a missing object or a
                // missing enabled field counts as off and saves false for next time.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = new JSONObject(response);
                    if (json.optString("status").equalsIgnoreCase("success")) {
                        JSONObject object = json.optJSONObject("object");
                        enabled = object != null && object.optBoolean("enabled");
                        App.getInstance().setCashKaroEnabled(enabled);
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            if (enabled) {
                initTabs();
            } else {
                onProgrammeDisabled();
            }
        }
    }

    private void onProgrammeDisabled() {
        // Closing the dialog any way (back included) counts as OK.
        AppDialog dialog = Utility.getAppDialog(this, getString(R.string.cash_karo_disabled));
        // OK closes the screen, as the programme cannot be used.
        dialog.setCallback(new AppDialog.Callback() {
            @Override
            public void onClickOk() {
                finish();
            }
        });
        dialog.show();
    }

    private void initTabs() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(CashKaroHowItWorksFragment.newInstance(), getString(R.string.cash_karo_tab_how_it_works));
        adapter.addFragment(InvitesFragment.newInstance(), getString(R.string.cash_karo_tab_invites));
        adapter.addFragment(CashKaroRewardsFragment.newInstance(), getString(R.string.cash_karo_tab_rewards));
        vViewPager.setOffscreenPageLimit(2);
        vViewPager.setAdapter(adapter);
        vTabLayout.setupWithViewPager(vViewPager);
        vTabLayout.setVisibility(View.VISIBLE);
        // Added after the adapter is set so each later tab change is reported to analytics.
        vViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackTab(position);
            }
        });
        // An unknown value keeps the first tab.
        if (mScreen > SCREEN_HOW_IT_WORKS && mScreen < adapter.getCount()) {
            // Jumps without the slide animation, so the chosen tab shows straight away.
            vViewPager.setCurrentItem(mScreen, false);
        }
        // Records the tab the screen opened on.
        trackTab(vViewPager.getCurrentItem());
    }

    private void trackTab(int position) {
        // Positions are the SCREEN_ constants; anything else is reported as how it works.
        if (position == SCREEN_INVITES) {
            Analytics.trackEvent("Cash Karo Screen", "On Tab", Constants.CASH_KARO_INVITE_AND_EARN);
        } else if (position == SCREEN_REWARDS) {
            Analytics.trackEvent("Cash Karo Screen", "On Tab", Constants.CASH_KARO_REWARDS);
        } else {
            Analytics.trackEvent("Cash Karo Screen", "On Tab", Constants.CASH_KARO_HOW_IT_WORKS);
        }
    }

    /** Moves to one of the tabs, once they are shown. */
    public void showScreen(int screen) {
        // Taps before initTabs, or with an index outside the tabs, are ignored.
        if (vViewPager.getAdapter() != null && screen >= 0 && screen < vViewPager.getAdapter().getCount()) {
            vViewPager.setCurrentItem(screen);
        }
    }

    /**
     * Same parallel-list adapter as BeautyCoinsActivity; with resume-only-current behaviour the
     * invites fragment's onResume runs only when its tab is on screen.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * The invites tab: one row per order of the user. An order whose cash-back is not known yet is
     * a gift card to scratch; after that it shows the refer code with the time left and the Paytm
     * number the cash-back goes to.
     */
    public static class InvitesFragment extends BaseFragment implements CashKaroInvitesAdapter.Callback {

        /**
         * The scratch and Paytm requests take their data in the query string; their replies are
         * matched on the full path kept in the fields below.
         */
        private static final String URL_INVITES = "/cashkro/invite-and-earn";
        private static final String URL_SCRATCH = "/cashkro/scratch-card-response";
        private static final String URL_PAYTM_NUMBER = "/cashkro/add-paytm-number";

        /**
         * The adapter reads this list on each query, so it is refilled in place, never replaced.
         */
        private final List<CashKaroReferCodesApi.ObjectBean> mShareCodes = new ArrayList<>();
        private CashKaroInvitesAdapter mInvitesAdapter;
        private SwipeRefreshLayout vSwipeRefresh;
        /**
         * Request paths with their query, kept because the reply is matched on the same string.
         */
        private String mScratchUrl;
        /**
         * Kept for the scratch reply, which brings only the amount, so the card knows which order
         * it belongs to.
         */
        private String mScratchOrderId;
        private String mSavePaytmNumberUrl;
        /**
         * Saved into the app only after the server confirms it.
         */
        private String mSavedPaytmNumber;
        /**
         * Set after the first successful list, so onResume does not offer the programme before the
         * orders are known.
         */
        private boolean isLoaded;
        /**
         * Keeps the offer dialog to one showing per fragment instance, whether it is triggered by
         * the reply or by onResume.
         */
        private boolean isOfferShown;

        public static InvitesFragment newInstance() {
            return new InvitesFragment();
        }

        @Override
        protected int getFragmentLayout() {
            return R.layout.page_cash_karo_invites;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Analytics.trackScreen(Constants.CASH_KARO_INVITE_AND_EARN);
            RecyclerView vInvites = view.findViewById(R.id.invites);
            // The adapter calls back into this fragment for both its rows and its clicks.
            vInvites.setAdapter(mInvitesAdapter = new CashKaroInvitesAdapter(this));
            vSwipeRefresh = view.findViewById(R.id.swipeRefresh);
            // The pull spinner stops at once; the reload's own progress is not shown by it.
            vSwipeRefresh.setOnRefreshListener(() -> {
                vSwipeRefresh.setRefreshing(false);
                getInvites();
            });
            getInvites();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Only the tab on screen is resumed, so the offer waits until the user opens this one.
            if (isLoaded && mShareCodes.isEmpty()) {
                showOffer();
            }
        }

        /**
         * The reply comes to onApiResult under URL_INVITES and refills mShareCodes.
         */
        private void getInvites() {
            callApiByGet(URL_INVITES, "");
        }

        @Override
        public List<CashKaroReferCodesApi.ObjectBean> getShareCodes() {
            return mShareCodes;
        }

        @Override
        public void onClickShareViaWhatsApp(String referCode) {
            Analytics.trackEvent(Constants.CASH_KARO_INVITE_AND_EARN, "On Click", "Share via WhatsApp");
            String text = getString(R.string.cash_karo_share_message, referCode);
            String referralUrl = PreferenceHandler.readString(getContext(), "REFERRAL_URL_WHATSAPP", "");
            // The stored referral link is added on its own line unless it is empty or the value
            // "0".
            if (!TextUtils.isEmpty(referralUrl) && !"0".equals(referralUrl)) {
                text = text + "\n" + referralUrl;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            try {
                // Checked first so a missing WhatsApp gets a message instead of a crash.
                getContext().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            } catch (Exception e) {
                Dialogs.showToast(getContext(), "WhatsApp not Installed");
            }
        }

        @Override
        public void onClickGiftCard(String orderId) {
            Analytics.trackEvent(Constants.CASH_KARO_INVITE_AND_EARN, "On Click", "Cash Karo Gift Card");
            mScratchOrderId = orderId;
            // The order id rides in the query with an empty body; the full string is kept so the
            // reply can be recognised.
            mScratchUrl = URL_SCRATCH + "?oid=" + orderId;
            callApiByPost(mScratchUrl, new HashMap<>(), true);
        }

        @Override
        public void onSavePaytmNumber(String paytmNumber, String orderId) {
            // Both the invites list and the scratch card reach this check, so a bad number never
            // leaves the device.
            if (!Utility.isValidMobileNumber(paytmNumber)) {
                Dialogs.showToast(getContext(), "Please enter valid mobile number");
                return;
            }
            mSavedPaytmNumber = paytmNumber;
            // For example, a number and order "55" give
            // "/cashkro/add-paytm-number?mnumber=<number>&oid=55", which the reply must match
            // exactly.
            mSavePaytmNumberUrl = URL_PAYTM_NUMBER + "?mnumber=" + paytmNumber + "&oid=" + orderId;
            callApiByPost(mSavePaytmNumberUrl, new HashMap<>(), true);
        }

        private void showScratchCard(int amount, String orderId) {
            // The card's number entry goes back through onSavePaytmNumber, so it gets the same
            // check and reply handling.
            CashKaroScratchCardDialog dialog = new CashKaroScratchCardDialog(getContext(), amount, new CashKaroScratchCardDialog.Callback() {
                @Override
                public void onScratch() {
                    Analytics.trackEvent(Constants.CASH_KARO_INVITE_AND_EARN, "On Scratch", "Cash Karo Gift Card");
                }

                @Override
                public void onSavePaytmNumber(String number, String oid) {
                    InvitesFragment.this.onSavePaytmNumber(number, oid);
                }
            }).setOrderId(orderId);
            // Closing the card without a number still shows the code with its cash-back.
            dialog.setOnDismissListener(d -> getInvites());
            dialog.show();
        }

        private void showOffer() {
            // A detached fragment has no context, so the offer is skipped without being marked
            // shown.
            if (isOfferShown || getContext() == null) {
                return;
            }
            isOfferShown = true;
            // The dialog's action moves the pager to how it works, only while the fragment sits in
            // CashKaroActivity.
            new CashKaroDialog(getContext(), () -> {
                if (getActivity() instanceof CashKaroActivity) {
                    ((CashKaroActivity) getActivity()).showScreen(SCREEN_HOW_IT_WORKS);
                }
            }).show();
        }

        @Override
        public void onApiResult(String result, String api) {
            // As in the activity, requests the error handler has dealt with go no further.
            if (getErrorHandler().handleErrorIfCan(api)) {
                return;
            }
            // Replies that come after the view was destroyed are dropped, since the adapter and
            // empty state belong to that view.
            if (getView() == null) {
                return;
            }
            if (api.equalsIgnoreCase(URL_INVITES)) {
                try {
                    CashKaroReferCodesApi invitesApi = new Gson().fromJson(result, CashKaroReferCodesApi.class);
                    // A reply that parses to null leaves the current list as it was.
                    if (invitesApi == null) {
                        return;
                    }
                    if (!"success".equalsIgnoreCase(invitesApi.getStatus())) {
                        Utility.getAppDialog(getContext(), invitesApi.getMessage()).show();
                        return;
                    }
                    // Clearing and refilling the same list keeps the adapter's reference valid; a
                    // null object list gives an empty list.
                    mShareCodes.clear();
                    if (invitesApi.getObject() != null) {
                        mShareCodes.addAll(invitesApi.getObject());
                    }
                    // Focus is dropped before the rows rebind.
                    mInvitesAdapter.removeFocus();
                    mInvitesAdapter.notifyDataSetChanged();
                    noDataFound(mShareCodes.isEmpty());
                    // Set even when the list is empty, so a later onResume can still show the
                    // offer.
                    isLoaded = true;
                    // With no order yet, the user is pointed to the offer.
                    if (mShareCodes.isEmpty() && isResumed()) {
                        showOffer();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else if (mScratchUrl != null && api.equalsIgnoreCase(mScratchUrl)) {
                try {
                    ScratchAmountApi scratchAmountApi = new Gson().fromJson(result, ScratchAmountApi.class);
                    if (scratchAmountApi != null && "success".equalsIgnoreCase(scratchAmountApi.getStatus()) && scratchAmountApi.getDetails() != null) {
                        ScratchAmountApi.Details details = scratchAmountApi.getDetails();
                        // The amount in the reply goes on the card for the order remembered when
                        // it was tapped.
                        showScratchCard(details.getWamount(), mScratchOrderId);
                    } else if (scratchAmountApi != null) {
                        Utility.getAppDialog(getContext(), scratchAmountApi.getMessage()).show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            } else if (mSavePaytmNumberUrl != null && api.equalsIgnoreCase(mSavePaytmNumberUrl)) {
                try {
                    CashKaroSavePaytmNumberApi paytmNumberApi = new Gson().fromJson(result, CashKaroSavePaytmNumberApi.class);
                    if (paytmNumberApi != null && "success".equalsIgnoreCase(paytmNumberApi.getStatus())) {
                        Analytics.trackEvent(Constants.CASH_KARO_INVITE_AND_EARN, "On Click", "Cash Karo save paytm number");
                        // The number is stored locally only now, after the server accepted it.
                        App.getInstance().savePaytmNumber(mSavedPaytmNumber);
                        Dialogs.showToast(getContext(), paytmNumberApi.getMessage());
                        // Reloading shows the saved number on its order's row.
                        getInvites();
                    } else if (paytmNumberApi != null) {
                        Utility.getAppDialog(getContext(), paytmNumberApi.getMessage()).show();
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
    }
}
