/*
 * Implements ServicesDao on a Room database. The constructor builds four reusable statements:
 * insert-or-replace, delete by id, update by id, and delete all. Each write method runs one of
 * them inside its own transaction and commits only if the statement finished without throwing.
 * Reads run a SELECT, copy each cursor row into a new ServiceTable through its setters, and free
 * the cursor and query in a finally block. Bind positions follow the column order in the SQL
 * strings, while reads look columns up by name, so a new field must be added to both.
 */
package dorlelor.app.com.yesmadamservices.storage.database.service;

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
public final class ServicesDao_Impl extends ServicesDao {
  /**
   * Shared by every adapter and statement built in the constructor, and by the read methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServiceTable> __insertionAdapterOfServiceTable;

  private final EntityDeletionOrUpdateAdapter<ServiceTable> __deletionAdapterOfServiceTable;

  private final EntityDeletionOrUpdateAdapter<ServiceTable> __updateAdapterOfServiceTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that breaks a uniqueness constraint of the table replaces the
    // existing row instead of causing an error.
    this.__insertionAdapterOfServiceTable = new EntityInsertionAdapter<ServiceTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Services` (`id`,`categoryId`,`subCategoryId`,`quantity`,`selectedQuantity`,`serviceQuantity`,`productSelectedQuantity`,`servicesAsJson`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubCategoryId());
        }
        // quantity is a primitive int, so it is bound directly with no null check.
        stmt.bindLong(4, value.getQuantity());
        if (value.getSelectedQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelectedQuantity());
        }
        if (value.getServiceQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceQuantity());
        }
        if (value.getProductSelectedQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductSelectedQuantity());
        }
        if (value.getServicesAsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServicesAsJson());
        }
      }
    };
    // Matches on id alone, so the other fields of the passed object make no difference to which
    // row is removed.
    this.__deletionAdapterOfServiceTable = new EntityDeletionOrUpdateAdapter<ServiceTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Services` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTable value) {
        // A null id binds NULL, and `id = NULL` matches no row in SQL, so nothing is deleted in
        // that case.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfServiceTable = new EntityDeletionOrUpdateAdapter<ServiceTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, and the
        // caller's transaction is then rolled back.
        return "UPDATE OR ABORT `Services` SET `id` = ?,`categoryId` = ?,`subCategoryId` = ?,`quantity` = ?,`selectedQuantity` = ?,`serviceQuantity` = ?,`productSelectedQuantity` = ?,`servicesAsJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubCategoryId());
        }
        stmt.bindLong(4, value.getQuantity());
        if (value.getSelectedQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelectedQuantity());
        }
        if (value.getServiceQuantity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceQuantity());
        }
        if (value.getProductSelectedQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductSelectedQuantity());
        }
        if (value.getServicesAsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServicesAsJson());
        }
        // Parameter 9 is the WHERE id and takes the same value as parameter 1, so the id is
        // rewritten to itself and this update cannot move a row to a new id.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    // One statement object reused across deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Services";
        return _query;
      }
    };
  }

  @Override
  public void delete(final ServiceTable service) {
    // Room's check that this blocking call is not made while a coroutine transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so a missing row goes
      // unnoticed.
      __deletionAdapterOfServiceTable.handle(service);
      // If handle throws, this is skipped and endTransaction in finally rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back to its pool even on failure.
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

  /**
   * Single-row insert in its own transaction; the row id that the adapter could report is not
   * returned.
   */
  @Override
  public void insert(final ServiceTable service) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceTable.insert(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  ServiceTable retrieve(final String id) {
    final String _sql = "SELECT * FROM Services WHERE id = ?";
    // The 1 is the number of bind arguments the pooled query must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; `id = NULL` is never true, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null means no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Looks each column up by name and throws if it is missing, so a schema change shows up here
      // rather than as wrong data.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfSubCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSelectedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selectedQuantity");
      final int _cursorIndexOfServiceQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceQuantity");
      final int _cursorIndexOfProductSelectedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productSelectedQuantity");
      final int _cursorIndexOfServicesAsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "servicesAsJson");
      final ServiceTable _result;
      // Only the first row is read; with no row the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ServiceTable();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _result.setSubCategoryId(_cursor.getString(_cursorIndexOfSubCategoryId));
        _result.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _result.setSelectedQuantity(_cursor.getString(_cursorIndexOfSelectedQuantity));
        _result.setServiceQuantity(_cursor.getString(_cursorIndexOfServiceQuantity));
        _result.setProductSelectedQuantity(_cursor.getString(_cursorIndexOfProductSelectedQuantity));
        _result.setServicesAsJson(_cursor.getString(_cursorIndexOfServicesAsJson));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in both outcomes, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServiceTable> retrieveAll() {
    final String _sql = "SELECT * FROM Services";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfSubCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSelectedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selectedQuantity");
      final int _cursorIndexOfServiceQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceQuantity");
      final int _cursorIndexOfProductSelectedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productSelectedQuantity");
      final int _cursorIndexOfServicesAsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "servicesAsJson");
      // Sized from the row count up front; an empty table gives an empty list, never null.
      final List<ServiceTable> _result = new ArrayList<ServiceTable>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one.
      while(_cursor.moveToNext()) {
        final ServiceTable _item;
        _item = new ServiceTable();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setSubCategoryId(_cursor.getString(_cursorIndexOfSubCategoryId));
        _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _item.setSelectedQuantity(_cursor.getString(_cursorIndexOfSelectedQuantity));
        _item.setServiceQuantity(_cursor.getString(_cursorIndexOfServiceQuantity));
        _item.setProductSelectedQuantity(_cursor.getString(_cursorIndexOfProductSelectedQuantity));
        _item.setServicesAsJson(_cursor.getString(_cursorIndexOfServicesAsJson));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  void update(final ServiceTable service) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has this id, the update changes 0 rows and still commits without error.
      __updateAdapterOfServiceTable.handle(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(final List<ServiceTable> service) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceTable.insert(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
