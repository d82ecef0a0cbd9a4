/*
 * Caches place entries in a local table through a lazily created singleton, running every DAO call
 * on a new thread. Only getAllAddresses returns data, posting the rows to its Callback through a
 * Handler made on the calling thread, so that thread needs a Looper.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.os.Handler;

import java.util.List;

import dorlelor.app.com.yesmadamservices.core.Core;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.storage.database.AppDatabase;
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressTable;
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressesDao;

public class GoogleAddressRepository {

    private static GoogleAddressRepository sInstance;
    private final GoogleAddressesDao dao;

    public GoogleAddressRepository() {
        dao = AppDatabase.getDatabase(Core.getInstance().getApplicationContext()).googleAddressDao();
    }

    public static GoogleAddressRepository getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleAddressRepository();
        }
        return sInstance;
    }

    /**
     * Runs in the background and reports nothing back to the caller.
     */
    public void delete(final GoogleAddressTable address) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                dao.delete(address);
            }
        };
        thread.start();
    }

    /**
     * The callback is never called and the posted Runnable is empty, so callers get no signal when
     * the table is cleared. The try only covers creating the Handler and starting the thread.
     */
    public void deleteAll(final Callback callback) {

        try {
            final Handler handler = new Handler();
            Thread thread = new Thread() {

                @Override
                public void run() {
                    dao.deleteAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            };
            thread.start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public interface Callback {
        void onFetchAddresses(List<GoogleAddressTable> data);
    }

    /**
     * Reads all rows off the calling thread and hands them to callback on the Handler's thread, so
     * callback must not be null.
     */
    public void getAllAddresses(final Callback callback) {
        try {
            final Handler handler = new Handler();
            Thread thread = new Thread() {

                @Override
                public void run() {
                    final List<GoogleAddressTable> data = dao.retrieveAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchAddresses(data);
                        }
                    });
                }
            };
            thread.start();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Insert errors are caught and logged inside the thread, so a failed insert goes unseen by the
     * caller.
     */
    public void insert(final GoogleAddressTable googleAddressTable) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    dao.insert(googleAddressTable);
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        };
        thread.start();
    }
}
