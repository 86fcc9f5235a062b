/*
 * Stores and reads UserMangaPage rows through Room. The constructor builds one insert adapter and
 * one delete adapter over the shared RoomDatabase, and each write method runs its adapter inside
 * its own transaction. Each read method runs a parameterized SELECT and rebuilds entities column
 * by column. Writes bind entity getters to numbered placeholders in the order their SQL lists the
 * columns. Reads look up each column's index by name once and then copy every row into a new
 * UserMangaPage. Each query statement is taken from Room's pool and released in a finally block,
 * after its cursor is closed.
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

import co.cytetor.databasemodels.UserMangaPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final, so no subclass can change its SQL or binding logic; every public method blocks the
 * calling thread until SQLite finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMangaPageDao_Impl implements UserMangaPageDao {
  // Database shared by both adapters and every query; all transactions and cursors go through it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<UserMangaPage> __insertionAdapterOfUserMangaPage;

  // Despite the type name, used only for deletes here.
  private final EntityDeletionOrUpdateAdapter<UserMangaPage> __deletionAdapterOfUserMangaPage;

  public UserMangaPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the SQL and the entity-to-placeholder binding; Room builds
    // the statement from createQuery and calls bind with each entity before executing it.
    this.__insertionAdapterOfUserMangaPage = new EntityInsertionAdapter<UserMangaPage>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing one on a uniqueness
        // constraint replace it instead of failing, so insert also acts as an update. Placeholders
        // 1 to 10 follow the column order listed here, and bind must use the same numbering.
        return "INSERT OR REPLACE INTO `UserMangaPage` (`user_uuid`,`manga_page_uuid`,`manga_chapter_uuid`,`order_number`,`spread_index`,`is_double_page`,`side`,`image_file_location`,`image_width`,`image_height`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaPage value) {
        // Nullable text columns bind SQL NULL explicitly, because bindString rejects null.
        if (value.getUserUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserUuid());
        }
        if (value.getMangaPageUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMangaPageUuid());
        }
        if (value.getMangaChapterUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMangaChapterUuid());
        }
        // Order number and spread index are primitives, so they are always bound as integers and
        // have no NULL case.
        stmt.bindLong(4, value.getOrderNumber());
        stmt.bindLong(5, value.getSpreadIndex());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // turn any nonzero value back into true.
        _tmp = value.isDoublePage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getSide() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSide());
        }
        if (value.getImageFileLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageFileLocation());
        }
        // Width and height are boxed Integers, so an unknown size is stored as NULL rather than 0;
        // a known value such as 800 is widened to a long for bindLong.
        if (value.getImageWidth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImageWidth());
        }
        if (value.getImageHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImageHeight());
        }
      }
    };
    this.__deletionAdapterOfUserMangaPage = new EntityDeletionOrUpdateAdapter<UserMangaPage>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on user_uuid and manga_page_uuid and ignores the other eight
        // fields of the entity, so a stale or partial copy still deletes the row.
        return "DELETE FROM `UserMangaPage` WHERE `user_uuid` = ? AND `manga_page_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaPage value) {
        // If either UUID is null, the bound NULL makes the = comparison unknown in SQL, so no row
        // is deleted.
        if (value.getUserUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserUuid());
        }
        if (value.getMangaPageUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMangaPageUuid());
        }
      }
    };
  }

  // Writes one entity inside its own transaction. If the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final UserMangaPage userMangaPage) {
    // Room guard that throws if this blocking call is made from the coroutine context of a
    // suspending transaction while this thread does not hold that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMangaPage.insert(userMangaPage);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed; it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Deletes the row that matches the entity's two UUIDs. The affected-row count that handle
  // returns is discarded, so deleting a missing row fails silently.
  @Override
  public void delete(final UserMangaPage userMangaPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMangaPage.handle(userMangaPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs every entity through the same delete statement inside one transaction, so an exception
  // part way rolls back the earlier deletes too. An empty call deletes nothing and commits an
  // empty transaction.
  @Override
  public void delete(final UserMangaPage... userMangaPages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMangaPage.handleMultiple(userMangaPages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every row with no ORDER BY, so the list order is whatever SQLite returns. An empty table
  // yields an empty list, not null.
  @Override
  public List<UserMangaPage> getAll() {
    // SQLite compares table names case-insensitively, so lowercase usermangapage reads the same
    // table the adapters write as UserMangaPage.
    final String _sql = "SELECT * FROM usermangapage";
    // Statement taken from Room's pool, declared with zero arguments; it is returned to the pool
    // by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a result set that lacks any of
      // these ten columns throws here rather than partway through a row.
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_page_uuid");
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "spread_index");
      final int _cursorIndexOfIsDoublePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_double_page");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfImageFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_location");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
      // Sized to the row count, so adding each row never makes the list grow.
      final List<UserMangaPage> _result = new ArrayList<UserMangaPage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserMangaPage _item;
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaPageUuid;
        if (_cursor.isNull(_cursorIndexOfMangaPageUuid)) {
          _tmpMangaPageUuid = null;
        } else {
          _tmpMangaPageUuid = _cursor.getString(_cursorIndexOfMangaPageUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final int _tmpOrderNumber;
        // Read without a null check, in line with the insert side, which always binds these as
        // integers.
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final int _tmpSpreadIndex;
        _tmpSpreadIndex = _cursor.getInt(_cursorIndexOfSpreadIndex);
        final boolean _tmpIsDoublePage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDoublePage);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
        // would also give true.
        _tmpIsDoublePage = _tmp != 0;
        final String _tmpSide;
        if (_cursor.isNull(_cursorIndexOfSide)) {
          _tmpSide = null;
        } else {
          _tmpSide = _cursor.getString(_cursorIndexOfSide);
        }
        final String _tmpImageFileLocation;
        if (_cursor.isNull(_cursorIndexOfImageFileLocation)) {
          _tmpImageFileLocation = null;
        } else {
          _tmpImageFileLocation = _cursor.getString(_cursorIndexOfImageFileLocation);
        }
        // Boxed so a NULL size comes back as null instead of turning into 0.
        final Integer _tmpImageWidth;
        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
          _tmpImageWidth = null;
        } else {
          _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
        }
        final Integer _tmpImageHeight;
        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
          _tmpImageHeight = null;
        } else {
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        }
        // Arguments follow the same column order as the INSERT column list, so a reordered
        // UserMangaPage constructor must be matched here.
        _item = new UserMangaPage(_tmpUserUuid,_tmpMangaPageUuid,_tmpMangaChapterUuid,_tmpOrderNumber,_tmpSpreadIndex,_tmpIsDoublePage,_tmpSide,_tmpImageFileLocation,_tmpImageWidth,_tmpImageHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every page for one user within one chapter, in no guaranteed order. A null argument
  // binds NULL, which never compares equal in SQL, so the list comes back empty.
  @Override
  public List<UserMangaPage> getAllByUserUuidAndMangaChapterUuid(final String userUuid,
      final String mangaChapterUuid) {
    final String _sql = "SELECT * FROM usermangapage WHERE user_uuid = ? AND manga_chapter_uuid = ?";
    // Two arguments are declared to match the two placeholders, which use 1-based indexes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    // Index 2 matches the second placeholder, which holds the chapter UUID.
    _argIndex = 2;
    if (mangaChapterUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaChapterUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_page_uuid");
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "spread_index");
      final int _cursorIndexOfIsDoublePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_double_page");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfImageFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_location");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
      final List<UserMangaPage> _result = new ArrayList<UserMangaPage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserMangaPage _item;
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaPageUuid;
        if (_cursor.isNull(_cursorIndexOfMangaPageUuid)) {
          _tmpMangaPageUuid = null;
        } else {
          _tmpMangaPageUuid = _cursor.getString(_cursorIndexOfMangaPageUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final int _tmpSpreadIndex;
        _tmpSpreadIndex = _cursor.getInt(_cursorIndexOfSpreadIndex);
        final boolean _tmpIsDoublePage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDoublePage);
        _tmpIsDoublePage = _tmp != 0;
        final String _tmpSide;
        if (_cursor.isNull(_cursorIndexOfSide)) {
          _tmpSide = null;
        } else {
          _tmpSide = _cursor.getString(_cursorIndexOfSide);
        }
        final String _tmpImageFileLocation;
        if (_cursor.isNull(_cursorIndexOfImageFileLocation)) {
          _tmpImageFileLocation = null;
        } else {
          _tmpImageFileLocation = _cursor.getString(_cursorIndexOfImageFileLocation);
        }
        final Integer _tmpImageWidth;
        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
          _tmpImageWidth = null;
        } else {
          _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
        }
        final Integer _tmpImageHeight;
        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
          _tmpImageHeight = null;
        } else {
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        }
        _item = new UserMangaPage(_tmpUserUuid,_tmpMangaPageUuid,_tmpMangaChapterUuid,_tmpOrderNumber,_tmpSpreadIndex,_tmpIsDoublePage,_tmpSide,_tmpImageFileLocation,_tmpImageWidth,_tmpImageHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one page for a user. Returns null when no row matches, and if several rows match only
  // the first one the cursor yields is returned.
  @Override
  public UserMangaPage getByUserUuidAndMangaPageUuid(final String userUuid,
      final String mangaPageUuid) {
    final String _sql = "SELECT * FROM usermangapage WHERE user_uuid = ? AND manga_page_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    _argIndex = 2;
    if (mangaPageUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaPageUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaPageUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_page_uuid");
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "spread_index");
      final int _cursorIndexOfIsDoublePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_double_page");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfImageFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_location");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
      final UserMangaPage _result;
      // moveToFirst is false on an empty result, which sends control to the null branch instead of
      // reading from an invalid position.
      if(_cursor.moveToFirst()) {
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaPageUuid;
        if (_cursor.isNull(_cursorIndexOfMangaPageUuid)) {
          _tmpMangaPageUuid = null;
        } else {
          _tmpMangaPageUuid = _cursor.getString(_cursorIndexOfMangaPageUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final int _tmpSpreadIndex;
        _tmpSpreadIndex = _cursor.getInt(_cursorIndexOfSpreadIndex);
        final boolean _tmpIsDoublePage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDoublePage);
        _tmpIsDoublePage = _tmp != 0;
        final String _tmpSide;
        if (_cursor.isNull(_cursorIndexOfSide)) {
          _tmpSide = null;
        } else {
          _tmpSide = _cursor.getString(_cursorIndexOfSide);
        }
        final String _tmpImageFileLocation;
        if (_cursor.isNull(_cursorIndexOfImageFileLocation)) {
          _tmpImageFileLocation = null;
        } else {
          _tmpImageFileLocation = _cursor.getString(_cursorIndexOfImageFileLocation);
        }
        final Integer _tmpImageWidth;
        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
          _tmpImageWidth = null;
        } else {
          _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
        }
        final Integer _tmpImageHeight;
        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
          _tmpImageHeight = null;
        } else {
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        }
        _result = new UserMangaPage(_tmpUserUuid,_tmpMangaPageUuid,_tmpMangaChapterUuid,_tmpOrderNumber,_tmpSpreadIndex,_tmpIsDoublePage,_tmpSide,_tmpImageFileLocation,_tmpImageWidth,_tmpImageHeight);
      } else {
        // A missing row is reported as null, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists converter classes Room must supply to this DAO; none are needed, since every column maps
  // directly to a String, int, Integer or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
