/*
 * Defines the Room database that caches addresses, home-screen sections, notifications, services
 * and sync records, each reached through its own DAO accessor. Callers get the one shared instance
 * from getDatabase, which builds it on first use with the application context. The DAO accessors
 * are abstract, and Room supplies their implementations.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.storage.database.address.AddressesDao;
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.BannersDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.BestServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.CategoriesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.FooterBannersDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.RecommendedServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.ReviewsDao;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationsDao;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServicesDao;

public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "AppDatabase";
    private static AppDatabase sInstance;

    public abstract AddressesDao addressDao();

    public abstract BannersDao bannerDao();

    public abstract BestServicesDao bestServicesDao();

    public abstract CategoriesDao categoriesDao();

    public abstract FooterBannersDao footerBannersDao();

    public abstract GoogleAddressesDao googleAddressDao();

    public abstract NotificationsDao notificationDao();

    public abstract RecommendedServicesDao recommendedServicesDao();

    public abstract ReviewsDao reviewsDao();

    public abstract ServicesDao serviceDao();

    public abstract SyncDao syncDao();

    /**
     * @param context Application context
     * @return Database instance
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        // synchronized on the class, so two threads calling at once still build only one database.
        if (sInstance == null) {
            char[] key = context.getResources().getString(R.string.passphrase).toCharArray();

            RoomDatabase.Builder<AppDatabase> builder =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME);
            // When the schema version changes and no migration is provided, Room drops and
            // recreates the tables. Every cached row is then lost and must be fetched again.
            builder.fallbackToDestructiveMigration();
            sInstance = builder.build();
        }
        return sInstance;
    }
}
