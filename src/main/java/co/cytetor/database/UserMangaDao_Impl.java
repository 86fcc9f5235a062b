/*
 * Reads and writes `UserManga` rows in the `UserManga` table through a `RoomDatabase`. Writes go
 * through two adapters built once in the constructor, and each write runs inside its own
 * transaction. Reads acquire a pooled statement, bind the arguments, map each cursor row to a
 * `UserManga`, and close the cursor and release the statement in `finally`. `is_ltr` is stored as
 * 1 or 0, and `reading_modes` is stored as JSON text converted through `Converters`.
 */
package co.cytetor.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cytetor.databasemodels.Converters;
import co.cytetor.databasemodels.UserManga;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMangaDao_Impl implements UserMangaDao {
  // Shared by both adapters and by every query method.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserManga> __insertionAdapterOfUserManga;

  private final EntityDeletionOrUpdateAdapter<UserManga> __deletionAdapterOfUserManga;

  public UserMangaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // `INSERT OR REPLACE` means that a new row which collides with an existing row on a unique or
    // primary key replaces the old row rather than failing.
    this.__insertionAdapterOfUserManga = new EntityInsertionAdapter<UserManga>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UserManga` (`user_uuid`,`manga_uuid`,`name`,`is_ltr`,`reading_modes`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserManga entity) {
        // Bind positions 1 to 5 follow the column order in the INSERT. A null field is bound as
        // SQL NULL, so `bindString` is only called with non-null text.
        if (entity.getUserUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserUuid());
        }
        if (entity.getMangaUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMangaUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The boolean is stored as an integer, so true is written as 1 and false as 0.
        final int _tmp = entity.isLtr() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // The reading-mode map is written as JSON text. If the converter returns null, the column
        // is bound as NULL.
        final String _tmp_1 = Converters.INSTANCE.mapOfStringToBooleanToJson(entity.getReadingModes());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
    // Deletes match on `user_uuid` and `manga_uuid` only, so just those two fields of the entity
    // are bound.
    this.__deletionAdapterOfUserManga = new EntityDeletionOrUpdateAdapter<UserManga>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `UserManga` WHERE `user_uuid` = ? AND `manga_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserManga entity) {
        if (entity.getUserUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserUuid());
        }
        if (entity.getMangaUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMangaUuid());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final UserManga userManga) {
    // Rejects calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // `endTransaction` in `finally` commits only if `setTransactionSuccessful` was reached. If the
    // insert throws, the change is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserManga.insert(userManga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final UserManga userManga) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows that `handle` returns is discarded, so deleting a row that does
      // not exist passes silently.
      __deletionAdapterOfUserManga.handle(userManga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final UserManga... userMangas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserManga.handleMultiple(userMangas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<UserManga> getAll() {
    // The lowercase table name still matches `UserManga`, because SQLite compares identifiers
    // without regard to case.
    final String _sql = "SELECT * FROM usermanga";
    // The statement is acquired from a pool with zero arguments and must be released in `finally`
    // so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws an
      // exception here instead of failing on each row.
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsLtr = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ltr");
      final int _cursorIndexOfReadingModes = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_modes");
      // Presized from the row count. An empty table yields an empty list, never null.
      final List<UserManga> _result = new ArrayList<UserManga>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserManga _item;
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsLtr;
        final int _tmp;
        // Any non-zero value maps to true. For example, a stored 1 becomes true and a stored 0
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsLtr);
        _tmpIsLtr = _tmp != 0;
        final Map<String, Boolean> _tmpReadingModes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadingModes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReadingModes);
        }
        // The stored JSON is turned back into the map. A NULL column is passed to the converter as
        // null, and the converter decides the result.
        _tmpReadingModes = Converters.INSTANCE.jsonToMapOfStringToBoolean(_tmp_1);
        _item = new UserManga(_tmpUserUuid,_tmpMangaUuid,_tmpName,_tmpIsLtr,_tmpReadingModes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<UserManga> getAllByUserUuid(@NonNull final String userUuid) {
    final String _sql = "SELECT * FROM usermanga WHERE user_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // `userUuid` is declared non-null, yet a null value is still bound as NULL. In SQL, `user_uuid
    // = NULL` never matches, so that call returns an empty list.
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsLtr = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ltr");
      final int _cursorIndexOfReadingModes = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_modes");
      final List<UserManga> _result = new ArrayList<UserManga>(_cursor.getCount());
      // Each matching row becomes one `UserManga`, decoded the same way as in `getAll`.
      while (_cursor.moveToNext()) {
        final UserManga _item;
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsLtr;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLtr);
        _tmpIsLtr = _tmp != 0;
        final Map<String, Boolean> _tmpReadingModes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadingModes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReadingModes);
        }
        _tmpReadingModes = Converters.INSTANCE.jsonToMapOfStringToBoolean(_tmp_1);
        _item = new UserManga(_tmpUserUuid,_tmpMangaUuid,_tmpName,_tmpIsLtr,_tmpReadingModes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public UserManga getByUserUuidAndMangaUuid(@NonNull final String userUuid,
      @NonNull final String mangaUuid) {
    // The two placeholders are bound in order, `userUuid` at index 1 and `mangaUuid` at index 2.
    final String _sql = "SELECT * FROM usermanga WHERE user_uuid = ? AND manga_uuid = ?";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsLtr = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ltr");
      final int _cursorIndexOfReadingModes = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_modes");
      final UserManga _result;
      // Only the first row is read. If more than one row matches, the rest are ignored, and when
      // no row matches the method returns null.
      if (_cursor.moveToFirst()) {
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsLtr;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLtr);
        _tmpIsLtr = _tmp != 0;
        final Map<String, Boolean> _tmpReadingModes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadingModes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReadingModes);
        }
        _tmpReadingModes = Converters.INSTANCE.jsonToMapOfStringToBoolean(_tmp_1);
        _result = new UserManga(_tmpUserUuid,_tmpMangaUuid,_tmpName,_tmpIsLtr,_tmpReadingModes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because this DAO calls `Converters.INSTANCE` directly and asks the
  // database for no converter instances.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
