/*
 * Checks the notification inbox: push messages go through the app's messaging service into the
 * local database, and the inbox lists them. Opening an unread notification locates the device and
 * checks the area with the backend. It then loads that hub's categories and starts the
 * notification's category screen, and the row stays marked read afterwards. The clear button
 * empties both the list and the stored inbox. The database and repository outlive a test, so setUp
 * empties the inbox and replaces the repository's listener before each run.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.module.notification.NotificationRepository;
import dorlelor.app.com.yesmadamservices.service.task.MyAndroidFirebaseMsgService;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    /** The device's geocoder (Robolectric's names no place): Green Park, New Delhi. */
    @Implements(Geocoder.class)
    public static class GreenParkGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets the app call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Every lookup returns one address with the fixed area names and the coordinates it
            // was asked about.
            Address address = new Address(Locale.getDefault());
            address.setSubLocality("Green Park");
            address.setLocality("New Delhi");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * The app's database and the inbox's repository outlive a test: empty the inbox as its clear button
     * does, and hand the repository a new listener as each inbox does, so no earlier inbox reloads this one.
     */
    public static void emptyInbox() throws Exception {
        // The delete runs on its own thread, and get() waits for it to finish. Room refuses
        // database work on the main thread by default.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(AppDriver.app()).notificationDao().deleteAll()).get();
        // Empty callbacks become the repository's listener, replacing any inbox left over from an
        // earlier test.
        NotificationRepository.getInstance(new NotificationRepository.Callback() {
            @Override
            public void onClearNotifications() {
            }

            @Override
            public void onFetchNotifications(List<NotificationTable> notificationTables) {
            }

            @Override
            public void onNewNotification() {
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        emptyInbox();
    }

    private static void deliver(String id, String title, String catId) {
        // setupService creates the messaging service, and a message is then delivered to it
        // directly.
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        // The data keys carry the notification id, title, message and category id that the inbox
        // later shows and opens.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", id).addData("type", "1").addData("title", title)
                .addData("message", title + " message").addData("catId", catId).build());
        AppDriver.settle();
    }

    private static Activity openInbox() {
        return AppDriver.launch(NotificationsActivity.class, new Intent(AppDriver.app(), NotificationsActivity.class));
    }

    private static void setDeviceLocation(double lat, double lng) {
        // Enables the GPS provider and sets its last known fix, so a location lookup has an
        // answer.
        ShadowLocationManager shadow = shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    @Config(shadows = GreenParkGeocoder.class)
    public void openingANotificationLocatesChecksTheAreaAndLandsOnItsCategory() {
        // Location permission is needed before the app reads the device location.
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setDeviceLocation(28.559, 77.2069);
        deliver("51", "Glow week", "1");
        final Activity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        // A visible status marker shows the new notification as unread.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.status).getVisibility());

        list.getChildAt(0).findViewById(R.id.container_notification).performClick();
        // The area check and category load are asynchronous, so the test waits until an activity
        // has been started.
        AppDriver.settleUntil(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        // The area check comes first and the category request for hub 1 second, in that order.
        assertEquals(Arrays.asList("POST /eligible/address/validate", "GET /userapi/categories?hubid=1&os=Android15"),
                server.BackendServer.requests().subList(0, 2));
        assertEquals("1", PreferenceHandler.readString(AppDriver.app(), "hub_id", ""));
        Activity target = AppDriver.follow(inbox);
        assertTrue(target instanceof ServicesActivity);
        // The target screen gets the notification's category id.
        assertEquals("1", target.getIntent().getStringExtra("catId"));

        RecyclerView again = ((RecyclerView) openInbox().findViewById(R.id.recyclerView));
        // A newly opened inbox shows the notification as read, so the read state is stored and not
        // only drawn.
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.status).getVisibility());
    }

    @Test
    public void clearingEmptiesTheInbox() {
        deliver("61", "Glow week", "1");
        deliver("62", "Spa days", "2");
        Activity inbox = openInbox();
        inbox.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The button with the negative id is the one labelled "Yes" that confirms clearing.
        TextView yes = confirm.findViewById(R.id.app_dialog_negative);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        AppDriver.settle();

        assertEquals(0, ((RecyclerView) inbox.findViewById(R.id.recyclerView)).getChildCount());
        assertTrue(AppDriver.texts(inbox).contains("No data found"));
        // After clearing, the empty message shows and the delete button is hidden.
        assertEquals(View.GONE, inbox.findViewById(R.id.delete).getVisibility());
        // A new inbox is empty too, so the stored rows were deleted and not just hidden.
        assertTrue(AppDriver.texts(openInbox()).contains("No data found"));
    }
}
