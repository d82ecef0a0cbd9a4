/*
 * Checks the sync table's DAO through the app's own database instance. Inserting a row with an
 * existing title replaces it, and deleteAll empties the table. Every call goes through offMain
 * because Room rejects queries on the main thread by default.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import dorlelor.app.com.yesmadamservices.AppDriver;

/**
 * The app's Room database as the app opens it (AppDatabase.getDatabase), used off the main thread as the
 * repositories do.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static <T> T offMain(Callable<T> work) throws Exception {
        // Each call submits to a new single-thread executor and blocks on get, so an exception
        // from the work reaches the test wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static SyncTable sync(String title, long date) {
        SyncTable row = new SyncTable();
        row.setTitle(title);
        row.setDate(date);
        row.setHubId("1");
        return row;
    }

    @Test
    public void syncRowsAreReplacedOnTheSameTitleAndAllDeleted() throws Exception {
        SyncDao dao = AppDatabase.getDatabase(AppDriver.app()).syncDao();
        List<SyncTable> rows = offMain(() -> {
            // Clears any rows the shared instance already holds, so the count below is exact.
            dao.deleteAll();
            dao.insert(sync(SyncDao.HOME_BANNERS, 1L));
            dao.insert(sync(SyncDao.HOME_REVIEWS, 2L));
            dao.insert(sync(SyncDao.HOME_BANNERS, 3L));
            return dao.retrieveAll();
        });
        // The second banners row replaced the first, leaving two rows, and the banners date is the
        // later value, 3.
        assertEquals(2, rows.size());
        assertEquals(3L, offMain(() -> dao.retrieve(SyncDao.HOME_BANNERS)).getDate());
        assertNull(offMain(() -> {
            dao.deleteAll();
            return dao.retrieve(SyncDao.HOME_REVIEWS);
        }));
    }
}
