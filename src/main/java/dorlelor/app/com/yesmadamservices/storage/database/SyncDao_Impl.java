/*
 * Implements SyncDao over the `Sync` table, whose columns are title, date and hubId, and matches
 * rows by title. Insert, update and delete each run a prepared statement inside a transaction that
 * is marked successful only after the statement returns, so a call that throws leaves the table
 * unchanged. Reads run a query and map each cursor row into a new SyncTable. They close the cursor
 * and release the query in finally. Every method first asserts that it is not inside a suspending
 * transaction.
 */
package dorlelor.app.com.yesmadamservices.storage.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SyncDao_Impl extends SyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncTable> __insertionAdapterOfSyncTable;

  private final EntityDeletionOrUpdateAdapter<SyncTable> __deletionAdapterOfSyncTable;

  private final EntityDeletionOrUpdateAdapter<SyncTable> __updateAdapterOfSyncTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncTable = new EntityInsertionAdapter<SyncTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row clashing with a uniqueness constraint is replaced by the new
        // one instead of causing an error.
        return "INSERT OR REPLACE INTO `Sync` (`title`,`date`,`hubId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncTable value) {
        // A null title is bound as SQL NULL. Because `title = NULL` is never true, such a row can
        // later be neither deleted, updated nor retrieved by title.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        // date is a primitive long, so it is always bound; a SyncTable whose date was never set
        // stores 0.
        stmt.bindLong(2, value.getDate());
        if (value.getHubId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHubId());
        }
      }
    };
    this.__deletionAdapterOfSyncTable = new EntityDeletionOrUpdateAdapter<SyncTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Sync` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncTable value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
      }
    };
    this.__updateAdapterOfSyncTable = new EntityDeletionOrUpdateAdapter<SyncTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so the outer transaction is never marked
        // successful and is rolled back.
        return "UPDATE OR ABORT `Sync` SET `title` = ?,`date` = ?,`hubId` = ? WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncTable value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        stmt.bindLong(2, value.getDate());
        if (value.getHubId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHubId());
        }
        // Parameter 4 is the WHERE key and reuses the object's own title. Update can therefore
        // change date and hubId but cannot move a row to a new title.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
      }
    };
    // One statement object is shared across calls; deleteAll acquires it and must release it
    // afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Sync";
        return _query;
      }
    };
  }

  @Override
  void delete(final SyncTable syncTable) {
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncTable.handle(syncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so that the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final SyncTable syncTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncTable.insert(syncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyncTable retrieve(final String title) {
    final String _sql = "SELECT * FROM Sync WHERE title = ?";
    // Acquires a pooled query with one argument slot; the finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the result lacks the column instead of returning an index
      // that would read the wrong data.
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfHubId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hubId");
      final SyncTable _result;
      // Only the first matching row is read. With no match the method returns null, for example
      // retrieve(HOME_BANNERS) before any banners row has been inserted.
      if(_cursor.moveToFirst()) {
        _result = new SyncTable();
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpHubId;
        _tmpHubId = _cursor.getString(_cursorIndexOfHubId);
        _result.setHubId(_tmpHubId);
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
  public List<SyncTable> retrieveAll() {
    final String _sql = "select * from Sync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfHubId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hubId");
      // Capacity comes from the row count; an empty table gives an empty list, never null.
      final List<SyncTable> _result = new ArrayList<SyncTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncTable _item;
        _item = new SyncTable();
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpHubId;
        _tmpHubId = _cursor.getString(_cursorIndexOfHubId);
        _item.setHubId(_tmpHubId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final SyncTable syncTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncTable.handle(syncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SyncTable> syncTableList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure partway through writes none of them.
      __insertionAdapterOfSyncTable.insert(syncTableList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
