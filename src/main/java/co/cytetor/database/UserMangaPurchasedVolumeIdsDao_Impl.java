/*
 * Stores and reads, for each user and manga pair, a list of purchased volume ids in the
 * UserMangaPurchasedVolumeIds table through Room. Writes go through two adapters built once in the
 * constructor: an INSERT OR REPLACE adapter that binds all three columns, and a delete adapter
 * that matches rows on user_uuid and manga_uuid only. Each write runs in its own transaction. Each
 * read binds its arguments, walks the cursor and rebuilds entities. The volume id list is stored
 * as JSON text: Converters serializes it on write and parses it on read.
 */
package co.cytetor.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cytetor.databasemodels.Converters;
import co.cytetor.databasemodels.UserMangaPurchasedVolumeIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMangaPurchasedVolumeIdsDao_Impl implements UserMangaPurchasedVolumeIdsDao {
  private final RoomDatabase __db;

  // A row that conflicts with an existing one on a unique or primary key replaces it instead of
  // raising an error, so insert also serves as an update.
  private final EntityInsertionAdapter<UserMangaPurchasedVolumeIds> __insertionAdapterOfUserMangaPurchasedVolumeIds;

  // The bind below sets only the two uuid columns, so the stored purchased_volume_ids value plays
  // no part in which row is deleted.
  private final EntityDeletionOrUpdateAdapter<UserMangaPurchasedVolumeIds> __deletionAdapterOfUserMangaPurchasedVolumeIds;

  public UserMangaPurchasedVolumeIdsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMangaPurchasedVolumeIds = new EntityInsertionAdapter<UserMangaPurchasedVolumeIds>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserMangaPurchasedVolumeIds` (`user_uuid`,`manga_uuid`,`purchased_volume_ids`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaPurchasedVolumeIds value) {
        // Positions 1 to 3 follow the column order in the INSERT text above. A null field is
        // written with bindNull rather than bindString.
        if (value.getUserUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserUuid());
        }
        if (value.getMangaUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMangaUuid());
        }
        final String _tmp;
        // The list goes into column 3 as JSON text. If the converter yields null, the column is
        // stored as SQL NULL.
        _tmp = Converters.INSTANCE.listOfStringToJson(value.getPurchasedVolumeIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUserMangaPurchasedVolumeIds = new EntityDeletionOrUpdateAdapter<UserMangaPurchasedVolumeIds>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserMangaPurchasedVolumeIds` WHERE `user_uuid` = ? AND `manga_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaPurchasedVolumeIds value) {
        if (value.getUserUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserUuid());
        }
        if (value.getMangaUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMangaUuid());
        }
      }
    };
  }

  @Override
  public void insert(final UserMangaPurchasedVolumeIds userMangaPurchasedVolumeIds) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMangaPurchasedVolumeIds.insert(userMangaPurchasedVolumeIds);
      // Marking success before endTransaction commits the insert. If the adapter throws,
      // endTransaction runs without it and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserMangaPurchasedVolumeIds userMangaPurchasedVolumeIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMangaPurchasedVolumeIds.handle(userMangaPurchasedVolumeIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserMangaPurchasedVolumeIds... userMangaPurchasedVolumeIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given entities are deleted inside this one transaction, so a failure partway rolls
      // back every deletion.
      __deletionAdapterOfUserMangaPurchasedVolumeIds.handleMultiple(userMangaPurchasedVolumeIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserMangaPurchasedVolumeIds> getAll() {
    // SQLite matches table names without regard to case, so this lowercase name reads the same
    // table the adapters write.
    final String _sql = "SELECT * FROM usermangapurchasedvolumeids";
    // The statement comes from Room's pool and must go back through release in the finally block,
    // even when the query throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and the lookup throws if a column is
      // missing from the result.
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfPurchasedVolumeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_volume_ids");
      final List<UserMangaPurchasedVolumeIds> _result = new ArrayList<UserMangaPurchasedVolumeIds>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMangaPurchasedVolumeIds _item;
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final List<String> _tmpPurchasedVolumeIds;
        final String _tmp;
        // A NULL column is passed to the converter as null rather than read as text.
        if (_cursor.isNull(_cursorIndexOfPurchasedVolumeIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPurchasedVolumeIds);
        }
        _tmpPurchasedVolumeIds = Converters.INSTANCE.jsonToListOfString(_tmp);
        _item = new UserMangaPurchasedVolumeIds(_tmpUserUuid,_tmpMangaUuid,_tmpPurchasedVolumeIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserMangaPurchasedVolumeIds> getAllByUserUuid(final String userUuid) {
    // A null userUuid is bound as NULL, and in SQL "user_uuid = NULL" is never true, so that call
    // returns an empty list.
    final String _sql = "SELECT * FROM usermangapurchasedvolumeids WHERE user_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfPurchasedVolumeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_volume_ids");
      final List<UserMangaPurchasedVolumeIds> _result = new ArrayList<UserMangaPurchasedVolumeIds>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMangaPurchasedVolumeIds _item;
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final List<String> _tmpPurchasedVolumeIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPurchasedVolumeIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPurchasedVolumeIds);
        }
        _tmpPurchasedVolumeIds = Converters.INSTANCE.jsonToListOfString(_tmp);
        _item = new UserMangaPurchasedVolumeIds(_tmpUserUuid,_tmpMangaUuid,_tmpPurchasedVolumeIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserMangaPurchasedVolumeIds getByUserUuidAndMangaUuid(final String userUuid,
      final String mangaUuid) {
    // Both arguments must match. A null in either binds NULL, so no row matches and the method
    // returns null.
    final String _sql = "SELECT * FROM usermangapurchasedvolumeids WHERE user_uuid = ? AND manga_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    _argIndex = 2;
    if (mangaUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfPurchasedVolumeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_volume_ids");
      final UserMangaPurchasedVolumeIds _result;
      // Only the first row is read. With no match the result is null, and any further matching
      // rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final List<String> _tmpPurchasedVolumeIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPurchasedVolumeIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPurchasedVolumeIds);
        }
        _tmpPurchasedVolumeIds = Converters.INSTANCE.jsonToListOfString(_tmp);
        _result = new UserMangaPurchasedVolumeIds(_tmpUserUuid,_tmpMangaUuid,_tmpPurchasedVolumeIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The DAO calls Converters through its INSTANCE directly, so it lists no converter class for
    // Room to supply.
    return Collections.emptyList();
  }
}
