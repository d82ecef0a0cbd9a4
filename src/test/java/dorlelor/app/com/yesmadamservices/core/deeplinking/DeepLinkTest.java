/*
 * Checks where a tapped push notification leads. Each case feeds a data message to the app's
 * messaging service and takes the content intent of the newest posted notification. It starts
 * Splash with that intent, then asserts which activity Splash starts and with what extras. setUp
 * resets the backend and signs in a returning user with location granted. Each test sets the
 * device's GPS before the push, since the location decides which route Splash takes. The category
 * case goes on to open the services screen from the forwarded intent.
 */
package dorlelor.app.com.yesmadamservices.core.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.service.task.MyAndroidFirebaseMsgService;
import dorlelor.app.com.yesmadamservices.views.activity.ReferActivity;
import dorlelor.app.com.yesmadamservices.views.activity.SplashActivity;

/**
 * A push notification's deep link, from the push through the tapped notification's Splash launch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        // The backend is reset before the login that follows, so every test starts from one fresh
        // sign-in.
        server.BackendServer.reset();
        // A returning user, signed in, who allowed location; no hub known yet.
        PreferenceHandler.writeBoolean(AppDriver.app(), "INTRO_DONE", true);
        AppDriver.login("9876543210");
        // Cleared so that getNextStartedActivity in the tests is not handed an activity the login
        // started.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        AppDriver.grantAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    private static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE));
    }

    private static void putDeviceAt(double lat, double lng) {
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // A current timestamp makes the fix recent when it is installed.
        location.setTime(System.currentTimeMillis());
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** A push arrives (the messaging service shows it) and the user taps its notification. */
    private static Activity pushAndTap(String catId, String isRefer) {
        // setupService builds the service and runs its onCreate before the message is handed to
        // it, as on a delivery.
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        // Only catId and isRefer vary between tests. The sub-category 11, service 1101 and
        // subHeading are fixed, which is why the category test expects exactly those extras.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", "7").addData("type", "1").addData("title", "Glow week")
                .addData("message", "Fruit facial at a special price").addData("catId", catId)
                .addData("subCatId", "11").addData("subHeading", "Classic Facials").addData("serviceId", "1101")
                .addData("isRefer", isRefer).build());
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // The last notification in the list is taken as the newest. Its PendingIntent's saved
        // intent is what a tap sends, and launching Splash with it replays the tap. If nothing was
        // posted, get(-1) throws and the test fails here.
        Intent tapped = shadowOf(notifications.get(notifications.size() - 1).contentIntent).getSavedIntent();
        return AppDriver.launch(SplashActivity.class, tapped);
    }

    @Test
    public void aPushWithACategoryLandsOnItsServices() {
        putDeviceAt(28.559, 77.2069);
        Activity splash = pushAndTap("1", "false");
        // The wait covers locating the device and the hub lookup that happen before Splash moves
        // on.
        AppDriver.settleUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("catId"));
        assertEquals("11", next.getStringExtra("subCatId"));
        assertEquals("Classic Facials", next.getStringExtra("subHeading"));
        assertEquals("1101", next.getStringExtra("serviceId"));
        // On the way the device was located and the server named its hub (Green Park, New Delhi).
        assertEquals("1", PreferenceHandler.readString(splash, "hub_id", ""));
        Activity services = AppDriver.launch(ServicesActivity.class, next);
        AppDriver.settleUntil(() -> AppDriver.texts(services).contains("Fruit Facial"));
        assertTrue(AppDriver.texts(services).toString(), AppDriver.texts(services).containsAll(List.of("Salon at Home", "Facials")));
    }

    @Test
    public void aCategoryNotServedAtTheHubSaysSoAndGoesHome() {
        // Lucknow's hub offers no makeup.
        putDeviceAt(26.8467, 80.9462);
        Activity splash = pushAndTap("3", "false");
        // This route shows a dialog first and moves on only later, so the wait is for the dialog,
        // not for Splash to finish.
        AppDriver.settleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("3", PreferenceHandler.readString(splash, "hub_id", ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("Service not available at your location"));
        // After 3.5 more seconds of simulated time, the dialog's route has started HomeActivity.
        AppDriver.pass(3500);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReferPushOpensReferWithoutLocatingTheDevice() {
        // GPS is off, so reaching Refer proves the refer route does not wait on a location.
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity splash = pushAndTap("0", "true");
        // Checked straight after launch with no settling in between, so Splash has already taken
        // the refer route within its start.
        assertTrue(splash.isFinishing());
        assertEquals(ReferActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Checked across every logged request, so a categories call made at any point since setUp
        // fails the test.
        assertTrue(server.BackendServer.requests().stream().noneMatch(r -> r.contains("/userapi/categories")));
    }
}
