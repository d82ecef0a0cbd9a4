/*
 * Wraps ServicesDao so every database call runs on a new thread. The single instance is made
 * lazily and opens the database with the application context from Core. Reads and deleteAll post
 * their results back through a Handler made on the calling thread, so their callbacks run there;
 * insert and delete give no result. Separate calls run on separate threads, so nothing fixes the
 * order in which their writes land.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.os.Handler;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServiceTable;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServicesDao;

public class ServiceRepository {

    private static ServiceRepository sInstance;
    private final ServicesDao dao;

    public ServiceRepository() {
        AppDatabase appDatabase = AppDatabase.getDatabase(Core.getInstance()
                .getApplicationContext());
        dao = appDatabase.serviceDao();
    }

    public static ServiceRepository getInstance() {
        if (sInstance == null)
            sInstance = new ServiceRepository();
        return sInstance;
    }

    public void delete(final ServiceTable serviceTable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(serviceTable);
            }
        }).start();
    }

    public void deleteAll(final Callback callback) {
        try {
            // The Handler binds to the calling thread's Looper; on a thread without one the
            // constructor throws, the catch below logs it, and the callback never runs.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    dao.deleteAll();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDeleteServices();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void getAllServices(final Callback callback) {
        try {
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The list is declared final so the posted Runnable can carry it back to the
                    // Handler's thread.
                    final List<ServiceTable> services = dao.retrieveAll();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchServices(services);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public void insert(final ServiceTable serviceTable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed insert is only logged; the caller is never told.
                    dao.insert(serviceTable);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }).start();
    }

    public interface Callback {
        void onDeleteServices();

        void onFetchServices(List<ServiceTable> services);
    }
}
