/*
 * Shows the beauty coins section as three swipeable tabs in a fixed order: how it works, history
 * and products. The pager adapter keeps the fragments and their titles in two parallel lists
 * filled in the order of the addFragment calls, and the tab strip takes its labels from those
 * titles. The fragments of the first two tabs call onClickRedeem, which jumps the pager to the
 * products tab by its index.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.views.fragment.BeautyCoinsHistoryFragment;
import dorlelor.app.com.yesmadamservices.views.fragment.BeautyCoinsHowItWorksFragment;
import dorlelor.app.com.yesmadamservices.views.fragment.BeautyCoinsProductsFragment;

/**
 * Beauty coins in three tabs: how they are earned, the user's coin history and the products the
 * coins buy. The redeem buttons of the first two tabs move to the products tab.
 */
public class BeautyCoinsActivity extends BaseActivity {

    /**
     * Must match the position of the products fragment in the addFragment calls; reordering the
     * tabs without changing it would make redeem open the wrong tab.
     */
    private static final int TAB_PRODUCTS = 2;

    private ViewPager vViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_coins);
        setUpActionBar();
        setToolbarTitle(getString(R.string.beauty_coins_title));

        vViewPager = findViewById(R.id.viewPager);
        TabLayout vTabLayout = findViewById(R.id.tabLayout);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tab order follows these calls: index 0 how it works, 1 history, 2 products.
        adapter.addFragment(BeautyCoinsHowItWorksFragment.newInstance(), getString(R.string.beauty_coins_tab_how_it_works));
        adapter.addFragment(BeautyCoinsHistoryFragment.newInstance(), getString(R.string.beauty_coins_tab_history));
        adapter.addFragment(BeautyCoinsProductsFragment.newInstance(), getString(R.string.beauty_coins_tab_products));
        // With three pages, a limit of 2 keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        vViewPager.setOffscreenPageLimit(2);
        vViewPager.setAdapter(adapter);
        // Binding after setAdapter lets the tab strip read the page titles from the adapter.
        vTabLayout.setupWithViewPager(vViewPager);
        Analytics.trackScreen("Beauty Coins Screen");
    }

    /**
     * Called by the redeem buttons of the how-it-works and history tabs: coins are redeemed on the
     * products, so their tab is shown.
     */
    public void onClickRedeem() {
        Analytics.trackEvent("Beauty Coins Screen", "On Click", "Redeem");
        // Switches with the default animation to the page at index 2.
        vViewPager.setCurrentItem(TAB_PRODUCTS);
    }

    /**
     * Fragments and titles sit at the same index in two lists, so addFragment must be the only way
     * to add either.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            // With this behaviour only the page on screen reaches the resumed state; the others
            // stop at started.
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
}
