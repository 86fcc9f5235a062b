/*
 * Maps UserMangaChapter objects to and from rows of the UserMangaChapter table through Room. Each
 * write runs its prepared statement inside its own transaction. Each read binds its arguments into
 * a pooled query, walks the cursor and rebuilds objects column by column. Two adapters, built once
 * in the constructor, hold the insert and delete SQL and bind an object's fields to placeholders:
 * insert binds all fifteen columns, while delete binds only user_uuid and manga_chapter_uuid.
 * Lists and dates pass through Converters as text and booleans are stored as 1 or 0. The four read
 * methods repeat one row-to-object routine and differ only in the WHERE clause and in returning a
 * list or a single object.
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
import co.cytetor.databasemodels.UserMangaChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements UserMangaChapterDao against a RoomDatabase. Every method blocks the calling thread,
 * and each one asserts that it is not running inside a suspending transaction before it touches
 * the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMangaChapterDao_Impl implements UserMangaChapterDao {
  // Owns the connection and the transactions; both adapters and every query method go through it.
  private final RoomDatabase __db;

  // Prepared once and reused for every insert, so its SQL and its bind order must stay aligned
  // column for column.
  private final EntityInsertionAdapter<UserMangaChapter> __insertionAdapterOfUserMangaChapter;

  // Used here only for deletes, keyed on the two columns bound in its bind method.
  private final EntityDeletionOrUpdateAdapter<UserMangaChapter> __deletionAdapterOfUserMangaChapter;

  // Builds both adapters up front so that each later call only binds values and executes. Each
  // adapter is handed the same database passed in here.
  public UserMangaChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement uses INSERT OR REPLACE, so an object that collides with an existing row on a
    // unique constraint replaces that row instead of failing, and insert behaves as an upsert.
    this.__insertionAdapterOfUserMangaChapter = new EntityInsertionAdapter<UserMangaChapter>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions that bind uses below: user_uuid is 1,
        // order_number is 5, spreads is 6, is_new is 14 and is_upcoming is 15. Adding or
        // reordering a column means changing both this string and every index in bind.
        return "INSERT OR REPLACE INTO `UserMangaChapter` (`user_uuid`,`manga_chapter_uuid`,`manga_uuid`,`label`,`order_number`,`spreads`,`expiration_date`,`title`,`manga_volume_uuid`,`premium_release_date`,`free_release_date`,`original_published_date`,`last_updated_at`,`is_new`,`is_upcoming`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all fifteen placeholders from one object. Each nullable text field is bound as SQL
      // NULL when its getter returns null, so a null is never passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaChapter value) {
        if (value.getUserUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserUuid());
        }
        if (value.getMangaChapterUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMangaChapterUuid());
        }
        if (value.getMangaUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMangaUuid());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        // order_number is a primitive and has no null check, so it is always written as a number;
        // the int is widened to the long that bindLong takes.
        stmt.bindLong(5, value.getOrderNumber());
        // spreads, a list of lists of integers, is stored as the text that Converters produces.
        // When the converter returns null, the column gets NULL.
        final String _tmp = Converters.INSTANCE.listOfListOfNullableIntToJson(value.getSpreads());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Each of the five date columns goes through the same dateToRfc3339Json conversion and the
        // same null check, so a date is stored as whatever text that converter returns.
        final String _tmp_1 = Converters.INSTANCE.dateToRfc3339Json(value.getExpirationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        // The getter is named getMangaVolumeId, but its value lands in the manga_volume_uuid
        // column at position 9. The read methods map that column back into the same constructor
        // slot.
        if (value.getMangaVolumeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMangaVolumeId());
        }
        final String _tmp_2 = Converters.INSTANCE.dateToRfc3339Json(value.getPremiumReleaseDate());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.dateToRfc3339Json(value.getFreeReleaseDate());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.dateToRfc3339Json(value.getOriginalPublishedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = Converters.INSTANCE.dateToRfc3339Json(value.getLastUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        // Booleans become integers. A chapter with isNew true and isUpcoming false binds 1 to
        // position 14 and 0 to position 15.
        final int _tmp_6 = value.isNew() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7 = value.isUpcoming() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
      }
    };
    // The delete adapter matches rows by user_uuid and manga_chapter_uuid alone, so every other
    // field of the passed object is ignored. Two objects with the same pair delete the same row.
    this.__deletionAdapterOfUserMangaChapter = new EntityDeletionOrUpdateAdapter<UserMangaChapter>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserMangaChapter` WHERE `user_uuid` = ? AND `manga_chapter_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMangaChapter value) {
        // If either key field is null, the comparison with NULL is never true in SQL, so nothing
        // is deleted for that object.
        if (value.getUserUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserUuid());
        }
        if (value.getMangaChapterUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMangaChapterUuid());
        }
      }
    };
  }

  // Wraps the single insert in a transaction. If binding or execution throws,
  // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
  // back.
  @Override
  public void insert(final UserMangaChapter userMangaChapter) {
    // Room rejects this blocking call when the thread is inside a suspending transaction. The
    // check comes before beginTransaction, so no transaction is opened when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMangaChapter.insert(userMangaChapter);
      // Marks the transaction for commit only after the insert has returned normally; without this
      // call, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded, so every beginTransaction is paired with an
      // endTransaction.
      __db.endTransaction();
    }
  }

  // Deletes the one row whose key pair matches. A row that does not exist is not an error; the
  // statement simply affects no rows.
  @Override
  public void delete(final UserMangaChapter userMangaChapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key pair from this one object and runs the prepared delete.
      __deletionAdapterOfUserMangaChapter.handle(userMangaChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all the given objects in one transaction, so either every delete commits or, if one
  // throws, all of them are rolled back. An empty argument list opens and commits a transaction
  // that does nothing.
  @Override
  public void delete(final UserMangaChapter... userMangaChapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element, reusing the same prepared
      // statement.
      __deletionAdapterOfUserMangaChapter.handleMultiple(userMangaChapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the whole table into one in-memory list; a table of n rows yields n new objects before
  // the method returns.
  @Override
  public List<UserMangaChapter> getAll() {
    // The lowercase name refers to the same table as `UserMangaChapter` in the write SQL, because
    // SQLite table names are case-insensitive.
    final String _sql = "SELECT * FROM usermangachapter";
    // Takes a statement from Room's pool, sized for zero arguments. It must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so each row is read by
      // index. If a column is missing, getColumnIndexOrThrow throws, and the finally block still
      // closes the cursor.
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreads = CursorUtil.getColumnIndexOrThrow(_cursor, "spreads");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMangaVolumeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_volume_uuid");
      final int _cursorIndexOfPremiumReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_release_date");
      final int _cursorIndexOfFreeReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "free_release_date");
      final int _cursorIndexOfOriginalPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_published_date");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
      // The list is sized to the row count so it does not grow while filling. An empty table
      // returns an empty list, never null.
      final List<UserMangaChapter> _result = new ArrayList<UserMangaChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMangaChapter _item;
        final String _tmpUserUuid;
        // Each text column is checked with isNull first, so a NULL cell becomes a Java null
        // without depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final int _tmpOrderNumber;
        // order_number and the two flags are read with getInt and no null check, so the code
        // assumes these columns always hold a value.
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final List<List<Integer>> _tmpSpreads;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSpreads)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSpreads);
        }
        // The spreads text, or null, goes to the converter, which alone decides what a null or
        // malformed value turns into.
        _tmpSpreads = Converters.INSTANCE.jsonToListOfListOfNullableInt(_tmp);
        final Date _tmpExpirationDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        // Every date column is read as text and parsed by rfc3339JsonToDate, the counterpart of
        // the dateToRfc3339Json call used in bind.
        _tmpExpirationDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMangaVolumeId;
        if (_cursor.isNull(_cursorIndexOfMangaVolumeId)) {
          _tmpMangaVolumeId = null;
        } else {
          _tmpMangaVolumeId = _cursor.getString(_cursorIndexOfMangaVolumeId);
        }
        final Date _tmpPremiumReleaseDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPremiumReleaseDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPremiumReleaseDate);
        }
        _tmpPremiumReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_2);
        final Date _tmpFreeReleaseDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFreeReleaseDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFreeReleaseDate);
        }
        _tmpFreeReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_3);
        final Date _tmpOriginalPublishedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOriginalPublishedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOriginalPublishedDate);
        }
        _tmpOriginalPublishedDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_4);
        final Date _tmpLastUpdatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLastUpdatedAt);
        }
        _tmpLastUpdatedAt = Converters.INSTANCE.rfc3339JsonToDate(_tmp_5);
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        // A stored 1 reads as true and 0 as false; any other nonzero integer also reads as true.
        _tmpIsNew = _tmp_6 != 0;
        final boolean _tmpIsUpcoming;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpcoming);
        _tmpIsUpcoming = _tmp_7 != 0;
        // The constructor arguments follow the column order of the insert SQL. A new column needs
        // a matching argument here and in each of the other read methods.
        _item = new UserMangaChapter(_tmpUserUuid,_tmpMangaChapterUuid,_tmpMangaUuid,_tmpLabel,_tmpOrderNumber,_tmpSpreads,_tmpExpirationDate,_tmpTitle,_tmpMangaVolumeId,_tmpPremiumReleaseDate,_tmpFreeReleaseDate,_tmpOriginalPublishedDate,_tmpLastUpdatedAt,_tmpIsNew,_tmpIsUpcoming);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping a row
      // throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAll but filtered to one user. A null userUuid binds NULL, and because
  // user_uuid = NULL is never true, the result is then an empty list.
  @Override
  public List<UserMangaChapter> getAllByUserUuid(final String userUuid) {
    final String _sql = "SELECT * FROM usermangachapter WHERE user_uuid = ?";
    // The pool is asked for one argument, matching the single placeholder. Index 1 is the first
    // placeholder, since SQLite counts bind positions from 1.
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
      // From here on, the row mapping is identical to getAll, so any change to the columns must be
      // repeated in all four read methods.
      final int _cursorIndexOfUserUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uuid");
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreads = CursorUtil.getColumnIndexOrThrow(_cursor, "spreads");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMangaVolumeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_volume_uuid");
      final int _cursorIndexOfPremiumReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_release_date");
      final int _cursorIndexOfFreeReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "free_release_date");
      final int _cursorIndexOfOriginalPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_published_date");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
      final List<UserMangaChapter> _result = new ArrayList<UserMangaChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMangaChapter _item;
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final List<List<Integer>> _tmpSpreads;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSpreads)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSpreads);
        }
        _tmpSpreads = Converters.INSTANCE.jsonToListOfListOfNullableInt(_tmp);
        final Date _tmpExpirationDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMangaVolumeId;
        if (_cursor.isNull(_cursorIndexOfMangaVolumeId)) {
          _tmpMangaVolumeId = null;
        } else {
          _tmpMangaVolumeId = _cursor.getString(_cursorIndexOfMangaVolumeId);
        }
        final Date _tmpPremiumReleaseDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPremiumReleaseDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPremiumReleaseDate);
        }
        _tmpPremiumReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_2);
        final Date _tmpFreeReleaseDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFreeReleaseDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFreeReleaseDate);
        }
        _tmpFreeReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_3);
        final Date _tmpOriginalPublishedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOriginalPublishedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOriginalPublishedDate);
        }
        _tmpOriginalPublishedDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_4);
        final Date _tmpLastUpdatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLastUpdatedAt);
        }
        _tmpLastUpdatedAt = Converters.INSTANCE.rfc3339JsonToDate(_tmp_5);
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_6 != 0;
        final boolean _tmpIsUpcoming;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpcoming);
        _tmpIsUpcoming = _tmp_7 != 0;
        _item = new UserMangaChapter(_tmpUserUuid,_tmpMangaChapterUuid,_tmpMangaUuid,_tmpLabel,_tmpOrderNumber,_tmpSpreads,_tmpExpirationDate,_tmpTitle,_tmpMangaVolumeId,_tmpPremiumReleaseDate,_tmpFreeReleaseDate,_tmpOriginalPublishedDate,_tmpLastUpdatedAt,_tmpIsNew,_tmpIsUpcoming);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the rows to one user's chapters within one manga. Both arguments must match, and a
  // null in either one yields an empty list for the same NULL-comparison reason.
  @Override
  public List<UserMangaChapter> getAllByUserUuidAndMangaUuid(final String userUuid,
      final String mangaUuid) {
    final String _sql = "SELECT * FROM usermangachapter WHERE user_uuid = ? AND manga_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
    // _argIndex moves to 2 so that mangaUuid fills the second placeholder; swapping the two would
    // compare the manga id against user_uuid.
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
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreads = CursorUtil.getColumnIndexOrThrow(_cursor, "spreads");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMangaVolumeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_volume_uuid");
      final int _cursorIndexOfPremiumReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_release_date");
      final int _cursorIndexOfFreeReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "free_release_date");
      final int _cursorIndexOfOriginalPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_published_date");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
      final List<UserMangaChapter> _result = new ArrayList<UserMangaChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMangaChapter _item;
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final List<List<Integer>> _tmpSpreads;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSpreads)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSpreads);
        }
        _tmpSpreads = Converters.INSTANCE.jsonToListOfListOfNullableInt(_tmp);
        final Date _tmpExpirationDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMangaVolumeId;
        if (_cursor.isNull(_cursorIndexOfMangaVolumeId)) {
          _tmpMangaVolumeId = null;
        } else {
          _tmpMangaVolumeId = _cursor.getString(_cursorIndexOfMangaVolumeId);
        }
        final Date _tmpPremiumReleaseDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPremiumReleaseDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPremiumReleaseDate);
        }
        _tmpPremiumReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_2);
        final Date _tmpFreeReleaseDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFreeReleaseDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFreeReleaseDate);
        }
        _tmpFreeReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_3);
        final Date _tmpOriginalPublishedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOriginalPublishedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOriginalPublishedDate);
        }
        _tmpOriginalPublishedDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_4);
        final Date _tmpLastUpdatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLastUpdatedAt);
        }
        _tmpLastUpdatedAt = Converters.INSTANCE.rfc3339JsonToDate(_tmp_5);
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_6 != 0;
        final boolean _tmpIsUpcoming;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpcoming);
        _tmpIsUpcoming = _tmp_7 != 0;
        _item = new UserMangaChapter(_tmpUserUuid,_tmpMangaChapterUuid,_tmpMangaUuid,_tmpLabel,_tmpOrderNumber,_tmpSpreads,_tmpExpirationDate,_tmpTitle,_tmpMangaVolumeId,_tmpPremiumReleaseDate,_tmpFreeReleaseDate,_tmpOriginalPublishedDate,_tmpLastUpdatedAt,_tmpIsNew,_tmpIsUpcoming);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the row for a user and chapter, using the same key pair the delete adapter uses, and
  // returns null when no row matches.
  @Override
  public UserMangaChapter getByUserUuidAndMangaChapterUuid(final String userUuid,
      final String mangaChapterUuid) {
    final String _sql = "SELECT * FROM usermangachapter WHERE user_uuid = ? AND manga_chapter_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUuid);
    }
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
      final int _cursorIndexOfMangaChapterUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_chapter_uuid");
      final int _cursorIndexOfMangaUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_uuid");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfSpreads = CursorUtil.getColumnIndexOrThrow(_cursor, "spreads");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMangaVolumeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manga_volume_uuid");
      final int _cursorIndexOfPremiumReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_release_date");
      final int _cursorIndexOfFreeReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "free_release_date");
      final int _cursorIndexOfOriginalPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_published_date");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
      final UserMangaChapter _result;
      // Only the first row is mapped; if more than one row matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUserUuid;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUuid = null;
        } else {
          _tmpUserUuid = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final String _tmpMangaChapterUuid;
        if (_cursor.isNull(_cursorIndexOfMangaChapterUuid)) {
          _tmpMangaChapterUuid = null;
        } else {
          _tmpMangaChapterUuid = _cursor.getString(_cursorIndexOfMangaChapterUuid);
        }
        final String _tmpMangaUuid;
        if (_cursor.isNull(_cursorIndexOfMangaUuid)) {
          _tmpMangaUuid = null;
        } else {
          _tmpMangaUuid = _cursor.getString(_cursorIndexOfMangaUuid);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        final List<List<Integer>> _tmpSpreads;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSpreads)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSpreads);
        }
        _tmpSpreads = Converters.INSTANCE.jsonToListOfListOfNullableInt(_tmp);
        final Date _tmpExpirationDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_1);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMangaVolumeId;
        if (_cursor.isNull(_cursorIndexOfMangaVolumeId)) {
          _tmpMangaVolumeId = null;
        } else {
          _tmpMangaVolumeId = _cursor.getString(_cursorIndexOfMangaVolumeId);
        }
        final Date _tmpPremiumReleaseDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPremiumReleaseDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPremiumReleaseDate);
        }
        _tmpPremiumReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_2);
        final Date _tmpFreeReleaseDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFreeReleaseDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFreeReleaseDate);
        }
        _tmpFreeReleaseDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_3);
        final Date _tmpOriginalPublishedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOriginalPublishedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOriginalPublishedDate);
        }
        _tmpOriginalPublishedDate = Converters.INSTANCE.rfc3339JsonToDate(_tmp_4);
        final Date _tmpLastUpdatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLastUpdatedAt);
        }
        _tmpLastUpdatedAt = Converters.INSTANCE.rfc3339JsonToDate(_tmp_5);
        final boolean _tmpIsNew;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_6 != 0;
        final boolean _tmpIsUpcoming;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpcoming);
        _tmpIsUpcoming = _tmp_7 != 0;
        _result = new UserMangaChapter(_tmpUserUuid,_tmpMangaChapterUuid,_tmpMangaUuid,_tmpLabel,_tmpOrderNumber,_tmpSpreads,_tmpExpirationDate,_tmpTitle,_tmpMangaVolumeId,_tmpPremiumReleaseDate,_tmpFreeReleaseDate,_tmpOriginalPublishedDate,_tmpLastUpdatedAt,_tmpIsNew,_tmpIsUpcoming);
      } else {
        // No matching row, including when either argument is null, gives null rather than an
        // exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes for Room to supply; the mapping code reaches Converters directly
  // through its INSTANCE instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
