/*
 * Implements the banner DAO with Room over the `Banners` table, mapping the twelve fields of
 * `Banner` to columns. The constructor prepares an insert adapter, delete and update adapters
 * keyed by `dbColumnId`, and a shared statement that clears the table. Every write runs in its own
 * transaction, which commits only after its statement succeeds and is otherwise rolled back in
 * finally. The lookup and list methods read the cursor column by column into new `Banner` objects.
 * The three flags are stored as 1 or 0 and turned back into booleans on read. Single lookups match
 * on `id`, while deletes and updates match on `dbColumnId`.
 */
package dorlelor.app.com.yesmadamservices.storage.database.home;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.home.Banner;

@SuppressWarnings("unchecked")
public final class BannersDao_Impl extends BannersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;

  private final EntityDeletionOrUpdateAdapter<Banner> __deletionAdapterOfBanner;

  private final EntityDeletionOrUpdateAdapter<Banner> __updateAdapterOfBanner;

  /**
   * Borrowed and returned by deleteAll, so the compiled DELETE is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BannersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) stores a dbColumnId of 0 as NULL instead of 0. A Banner whose dbColumnId was
    // never set (0) therefore does not write 0 as its key, while a value such as 7 is written as
    // 7. OR REPLACE means a clash with a unique key replaces the existing row.
    this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Banners` (`dbColumnId`,`id`,`name`,`imageUrl`,`catId`,`subCatId`,`subHeading`,`serviceId`,`referToFriend`,`isThirdParty`,`voucher`,`outboundUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        stmt.bindLong(1, value.getDbColumnId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getCatId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubCatId());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubHeading());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceId());
        }
        final int _tmp;
        // The flags are bound as integers: true becomes 1 and false becomes 0.
        _tmp = value.isReferToFriend() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isThirdParty() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isVoucher() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getOutboundUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOutboundUrl());
        }
      }
    };
    // Only `dbColumnId` picks the row to delete. Other fields of the passed Banner, including
    // `id`, play no part.
    this.__deletionAdapterOfBanner = new EntityDeletionOrUpdateAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Banners` WHERE `dbColumnId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        stmt.bindLong(1, value.getDbColumnId());
      }
    };
    // dbColumnId is bound both in SET (slot 1) and in WHERE (slot 13) from the same object, so an
    // update rewrites every other column of that row but never moves it to a new key. OR ABORT
    // makes a constraint clash throw.
    this.__updateAdapterOfBanner = new EntityDeletionOrUpdateAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Banners` SET `dbColumnId` = ?,`id` = ?,`name` = ?,`imageUrl` = ?,`catId` = ?,`subCatId` = ?,`subHeading` = ?,`serviceId` = ?,`referToFriend` = ?,`isThirdParty` = ?,`voucher` = ?,`outboundUrl` = ? WHERE `dbColumnId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        stmt.bindLong(1, value.getDbColumnId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getCatId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubCatId());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubHeading());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceId());
        }
        final int _tmp;
        _tmp = value.isReferToFriend() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isThirdParty() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isVoucher() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getOutboundUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOutboundUrl());
        }
        // Slot 13 is the WHERE key. If no row has this dbColumnId, the update affects zero rows
        // and does not throw.
        stmt.bindLong(13, value.getDbColumnId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Banners";
        return _query;
      }
    };
  }

  @Override
  public void insert(Banner banner) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is never reached, and endTransaction in
    // finally discards the write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBanner.insert(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(Banner banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBanner.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Banner banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBanner.handle(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction begins and released after endTransaction,
    // in finally, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  Banner retrieve(String id) {
    // This lookup matches the `id` column, not `dbColumnId`, and binds the argument as text. A
    // null id binds NULL, which matches nothing, so the method returns null.
    final String _sql = "SELECT * FROM Banners WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor and query are both freed in the finally block below, whether mapping succeeds or
    // throws.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name and throws if the column is absent, so a renamed
      // column fails loudly instead of reading the wrong slot.
      final int _cursorIndexOfDbColumnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dbColumnId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfSubHeading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfReferToFriend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referToFriend");
      final int _cursorIndexOfIsThirdParty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfVoucher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voucher");
      final int _cursorIndexOfOutboundUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outboundUrl");
      final Banner _result;
      // Only the first matching row is mapped, and any further matches are ignored. With no rows
      // the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Banner();
        _result.setDbColumnId(_cursor.getInt(_cursorIndexOfDbColumnId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpCatId;
        _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
        _result.setCatId(_tmpCatId);
        final String _tmpSubCatId;
        _tmpSubCatId = _cursor.getString(_cursorIndexOfSubCatId);
        _result.setSubCatId(_tmpSubCatId);
        final String _tmpSubHeading;
        _tmpSubHeading = _cursor.getString(_cursorIndexOfSubHeading);
        _result.setSubHeading(_tmpSubHeading);
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _result.setServiceId(_tmpServiceId);
        final boolean _tmpReferToFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReferToFriend);
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        _tmpReferToFriend = _tmp != 0;
        _result.setReferToFriend(_tmpReferToFriend);
        final boolean _tmpIsThirdParty;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsThirdParty);
        _tmpIsThirdParty = _tmp_1 != 0;
        _result.setThirdParty(_tmpIsThirdParty);
        final boolean _tmpVoucher;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVoucher);
        _tmpVoucher = _tmp_2 != 0;
        _result.setVoucher(_tmpVoucher);
        final String _tmpOutboundUrl;
        _tmpOutboundUrl = _cursor.getString(_cursorIndexOfOutboundUrl);
        _result.setOutboundUrl(_tmpOutboundUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Banner> retrieveAll() {
    // Rows come back in ascending dbColumnId order. For example, stored keys 3, 1, 2 are returned
    // as 1, 2, 3.
    final String _sql = "select * from Banners ORDER BY dbColumnId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbColumnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dbColumnId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfSubHeading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfReferToFriend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referToFriend");
      final int _cursorIndexOfIsThirdParty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfVoucher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voucher");
      final int _cursorIndexOfOutboundUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outboundUrl");
      // The list is presized to the cursor's row count. An empty table yields an empty list rather
      // than null.
      final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Banner _item;
        _item = new Banner();
        _item.setDbColumnId(_cursor.getInt(_cursorIndexOfDbColumnId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpCatId;
        _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
        _item.setCatId(_tmpCatId);
        final String _tmpSubCatId;
        _tmpSubCatId = _cursor.getString(_cursorIndexOfSubCatId);
        _item.setSubCatId(_tmpSubCatId);
        final String _tmpSubHeading;
        _tmpSubHeading = _cursor.getString(_cursorIndexOfSubHeading);
        _item.setSubHeading(_tmpSubHeading);
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item.setServiceId(_tmpServiceId);
        final boolean _tmpReferToFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReferToFriend);
        // Same nonzero-means-true rule as in retrieve, applied to every row.
        _tmpReferToFriend = _tmp != 0;
        _item.setReferToFriend(_tmpReferToFriend);
        final boolean _tmpIsThirdParty;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsThirdParty);
        _tmpIsThirdParty = _tmp_1 != 0;
        _item.setThirdParty(_tmpIsThirdParty);
        final boolean _tmpVoucher;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVoucher);
        _tmpVoucher = _tmp_2 != 0;
        _item.setVoucher(_tmpVoucher);
        final String _tmpOutboundUrl;
        _tmpOutboundUrl = _cursor.getString(_cursorIndexOfOutboundUrl);
        _item.setOutboundUrl(_tmpOutboundUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(List<Banner> banner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any banner leaves none of
      // the list stored.
      __insertionAdapterOfBanner.insert(banner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
