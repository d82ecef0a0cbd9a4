/*
 * Implements NotificationsDao on Room by saving and loading NotificationTable objects in the
 * Notifications table, one column for each of its 14 fields. The constructor builds the insert,
 * delete and update adapters and a shared delete-all statement, and every later call reuses them
 * against the same database. Writes run inside a transaction that is marked successful only after
 * the statement completes, so an exception rolls it back. Reads bind a pooled query, map each
 * cursor row through column indexes looked up once, and always close the cursor and release the
 * query.
 */
package dorlelor.app.com.yesmadamservices.storage.database.notification;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class NotificationsDao_Impl extends NotificationsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationTable> __insertionAdapterOfNotificationTable;

  private final EntityDeletionOrUpdateAdapter<NotificationTable> __deletionAdapterOfNotificationTable;

  private final EntityDeletionOrUpdateAdapter<NotificationTable> __updateAdapterOfNotificationTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationTable = new EntityInsertionAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Notifications` (`id`,`title`,`message`,`type`,`imageUrl`,`description`,`orderId`,`catId`,`subCatId`,`serviceId`,`isReferToFriend`,`subHeading`,`timeStamp`,`newNotification`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        // Unlike the Reviews id, this id is a string and may be null, so it goes through the same
        // null check as the other text columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrderId());
        }
        if (value.getCatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubCatId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getServiceId());
        }
        if (value.getIsReferToFriend() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsReferToFriend());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubHeading());
        }
        // The timestamp is bound as a long, keeping the full range that retrieveAll sorts on.
        stmt.bindLong(13, value.getTimeStamp());
        final int _tmp;
        // Converts the boolean to 1 or 0 because SQLite has no boolean storage type.
        _tmp = value.isNewNotification() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__deletionAdapterOfNotificationTable = new EntityDeletionOrUpdateAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only. A notification with a null id binds NULL and deletes
        // nothing.
        return "DELETE FROM `Notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNotificationTable = new EntityDeletionOrUpdateAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT raises an error on a constraint violation. Inside update's transaction,
        // that error also rolls back the rest of the write.
        return "UPDATE OR ABORT `Notifications` SET `id` = ?,`title` = ?,`message` = ?,`type` = ?,`imageUrl` = ?,`description` = ?,`orderId` = ?,`catId` = ?,`subCatId` = ?,`serviceId` = ?,`isReferToFriend` = ?,`subHeading` = ?,`timeStamp` = ?,`newNotification` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrderId());
        }
        if (value.getCatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCatId());
        }
        if (value.getSubCatId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubCatId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getServiceId());
        }
        if (value.getIsReferToFriend() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsReferToFriend());
        }
        if (value.getSubHeading() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubHeading());
        }
        stmt.bindLong(13, value.getTimeStamp());
        final int _tmp;
        _tmp = value.isNewNotification() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // The 15th parameter repeats the id for the WHERE clause. A null id binds NULL here too,
        // so the update matches no row and silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every notification row without a WHERE clause. The compiled statement is reused
        // through acquire and release.
        final String _query = "DELETE FROM Notifications";
        return _query;
      }
    };
  }

  @Override
  public void delete(final NotificationTable notification) {
    // Runs before the transaction opens, so a misuse is reported before any SQL executes.
    __db.assertNotSuspendingTransaction();
    // The row is removed only once setTransactionSuccessful runs. If handle throws, endTransaction
    // rolls the delete back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationTable.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after endTransaction, so the next deleteAll can
    // reuse the same compiled statement even if this one failed.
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
  public void insert(final NotificationTable notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE overwrites any stored notification that conflicts on a key, for example
      // the same id arriving a second time, instead of throwing.
      __insertionAdapterOfNotificationTable.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  NotificationTable retrieve(final String id) {
    final String _sql = "SELECT * FROM Notifications WHERE id = ?";
    // Acquires a pooled query with one argument slot. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since "id = NULL" is never true, no row is found and null is
    // returned.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // All 14 column indexes are resolved once up front. If any column is missing from the
      // result, the lookup throws.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfIsReferToFriend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReferToFriend");
      final int _cursorIndexOfSubHeading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfNewNotification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newNotification");
      final NotificationTable _result;
      // Only the first row is mapped. An empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = new NotificationTable();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        _result.setCatId(_cursor.getString(_cursorIndexOfCatId));
        _result.setSubCatId(_cursor.getString(_cursorIndexOfSubCatId));
        _result.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
        _result.setIsReferToFriend(_cursor.getString(_cursorIndexOfIsReferToFriend));
        _result.setSubHeading(_cursor.getString(_cursorIndexOfSubHeading));
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewNotification);
        // Any nonzero value in the column maps to true.
        _result.setNewNotification(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query also happens when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationTable> retrieveAll() {
    // Newest first by timeStamp: stored values 100, 300 and 200 come back in the order 300, 200,
    // 100.
    final String _sql = "select * from Notifications order by timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfSubCatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCatId");
      final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfIsReferToFriend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReferToFriend");
      final int _cursorIndexOfSubHeading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subHeading");
      final int _cursorIndexOfTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfNewNotification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newNotification");
      // Presized to the row count. With no notifications the method returns an empty list, not
      // null.
      final List<NotificationTable> _result = new ArrayList<NotificationTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationTable _item;
        _item = new NotificationTable();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        _item.setCatId(_cursor.getString(_cursorIndexOfCatId));
        _item.setSubCatId(_cursor.getString(_cursorIndexOfSubCatId));
        _item.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
        _item.setIsReferToFriend(_cursor.getString(_cursorIndexOfIsReferToFriend));
        _item.setSubHeading(_cursor.getString(_cursorIndexOfSubHeading));
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewNotification);
        _item.setNewNotification(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final NotificationTable notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id and rewrites all 14 columns from the object. If no row has that id, nothing
      // changes.
      __updateAdapterOfNotificationTable.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Package-private, so only code in this package can insert a batch.
   */
  @Override
  void insert(final List<NotificationTable> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is inserted under one transaction. A failure on any item rolls back the whole
      // batch, including replacements already made within it.
      __insertionAdapterOfNotificationTable.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
