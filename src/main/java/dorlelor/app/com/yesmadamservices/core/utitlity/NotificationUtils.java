/*
 * Posts every notification on one high-importance channel, created on first use on Android 8 and
 * later, under an id derived from the message id. Text messages are posted directly. Picture
 * messages first fetch the bitmap with Glide, waiting up to twenty seconds, on a new thread when
 * called from the main thread. The tap intent is wrapped in a PendingIntent whose request code is
 * the notification id, so each notification keeps its own extras.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Posts push messages as system notifications. Tapping one starts the given intent; the
 * notification then goes away.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "general";
    private static final String CHANNEL_NAME = "Offers and updates";
    private static final long IMAGE_TIMEOUT_SECONDS = 20;

    private final Context mContext;

    public NotificationUtils(Context context) {
        // The application context outlives any activity passed in, and it is the one the worker
        // thread later uses.
        this.mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void showNotificationMessage(String id, String title, String message, Intent intent) {
        postNotification(id, title, message, intent, null, null);
    }

    /**
     * The picture is loaded first, off the main thread. If it cannot be loaded the message still
     * shows, as text.
     */
    public void showNotificationMessageWithImage(final String id, final String title, final String message,
                                                 final Intent intent, final String imageUrl, final String description) {
        // Glide's blocking get must not run on the main thread, so a new thread does the load and
        // the post. On any other thread, the caller's thread blocks instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    postNotification(id, title, message, intent, loadBitmap(imageUrl), description);
                }
            }).start();
        } else {
            postNotification(id, title, message, intent, loadBitmap(imageUrl), description);
        }
    }

    private Bitmap loadBitmap(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            // Waits at most IMAGE_TIMEOUT_SECONDS. A time-out, a failed load or an interrupt
            // returns null, which selects the text style below.
            return Glide.with(mContext).asBitmap().load(imageUrl).submit()
                    .get(IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.exception(e);
            return null;
        }
    }

    private void postNotification(String id, String title, String message, Intent intent, Bitmap bitmap, String description) {
        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The channel is looked up before it is created, so calling this on every post does not
        // replace one that already exists.
        createChannel(notificationManager);

        int notificationId = getNotificationId(id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(System.currentTimeMillis());

        if (intent != null) {
            // UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same request
            // code. FLAG_IMMUTABLE is only added from API 23, where it first exists.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(mContext, notificationId, intent, flags));
        }

        // A non-empty description replaces the message in both the picture summary and the
        // expanded text.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setBigContentTitle(title)
                    .setSummaryText(TextUtils.isEmpty(description) ? message : description));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(TextUtils.isEmpty(description) ? message : description));
        }
        notificationManager.notify(notificationId, builder.build());
    }

    private void createChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * A numeric message id is the notification id, so a repeated message replaces the earlier one;
     * other ids are hashed, and a missing id gets a fresh one.
     */
    private static int getNotificationId(String id) {
        if (TextUtils.isEmpty(id)) {
            // The modulo keeps the current time within int range and non-negative. Two messages
            // posted in the same millisecond share this id.
            return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        }
        try {
            // " 42 " and "42" both give 42, so repeats replace each other. "42a" fails to parse
            // and is hashed instead.
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return id.hashCode();
        }
    }

    private int getSmallIcon() {
        // The app's own icon, or a system chat icon when the app declares none (0).
        int icon = mContext.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
