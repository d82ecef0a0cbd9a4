/*
 * Stores and reads Review.ObjectBean records in the Reviews SQLite table through Room, mapping
 * eight properties to columns of the same names. The constructor builds three adapters and one
 * shared statement, all tied to the database passed in, and every later call reuses them. Each
 * write method runs its statement inside a Room transaction and marks it successful only after the
 * statement returns, so an exception rolls the change back. The two read methods bind a pooled
 * query, copy cursor rows into new objects, and close the cursor and release the query in finally.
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

import dorlelor.app.com.yesmadamservices.module.home.Review;

@SuppressWarnings("ALL")
public final class ReviewsDao_Impl extends ReviewsDao {
  /**
   * The database that all adapters, statements and queries here run against; it is fixed at
   * construction and also owns the transactions.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eight properties into an INSERT OR REPLACE. A new row whose id matches an existing
   * row overwrites it instead of raising a conflict.
   */
  private final EntityInsertionAdapter<Review.ObjectBean> __insertionAdapterOfObjectBean;

  /**
   * Deletes by id alone. The object's other properties are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Review.ObjectBean> __deletionAdapterOfObjectBean;

  /**
   * Rewrites every column of the row whose id matches, using the object's current values.
   */
  private final EntityDeletionOrUpdateAdapter<Review.ObjectBean> __updateAdapterOfObjectBean;

  /**
   * One compiled DELETE for the whole table, shared across calls to deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReviewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObjectBean = new EntityInsertionAdapter<Review.ObjectBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Reviews` (`id`,`name`,`review`,`rating`,`httpPath`,`selected`,`beauticianName`,`beauticianImage`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Review.ObjectBean value) {
        // The id is bound as a long, so it never takes the null branch used for the string
        // columns.
        stmt.bindLong(1, value.getId());
        // Each string property binds SQL NULL when it is null, because bindString is not given
        // null here.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getReview() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReview());
        }
        stmt.bindLong(4, value.getRating());
        if (value.getHttpPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHttpPath());
        }
        final int _tmp;
        // The table stores the boolean as an integer: true is written as 1 and false as 0.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getBeauticianName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBeauticianName());
        }
        if (value.getBeauticianImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBeauticianImage());
        }
      }
    };
    this.__deletionAdapterOfObjectBean = new EntityDeletionOrUpdateAdapter<Review.ObjectBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reviews` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Review.ObjectBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfObjectBean = new EntityDeletionOrUpdateAdapter<Review.ObjectBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Reviews` SET `id` = ?,`name` = ?,`review` = ?,`rating` = ?,`httpPath` = ?,`selected` = ?,`beauticianName` = ?,`beauticianImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Review.ObjectBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getReview() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReview());
        }
        stmt.bindLong(4, value.getRating());
        if (value.getHttpPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHttpPath());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getBeauticianName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBeauticianName());
        }
        if (value.getBeauticianImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBeauticianImage());
        }
        // Parameter 9 feeds the WHERE clause with the same id written in the SET list, so the row
        // keeps its key. For example, an object with id 7 rewrites row 7 and no other row.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Reviews";
        return _query;
      }
    };
  }

  @Override
  void delete(final Review.ObjectBean object) {
    // Checked before the transaction begins, so a call from inside a suspending Room transaction
    // fails before any SQL runs.
    __db.assertNotSuspendingTransaction();
    // The delete counts only after setTransactionSuccessful. If handle throws, endTransaction in
    // finally rolls it back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfObjectBean.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released last in finally, so the shared
    // instance is returned even when the delete throws.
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
  public void insert(final Review.ObjectBean object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting an object whose id is already stored replaces that row
      // instead of failing.
      __insertionAdapterOfObjectBean.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  Review.ObjectBean retrieve(final String id) {
    final String _sql = "SELECT * FROM Reviews WHERE id = ?";
    // Takes a pooled query object sized for one argument. The release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since "id = NULL" is never true, the query then matches no row and
    // the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once before reading rows. A missing column makes the lookup
      // throw instead of reading the wrong field.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReview = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfHttpPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfBeauticianName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "beauticianName");
      final int _cursorIndexOfBeauticianImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "beauticianImage");
      final Review.ObjectBean _result;
      // Only the first matching row is read. An empty cursor yields null, not an empty object.
      if(_cursor.moveToFirst()) {
        _result = new Review.ObjectBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setReview(_cursor.getString(_cursorIndexOfReview));
        _result.setRating(_cursor.getInt(_cursorIndexOfRating));
        _result.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Any nonzero stored integer reads back as true, so 1 gives true and 0 gives false.
        _result.setSelected(_tmp != 0);
        _result.setBeauticianName(_cursor.getString(_cursorIndexOfBeauticianName));
        _result.setBeauticianImage(_cursor.getString(_cursorIndexOfBeauticianImage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal path and the error
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Review.ObjectBean> retrieveAll() {
    // With no ORDER BY, the order of the rows is whatever SQLite returns.
    final String _sql = "select * from Reviews";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReview = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "review");
      final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfHttpPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfBeauticianName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "beauticianName");
      final int _cursorIndexOfBeauticianImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "beauticianImage");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<Review.ObjectBean> _result = new ArrayList<Review.ObjectBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Review.ObjectBean _item;
        _item = new Review.ObjectBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setReview(_cursor.getString(_cursorIndexOfReview));
        _item.setRating(_cursor.getInt(_cursorIndexOfRating));
        _item.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.setSelected(_tmp != 0);
        _item.setBeauticianName(_cursor.getString(_cursorIndexOfBeauticianName));
        _item.setBeauticianImage(_cursor.getString(_cursorIndexOfBeauticianImage));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final Review.ObjectBean object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the object's id, nothing changes and no error is raised. A constraint
      // violation aborts the update and rolls it back.
      __updateAdapterOfObjectBean.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Review.ObjectBean> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction. If any item throws, none of the list is kept,
      // and rows it replaced stay as they were.
      __insertionAdapterOfObjectBean.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
