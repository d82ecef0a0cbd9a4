/*
 * Checks the three-page beauty coins screen, launched directly and seen as a guest. The first page
 * shows the steps, the second shows history rows whose detail dialog explains what the coins went
 * on, and the redeem button on either page moves the pager to the third, products page. page finds
 * a page's view by the class of its fragment in the support FragmentManager. BookingSteps.layOut
 * runs after the launch, after each page change and on the dialog, so that RecyclerView children
 * exist before they are read.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BookingSteps;
import dorlelor.app.com.yesmadamservices.views.fragment.BeautyCoinsHistoryFragment;
import dorlelor.app.com.yesmadamservices.views.fragment.BeautyCoinsHowItWorksFragment;
import dorlelor.app.com.yesmadamservices.views.fragment.BeautyCoinsProductsFragment;

@RunWith(RobolectricTestRunner.class)
public class BeautyCoinsActivityTest {

    /**
     * Fragment classes in pager order, so index 0 to 2 matches the ViewPager positions the test
     * asserts. Reordering this list changes which view page returns.
     */
    private static final List<Class<?>> TABS = List.of(BeautyCoinsHowItWorksFragment.class,
            BeautyCoinsHistoryFragment.class, BeautyCoinsProductsFragment.class);

    /** The page of tab {@code index}, its fragment's view. */
    private static View page(FragmentActivity coins, int index) {
        // Matches the exact class, not a subclass, and returns the first such fragment. getView is
        // null until that fragment's view has been created.
        for (Fragment fragment : coins.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == TABS.get(index)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void stepsAndHistoryShowAndRedeemOpensTheProducts() {
        // As the home menu's "Beauty coins" entry opens it.
        FragmentActivity coins = AppDriver.launch(BeautyCoinsActivity.class, new Intent(AppDriver.app(), BeautyCoinsActivity.class));
        // A layout pass is needed so the pager's pages and their lists have children to read.
        BookingSteps.layOut(coins);
        ViewPager pager = coins.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        RecyclerView steps = page(coins, 0).findViewById(R.id.recyclerView);
        assertEquals(4, steps.getAdapter().getItemCount());
        List<String> howItWorks = AppDriver.texts(steps);
        assertTrue(howItWorks.toString(), howItWorks.containsAll(List.of("BOOK A SERVICE", "EARN BEAUTY POINTS",
                "Earn 10 beauty coins for every ₹100 spent on Yes Madam")));
        // A guest sees no coin balance.
        assertEquals(View.GONE, page(coins, 0).findViewById(R.id.vBeautyAmountContainer).getVisibility());

        // Redeem on the first page moves the pager to index 2, the products page.
        page(coins, 0).findViewById(R.id.redeem).performClick();
        AppDriver.settle();
        assertEquals(2, pager.getCurrentItem());

        // History: each row's "Know more" shows what the coins went on.
        pager.setCurrentItem(1);
        AppDriver.settle();
        // After switching pages, another layout pass is needed before the history list's rows
        // exist.
        BookingSteps.layOut(coins);
        RecyclerView history = page(coins, 1).findViewById(R.id.recyclerView);
        assertEquals(5, history.getAdapter().getItemCount());
        history.getChildAt(0).findViewById(R.id.knowMore).performClick();
        AppDriver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is laid out before its texts are collected from the decor view, and its first
        // text is the heading.
        BookingSteps.layOut(dialog);
        List<String> details = AppDriver.texts(dialog.getWindow().getDecorView());
        assertEquals(details.toString(), "You used 50 Beauty Coins for order Biotanica Brightening Face Sheet Mask", details.get(0));
        assertTrue(details.toString(), details.contains("Beauty product will be delivered on your next service by beautician"));
        // The second step has no description, and as the last one no line below its icon.
        RecyclerView dialogSteps = dialog.findViewById(R.id.recyclerView);
        // Child 1 is the second and final step in the dialog's list.
        ViewGroup last = (ViewGroup) dialogSteps.getChildAt(1);
        assertEquals(View.GONE, last.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.verticalDivider).getVisibility());
        dialog.dismiss();

        // Redeem on the history page also moves to index 2, whose products list has five items.
        page(coins, 1).findViewById(R.id.redeem).performClick();
        AppDriver.settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, ((RecyclerView) page(coins, 2).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
