/*
 * Stores and reads rows of the BestServices table through Room. Each row holds three JSON text
 * columns and is keyed by a subCategoryId string. The constructor builds an insert adapter, a
 * delete adapter, an update adapter and a shared delete-everything statement, all against the
 * given RoomDatabase. Each write method runs its adapter inside a transaction that commits only
 * after setTransactionSuccessful. Read methods take a pooled query, bind any id, walk a Cursor and
 * copy columns into BestServicesTable objects or plain strings, then close the cursor and release
 * the query in finally.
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

public final class BestServicesDao_Impl extends BestServicesDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; it is set
   * once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that conflicts with a stored row on a
   * unique key replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<BestServicesTable> __insertionAdapterOfBestServicesTable;

  private final EntityDeletionOrUpdateAdapter<BestServicesTable> __deletionAdapterOfBestServicesTable;

  private final EntityDeletionOrUpdateAdapter<BestServicesTable> __updateAdapterOfBestServicesTable;

  /**
   * Compiled once and reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BestServicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBestServicesTable = new EntityInsertionAdapter<BestServicesTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BestServices` (`subCategoryId`,`subcategoryJson`,`headingsJson`,`servicesJson`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BestServicesTable value) {
        // Each of the four text columns is bound as SQL NULL when its getter returns null, so a
        // missing value is stored as NULL rather than passed to bindString; parameter numbers
        // follow the column order in the INSERT.
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubCategoryId());
        }
        if (value.getSubcategoryJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubcategoryJson());
        }
        if (value.getHeadingsJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadingsJson());
        }
        if (value.getServicesJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServicesJson());
        }
      }
    };
    this.__deletionAdapterOfBestServicesTable = new EntityDeletionOrUpdateAdapter<BestServicesTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BestServices` WHERE `subCategoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BestServicesTable value) {
        // Only the key is bound, so the other fields of the passed row have no effect on which row
        // is deleted.
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubCategoryId());
        }
      }
    };
    this.__updateAdapterOfBestServicesTable = new EntityDeletionOrUpdateAdapter<BestServicesTable>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice, once in SET and once in WHERE, so parameter 5 must carry the same
        // subCategoryId as parameter 1; OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `BestServices` SET `subCategoryId` = ?,`subcategoryJson` = ?,`headingsJson` = ?,`servicesJson` = ? WHERE `subCategoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BestServicesTable value) {
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubCategoryId());
        }
        if (value.getSubcategoryJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubcategoryJson());
        }
        if (value.getHeadingsJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeadingsJson());
        }
        if (value.getServicesJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServicesJson());
        }
        // Fifth parameter fills the WHERE clause; an id that matches no stored row changes zero
        // rows and raises no error.
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubCategoryId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running this empties the whole table.
        final String _query = "DELETE FROM BestServices";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BestServicesTable row) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally; if it throws,
      // endTransaction rolls the write back.
      __insertionAdapterOfBestServicesTable.insert(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRows(final List<BestServicesTable> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure part way through leaves none of
      // the list stored.
      __insertionAdapterOfBestServicesTable.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final BestServicesTable row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only subCategoryId, so any object carrying the right key deletes that row.
      __deletionAdapterOfBestServicesTable.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BestServicesTable row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched on the object's current subCategoryId; when no row matches, nothing
      // changes and no error is raised.
      __updateAdapterOfBestServicesTable.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back in finally,
    // after endTransaction, so the next deleteAll can reuse it even if the delete throws.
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
  public List<BestServicesTable> retrieveAll() {
    final String _sql = "select * from BestServices";
    // Zero bind arguments; the pooled query object must be released in finally, after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied and the query has no cancellation
    // signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfSubCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfSubcategoryJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryJson");
      final int _cursorIndexOfHeadingsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headingsJson");
      final int _cursorIndexOfServicesJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "servicesJson");
      // Capacity comes from getCount, and an empty table gives an empty list, never null.
      final List<BestServicesTable> _result = new ArrayList<BestServicesTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BestServicesTable _item;
        _item = new BestServicesTable();
        final String _tmpSubCategoryId;
        // getString returns null for a NULL column, so fields stored as NULL come back as null in
        // the object.
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        _item.setSubCategoryId(_tmpSubCategoryId);
        final String _tmpSubcategoryJson;
        _tmpSubcategoryJson = _cursor.getString(_cursorIndexOfSubcategoryJson);
        _item.setSubcategoryJson(_tmpSubcategoryJson);
        final String _tmpHeadingsJson;
        _tmpHeadingsJson = _cursor.getString(_cursorIndexOfHeadingsJson);
        _item.setHeadingsJson(_tmpHeadingsJson);
        final String _tmpServicesJson;
        _tmpServicesJson = _cursor.getString(_cursorIndexOfServicesJson);
        _item.setServicesJson(_tmpServicesJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<String> retrieveSubCategories() {
    // Returns one subcategoryJson string per stored row, in no declared order, with a null entry
    // for each NULL value.
    final String _sql = "SELECT subcategoryJson FROM BestServices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 works because the SELECT names exactly one column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  BestServicesTable retrieveRow(final String subCategoryId) {
    final String _sql = "SELECT * FROM BestServices WHERE subCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL, and since = never matches NULL in SQL, such a lookup finds no
    // row and returns null.
    if (subCategoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfSubcategoryJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryJson");
      final int _cursorIndexOfHeadingsJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headingsJson");
      final int _cursorIndexOfServicesJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "servicesJson");
      final BestServicesTable _result;
      // Only the first result row is read; when there is no row the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new BestServicesTable();
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        _result.setSubCategoryId(_tmpSubCategoryId);
        final String _tmpSubcategoryJson;
        _tmpSubcategoryJson = _cursor.getString(_cursorIndexOfSubcategoryJson);
        _result.setSubcategoryJson(_tmpSubcategoryJson);
        final String _tmpHeadingsJson;
        _tmpHeadingsJson = _cursor.getString(_cursorIndexOfHeadingsJson);
        _result.setHeadingsJson(_tmpHeadingsJson);
        final String _tmpServicesJson;
        _tmpServicesJson = _cursor.getString(_cursorIndexOfServicesJson);
        _result.setServicesJson(_tmpServicesJson);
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
  String retrieveHeadings(final String subCategory) {
    // Reads just the headings JSON for one subcategory; null comes back both when no row matches
    // and when the stored value is NULL.
    final String _sql = "SELECT headingsJson FROM BestServices WHERE subCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (subCategory == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subCategory);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  String retrieveServices(final String subCategory) {
    // Reads just the services JSON for one subcategory, with the same null result for a missing
    // row or a NULL value.
    final String _sql = "SELECT servicesJson FROM BestServices WHERE subCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (subCategory == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subCategory);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
