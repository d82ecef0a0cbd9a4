/*
 * Shows a swipeable series of intro pages with one dot per page, a skip button and a next button.
 * Swiping or pressing next moves the pager, and the page-change listener keeps the dots and
 * buttons in step. Skip, or next on the last page, records the intro as done and opens either home
 * or login, then closes this screen.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.storage.App;
import dorlelor.app.com.yesmadamservices.views.fragment.IntroFragment;

/**
 * First-run walkthrough shown by SplashActivity while "INTRO_DONE" is false. Skip, or continue on
 * the last page, marks the intro done and routes on as the splash screen does: home when the
 * mobile is verified, otherwise login.
 */
public class IntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page order; its length drives the page count, the number of dots and the last-page test.
     */
    private static final int[] PAGES = {
            R.layout.intro_page_one,
            R.layout.intro_page_two,
            R.layout.intro_page_three,
    };

    private ViewPager vViewPager;
    private LinearLayout vDots;
    private TextView vSkip;
    private TextView vNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        vViewPager = findViewById(R.id.view_pager);
        vDots = findViewById(R.id.dots);
        vSkip = findViewById(R.id.skip);
        vNext = findViewById(R.id.next);

        vViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return IntroFragment.newInstance(PAGES[position]);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
        vViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls(position);
            }
        });

        // One dot per page, in page order, so a dot's index matches its page position.
        for (int i = 0; i < PAGES.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setTextColor(getResources().getColor(android.R.color.white));
            // Padding is given in pixels, not dp.
            dot.setPadding(8, 0, 8, 0);
            vDots.addView(dot);
        }

        vSkip.setOnClickListener(this);
        vNext.setOnClickListener(this);
        // onPageSelected doesn't fire for the first page, so its state is set here.
        updateControls(0);
    }

    /**
     * The current page's dot is opaque, the others faded; the last page offers continue in place
     * of next and hides skip.
     */
    private void updateControls(int position) {
        for (int i = 0; i < vDots.getChildCount(); i++) {
            vDots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
        // With three pages the last index is 2, where next reads continue and skip hides.
        boolean isLast = position == PAGES.length - 1;
        vNext.setText(isLast ? R.string.intro_continue : R.string.intro_next);
        // INVISIBLE rather than GONE keeps skip's space, so the layout doesn't shift on the last
        // page.
        vSkip.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }

    private void finishIntro() {
        // Stored in preferences and in the app object; the app object's flag is set for the
        // current run.
        PreferenceHandler.writeBoolean(this, "INTRO_DONE", true);
        App.getInstance().setTutorialCompleted(true);
        // An analytics failure is logged but doesn't stop the user from leaving the intro.
        try {
            Analytics.trackIntroDone();
        } catch (Exception e) {
            Log.exception(e);
        }

        if (PreferenceHandler.readBoolean(this, "isMobileDone", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // The "home" value makes login go on to home after verification rather than return a
            // result.
            intent.putExtra("screen", "home");
            startActivity(intent);
        }
        // Finishing means back from the next screen doesn't return to the intro.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == vSkip) {
            Analytics.trackEvent("Intro Screen", "On Click", "Skip");
            finishIntro();
        } else if (v == vNext) {
            int position = vViewPager.getCurrentItem();
            if (position < PAGES.length - 1) {
                // Moves to the next page; the page-change listener then updates the controls.
                vViewPager.setCurrentItem(position + 1);
            } else {
                finishIntro();
            }
        }
    }
}
