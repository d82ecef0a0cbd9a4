/*
 * Feeds Firebase messages and tokens straight into the messaging service, then checks the results
 * in three places: the shadow NotificationManager, the in-app notification list and the backend's
 * recorded events. A data message becomes both a notification, whose id is the message's id, and
 * an inbox entry; a message without data produces neither. A new token is always saved in
 * preferences but is posted to the backend only while a user is signed in. The inbox is emptied
 * before each test so counts start from zero.
 */
package dorlelor.app.com.yesmadamservices.service.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import dorlelor.app.com.yesmadamservices.AppDriver;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.views.activity.NotificationsActivity;
import dorlelor.app.com.yesmadamservices.views.activity.NotificationsActivityTest;
import dorlelor.app.com.yesmadamservices.views.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAndroidFirebaseMsgServiceTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        server.BackendServer.reset();
        NotificationsActivityTest.emptyInbox();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void twoDataMessagesAreShownAndListedNewestFirstAsUnseen() {
        // setupService creates the service through its lifecycle, so onMessageReceived can be
        // called directly with built messages.
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", "41").addData("type", "1").addData("title", "Glow week")
                .addData("message", "Fruit facial at a special price").addData("catId", "1").build());
        // Settles so the first message is stored before the second arrives; that order decides the
        // list order later.
        AppDriver.settle();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", "42").addData("type", "2").addData("title", "Invite friends")
                .addData("message", "Get Rs 100 for every friend")
                .addData("bitmap", server.BackendServer.baseUrl() + "/img/banner-refer.png").build());
        // the picture is fetched off the main thread before the notification shows
        AppDriver.settleUntil(() -> shadowOf(notifications()).getNotification(42) != null);

        assertEquals(2, shadowOf(notifications()).size());
        // Notifications are looked up by the message ids 41 and 42.
        Notification text = shadowOf(notifications()).getNotification(41);
        assertEquals("Glow week", text.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the text notification opens the splash screen, carrying the category and a flag
        // saying it came from a notification.
        Intent tap = shadowOf(text.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("catId"));
        assertTrue(tap.getBooleanExtra("KEY_IS_NOTIFICATION", false));
        Notification image = shadowOf(notifications()).getNotification(42);
        // The type 2 message shows its downloaded image as the notification picture, and its tap
        // intent carries no KEY_NOTIFICATION_ID extra.
        assertNotNull(image.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(null, shadowOf(image.contentIntent).getSavedIntent().getStringExtra("KEY_NOTIFICATION_ID"));

        Activity inbox = AppDriver.launch(NotificationsActivity.class, new Intent(AppDriver.app(), NotificationsActivity.class));
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        // The newer message, 42, is listed first, and both status markers are visible because
        // neither message has been read.
        assertEquals(2, list.getChildCount());
        assertTrue(AppDriver.texts(list.getChildAt(0)).contains("Invite friends"));
        assertTrue(AppDriver.texts(list.getChildAt(1)).contains("Glow week"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.status).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.status).getVisibility());
    }

    @Test
    public void aMessageWithoutDataIsIgnored() {
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        // The message has an id but no data map, so the service neither notifies nor stores it.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m-1").build());
        AppDriver.settle();

        assertEquals(0, shadowOf(notifications()).size());
        Activity inbox = AppDriver.launch(NotificationsActivity.class, new Intent(AppDriver.app(), NotificationsActivity.class));
        // The empty inbox shows its placeholder text.
        assertTrue(AppDriver.texts(inbox).contains("No data found"));
    }

    @Test
    public void aNewTokenIsKeptAndPostedOnceSignedIn() {
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onNewToken("token-before-sign-in");
        AppDriver.settle();
        assertEquals("token-before-sign-in", PreferenceHandler.readString(AppDriver.app(), "REGID", ""));
        // With no signed-in user, no fcm event reaches the backend.
        assertTrue(server.BackendServer.events("fcm").isEmpty());

        AppDriver.login("9876543210");
        // After login, the same call both replaces the saved token and posts it once.
        service.onNewToken("token-2");
        AppDriver.settle();
        assertEquals("token-2", PreferenceHandler.readString(AppDriver.app(), "REGID", ""));
        List<Map<String, Object>> posted = server.BackendServer.events("fcm");
        assertEquals(1, posted.size());
        assertEquals("token-2", posted.get(0).get("fcm"));
        // The user value is read through Number because the decoded event may hold it as Integer
        // or Long.
        assertEquals(101L, ((Number) posted.get(0).get("user")).longValue());
    }
}
