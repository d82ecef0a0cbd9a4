/*
 * Stores, lists, marks and deletes notification rows through the NotificationsDao taken from
 * AppDatabase, and runs every DAO call on a newly started Thread so that callers never block. One
 * shared instance holds the DAO and a single Callback. deleteAll and getAllNotifications create a
 * Handler on the calling thread and post their results back through it. insert reports straight
 * from its worker thread, and delete and both setSeen variants report nothing. Each call starts
 * its own thread, so two calls run in no fixed order: a getAllNotifications made right after
 * insert may or may not see the new row.
 */
package dorlelor.app.com.yesmadamservices.module.notification;

import android.os.Handler;

import java.util.Calendar;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationsDao;

public class NotificationRepository {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares the same
     * DAO and the same callback slot.
     */
    private static NotificationRepository sInstance;

    /**
     * Holds one listener at a time; registering another replaces it, so only the most recent
     * caller of getInstance with a non-null callback gets results.
     */
    private Callback callback;
    private final AppDatabase db;
    private final NotificationsDao notificationsDao;

    public static NotificationRepository getInstance(Callback callback) {
        if (sInstance == null) sInstance = new NotificationRepository();
        // A null callback leaves the current listener in place, so getInstance(null) only fetches
        // the instance.
        if (callback != null) sInstance.setCallback(callback);
        return sInstance;
    }

    private NotificationRepository() {
        db = AppDatabase.getDatabase(Core.getAppContext());
        notificationsDao = db.notificationDao();
    }

    private NotificationRepository setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Goes through insert rather than the DAO so the demo row also gets a timestamp and the new
     * flag, and so onNewNotification fires.
     */
    public void addDemoNotification() {
        NotificationTable notificationTable = new NotificationTable();
        notificationTable.setId("2");
        notificationTable.setTitle("Title");
        notificationTable.setMessage("DeepLink: Category");
        notificationTable.setType("type");
        notificationTable.setImageUrl("");
        notificationTable.setDescription("catId: 5, subCatId: , subHeading: , serviceId: ");
        notificationTable.setCatId("5");
        notificationTable.setSubCatId("");
        notificationTable.setSubHeading("");
        notificationTable.setServiceId("");
        notificationTable.setIsReferToFriend("false");

        insert(notificationTable);
    }

    public void delete(final NotificationTable notificationTable) {
        // Runs in the background with no callback, so the caller cannot tell when the row is gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                notificationsDao.delete(notificationTable);
            }
        }).start();
    }

    public void deleteAll() {
        try {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none. The catch below then logs the error, and no thread is started.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notificationsDao.deleteAll();

                    // sending callback in UI thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback field is read when the post runs, not when deleteAll
                            // was called, so a listener swapped in between receives the result.
                            if (callback != null) callback.onClearNotifications();
                        }
                    });
                }
            }).start();

        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    public void getAllNotifications() {
        try {
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Kept final so the posted Runnable can deliver the list it captured on the
                    // worker thread.
                    final List<NotificationTable> notificationTables = notificationsDao.retrieveAll();

                    // sending callback in UI thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFetchNotifications(notificationTables);
                        }
                    });
                }
            }).start();

        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    public void insert(final NotificationTable notificationTable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // saving time stamp and new notification
                    notificationTable.setTimeStamp(Calendar.getInstance().getTimeInMillis());
                    notificationTable.setNewNotification(true);

                    notificationsDao.insert(notificationTable);

                    // Unlike the other callbacks, this one runs on the worker thread, so a
                    // listener that touches views must switch threads itself.
                    if (callback != null) callback.onNewNotification();

                } catch (Exception ex) {
                    Log.exception(ex);
                }
            }
        }).start();
    }

    /**
     * no callbacks from here!
     */
    public void setSeen() {
        new Thread(() -> {
            try {
                // Loads every row and writes each back one at a time, so N notifications cost one
                // read and N separate updates.
                final List<NotificationTable> tables = notificationsDao.retrieveAll();

                for (NotificationTable table : tables) {
                    table.setNewNotification(false);
                    notificationsDao.update(table);
                }

            } catch (Exception ex) {
                Log.exception(ex);
            }
        }).start();
    }

    /**
     * no callbacks from here!
     */
    public void setSeen(final String notificationId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<NotificationTable> tables = notificationsDao.retrieveAll();

                    for (NotificationTable table : tables) {
                        // Only the first row with a matching id is updated. If no row matches,
                        // nothing changes.
                        if (table.getId().equals(notificationId)) {
                            table.setNewNotification(false);
                            notificationsDao.update(table);
                            break;
                        }
                    }

                } catch (Exception ex) {
                    Log.exception(ex);
                }
            }
        }).start();
    }

    /**
     * callbacks
     */
    public interface Callback {

        /**
         * Delivered on the Handler thread of the deleteAll call, after the DAO's deleteAll
         * returns.
         */
        void onClearNotifications();

        /**
         * Receives the list returned by retrieveAll, posted to the Handler thread of the
         * getAllNotifications call.
         */
        void onFetchNotifications(List<NotificationTable> notificationTables);

        /**
         * Fired from the insert worker thread once the DAO insert returns without an exception.
         */
        void onNewNotification();
    }
}
