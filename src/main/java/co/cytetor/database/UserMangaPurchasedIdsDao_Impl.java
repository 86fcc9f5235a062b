/*
 * Stores two lists of purchased IDs per user and manga through Room. On write, the insert adapter
 * turns each List<String> into one string with Converters.listOfStringToJson and binds it as text.
 * On read, each query passes the stored text back through Converters.jsonToListOfString while
 * rebuilding UserMangaPurchasedIds. Each write runs in its own transaction, and deletes match on
 * user_uuid and manga_uuid only. Every query releases its pooled statement and closes its cursor
 * in finally.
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
import co.cytetor.databasemodels.UserMangaPurchasedIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method runs synchronously on the caller's thread against the shared database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMangaPurchasedIdsDao_Impl implements UserMangaPurchasedIdsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserMangaPurchasedIds> __insertionAdapterOfUserMangaPurchasedIds;

  private final EntityDeletionOrUpdateAdapter<UserMangaPurchasedIds> __deletionAdapterOfUserMangaPurchasedIds;

  public UserMangaPurchasedIdsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMangaPurchasedIds = new EntityInsertionAdapter<UserMangaPurchasedIds>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a conflicting insert into a replacement, so inserting again
        // overwrites both stored lists as a whole rather than merging them. Placeholder numbers
        // follow this column order.
        return "INSERT OR REPLACE INTO `UserMangaPurchasedIds` (`user_uuid`,`manga_uuid`,`purchased_volume_ids`,`purchased_chapter_ids`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaPurchasedIds value) {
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
        // The converter's result, not the list itself, decides NULL: a null return binds SQL NULL,
        // and any other string is stored as text in column 3.
        final String _tmp;
        _tmp = Converters.INSTANCE.listOfStringToJson(value.getPurchasedVolumeIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Same conversion for chapter IDs into placeholder 4; each list's result is null-checked
        // on its own.
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.listOfStringToJson(value.getPurchasedChapterIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfUserMangaPurchasedIds = new EntityDeletionOrUpdateAdapter<UserMangaPurchasedIds>(__db) {
      @Override
      public String createQuery() {
        // Delete ignores both ID lists; only the user and manga UUIDs select the row.
        return "DELETE FROM `UserMangaPurchasedIds` WHERE `user_uuid` = ? AND `manga_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaPurchasedIds value) {
        // A null UUID binds NULL, and NULL = NULL is not true in SQL, so such a delete removes
        // nothing.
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

  // Inserts or replaces in its own transaction. Because the converters run inside bind, an
  // exception from them or from the adapter skips setTransactionSuccessful, so nothing is written.
  @Override
  public void insert(final UserMangaPurchasedIds userMangaPurchasedIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMangaPurchasedIds.insert(userMangaPurchasedIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one row; the deleted-row count is discarded, so a missing row goes unnoticed.
  @Override
  public void delete(final UserMangaPurchasedIds userMangaPurchasedIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMangaPurchasedIds.handle(userMangaPurchasedIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all given entities in one transaction, so a failure part way rolls back the earlier
  // deletes as well.
  @Override
  public void delete(final UserMangaPurchasedIds... userMangaPurchasedIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMangaPurchasedIds.handleMultiple(userMangaPurchasedIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row with no ORDER BY, so the order is not guaranteed; each row's two list
  // columns are decoded separately by the converter.
  @Override
  public List<UserMangaPurchasedIds> getAll() {
    final String _sql = "SELECT * FROM usermangapurchasedids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfPurchasedVolumeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_volume_ids");
      final int _cursorIndexOfPurchasedChapterIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_chapter_ids");
      // Sized from the cursor's row count, so the list does not grow while being filled.
      final List<UserMangaPurchasedIds> _result = new ArrayList<UserMangaPurchasedIds>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserMangaPurchasedIds _item;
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
        // A NULL column is passed to the converter as null rather than skipped, so the loaded
        // value for a NULL list depends on jsonToListOfString.
        if (_cursor.isNull(_cursorIndexOfPurchasedVolumeIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPurchasedVolumeIds);
        }
        _tmpPurchasedVolumeIds = Converters.INSTANCE.jsonToListOfString(_tmp);
        final List<String> _tmpPurchasedChapterIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedChapterIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedChapterIds);
        }
        _tmpPurchasedChapterIds = Converters.INSTANCE.jsonToListOfString(_tmp_1);
        // The argument order user, manga, volume IDs, chapter IDs must match the
        // UserMangaPurchasedIds constructor.
        _item = new UserMangaPurchasedIds(_tmpUserUuid,_tmpMangaUuid,_tmpPurchasedVolumeIds,_tmpPurchasedChapterIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of one user's purchase rows across mangas; a null userUuid matches nothing and
  // yields an empty list.
  @Override
  public List<UserMangaPurchasedIds> getAllByUserUuid(final String userUuid) {
    final String _sql = "SELECT * FROM usermangapurchasedids WHERE user_uuid = ?";
    // One argument is declared for the single placeholder.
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
      final int _cursorIndexOfPurchasedChapterIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_chapter_ids");
      final List<UserMangaPurchasedIds> _result = new ArrayList<UserMangaPurchasedIds>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserMangaPurchasedIds _item;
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
        final List<String> _tmpPurchasedChapterIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedChapterIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedChapterIds);
        }
        _tmpPurchasedChapterIds = Converters.INSTANCE.jsonToListOfString(_tmp_1);
        _item = new UserMangaPurchasedIds(_tmpUserUuid,_tmpMangaUuid,_tmpPurchasedVolumeIds,_tmpPurchasedChapterIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row for a user and manga pair, or null when none exists; if more than one
  // row matches, only the first is read.
  @Override
  public UserMangaPurchasedIds getByUserUuidAndMangaUuid(final String userUuid,
      final String mangaUuid) {
    final String _sql = "SELECT * FROM usermangapurchasedids WHERE user_uuid = ? AND manga_uuid = ?";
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
      final int _cursorIndexOfPurchasedChapterIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_chapter_ids");
      final UserMangaPurchasedIds _result;
      // moveToFirst fails on an empty result, which leads to the null return below.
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
        final List<String> _tmpPurchasedChapterIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedChapterIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedChapterIds);
        }
        _tmpPurchasedChapterIds = Converters.INSTANCE.jsonToListOfString(_tmp_1);
        _result = new UserMangaPurchasedIds(_tmpUserUuid,_tmpMangaUuid,_tmpPurchasedVolumeIds,_tmpPurchasedChapterIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because Converters is reached through its static INSTANCE, not as an instance Room must
  // create and supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
