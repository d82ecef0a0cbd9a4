/*
 * Stores FooterBannersApi.ObjectBean values in the FooterBanners table through a RoomDatabase. The
 * constructor builds four reusable statements: insert-or-replace, delete by dbColumnId, update by
 * dbColumnId and delete-all. Each write method runs one of these statements inside its own
 * transaction and commits only when the statement returns without throwing. The two read methods
 * run a SELECT, look up all sixteen column indexes by name and copy each row into a new bean,
 * turning the stored 0/1 integers back into booleans. Reads and writes share only the database
 * handle; no rows are cached between calls.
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

import dorlelor.app.com.yesmadamservices.module.home.FooterBannersApi;

/**
 * Every adapter and statement field is built once in the constructor and reused on each call, so
 * the SQL text and binding order for an operation live in exactly one place.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FooterBannersDao_Impl extends FooterBannersDao {
  // The one database handle used for every transaction and query here; the adapters are built on
  // the same instance.
  private final RoomDatabase __db;

  // Shared by both insert overloads, so single and list inserts follow the same conflict rule and
  // the same binding order.
  private final EntityInsertionAdapter<FooterBannersApi.ObjectBean> __insertionAdapterOfObjectBean;

  // Its bind reads only dbColumnId from the bean, so the other fields may hold any value when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<FooterBannersApi.ObjectBean> __deletionAdapterOfObjectBean;

  private final EntityDeletionOrUpdateAdapter<FooterBannersApi.ObjectBean> __updateAdapterOfObjectBean;

  // A single compiled DELETE that deleteAll acquires and must release after each use, so repeated
  // calls reuse it instead of recompiling.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FooterBannersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObjectBean = new EntityInsertionAdapter<FooterBannersApi.ObjectBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dbColumnId of 0 into NULL before it reaches the table. For example,
        // a bean with dbColumnId 0 inserts NULL into that column, while a bean with 7 inserts 7
        // and replaces any existing row it conflicts with rather than failing.
        return "INSERT OR REPLACE INTO `FooterBanners` (`dbColumnId`,`id`,`filepath`,`httppath`,`created_at`,`created_by`,`status`,`sort`,`isRefer`,`catId`,`subCatId`,`serviceId`,`subHeading`,`isThirdParty`,`isVoucher`,`outboundUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FooterBannersApi.ObjectBean value) {
        // Position 1 feeds the nullif in the SQL, so binding 0 here stores NULL, not 0.
        stmt.bindLong(1, value.getDbColumnId());
        stmt.bindLong(2, value.getId());
        // A null String is bound as SQL NULL rather than passed to bindString; every String column
        // below follows the same pattern.
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getHttppath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHttppath());
        }
        stmt.bindLong(5, value.getCreated_at());
        stmt.bindLong(6, value.getCreated_by());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a stored
        // 5 would also read back as true.
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isRefer() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getCatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubCatId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServiceId());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubHeading());
        }
        final int _tmp_2;
        _tmp_2 = value.isThirdParty() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isVoucher() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getOutboundUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOutboundUrl());
        }
      }
    };
    this.__deletionAdapterOfObjectBean = new EntityDeletionOrUpdateAdapter<FooterBannersApi.ObjectBean>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so a bean whose dbColumnId is on no row deletes nothing.
        return "DELETE FROM `FooterBanners` WHERE `dbColumnId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FooterBannersApi.ObjectBean value) {
        stmt.bindLong(1, value.getDbColumnId());
      }
    };
    this.__updateAdapterOfObjectBean = new EntityDeletionOrUpdateAdapter<FooterBannersApi.ObjectBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure throw instead of skipping the row, which
        // leaves the caller's transaction uncommitted. A WHERE key that matches no row simply
        // changes nothing.
        return "UPDATE OR ABORT `FooterBanners` SET `dbColumnId` = ?,`id` = ?,`filepath` = ?,`httppath` = ?,`created_at` = ?,`created_by` = ?,`status` = ?,`sort` = ?,`isRefer` = ?,`catId` = ?,`subCatId` = ?,`serviceId` = ?,`subHeading` = ?,`isThirdParty` = ?,`isVoucher` = ?,`outboundUrl` = ? WHERE `dbColumnId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FooterBannersApi.ObjectBean value) {
        // Positions 1 to 16 follow the same column order as the insert adapter, so a column added
        // to one bind must be added to the other at the same position.
        stmt.bindLong(1, value.getDbColumnId());
        stmt.bindLong(2, value.getId());
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getHttppath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHttppath());
        }
        stmt.bindLong(5, value.getCreated_at());
        stmt.bindLong(6, value.getCreated_by());
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isRefer() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getCatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubCatId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServiceId());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubHeading());
        }
        final int _tmp_2;
        _tmp_2 = value.isThirdParty() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isVoucher() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getOutboundUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOutboundUrl());
        }
        // Position 17 is the WHERE key. Because it is the bean's own dbColumnId, position 1 writes
        // back the same value, and a row can't be moved to a different key through update.
        stmt.bindLong(17, value.getDbColumnId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed; on an empty table it does nothing and raises
        // no error.
        final String _query = "DELETE FROM FooterBanners";
        return _query;
      }
    };
  }

  // The row count from handle is discarded, so a caller can't tell whether a matching row existed.
  @Override
  void delete(final FooterBannersApi.ObjectBean firstReviewWeUse) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfObjectBean.handle(firstReviewWeUse);
      // The commit is marked only after handle returns. If handle throws, endTransaction in
      // finally closes the transaction without success and the delete is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  // One bean, one transaction; with the insert-or-replace rule, a conflicting bean overwrites the
  // stored row instead of throwing.
  @Override
  public void insert(final FooterBannersApi.ObjectBean firstReviewWeUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfObjectBean.insert(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  FooterBannersApi.ObjectBean retrieve(final String id) {
    // Matches the id column, not dbColumnId. Only the first matching row is returned, and null
    // when nothing matches; a null id binds SQL NULL, and id = NULL is never true, so that case
    // also returns null.
    final String _sql = "SELECT * FROM FooterBanners WHERE id = ?";
    // A pooled query with one argument slot. It is released in finally together with the cursor,
    // so it must not be touched after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name, so the table's column order doesn't matter, but a
      // missing column throws before any row is read.
      final int _cursorIndexOfDbColumnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dbColumnId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilepath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHttppath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "httppath");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfCreatedBy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsRefer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRefer");
      final int _cursorIndexOfCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfSubHeading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfIsThirdParty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfIsVoucher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVoucher");
      final int _cursorIndexOfOutboundUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outboundUrl");
      final FooterBannersApi.ObjectBean _result;
      // moveToFirst returns false on an empty result, which is the only path that yields null.
      if(_cursor.moveToFirst()) {
        _result = new FooterBannersApi.ObjectBean();
        _result.setDbColumnId(_cursor.getInt(_cursorIndexOfDbColumnId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFilepath(_cursor.getString(_cursorIndexOfFilepath));
        _result.setHttppath(_cursor.getString(_cursorIndexOfHttppath));
        // created_at is read with getLong to match the bindLong used on write.
        _result.setCreated_at(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setCreated_by(_cursor.getInt(_cursorIndexOfCreatedBy));
        final boolean _tmpStatus;
        // Any non-zero stored value becomes true, mirroring the 1/0 encoding in the adapters.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
        _result.setStatus(_tmpStatus);
        _result.setSort(_cursor.getInt(_cursorIndexOfSort));
        final boolean _tmpIsRefer;
        _tmpIsRefer = _cursor.getInt(_cursorIndexOfIsRefer) != 0;
        _result.setRefer(_tmpIsRefer);
        _result.setCatId(_cursor.getString(_cursorIndexOfCatId));
        _result.setSubCatId(_cursor.getString(_cursorIndexOfSubCatId));
        _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
        _result.setSubHeading(_cursor.getString(_cursorIndexOfSubHeading));
        final boolean _tmpIsThirdParty;
        _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty) != 0;
        _result.setThirdParty(_tmpIsThirdParty);
        final boolean _tmpIsVoucher;
        _tmpIsVoucher = _cursor.getInt(_cursorIndexOfIsVoucher) != 0;
        _result.setVoucher(_tmpIsVoucher);
        _result.setOutboundUrl(_cursor.getString(_cursorIndexOfOutboundUrl));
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
  public List<FooterBannersApi.ObjectBean> retrieveAll() {
    // Rows come back in ascending dbColumnId order. An empty table yields an empty list, never
    // null.
    final String _sql = "select * from FooterBanners ORDER BY dbColumnId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbColumnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dbColumnId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilepath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHttppath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "httppath");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfCreatedBy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsRefer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRefer");
      final int _cursorIndexOfCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfSubHeading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfIsThirdParty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfIsVoucher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVoucher");
      final int _cursorIndexOfOutboundUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outboundUrl");
      // Sized from getCount so the list doesn't have to grow while rows are copied.
      final List<FooterBannersApi.ObjectBean> _result = new ArrayList<FooterBannersApi.ObjectBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final FooterBannersApi.ObjectBean _item;
        _item = new FooterBannersApi.ObjectBean();
        _item.setDbColumnId(_cursor.getInt(_cursorIndexOfDbColumnId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFilepath(_cursor.getString(_cursorIndexOfFilepath));
        _item.setHttppath(_cursor.getString(_cursorIndexOfHttppath));
        _item.setCreated_at(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setCreated_by(_cursor.getInt(_cursorIndexOfCreatedBy));
        final boolean _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
        _item.setStatus(_tmpStatus);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        final boolean _tmpIsRefer;
        _tmpIsRefer = _cursor.getInt(_cursorIndexOfIsRefer) != 0;
        _item.setRefer(_tmpIsRefer);
        _item.setCatId(_cursor.getString(_cursorIndexOfCatId));
        _item.setSubCatId(_cursor.getString(_cursorIndexOfSubCatId));
        _item.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
        _item.setSubHeading(_cursor.getString(_cursorIndexOfSubHeading));
        final boolean _tmpIsThirdParty;
        _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty) != 0;
        _item.setThirdParty(_tmpIsThirdParty);
        final boolean _tmpIsVoucher;
        _tmpIsVoucher = _cursor.getInt(_cursorIndexOfIsVoucher) != 0;
        _item.setVoucher(_tmpIsVoucher);
        _item.setOutboundUrl(_cursor.getString(_cursorIndexOfOutboundUrl));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows are matched by dbColumnId alone, and the affected-row count is discarded, so a bean with
  // no stored row changes nothing and the caller isn't told.
  @Override
  public void update(final FooterBannersApi.ObjectBean firstReviewWeUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfObjectBean.handle(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in under one transaction, so if any bean fails, the beans inserted before
  // it are rolled back too. An empty list commits an empty transaction.
  @Override
  public void insert(final List<FooterBannersApi.ObjectBean> firstReviewWeUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfObjectBean.insert(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
