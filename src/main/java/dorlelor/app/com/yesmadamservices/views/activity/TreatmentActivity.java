/*
 * Steps through wellness treatment pages in a swipeable pager with a matching indicator. Each
 * press of the continue button moves one page forward. From the last page it opens
 * WellnessPaymentActivity instead.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.views.adapter.WellnessTreatmentAdapter;
import dorlelor.app.com.yesmadamservices.views.custom.ViewPagerCustomSwipe;
import dorlelor.app.com.yesmadamservices.views.custom.WellnessTreatmentCustomIndicator;

public class TreatmentActivity extends BaseActivity implements View.OnClickListener {

    private View vContinue;

    private ViewPagerCustomSwipe viewPager;
    private WellnessTreatmentCustomIndicator pagerIndicator;
    private WellnessTreatmentAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);
        setUpActionBar();
        vContinue = findViewById(R.id.continue_);
        viewPager = findViewById(R.id.viewPager);
        pagerIndicator = (WellnessTreatmentCustomIndicator) findViewById(R.id.pagerIndicator);
        // The adapter takes no arguments, so its pages come from the adapter itself.
        mPagerAdapter = new WellnessTreatmentAdapter();
        viewPager.setAdapter(mPagerAdapter);
        pagerIndicator.setViewPager(viewPager);
        vContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Other views routed to this listener are ignored.
        if (view == vContinue) {
            final int idx = viewPager.getCurrentItem();
            // Compares against the adapter's page count, so every page is shown before
            // the payment screen opens.
            if (idx < (mPagerAdapter.getCount() - 1)) {
                viewPager.setCurrentItem(idx + 1);
            } else {
                // This screen is not finished, so going back from payment returns to the last
                // page.
                startActivity(new Intent(this, WellnessPaymentActivity.class));
            }
        }
    }
}
