/*
 * Implements the abstract address DAO on top of Room and SQLite for the `google_address` table,
 * which holds rows of address, latitude and longitude, all stored as text. The constructor builds
 * three statement adapters and one shared delete statement, and the write methods reuse them. Each
 * write runs inside its own database transaction, which is marked successful only after the
 * statement finishes. Reads bind their arguments into a pooled query, walk the cursor to build
 * `GoogleAddressTable` objects, and close the cursor and release the query in a finally block. The
 * delete, update and single-row lookup all find rows by the `address` column.
 */
package dorlelor.app.com.yesmadamservices.storage.database.address;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GoogleAddressesDao_Impl extends GoogleAddressesDao {
  /**
   * Database shared by every adapter and query here; each method opens and ends its transactions
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GoogleAddressTable> __insertionAdapterOfGoogleAddressTable;

  private final EntityDeletionOrUpdateAdapter<GoogleAddressTable> __deletionAdapterOfGoogleAddressTable;

  private final EntityDeletionOrUpdateAdapter<GoogleAddressTable> __updateAdapterOfGoogleAddressTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GoogleAddressesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an insert that clashes with a unique key removes the old row instead
    // of failing. Each null field is bound as SQL NULL, not as the text "null".
    this.__insertionAdapterOfGoogleAddressTable = new EntityInsertionAdapter<GoogleAddressTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `google_address` (`address`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoogleAddressTable value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongitude());
        }
      }
    };
    // The row to delete is matched by `address` alone. A null address binds NULL, and `address =
    // NULL` is never true in SQL, so it deletes nothing.
    this.__deletionAdapterOfGoogleAddressTable = new EntityDeletionOrUpdateAdapter<GoogleAddressTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `google_address` WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoogleAddressTable value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
      }
    };
    // The address is bound twice, as the new value in SET and as the key in WHERE. Because both
    // come from the same object, this update can change latitude and longitude but cannot rename a
    // row's address. OR ABORT makes a constraint clash throw.
    this.__updateAdapterOfGoogleAddressTable = new EntityDeletionOrUpdateAdapter<GoogleAddressTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `google_address` SET `address` = ?,`latitude` = ?,`longitude` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoogleAddressTable value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongitude());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
      }
    };
    // A single compiled statement that deleteAll borrows and hands back, so the SQL is not
    // compiled again on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GOOGLE_ADDRESS";
        return _query;
      }
    };
  }

  @Override
  public void insert(GoogleAddressTable googleAddressTable) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoogleAddressTable.insert(googleAddressTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GoogleAddressTable googleAddressTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the address and runs the delete. A missing row is not an error and simply
      // affects zero rows.
      __deletionAdapterOfGoogleAddressTable.handle(googleAddressTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(GoogleAddressTable googleAddressTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGoogleAddressTable.handle(googleAddressTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and returned only after
    // endTransaction, so it is never handed to another caller while still in use.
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
  void insert(List<GoogleAddressTable> googleAddressTables) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so if any row fails, none of the rows are
    // kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoogleAddressTable.insert(googleAddressTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  GoogleAddressTable retrieve(String address) {
    final String _sql = "SELECT * FROM GOOGLE_ADDRESS WHERE address = ?";
    // A pooled query sized for one argument. It must be released in the finally block below so it
    // can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // retrieve(null) binds NULL, which matches no row, so the method returns null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if the table lacks any of the three columns, which stops a schema
      // mismatch from silently reading the wrong data.
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final GoogleAddressTable _result;
      // Only the first matching row is used. With no match the result is null, not an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new GoogleAddressTable();
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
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
  public List<GoogleAddressTable> retrieveAll() {
    final String _sql = "SELECT * FROM GOOGLE_ADDRESS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      // There is no ORDER BY, so row order is whatever SQLite returns.
      final List<GoogleAddressTable> _result = new ArrayList<GoogleAddressTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoogleAddressTable _item;
        _item = new GoogleAddressTable();
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
