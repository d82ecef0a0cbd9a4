/*
 * Stores RecommendedServicesTable rows, each an integer id plus a json string, in the
 * RecommendedServices table. The constructor prepares insert-or-replace, delete-by-id,
 * update-by-id and delete-all statements once. Each write method runs one of them inside its own
 * transaction and commits only if the statement returns without throwing. The two reads copy the
 * id and json columns of the selected rows into new table objects and leave the json text unparsed
 * for callers.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedServicesDao_Impl extends RecommendedServicesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecommendedServicesTable> __insertionAdapterOfRecommendedServicesTable;

  private final EntityDeletionOrUpdateAdapter<RecommendedServicesTable> __deletionAdapterOfRecommendedServicesTable;

  private final EntityDeletionOrUpdateAdapter<RecommendedServicesTable> __updateAdapterOfRecommendedServicesTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecommendedServicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedServicesTable = new EntityInsertionAdapter<RecommendedServicesTable>(__db) {
      @Override
      public String createQuery() {
        // Unlike the footer banner insert, id is bound as-is with no nullif, so an id of 0 is
        // stored as 0. A row that conflicts with an existing one replaces it instead of failing.
        return "INSERT OR REPLACE INTO `RecommendedServices` (`id`,`json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedServicesTable value) {
        stmt.bindLong(1, value.getId());
        // A null json is stored as SQL NULL and comes back as null from getString on read.
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
      }
    };
    this.__deletionAdapterOfRecommendedServicesTable = new EntityDeletionOrUpdateAdapter<RecommendedServicesTable>(__db) {
      @Override
      public String createQuery() {
        // Only id is matched; the json value plays no part in deletion.
        return "DELETE FROM `RecommendedServices` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedServicesTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecommendedServicesTable = new EntityDeletionOrUpdateAdapter<RecommendedServicesTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint failure, which leaves the surrounding transaction
        // uncommitted. An id matching no row simply changes nothing.
        return "UPDATE OR ABORT `RecommendedServices` SET `id` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedServicesTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
        // The WHERE key is bound from the same id used in the SET, so update can replace json but
        // can never change a row's id.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecommendedServices";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecommendedServicesTable firstReviewWeUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendedServicesTable.insert(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final RecommendedServicesTable firstReviewWeUse) {
    // The deleted-row count from handle is dropped, so the caller can't tell whether the id
    // existed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecommendedServicesTable.handle(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete throws.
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
  RecommendedServicesTable retrieve(final String id) {
    // Returns the first row whose id equals the given string, or null when none does; a null
    // argument binds NULL, which matches no row.
    final String _sql = "SELECT * FROM RecommendedServices WHERE id = ?";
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
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final RecommendedServicesTable _result;
      // moveToFirst fails only on an empty result, which is the one case that returns null.
      if(_cursor.moveToFirst()) {
        _result = new RecommendedServicesTable();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setJson(_cursor.getString(_cursorIndexOfJson));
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
  public List<RecommendedServicesTable> retrieveAll() {
    // There is no ORDER BY, so callers must not rely on row order. An empty table gives an empty
    // list, not null.
    final String _sql = "select * from RecommendedServices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      // Capacity comes from getCount so the list is sized once before the copy loop.
      final List<RecommendedServicesTable> _result = new ArrayList<RecommendedServicesTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecommendedServicesTable _item;
        _item = new RecommendedServicesTable();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setJson(_cursor.getString(_cursorIndexOfJson));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final RecommendedServicesTable firstReviewWeUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecommendedServicesTable.handle(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecommendedServicesTable> firstReviewWeUse) {
    // One transaction covers the whole list, so a failure on any element also undoes the elements
    // inserted before it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendedServicesTable.insert(firstReviewWeUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
