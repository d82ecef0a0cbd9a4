package dorlelor.app.com.yesmadamservices.service.task;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class MyAndroidFirebaseMsgServiceTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        server.BackendServer.reset();
    }

    private static RemoteMessage push(String id, String type, String title, String catId) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com").setFrom("/topics/offers")
                .addData("id", id).addData("type", type).addData("title", title)
                .addData("message", title + " message").addData("catId", catId).build();
    }

    @Test
    public void twoDataMessagesAreShownAndListedNewestFirst() {
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onMessageReceived(push("41", "1", "Glow week", "1"));
        AppDriver.pass(50);
        service.onMessageReceived(push("42", "1", "Spa days", "2"));
        AppDriver.settle();

        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(2, shown.size());
        Notification first = shadowOf(nm).getNotification(41);
        assertEquals("Glow week", first.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals("1", tap.getStringExtra("catId"));

        Activity inbox = AppDriver.launch(NotificationsActivity.class, new Intent(AppDriver.app(), NotificationsActivity.class));
        List<String> texts = AppDriver.texts(inbox);
        System.out.println("INBOX " + texts);
        assertTrue(texts.indexOf("Spa days") < texts.indexOf("Glow week"));
    }

    @Test
    public void onNewTokenIsSavedAndPostedForTheSignedInUser() {
        AppDriver.login("9876543210");
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onNewToken("tok-1");
        AppDriver.settle();
        assertEquals("tok-1", PreferenceHandler.readString(AppDriver.app(), "REGID", ""));
        List<Map<String, Object>> fcm = server.BackendServer.events("fcm");
        System.out.println("FCM " + fcm);
        assertEquals("tok-1", fcm.get(0).get("fcm"));
    }
}
