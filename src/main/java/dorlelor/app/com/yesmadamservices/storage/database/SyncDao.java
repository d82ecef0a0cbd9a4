/*
 * Declares access to the Sync table. Its rows are keyed by title and record a date and a hub id
 * for each home-screen section named by the title constants.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

import java.util.List;

public abstract class SyncDao {

    public static final String HOME_BANNERS = "HOME_BANNERS";
    public static final String HOME_BEST_SERVICES = "HOME_BEST_SERVICES";
    public static final String HOME_CATEGORIES = "HOME_CATEGORIES";
    public static final String HOME_FOOTER_BANNERS = "HOME_FOOTER_BANNERS";
    public static final String HOME_RECOMMENDED_SERVICES = "HOME_RECOMMENDED_SERVICES";
    public static final String HOME_REVIEWS = "HOME_REVIEWS";
    public static final long EXPIRATION_DAYS = 3L; //Number of days for the database to expire

    /**
     * Package-private, so only code in this package can delete a single row.
     */
    abstract void delete(SyncTable syncTable);

    public abstract void deleteAll();

    public abstract void insert(SyncTable syncTable);

    /**
     * Returns null when no row has the given title.
     */
    public abstract SyncTable retrieve(final String title);

    public abstract List<SyncTable> retrieveAll();

    public abstract void update(SyncTable syncTable);

    public abstract void insert(List<SyncTable> syncTableList);
}
