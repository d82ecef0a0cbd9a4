/*
 * Drives the appointments screen under Robolectric against the backend that AppDriver starts. The
 * tests check which bookings land in the ongoing and history tabs, the login request sent when
 * nobody is signed in, the feedback prompt and what follows it, and location sharing. Each test
 * resets the backend, logs in or stays logged out, then openAppointments runs the activity up to
 * resumed and settles its requests so the lists hold rows before any assertion. Rows are found by
 * order id among a tab's texts. Dialogs are read as the latest one shown, so each assertion
 * depends on the order in which dialogs appear.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.views.custom.smiley.SmRating;
import dorlelor.app.com.yesmadamservices.views.dialog.OrderFeedbackDialog;
import dorlelor.app.com.yesmadamservices.views.dialog.ReferDialog;

/**
 * My appointments as home's menu opens it, for 9876543210 of the stand-in's users.json: BK1003 upcoming
 * (provider assigned), BK1001 completed without feedback, BK1002 completed and rated.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    /**
     * Phone number that AppDriver.login signs in as; every booking these tests look for belongs to
     * this user.
     */
    static final String USER = "9876543210";

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Resetting after starting gives each test the same bookings and an empty request log, so
        // feedback or status changes from one test never carry into the next.
        server.BackendServer.reset();
    }

    /** Opens the appointments screen with the intent home's menu sends; kept as a controller to resume it later. */
    static ActivityController<OrdersActivity> openAppointments() {
        AppDriver.installProviders();
        // setup() takes the activity through create, start and resume; the settle that follows
        // lets its list requests finish, and the controller is returned so a test can pause or
        // resume it later.
        ActivityController<OrdersActivity> controller = Robolectric.buildActivity(OrdersActivity.class,
                new Intent(AppDriver.app(), OrdersActivity.class)).setup();
        AppDriver.settle();
        return controller;
    }

    /** The list of the ONGOING (0) or HISTORY (1) tab. */
    static RecyclerView tab(OrdersActivity orders, int index) {
        // Relies on the fragment manager listing the tab fragments in tab order. getView is
        // non-null only once a fragment's view exists, which is why callers open the screen
        // through openAppointments first.
        return orders.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.list);
    }

    /** The row of {@code list} that shows {@code orderId}, or null. */
    static View row(RecyclerView list, String orderId) {
        // Only attached children are scanned, so a row that the RecyclerView has not laid out
        // yields null just like an absent booking.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(orderId)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so the isShowing check makes a closed
        // dialog fail here instead of being returned.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    static List<String> texts(Dialog dialog) {
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the face at {@code index} (0 Terrible .. 4 Great) as a finger does. */
    private static void tapSmiley(SmRating rating, int index) {
        // The view is split into five equal slots and the touch lands in the centre of one; for
        // index 3 on a 500 px wide view, x = 500 * 3.5 / 5 = 350, the middle of the fourth face.
        float x = rating.getWidth() * (index + 0.5f) / 5;
        float y = rating.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart reach the view as a tap rather than a drag.
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsUpcomingUnderOngoingAndPastUnderHistory() {
        AppDriver.login(USER);
        OrdersActivity orders = openAppointments().get();

        View upcoming = row(tab(orders, 0), "BK1003");
        assertTrue(AppDriver.texts(upcoming).containsAll(List.of("Spa Pedicure, Classic Manicure",
                "Service Provider Assigned", "Track order", "Share location")));
        // A completed booking must not also show under ongoing.
        assertNull(row(tab(orders, 0), "BK1001"));
        RecyclerView history = tab(orders, 1);
        // Completed bookings in history have no Track order action.
        assertFalse(AppDriver.texts(row(history, "BK1001")).contains("Track order"));
        assertTrue(AppDriver.texts(row(history, "BK1002")).contains("Very relaxing"));
    }

    @Test
    public void asksToLogInWhenLoggedOut() {
        OrdersActivity orders = openAppointments().get();

        // The lists' requests are refused too (HTTP 401), which logs out and opens login afresh; the
        // screen's own request for a login is the one with its request code.
        ShadowActivity.IntentForResult login = shadowOf(orders).getNextStartedActivityForResult();
        // Skips other intents started for a result until it finds the one with the screen's
        // request code 19.
        while (login != null && login.requestCode != 19) {
            login = shadowOf(orders).getNextStartedActivityForResult();
        }
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("appointment", login.intent.getStringExtra("screen"));
        // The refused requests leave the ongoing list empty.
        assertNull(row(tab(orders, 0), "BK1003"));
    }

    @Test
    public void ratesThePastAppointmentItAsksAbout() {
        AppDriver.login(USER);
        OrdersActivity orders = openAppointments().get();

        // Opening appointments asks about the completed booking still without feedback.
        Dialog prompt = latestDialog();
        // The dialog is already up once openAppointments returns, so it is raised while the screen
        // loads.
        assertTrue(prompt instanceof OrderFeedbackDialog);
        // Only the prefix is compared, because the date after "on " comes from the booking.
        assertTrue(texts(prompt).get(0).startsWith("How was your Fruit Facial, Full Legs Waxing on "));
        // Index 3 is the fourth face, which is the rating of 4 asserted on the history row below.
        tapSmiley(prompt.findViewById(R.id.ratingBar), 3);
        prompt.findViewById(R.id.submit).performClick();
        // Lets the submit request finish before the thanks dialog is looked up.
        AppDriver.settle();
        Dialog thanks = latestDialog();
        assertEquals("Thank you for your feedback!", texts(thanks).get(0));
        thanks.findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();

        // A rating of 4 or more is followed by the refer prompt; the past row now shows the rating.
        assertTrue(latestDialog() instanceof ReferDialog);
        View rated = row(tab(orders, 1), "BK1001");
        // The feedback section of the row shows only once a rating is stored, and it carries the 4
        // given through the prompt.
        assertEquals(View.VISIBLE, rated.findViewById(R.id.thirdlayout).getVisibility());
        assertEquals(4f, ((SmRating) rated.findViewById(R.id.ratingBars)).getRating(), 0f);
    }

    @Test
    public void feedbackFromARowIsForThatRowAfterThePromptWasClosed() {
        // Sets order 1003 to status 5 before the screen loads, so that BK1003 is the completed
        // booking the prompt asks about.
        server.BackendServer.setOrderStatus(1003, 5);
        AppDriver.login(USER);
        OrdersActivity orders = openAppointments().get();
        // The prompt asks about the latest completed booking, BK1003; the user closes it.
        Dialog prompt = latestDialog();
        assertTrue(texts(prompt).get(0).startsWith("How was your Spa Pedicure, Classic Manicure on "));
        // Cancel closes the prompt without rating anything.
        prompt.findViewById(R.id.cancel).performClick();

        // Opens feedback from BK1001's own row and submits without tapping a face.
        row(tab(orders, 1), "BK1001").findViewById(R.id.layoutfeedback).performClick();
        Dialog feedback = latestDialog();
        feedback.findViewById(R.id.submit).performClick();
        AppDriver.settle();
        latestDialog().findViewById(R.id.app_dialog_positive).performClick();
        AppDriver.settle();

        RecyclerView history = tab(orders, 1);
        // BK1003, which the closed prompt was about, stays unrated, so the submitted feedback went
        // to the row it was opened from.
        assertEquals(View.GONE, row(history, "BK1003").findViewById(R.id.thirdlayout).getVisibility());
        assertEquals(View.VISIBLE, row(history, "BK1001").findViewById(R.id.thirdlayout).getVisibility());
    }

    @Test
    public void sharesTheCurrentLocationWithTheBeautician() {
        // The permissions and the last known location must be in place before the screen opens,
        // because sharing reads them when the button is tapped.
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.5590);
        here.setLongitude(77.2069);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Makes the shadowed LocationManager return this fix from getLastKnownLocation for GPS.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AppDriver.login(USER);
        OrdersActivity orders = openAppointments().get();

        row(tab(orders, 0), "BK1003").findViewById(R.id.share_location).performClick();
        AppDriver.settle();

        assertEquals("Your location is shared with Preeti Sharma.", texts(latestDialog()).get(0));
        // Checks that the share reached the backend as a POST to this route.
        assertTrue(server.BackendServer.requests().contains("POST /order/share-current-loaction-for-order"));
    }
}
