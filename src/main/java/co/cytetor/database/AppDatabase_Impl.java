/*
 * Implements AppDatabase for Room. It builds the SQLite open helper, whose callback creates the
 * four tables for a fresh file, checks on every open that the existing tables match the expected
 * columns, and drops them if a destructive migration happens. It also sets up the invalidation
 * tracker over the same four tables, hands Room the two auto-migrations, and creates each DAO on
 * first request, sharing that instance afterwards. Table names, column names, types, nullability
 * and defaults appear both in the create statements and in onValidateSchema. Both must stay in
 * step with the entity classes, or opening the database fails validation.
 */
package co.cytetor.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile lets the unlocked first check in userMangaDao see a DAO only after another thread has
  // fully built it.
  private volatile UserMangaDao _userMangaDao;

  private volatile UserMangaChapterDao _userMangaChapterDao;

  private volatile UserMangaPageDao _userMangaPageDao;

  private volatile UserMangaPurchasedIdsDao _userMangaPurchasedIdsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version. The identity hash passed after the delegate is
    // compared by RoomOpenHelper with the one stored in room_master_table, and a mismatch stops
    // the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key pairs user and manga, so each user keeps at most one row per manga, and
        // the same manga may appear once for each user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserManga` (`user_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `is_ltr` INTEGER NOT NULL, `reading_modes` TEXT NOT NULL, PRIMARY KEY(`user_uuid`, `manga_uuid`))");
        // Only title, the volume uuid and the date columns other than expiration_date may be null.
        // The premium_release_date default keeps the double quotes inside the stored text. is_new
        // and is_upcoming default to 0, so a row inserted without them reads as false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserMangaChapter` (`user_uuid` TEXT NOT NULL, `manga_chapter_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `label` TEXT NOT NULL, `order_number` INTEGER NOT NULL, `spreads` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `title` TEXT, `manga_volume_uuid` TEXT, `premium_release_date` TEXT DEFAULT '\"1970-01-01T00:00:00.000Z\"', `free_release_date` TEXT, `original_published_date` TEXT, `last_updated_at` TEXT, `is_new` INTEGER NOT NULL DEFAULT 0, `is_upcoming` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_uuid`, `manga_chapter_uuid`))");
        // image_width and image_height are the only nullable page columns. Pages link to their
        // chapter by manga_chapter_uuid without a foreign key, so SQLite removes no pages when a
        // chapter row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserMangaPage` (`user_uuid` TEXT NOT NULL, `manga_page_uuid` TEXT NOT NULL, `manga_chapter_uuid` TEXT NOT NULL, `order_number` INTEGER NOT NULL, `spread_index` INTEGER NOT NULL, `is_double_page` INTEGER NOT NULL, `side` TEXT NOT NULL, `image_file_location` TEXT NOT NULL, `image_width` INTEGER, `image_height` INTEGER, PRIMARY KEY(`user_uuid`, `manga_page_uuid`))");
        // Both id columns default to the text '[]' rather than NULL, which keeps them within their
        // NOT NULL rule when a row is inserted without them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserMangaPurchasedIds` (`user_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `purchased_volume_ids` TEXT NOT NULL DEFAULT '[]', `purchased_chapter_ids` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`user_uuid`, `manga_uuid`))");
        // room_master_table holds the identity hash that Room compares on later opens. INSERT OR
        // REPLACE on a fixed id keeps that table at one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27e9bdeca33ebef0b32d461ec3e133f9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every table, losing all stored data, and then tells each registered callback about
        // the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `UserManga`");
        db.execSQL("DROP TABLE IF EXISTS `UserMangaChapter`");
        db.execSQL("DROP TABLE IF EXISTS `UserMangaPage`");
        db.execSQL("DROP TABLE IF EXISTS `UserMangaPurchasedIds`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after the tables exist, and gives each
        // registered callback its onCreate.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored and the invalidation tracker is set up before the callbacks
        // run, so a callback's queries already have a ready database and change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs doing after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes the name, the SQLite type, whether it is NOT NULL, its place
        // in the primary key, and the default value as SQL text. Position 0 means the column is
        // not part of the key. Here user_uuid at 1 and manga_uuid at 2 give the order of the
        // composite key.
        final HashMap<String, TableInfo.Column> _columnsUserManga = new HashMap<String, TableInfo.Column>(5);
        _columnsUserManga.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManga.put("manga_uuid", new TableInfo.Column("manga_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManga.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManga.put("is_ltr", new TableInfo.Column("is_ltr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManga.put("reading_modes", new TableInfo.Column("reading_modes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserManga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserManga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserManga = new TableInfo("UserManga", _columnsUserManga, _foreignKeysUserManga, _indicesUserManga);
        // TableInfo.read takes the table's real shape from SQLite, so the comparison is made
        // against what is on disk.
        final TableInfo _existingUserManga = TableInfo.read(db, "UserManga");
        // equals compares columns, foreign keys and indices. On the first table that differs, the
        // method returns false with both shapes in the message and skips the remaining tables.
        if (!_infoUserManga.equals(_existingUserManga)) {
          return new RoomOpenHelper.ValidationResult(false, "UserManga(co.cytetor.databasemodels.UserManga).\n"
                  + " Expected:\n" + _infoUserManga + "\n"
                  + " Found:\n" + _existingUserManga);
        }
        // The same checks are applied to the chapter table, and its fifteen columns must match the
        // create statement one for one.
        final HashMap<String, TableInfo.Column> _columnsUserMangaChapter = new HashMap<String, TableInfo.Column>(15);
        _columnsUserMangaChapter.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("manga_chapter_uuid", new TableInfo.Column("manga_chapter_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("manga_uuid", new TableInfo.Column("manga_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("order_number", new TableInfo.Column("order_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("spreads", new TableInfo.Column("spreads", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("manga_volume_uuid", new TableInfo.Column("manga_volume_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the same SQL literal as in the create statement, quotes
        // included, so changing one without the other fails validation.
        _columnsUserMangaChapter.put("premium_release_date", new TableInfo.Column("premium_release_date", "TEXT", false, 0, "'\"1970-01-01T00:00:00.000Z\"'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("free_release_date", new TableInfo.Column("free_release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("original_published_date", new TableInfo.Column("original_published_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("last_updated_at", new TableInfo.Column("last_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaChapter.put("is_upcoming", new TableInfo.Column("is_upcoming", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMangaChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMangaChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMangaChapter = new TableInfo("UserMangaChapter", _columnsUserMangaChapter, _foreignKeysUserMangaChapter, _indicesUserMangaChapter);
        final TableInfo _existingUserMangaChapter = TableInfo.read(db, "UserMangaChapter");
        if (!_infoUserMangaChapter.equals(_existingUserMangaChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "UserMangaChapter(co.cytetor.databasemodels.UserMangaChapter).\n"
                  + " Expected:\n" + _infoUserMangaChapter + "\n"
                  + " Found:\n" + _existingUserMangaChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsUserMangaPage = new HashMap<String, TableInfo.Column>(10);
        _columnsUserMangaPage.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("manga_page_uuid", new TableInfo.Column("manga_page_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("manga_chapter_uuid", new TableInfo.Column("manga_chapter_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("order_number", new TableInfo.Column("order_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("spread_index", new TableInfo.Column("spread_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("is_double_page", new TableInfo.Column("is_double_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("side", new TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("image_file_location", new TableInfo.Column("image_file_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("image_width", new TableInfo.Column("image_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPage.put("image_height", new TableInfo.Column("image_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMangaPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMangaPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMangaPage = new TableInfo("UserMangaPage", _columnsUserMangaPage, _foreignKeysUserMangaPage, _indicesUserMangaPage);
        final TableInfo _existingUserMangaPage = TableInfo.read(db, "UserMangaPage");
        if (!_infoUserMangaPage.equals(_existingUserMangaPage)) {
          return new RoomOpenHelper.ValidationResult(false, "UserMangaPage(co.cytetor.databasemodels.UserMangaPage).\n"
                  + " Expected:\n" + _infoUserMangaPage + "\n"
                  + " Found:\n" + _existingUserMangaPage);
        }
        final HashMap<String, TableInfo.Column> _columnsUserMangaPurchasedIds = new HashMap<String, TableInfo.Column>(4);
        _columnsUserMangaPurchasedIds.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPurchasedIds.put("manga_uuid", new TableInfo.Column("manga_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as the literal '[]' text, matching the DEFAULT clause in
        // createAllTables.
        _columnsUserMangaPurchasedIds.put("purchased_volume_ids", new TableInfo.Column("purchased_volume_ids", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMangaPurchasedIds.put("purchased_chapter_ids", new TableInfo.Column("purchased_chapter_ids", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMangaPurchasedIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMangaPurchasedIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMangaPurchasedIds = new TableInfo("UserMangaPurchasedIds", _columnsUserMangaPurchasedIds, _foreignKeysUserMangaPurchasedIds, _indicesUserMangaPurchasedIds);
        final TableInfo _existingUserMangaPurchasedIds = TableInfo.read(db, "UserMangaPurchasedIds");
        if (!_infoUserMangaPurchasedIds.equals(_existingUserMangaPurchasedIds)) {
          return new RoomOpenHelper.ValidationResult(false, "UserMangaPurchasedIds(co.cytetor.databasemodels.UserMangaPurchasedIds).\n"
                  + " Expected:\n" + _infoUserMangaPurchasedIds + "\n"
                  + " Found:\n" + _existingUserMangaPurchasedIds);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "27e9bdeca33ebef0b32d461ec3e133f9");
    // The helper is built from the configured name and factory, and the Room callback above
    // decides how the file is created, migrated and checked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist here, so both maps are empty and only the four named
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserManga","UserMangaChapter","UserMangaPage","UserMangaPurchasedIds");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction. If any fails before setTransactionSuccessful,
      // endTransaction rolls back and no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserManga`");
      _db.execSQL("DELETE FROM `UserMangaChapter`");
      _db.execSQL("DELETE FROM `UserMangaPage`");
      _db.execSQL("DELETE FROM `UserMangaPurchasedIds`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes pending pages into the main file, and VACUUM then rebuilds
      // the file to return the freed space. VACUUM is skipped while an outer transaction is still
      // open, since SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The order matters, so a version 1 file runs the 1 to 2 step and then the 2 to 3 step.
    return Arrays.asList(new AppDatabase_AutoMigration_1_2_Impl(), new AppDatabase_AutoMigration_2_3_Impl());
  }

  @Override
  public UserMangaDao userMangaDao() {
    // The first check runs without the lock for speed. The second check inside synchronized makes
    // sure only one UserMangaDao_Impl is created, even when threads race.
    if (_userMangaDao != null) {
      return _userMangaDao;
    } else {
      synchronized(this) {
        if(_userMangaDao == null) {
          _userMangaDao = new UserMangaDao_Impl(this);
        }
        return _userMangaDao;
      }
    }
  }

  @Override
  public UserMangaChapterDao userMangaChapterDao() {
    // Uses the same double-checked creation as userMangaDao, for the chapter DAO.
    if (_userMangaChapterDao != null) {
      return _userMangaChapterDao;
    } else {
      synchronized(this) {
        if(_userMangaChapterDao == null) {
          _userMangaChapterDao = new UserMangaChapterDao_Impl(this);
        }
        return _userMangaChapterDao;
      }
    }
  }

  @Override
  public UserMangaPageDao userMangaPageDao() {
    // Uses the same pattern for the page DAO, so repeated calls return one shared instance.
    if (_userMangaPageDao != null) {
      return _userMangaPageDao;
    } else {
      synchronized(this) {
        if(_userMangaPageDao == null) {
          _userMangaPageDao = new UserMangaPageDao_Impl(this);
        }
        return _userMangaPageDao;
      }
    }
  }

  @Override
  public UserMangaPurchasedIdsDao userMangaPurchasedIdsDao() {
    // Uses the same pattern again, and every DAO is built around this database instance passed to
    // its constructor.
    if (_userMangaPurchasedIdsDao != null) {
      return _userMangaPurchasedIdsDao;
    } else {
      synchronized(this) {
        if(_userMangaPurchasedIdsDao == null) {
          _userMangaPurchasedIdsDao = new UserMangaPurchasedIdsDao_Impl(this);
        }
        return _userMangaPurchasedIdsDao;
      }
    }
  }
}
