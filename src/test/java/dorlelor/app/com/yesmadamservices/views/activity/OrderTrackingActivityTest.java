/*
 * Checks the order tracking screen opened from the track button on an upcoming booking in My
 * appointments. It uses the appointment helpers of the orders test. It asserts that the screen
 * lists the steps reached, with the order and provider details, and that the call button on the
 * provider step opens the dialer.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.openAppointments;
import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.row;
import static dorlelor.app.com.yesmadamservices.views.activity.OrdersActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;

/** Tracking the upcoming booking from its row in My appointments (extra KEY_ORDER). */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
        // Logs in as the user whose appointments include booking BK1003.
        AppDriver.login(OrdersActivityTest.USER);
    }

    @Test
    public void showsTheStepsReachedAndCallsTheBeautician() {
        OrdersActivity orders = openAppointments().get();
        // Tab 0 lists the upcoming bookings, where BK1003 has a track button.
        row(tab(orders, 0), "BK1003").findViewById(R.id.track_order).performClick();
        Activity tracking = AppDriver.follow(orders);

        List<String> shown = AppDriver.texts(tracking);
        assertTrue(shown.containsAll(List.of("ORDER PLACED", "Order Id: BK1003",
                "ORDER ASSIGNED TO SERVICE PROVIDER", "Name: Preeti Sharma", "JOURNEY STARTED")));
        RecyclerView steps = tracking.findViewById(R.id.recyclerView);
        // The adapter holds five steps whether or not each has been reached.
        assertEquals(5, steps.getAdapter().getItemCount());
        // The third step shows no details.
        assertEquals(View.GONE, steps.getChildAt(2).findViewById(R.id.details).getVisibility());

        // The call button sits on the second step, the one assigned to the provider.
        steps.getChildAt(1).findViewById(R.id.call).performClick();
        Intent dial = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only prefills the provider's number and does not place the call.
        assertEquals("tel:9000000001", dial.getData().toString());
    }
}
