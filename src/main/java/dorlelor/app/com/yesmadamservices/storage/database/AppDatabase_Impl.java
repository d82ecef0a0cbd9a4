/*
 * Builds, checks and empties the SQLite schema behind AppDatabase, and hands out its DAOs. Room
 * calls createOpenHelper once. The delegate inside it creates the eleven tables on a fresh file,
 * drops them on a destructive migration, and compares them with the expected layout after
 * migrating. On open it records the connection and starts the invalidation tracker, which DAO
 * queries rely on to learn that a table changed. Each DAO accessor builds its implementation at
 * most once and passes this database to it. The same eleven table names recur in create, drop,
 * validate, tracker and clear, and must stay in step.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dorlelor.app.com.yesmadamservices.storage.database.address.AddressesDao;
import dorlelor.app.com.yesmadamservices.storage.database.address.AddressesDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressesDao;
import dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressesDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.home.BannersDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.BannersDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.home.BestServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.BestServicesDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.home.CategoriesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.CategoriesDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.home.FooterBannersDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.FooterBannersDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.home.RecommendedServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.RecommendedServicesDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.home.ReviewsDao;
import dorlelor.app.com.yesmadamservices.storage.database.home.ReviewsDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationsDao;
import dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationsDao_Impl;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServicesDao;
import dorlelor.app.com.yesmadamservices.storage.database.service.ServicesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase, loaded by name by the database builder. The tables below are
 * the ones the DAO implementations read and write; the schema version is 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the DAO built by addressDao() and stays null until the first call. volatile makes the
  // write done inside the lock visible to threads on the unlocked fast path, so they never see a
  // half-built object.
  private volatile AddressesDao _addressesDao;

  // Built once by bannerDao(), with the same lazy, volatile pattern as the address DAO.
  private volatile BannersDao _bannersDao;

  // Built once by bestServicesDao().
  private volatile BestServicesDao _bestServicesDao;

  // Built once by categoriesDao().
  private volatile CategoriesDao _categoriesDao;

  // Built once by footerBannersDao().
  private volatile FooterBannersDao _footerBannersDao;

  // Built once by googleAddressDao().
  private volatile GoogleAddressesDao _googleAddressesDao;

  // Built once by notificationDao().
  private volatile NotificationsDao _notificationsDao;

  // Built once by recommendedServicesDao().
  private volatile RecommendedServicesDao _recommendedServicesDao;

  // Built once by reviewsDao().
  private volatile ReviewsDao _reviewsDao;

  // Built once by serviceDao().
  private volatile ServicesDao _servicesDao;

  // Built once by syncDao().
  private volatile SyncDao _syncDao;

  // Gives Room the helper that opens the database file. The RoomOpenHelper callback inside it
  // chooses between create, migrate and validate by comparing the file's stored version with the
  // delegate's version.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. Two hashes follow the delegate: the identity hash,
    // which must equal the one written into room_master_table, and a legacy hash that older files
    // may carry. If the stored hash matches neither on open, Room refuses to use the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs for a file with no schema, and again after dropAllTables during a destructive
      // migration. IF NOT EXISTS keeps a rerun from failing on tables that are already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Addresses uses the row's own id as its key, with no AUTOINCREMENT, so writing an
        // existing id targets the stored row. status, isDefault, distance, hub_id and both time
        // columns are NOT NULL integers; lat and lng are kept as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Addresses` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `country` TEXT, `address` TEXT, `address1` TEXT, `city` TEXT, `state` TEXT, `name` TEXT, `pincode` TEXT, `landmark` TEXT, `status` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `hub_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `formattedAddress` TEXT, `lat` TEXT, `lng` TEXT, `placeId` TEXT, PRIMARY KEY(`id`))");
        // Banners gets its own AUTOINCREMENT key, dbColumnId, so the server id is an ordinary
        // column. Two banners with the same id are stored as two rows, and key values are not
        // reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Banners` (`dbColumnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `imageUrl` TEXT, `catId` TEXT, `subCatId` TEXT, `subHeading` TEXT, `serviceId` TEXT, `referToFriend` INTEGER NOT NULL, `isThirdParty` INTEGER NOT NULL, `voucher` INTEGER NOT NULL, `outboundUrl` TEXT)");
        // BestServices keeps one row per subCategoryId; the other three columns are plain nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BestServices` (`subCategoryId` TEXT NOT NULL, `subcategoryJson` TEXT, `headingsJson` TEXT, `servicesJson` TEXT, PRIMARY KEY(`subCategoryId`))");
        // Categories, unlike Banners, allows NULL in every column except the key, including the
        // integer columns. Rows are keyed by a local AUTOINCREMENT dbColumnId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`dbColumnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `category` TEXT, `image` TEXT, `createdAt` INTEGER, `createdBy` INTEGER, `status` INTEGER, `sort` INTEGER)");
        // FooterBanners mirrors the Banners layout with a local AUTOINCREMENT key. Its required
        // integers include created_at, created_by, status, sort, isRefer, isThirdParty and
        // isVoucher.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FooterBanners` (`dbColumnId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `filepath` TEXT, `httppath` TEXT, `created_at` INTEGER NOT NULL, `created_by` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isRefer` INTEGER NOT NULL, `catId` TEXT, `subCatId` TEXT, `serviceId` TEXT, `subHeading` TEXT, `isThirdParty` INTEGER NOT NULL, `isVoucher` INTEGER NOT NULL, `outboundUrl` TEXT)");
        // google_address is keyed by the address text itself, so each distinct string has at most
        // one row; coordinates are stored as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `google_address` (`address` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`address`))");
        // Notifications are keyed by a text id. Only timeStamp and newNotification must be
        // present; isReferToFriend is a nullable text column here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `type` TEXT, `imageUrl` TEXT, `description` TEXT, `orderId` TEXT, `catId` TEXT, `subCatId` TEXT, `serviceId` TEXT, `isReferToFriend` TEXT, `subHeading` TEXT, `timeStamp` INTEGER NOT NULL, `newNotification` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // RecommendedServices stores one nullable text value per integer id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendedServices` (`id` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        // Reviews is keyed by the given id; rating and selected are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reviews` (`id` INTEGER NOT NULL, `name` TEXT, `review` TEXT, `rating` INTEGER NOT NULL, `httpPath` TEXT, `selected` INTEGER NOT NULL, `beauticianName` TEXT, `beauticianImage` TEXT, PRIMARY KEY(`id`))");
        // Services is keyed by a text id. quantity is the only required integer; the three
        // quantity-like columns after it are text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Services` (`id` TEXT NOT NULL, `categoryId` TEXT, `subCategoryId` TEXT, `quantity` INTEGER NOT NULL, `selectedQuantity` TEXT, `serviceQuantity` TEXT, `productSelectedQuantity` TEXT, `servicesAsJson` TEXT, PRIMARY KEY(`id`))");
        // Sync holds one date per title because title is the key, so writing the same title again
        // targets the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sync` (`title` TEXT NOT NULL, `date` INTEGER NOT NULL, `hubId` TEXT, PRIMARY KEY(`title`))");
        // room_master_table is Room's own bookkeeping table, not an entity. It is created with the
        // schema so the identity hash can be checked on every later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at Room's fixed row keeps exactly one stored hash. That hash must
        // equal the identity hash passed to RoomOpenHelper, or the next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71c82d6fe50cf768e5bc80bc7fa31e01')");
      }

      // Called when Room falls back to a destructive migration. Every entity table is dropped
      // first, then each registered callback is told, and Room then rebuilds the schema through
      // createAllTables. room_master_table is not in this list.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a file that lacks some of these tables.
        _db.execSQL("DROP TABLE IF EXISTS `Addresses`");
        _db.execSQL("DROP TABLE IF EXISTS `Banners`");
        _db.execSQL("DROP TABLE IF EXISTS `BestServices`");
        _db.execSQL("DROP TABLE IF EXISTS `Categories`");
        _db.execSQL("DROP TABLE IF EXISTS `FooterBanners`");
        _db.execSQL("DROP TABLE IF EXISTS `google_address`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `RecommendedServices`");
        _db.execSQL("DROP TABLE IF EXISTS `Reviews`");
        _db.execSQL("DROP TABLE IF EXISTS `Services`");
        _db.execSQL("DROP TABLE IF EXISTS `Sync`");
        // mCallbacks is null when the builder was given no callbacks. The loop reads the size once
        // and walks the list in order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks that seed rows find the tables
      // already in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is set before the tracker starts on this connection, and
      // both happen before user callbacks, so a callback that queries through this database finds
      // it ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection. It must come before any callback
        // that writes, or those writes would not reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room's standard step before migrations: removes any FTS content-sync triggers so
      // migrations can alter tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because the schema has no views or shadow tables, as the empty maps in
      // createInvalidationTracker show, so nothing needs rebuilding after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table against the layout the entities expect, in the order below, and returns
      // at the first mismatch, so a broken Addresses hides problems in later tables. Room runs
      // this after migrations; an invalid result stops the open with the Expected/Found text built
      // here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(20);
        // Column arguments are the name, the type affinity, NOT NULL, the position in the primary
        // key (1 for the key column, 0 otherwise), a default value (none here), and where the
        // definition came from.
        _columnsAddresses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("landmark", new TableInfo.Column("landmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("hub_id", new TableInfo.Column("hub_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("formattedAddress", new TableInfo.Column("formattedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, so a foreign key found on the real table makes
        // the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddresses = new TableInfo("Addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
        // TableInfo.read inspects the table as it actually exists in the file, so the comparison
        // is against real columns, not the CREATE text.
        final TableInfo _existingAddresses = TableInfo.read(_db, "Addresses");
        // Example: if a file's Addresses table lacks placeId, 19 columns are found against 20
        // expected. This returns false, and the message shows both layouts.
        if (! _infoAddresses.equals(_existingAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "Addresses(dorlelor.app.com.yesmadamservices.module.address.Address).\n"
                  + " Expected:\n" + _infoAddresses + "\n"
                  + " Found:\n" + _existingAddresses);
        }
        // Banners: dbColumnId is the key column; the server id is an ordinary required integer.
        final HashMap<String, TableInfo.Column> _columnsBanners = new HashMap<String, TableInfo.Column>(12);
        _columnsBanners.put("dbColumnId", new TableInfo.Column("dbColumnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("catId", new TableInfo.Column("catId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("subCatId", new TableInfo.Column("subCatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("subHeading", new TableInfo.Column("subHeading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("referToFriend", new TableInfo.Column("referToFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("isThirdParty", new TableInfo.Column("isThirdParty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("voucher", new TableInfo.Column("voucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("outboundUrl", new TableInfo.Column("outboundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanners = new TableInfo("Banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final TableInfo _existingBanners = TableInfo.read(_db, "Banners");
        if (! _infoBanners.equals(_existingBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "Banners(dorlelor.app.com.yesmadamservices.module.home.Banner).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        // BestServices: subCategoryId is both required and the key.
        final HashMap<String, TableInfo.Column> _columnsBestServices = new HashMap<String, TableInfo.Column>(4);
        _columnsBestServices.put("subCategoryId", new TableInfo.Column("subCategoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBestServices.put("subcategoryJson", new TableInfo.Column("subcategoryJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBestServices.put("headingsJson", new TableInfo.Column("headingsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBestServices.put("servicesJson", new TableInfo.Column("servicesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBestServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBestServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBestServices = new TableInfo("BestServices", _columnsBestServices, _foreignKeysBestServices, _indicesBestServices);
        final TableInfo _existingBestServices = TableInfo.read(_db, "BestServices");
        if (! _infoBestServices.equals(_existingBestServices)) {
          return new RoomOpenHelper.ValidationResult(false, "BestServices(dorlelor.app.com.yesmadamservices.storage.database.home.BestServicesTable).\n"
                  + " Expected:\n" + _infoBestServices + "\n"
                  + " Found:\n" + _existingBestServices);
        }
        // Categories: only dbColumnId is NOT NULL. The rest expect nullable columns, so a NOT NULL
        // integer in the file would fail the check.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(8);
        _columnsCategories.put("dbColumnId", new TableInfo.Column("dbColumnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("Categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "Categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "Categories(dorlelor.app.com.yesmadamservices.module.home.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // FooterBanners: 16 columns matching the CREATE statement one for one, keyed by
        // dbColumnId.
        final HashMap<String, TableInfo.Column> _columnsFooterBanners = new HashMap<String, TableInfo.Column>(16);
        _columnsFooterBanners.put("dbColumnId", new TableInfo.Column("dbColumnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("httppath", new TableInfo.Column("httppath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("created_by", new TableInfo.Column("created_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("isRefer", new TableInfo.Column("isRefer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("catId", new TableInfo.Column("catId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("subCatId", new TableInfo.Column("subCatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("subHeading", new TableInfo.Column("subHeading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("isThirdParty", new TableInfo.Column("isThirdParty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("isVoucher", new TableInfo.Column("isVoucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFooterBanners.put("outboundUrl", new TableInfo.Column("outboundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFooterBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFooterBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFooterBanners = new TableInfo("FooterBanners", _columnsFooterBanners, _foreignKeysFooterBanners, _indicesFooterBanners);
        final TableInfo _existingFooterBanners = TableInfo.read(_db, "FooterBanners");
        if (! _infoFooterBanners.equals(_existingFooterBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "FooterBanners(dorlelor.app.com.yesmadamservices.module.home.FooterBannersApi.ObjectBean).\n"
                  + " Expected:\n" + _infoFooterBanners + "\n"
                  + " Found:\n" + _existingFooterBanners);
        }
        // google_address: the address text is the key. The table name is lower case with an
        // underscore, unlike the others, and must be written the same way everywhere.
        final HashMap<String, TableInfo.Column> _columnsGoogleAddress = new HashMap<String, TableInfo.Column>(3);
        _columnsGoogleAddress.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoogleAddress.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoogleAddress.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoogleAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoogleAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoogleAddress = new TableInfo("google_address", _columnsGoogleAddress, _foreignKeysGoogleAddress, _indicesGoogleAddress);
        final TableInfo _existingGoogleAddress = TableInfo.read(_db, "google_address");
        if (! _infoGoogleAddress.equals(_existingGoogleAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "google_address(dorlelor.app.com.yesmadamservices.storage.database.address.GoogleAddressTable).\n"
                  + " Expected:\n" + _infoGoogleAddress + "\n"
                  + " Found:\n" + _existingGoogleAddress);
        }
        // Notifications: text id key, with timeStamp and newNotification required.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(14);
        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("catId", new TableInfo.Column("catId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("subCatId", new TableInfo.Column("subCatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isReferToFriend", new TableInfo.Column("isReferToFriend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("subHeading", new TableInfo.Column("subHeading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("newNotification", new TableInfo.Column("newNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "Notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "Notifications(dorlelor.app.com.yesmadamservices.storage.database.notification.NotificationTable).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // RecommendedServices: integer id key plus one nullable text column.
        final HashMap<String, TableInfo.Column> _columnsRecommendedServices = new HashMap<String, TableInfo.Column>(2);
        _columnsRecommendedServices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedServices.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedServices = new TableInfo("RecommendedServices", _columnsRecommendedServices, _foreignKeysRecommendedServices, _indicesRecommendedServices);
        final TableInfo _existingRecommendedServices = TableInfo.read(_db, "RecommendedServices");
        if (! _infoRecommendedServices.equals(_existingRecommendedServices)) {
          return new RoomOpenHelper.ValidationResult(false, "RecommendedServices(dorlelor.app.com.yesmadamservices.storage.database.home.RecommendedServicesTable).\n"
                  + " Expected:\n" + _infoRecommendedServices + "\n"
                  + " Found:\n" + _existingRecommendedServices);
        }
        // Reviews: integer id key; rating and selected are required.
        final HashMap<String, TableInfo.Column> _columnsReviews = new HashMap<String, TableInfo.Column>(8);
        _columnsReviews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("review", new TableInfo.Column("review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("httpPath", new TableInfo.Column("httpPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("beauticianName", new TableInfo.Column("beauticianName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviews.put("beauticianImage", new TableInfo.Column("beauticianImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviews = new TableInfo("Reviews", _columnsReviews, _foreignKeysReviews, _indicesReviews);
        final TableInfo _existingReviews = TableInfo.read(_db, "Reviews");
        if (! _infoReviews.equals(_existingReviews)) {
          return new RoomOpenHelper.ValidationResult(false, "Reviews(dorlelor.app.com.yesmadamservices.module.home.Review.ObjectBean).\n"
                  + " Expected:\n" + _infoReviews + "\n"
                  + " Found:\n" + _existingReviews);
        }
        // Services: text id key; quantity is the only required column apart from the key.
        final HashMap<String, TableInfo.Column> _columnsServices = new HashMap<String, TableInfo.Column>(8);
        _columnsServices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("subCategoryId", new TableInfo.Column("subCategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("selectedQuantity", new TableInfo.Column("selectedQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("serviceQuantity", new TableInfo.Column("serviceQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("productSelectedQuantity", new TableInfo.Column("productSelectedQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServices.put("servicesAsJson", new TableInfo.Column("servicesAsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServices = new TableInfo("Services", _columnsServices, _foreignKeysServices, _indicesServices);
        final TableInfo _existingServices = TableInfo.read(_db, "Services");
        if (! _infoServices.equals(_existingServices)) {
          return new RoomOpenHelper.ValidationResult(false, "Services(dorlelor.app.com.yesmadamservices.storage.database.service.ServiceTable).\n"
                  + " Expected:\n" + _infoServices + "\n"
                  + " Found:\n" + _existingServices);
        }
        // Sync is checked last; title is the key and date is required.
        final HashMap<String, TableInfo.Column> _columnsSync = new HashMap<String, TableInfo.Column>(3);
        _columnsSync.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("hubId", new TableInfo.Column("hubId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSync = new TableInfo("Sync", _columnsSync, _foreignKeysSync, _indicesSync);
        final TableInfo _existingSync = TableInfo.read(_db, "Sync");
        if (! _infoSync.equals(_existingSync)) {
          return new RoomOpenHelper.ValidationResult(false, "Sync(dorlelor.app.com.yesmadamservices.storage.database.SyncTable).\n"
                  + " Expected:\n" + _infoSync + "\n"
                  + " Found:\n" + _existingSync);
        }
        // Reached only when all eleven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "71c82d6fe50cf768e5bc80bc7fa31e01", "d0ab268c03b38700b37b8772effb393c");
    // Builds the open configuration from the builder's context and name, with the RoomOpenHelper
    // above as the callback; a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory the builder was configured with creates the helper. Later getOpenHelper() calls,
    // as in clearAllTables, reach the database through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes the tracker watches; the names must match the CREATE statements
  // exactly. With no shadow tables or views, both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Addresses","Banners","BestServices","Categories","FooterBanners","google_address","Notifications","RecommendedServices","Reviews","Services","Sync");
  }

  // Deletes every row from every entity table but keeps the tables. Call it off the main thread:
  // assertNotMainThread throws there unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using RoomDatabase's begin and end, not _db's, lets the invalidation tracker notice the
      // deletes and notify observers when the transaction ends.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters. If the last Banners row had dbColumnId 7,
      // the first insert after clearing gets 8.
      _db.execSQL("DELETE FROM `Addresses`");
      _db.execSQL("DELETE FROM `Banners`");
      _db.execSQL("DELETE FROM `BestServices`");
      _db.execSQL("DELETE FROM `Categories`");
      _db.execSQL("DELETE FROM `FooterBanners`");
      _db.execSQL("DELETE FROM `google_address`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `RecommendedServices`");
      _db.execSQL("DELETE FROM `Reviews`");
      _db.execSQL("DELETE FROM `Services`");
      _db.execSQL("DELETE FROM `Sync`");
      // Without this mark, endTransaction rolls back every delete, which is also what happens if
      // any DELETE throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the checkpoint and VACUUM below also run
      // after a rollback.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one, and the freed space then stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazily builds the single AddressesDao. The unlocked check serves every call after the first,
  // and the second check inside the lock stops two threads that both saw null from building two
  // instances.
  @Override
  public AddressesDao addressDao() {
    if (_addressesDao != null) {
      return _addressesDao;
    } else {
      synchronized(this) {
        if(_addressesDao == null) {
          _addressesDao = new AddressesDao_Impl(this);
        }
        return _addressesDao;
      }
    }
  }

  // Same once-only, double-checked construction as addressDao(), for the banners DAO.
  @Override
  public BannersDao bannerDao() {
    if (_bannersDao != null) {
      return _bannersDao;
    } else {
      synchronized(this) {
        if(_bannersDao == null) {
          _bannersDao = new BannersDao_Impl(this);
        }
        return _bannersDao;
      }
    }
  }

  // Same once-only construction, locking on this database, for the best-services DAO.
  @Override
  public BestServicesDao bestServicesDao() {
    if (_bestServicesDao != null) {
      return _bestServicesDao;
    } else {
      synchronized(this) {
        if(_bestServicesDao == null) {
          _bestServicesDao = new BestServicesDao_Impl(this);
        }
        return _bestServicesDao;
      }
    }
  }

  // Same once-only construction for the categories DAO.
  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  // Same once-only construction for the footer-banners DAO.
  @Override
  public FooterBannersDao footerBannersDao() {
    if (_footerBannersDao != null) {
      return _footerBannersDao;
    } else {
      synchronized(this) {
        if(_footerBannersDao == null) {
          _footerBannersDao = new FooterBannersDao_Impl(this);
        }
        return _footerBannersDao;
      }
    }
  }

  // Same once-only construction for the google_address DAO.
  @Override
  public GoogleAddressesDao googleAddressDao() {
    if (_googleAddressesDao != null) {
      return _googleAddressesDao;
    } else {
      synchronized(this) {
        if(_googleAddressesDao == null) {
          _googleAddressesDao = new GoogleAddressesDao_Impl(this);
        }
        return _googleAddressesDao;
      }
    }
  }

  // Same once-only construction for the notifications DAO.
  @Override
  public NotificationsDao notificationDao() {
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }

  // Same once-only construction for the recommended-services DAO.
  @Override
  public RecommendedServicesDao recommendedServicesDao() {
    if (_recommendedServicesDao != null) {
      return _recommendedServicesDao;
    } else {
      synchronized(this) {
        if(_recommendedServicesDao == null) {
          _recommendedServicesDao = new RecommendedServicesDao_Impl(this);
        }
        return _recommendedServicesDao;
      }
    }
  }

  // Same once-only construction for the reviews DAO.
  @Override
  public ReviewsDao reviewsDao() {
    if (_reviewsDao != null) {
      return _reviewsDao;
    } else {
      synchronized(this) {
        if(_reviewsDao == null) {
          _reviewsDao = new ReviewsDao_Impl(this);
        }
        return _reviewsDao;
      }
    }
  }

  // Same once-only construction for the services DAO.
  @Override
  public ServicesDao serviceDao() {
    if (_servicesDao != null) {
      return _servicesDao;
    } else {
      synchronized(this) {
        if(_servicesDao == null) {
          _servicesDao = new ServicesDao_Impl(this);
        }
        return _servicesDao;
      }
    }
  }

  // Same once-only construction for the Sync DAO; every accessor shares the lock on this database,
  // so building one DAO briefly blocks first calls to the others.
  @Override
  public SyncDao syncDao() {
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDao_Impl(this);
        }
        return _syncDao;
      }
    }
  }
}
