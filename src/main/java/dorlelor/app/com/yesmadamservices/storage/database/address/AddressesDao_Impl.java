/*
 * Implements AddressesDao against an Addresses table in a RoomDatabase. Writes go through three
 * statement holders built once in the constructor. An insertion adapter and an update adapter both
 * flatten an Address and its nested GeoCodeBean into twenty columns in one fixed order, and a
 * shared DELETE statement clears the table. Each write runs in its own transaction. Reads take a
 * pooled query, resolve every column index by name, and copy each cursor row into a fresh Address,
 * building the geo code only when one of its four columns holds a value. Cursors and pooled
 * queries are always given back in finally blocks.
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

import dorlelor.app.com.yesmadamservices.module.address.Address;

/**
 * Every public method blocks on the database and passes the database's runtime exceptions to the
 * caller; none of them hands work to another thread.
 */
@SuppressWarnings("unchecked")
public final class AddressesDao_Impl extends AddressesDao {
  /**
   * The database that every statement, query and transaction in this class runs against; it is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE keyed on the server's address id, so a refreshed list overwrites the rows it
   * already has.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  /**
   * Runs one UPDATE per Address, matched by id; it changes nothing when the id has no row, so it
   * cannot be used to add an address.
   */
  private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

  /**
   * Holds the single compiled DELETE so that repeated deleteAll calls reuse it; each use must
   * acquire it and hand it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the three write holders; each holder supplies its SQL
   * through createQuery, and values are bound on each call through bind.
   */
  public AddressesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: position n in bind must fill the nth column
        // named here. Adding or reordering a column means changing both places together, and the
        // update statement uses the same order.
        return "INSERT OR REPLACE INTO `Addresses` (`id`,`user_id`,`country`,`address`,`address1`,`city`,`state`,`name`,`pincode`,`landmark`,`status`,`isDefault`,`distance`,`hub_id`,`created_at`,`updated_at`,`formattedAddress`,`lat`,`lng`,`placeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Address in the list on the same compiled statement; all twenty positions
      // are bound every time, so no value from the previous address can carry over into the next
      // row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // The geo code is stored in four columns of its own; a null geo code leaves all four NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        // Each text field is checked for null and bound as SQL NULL instead of being passed to
        // bindString, so a null field reads back as null rather than as an empty string.
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress1());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPincode());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLandmark());
        }
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true, so
        // status true is written as 1 and reads back as true.
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIsDefault() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // distance and hub_id go in through bindLong and come back through getInt, so only values
        // that fit in an int survive the round trip unchanged.
        stmt.bindLong(13, value.getDistance());
        stmt.bindLong(14, value.getHub_id());
        // Both timestamps are longs on the way in and out with no unit change: a value of 1700
        // held by Address is stored as 1700 and read back as 1700.
        stmt.bindLong(15, value.getCreated_at());
        stmt.bindLong(16, value.getUpdated_at());
        // The nested object is read once. When it is present, each of its four text fields gets
        // the same null check as the flat fields, so a geo code with only lat and lng set stores
        // NULL in formattedAddress and placeId.
        final Address.GeoCodeBean _tmpGeoCode = value.getGeoCode();
        if(_tmpGeoCode != null) {
          if (_tmpGeoCode.getFormattedAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpGeoCode.getFormattedAddress());
          }
          if (_tmpGeoCode.getLat() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpGeoCode.getLat());
          }
          if (_tmpGeoCode.getLng() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeoCode.getLng());
          }
          if (_tmpGeoCode.getPlaceId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpGeoCode.getPlaceId());
          }
        } else {
          // A geo code whose four fields are all null also produces four NULLs, so on reading both
          // cases come back as a null geo code.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Update side of the same mapping: positions 1 to 20 are bound exactly as the insert binds
    // them, and one extra position selects the row.
    this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement. id is both set and
        // matched with the same value, so the row's key never changes through this path.
        return "UPDATE OR ABORT `Addresses` SET `id` = ?,`user_id` = ?,`country` = ?,`address` = ?,`address1` = ?,`city` = ?,`state` = ?,`name` = ?,`pincode` = ?,`landmark` = ?,`status` = ?,`isDefault` = ?,`distance` = ?,`hub_id` = ?,`created_at` = ?,`updated_at` = ?,`formattedAddress` = ?,`lat` = ?,`lng` = ?,`placeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUser_id());
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress1());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPincode());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLandmark());
        }
        final int _tmp;
        _tmp = value.isStatus() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIsDefault() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getDistance());
        stmt.bindLong(14, value.getHub_id());
        stmt.bindLong(15, value.getCreated_at());
        stmt.bindLong(16, value.getUpdated_at());
        final Address.GeoCodeBean _tmpGeoCode = value.getGeoCode();
        if(_tmpGeoCode != null) {
          if (_tmpGeoCode.getFormattedAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpGeoCode.getFormattedAddress());
          }
          if (_tmpGeoCode.getLat() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpGeoCode.getLat());
          }
          if (_tmpGeoCode.getLng() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpGeoCode.getLng());
          }
          if (_tmpGeoCode.getPlaceId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpGeoCode.getPlaceId());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Position 21 feeds the WHERE clause and repeats the id from position 1, so an Address
        // whose id has no row updates nothing instead of failing.
        stmt.bindLong(21, value.getId());
      }
    };
    // Shared rather than rebuilt on each call, because the statement takes no arguments and is
    // identical every time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Addresses";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so if any row fails nothing from the list is kept;
   * an empty list commits an empty transaction and changes nothing.
   */
  @Override
  public void insert(List<Address> addresses) {
    // Room's guard, which throws if this blocking call is made from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(addresses);
      // Reached only when every row was written; skipping it on an exception is what makes
      // endTransaction roll the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed: it commits when marked successful and
      // rolls back otherwise, and without this the transaction would stay open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with this Address's id inside its own transaction. The
   * count of changed rows that the adapter returns is dropped, so a caller cannot tell an update
   * of one row from an update of none.
   */
  @Override
  public void update(Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 21 positions through the bind above and runs the UPDATE once.
      __updateAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement inside a transaction; on a table that is already empty it
   * simply commits with nothing removed.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, so the statement is
    // not handed to another caller while this delete is still using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so even a failed delete gives the
      // statement back for reuse.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row into a new list in whatever order SQLite returns them. SELECT * has no ORDER
   * BY, so callers must not rely on any order, and an empty table yields an empty list, never
   * null.
   */
  @Override
  public List<Address> retrieveAll() {
    final String _sql = "SELECT * FROM Addresses";
    // The query object comes from Room's pool with zero argument slots and must go back through
    // release once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null ask for the cursor as it is, with no copy and no cancellation signal,
    // which is why this method closes the cursor itself.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once before the loop and throws if the column is missing,
      // so the mapping does not depend on the table's physical column order.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPincode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfLandmark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHubId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfFormattedAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      // Sized from the row count up front; the loop then fills it from the first row onward.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final Address _item;
        // Each row gets its own fresh Address filled through setters one column at a time, so no
        // two list entries share an object.
        _item = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUserId);
        final String _tmpCountry;
        // getString keeps NULL as null, so a text column that the writers bound as NULL reads back
        // as null.
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _item.setAddress1(_tmpAddress1);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPincode(_tmpPincode);
        final String _tmpLandmark;
        _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        _item.setLandmark(_tmpLandmark);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // Any value other than 0 counts as true, so a stored 1, or any other nonzero number, gives
        // status true.
        _tmpStatus = _tmp != 0;
        _item.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _item.setIsDefault(_tmpIsDefault);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpHubId;
        _tmpHubId = _cursor.getInt(_cursorIndexOfHubId);
        _item.setHub_id(_tmpHubId);
        final long _tmpCreatedAt;
        // Read with getLong, matching the bindLong the writers used for the same column.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdated_at(_tmpUpdatedAt);
        final Address.GeoCodeBean _tmpGeoCode;
        // A geo code is built when at least one of its four columns is not NULL; only all four
        // NULL gives null. For example, formattedAddress NULL with lat and lng set still yields a
        // GeoCodeBean, with formattedAddress null inside it.
        if (! (_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        } else {
          _tmpGeoCode = null;
        }
        // setGeoCode is called on both branches, so every Address read here carries either a
        // filled GeoCodeBean or an explicit null.
        _item.setGeoCode(_tmpGeoCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, because the pooled query can be handed
      // to another call as soon as release runs.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Copies the first row whose id matches, using the same column mapping as retrieveAll.
   */
  @Override
  public Address findAddressById(String id) {
    // The text id is compared with the integer id column; SQLite converts it to a number first,
    // so "12" finds the row with id 12.
    final String _sql = "SELECT * FROM Addresses WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and id = NULL is never true in SQL, so a null id always
    // leads to a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPincode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfLandmark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHubId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfFormattedAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final Address _result;
      // moveToFirst decides the outcome: it is false on an empty cursor, which leads to the null
      // branch below, and when it is true only the first row is read even if several rows matched.
      if(_cursor.moveToFirst()) {
        _result = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUserId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _result.setPincode(_tmpPincode);
        final String _tmpLandmark;
        _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        _result.setLandmark(_tmpLandmark);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _result.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _result.setIsDefault(_tmpIsDefault);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final int _tmpHubId;
        _tmpHubId = _cursor.getInt(_cursorIndexOfHubId);
        _result.setHub_id(_tmpHubId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdated_at(_tmpUpdatedAt);
        final Address.GeoCodeBean _tmpGeoCode;
        // The same geo code rule as in retrieveAll applies: any one of the four columns holding a
        // value is enough to build the object.
        if (! (_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        } else {
          _tmpGeoCode = null;
        }
        _result.setGeoCode(_tmpGeoCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the Address flagged as default, with the same column mapping as the other lookups.
   */
  @Override
  public Address getDefaultAddress() {
    // The flag is bound as 1 (true); with several rows marked default only the first is read.
    final String _sql = "SELECT * FROM Addresses WHERE isDefault = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, 1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPincode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfLandmark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHubId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfFormattedAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formattedAddress");
      final int _cursorIndexOfLat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPlaceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final Address _result;
      // With no row flagged as default, including when the table is empty, there is no first row
      // and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Address();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUserId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _result.setPincode(_tmpPincode);
        final String _tmpLandmark;
        _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        _result.setLandmark(_tmpLandmark);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp != 0;
        _result.setStatus(_tmpStatus);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        _result.setIsDefault(_tmpIsDefault);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final int _tmpHubId;
        _tmpHubId = _cursor.getInt(_cursorIndexOfHubId);
        _result.setHub_id(_tmpHubId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdated_at(_tmpUpdatedAt);
        final Address.GeoCodeBean _tmpGeoCode;
        if (! (_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfPlaceId))) {
          _tmpGeoCode = new Address.GeoCodeBean();
          final String _tmpFormattedAddress;
          _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          _tmpGeoCode.setFormattedAddress(_tmpFormattedAddress);
          final String _tmpLat;
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
          _tmpGeoCode.setLat(_tmpLat);
          final String _tmpLng;
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
          _tmpGeoCode.setLng(_tmpLng);
          final String _tmpPlaceId;
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
          _tmpGeoCode.setPlaceId(_tmpPlaceId);
        } else {
          _tmpGeoCode = null;
        }
        _result.setGeoCode(_tmpGeoCode);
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
