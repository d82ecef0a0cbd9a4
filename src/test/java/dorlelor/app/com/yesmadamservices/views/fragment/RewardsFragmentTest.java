/*
 * Opens ReferActivity for a logged-in user and reads its rewards list and credited total. For
 * 9876543210 it expects two rows with their texts and a total of ₹ 100. For 9812345678 it expects
 * an empty list, ₹ 0 and the empty-state message.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;

/**
 * Rewards as refer and earn (opened from home's menu) shows them. Asha (9876543210) has a credited
 * reward and a pending one; Ritu (9812345678) none. On a phone of common size, so the list has room for
 * its rows below the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class RewardsFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    private static Activity openRefer(String mobile) {
        // Logs in before the launch, so the screen loads this user's rewards.
        AppDriver.login(mobile);
        return AppDriver.launch(ReferActivity.class, new Intent(AppDriver.app(), ReferActivity.class));
    }

    @Test
    public void listsTheUsersRewardsWithTheCreditedTotal() {
        Activity refer = openRefer("9876543210");
        RecyclerView list = refer.findViewById(R.id.recycler_view);
        // Counts from the adapter, so the check does not depend on how many rows are laid out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows show ₹ 100 but the total is ₹ 100, not ₹ 200, so the pending reward is not
        // counted.
        assertEquals("₹ 100", ((TextView) refer.findViewById(R.id.total_credit)).getText().toString());
        // getChildAt needs both rows laid out on screen, which the fixed screen size allows.
        // containsAll ignores order and any other texts in the row.
        assertTrue(AppDriver.texts(list.getChildAt(0)).containsAll(List.of("Neha Kapoor booked a service",
                "For referring Neha Kapoor", "₹ 100")));
        assertTrue(AppDriver.texts(list.getChildAt(1)).containsAll(List.of("Kavya Rao joined with your code",
                "For referring Kavya Rao", "₹ 100")));
    }

    @Test
    public void saysSoWhenThereAreNoRewards() {
        Activity refer = openRefer("9812345678");
        assertEquals(0, ((RecyclerView) refer.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("₹ 0", ((TextView) refer.findViewById(R.id.total_credit)).getText().toString());
        // Searches texts across the whole activity, not only the list.
        assertTrue(AppDriver.texts(refer).contains("No rewards yet. Refer a friend and earn when they book."));
    }
}
