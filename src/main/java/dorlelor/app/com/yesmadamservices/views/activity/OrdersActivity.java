/*
 * Hosts the ongoing and history order lists as two tabs in a ViewPager. onCreate builds the tabs
 * and reads an optional "screen" extra that decides where back navigation goes. It also sends the
 * user to LoginActivity when the mobile-number flag in preferences is not set, and the login
 * result decides whether this screen closes or refreshes its tabs. Both back paths, the device
 * back button and the toolbar home arrow, go through onBack.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.api.VolleyResponse;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.views.fragment.OngoingOrdersFragment;
import dorlelor.app.com.yesmadamservices.views.fragment.OrdersHistoryFragment;

public class OrdersActivity extends BaseActivity implements VolleyResponse, OngoingOrdersFragment.OnListNewOrderFragmentInteractionListener, OrdersHistoryFragment.OnListInShipFragmentInteractionListener {

    /**
     * Value of the "screen" extra that makes back navigation restart at HomeActivity instead of
     * returning to the caller.
     */
    public static final String RESCHEDULE = "reschedule";
    private static final int APPOINTMENT_REQUEST_CODE = 19;
    /**
     * Starts empty so that onBack's comparison works even when no extra is read.
     */
    String screenType="";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewPagerAdapter adapter;

    private void initializeViews() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(0);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tabs take their labels from the adapter's getPageTitle, so the pager's adapter must be
        // set first, as setupViewPager does above.
        tabLayout.setupWithViewPager(viewPager);
    }



    private void onBack() {
        try {
            // RESCHEDULE.equalsIgnoreCase returns false when screenType is null, which happens
            // when the extras lack a "screen" entry.
            if (RESCHEDULE.equalsIgnoreCase(screenType)) {
                Intent intent = new Intent(this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task.
                // HomeActivity becomes the only screen, so pressing back from it does not return
                // here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

    private void setUpListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        try {
            // Tab order follows insertion order: position 0 is ONGOING and position 1 is HISTORY.
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            OngoingOrdersFragment ongoingOrdersFragment = new OngoingOrdersFragment();
            adapter.addFragment(ongoingOrdersFragment, "ONGOING");
            OrdersHistoryFragment ordersHistoryFragment = new OrdersHistoryFragment();
            adapter.addFragment(ordersHistoryFragment, "HISTORY");
            viewPager.setAdapter(adapter);
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used for LoginActivity in onCreate. A successful login closes
        // this screen, while any other result keeps it open and asks the adapter to refresh.
        if (requestCode == APPOINTMENT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onApiResult(String result, String tag) {
        if (getErrorHandler().handleErrorIfCan(tag)) {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        setUpActionBar();
        // initializeViews must come before setUpListener, which attaches to the viewPager that
        // initializeViews assigns.
        initializeViews();
        setUpListener();
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                screenType = getIntent().getExtras().getString("screen");
            }
        } catch (Exception e) {
        }
        // Until this preference is true, LoginActivity opens over the tabs with "appointment" as
        // its screen.
        if (!PreferenceHandler.readBoolean(this, "isMobileDone", false)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("screen", "appointment");
            startActivityForResult(intent, 19);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBack();
            // Returns false after handling the home arrow, so the press is not reported as
            // consumed.
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onListNewOrderFragmentInteraction(Object item) {

    }

    @Override
    public void onListInShipFragmentInteraction(Object item) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(getString(R.string.activity_appointment));
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of each list describes the same
     * tab.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        /**
         * This override is empty, so the base class does not detach a page's fragment when the
         * page leaves the pager's retained range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Returns the same fragment instance that addFragment stored, rather than creating a new
         * one.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            fragment = mFragmentList.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } catch (Exception e) {
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title before any tab has been added.
            if (mFragmentTitleList != null && mFragmentTitleList.size() > 0) {
                return mFragmentTitleList.get(position);
            } else {
                return "";
            }
        }
    }
}
