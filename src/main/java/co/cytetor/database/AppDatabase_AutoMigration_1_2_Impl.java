/*
 * Moves the database schema from version 1 to 2. It adds the new `UserMangaPurchasedVolumeIds`
 * table and rebuilds `UserMangaChapter` with more columns. The rebuild creates a replacement
 * table, copies the old rows into it, drops the old table and renames the replacement to the old
 * name. The copy must come before the drop, or the existing chapter rows are lost. The spec's
 * post-migrate hook runs last, after the final schema is in place.
 */
package co.cytetor.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("ALL")
class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.AppAutoMigrationFrom1To2();

  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `UserMangaPurchasedVolumeIds` (`user_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `purchased_volume_ids` TEXT NOT NULL, PRIMARY KEY(`user_uuid`, `manga_uuid`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_UserMangaChapter` (`user_uuid` TEXT NOT NULL, `manga_chapter_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `label` TEXT NOT NULL, `order_number` INTEGER NOT NULL, `spreads` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `title` TEXT, `manga_volume_uuid` TEXT, `premium_release_date` TEXT DEFAULT '\"1970-01-01T00:00:00.000Z\"', `free_release_date` TEXT, `original_published_date` TEXT, `last_updated_at` TEXT, `is_new` INTEGER NOT NULL DEFAULT 0, `is_upcoming` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_uuid`, `manga_chapter_uuid`))");
    // Only the listed columns are copied, and the old `orderNumber` feeds the new `order_number`.
    // The other columns take their declared defaults: `is_new` and `is_upcoming` become 0,
    // `premium_release_date` gets its default text, and the remaining nullable columns become
    // NULL.
    db.execSQL("INSERT INTO `_new_UserMangaChapter` (`spreads`,`order_number`,`manga_chapter_uuid`,`manga_uuid`,`label`,`expiration_date`,`user_uuid`) SELECT `spreads`,`orderNumber`,`manga_chapter_uuid`,`manga_uuid`,`label`,`expiration_date`,`user_uuid` FROM `UserMangaChapter`");
    db.execSQL("DROP TABLE `UserMangaChapter`");
    db.execSQL("ALTER TABLE `_new_UserMangaChapter` RENAME TO `UserMangaChapter`");
    callback.onPostMigrate(db);
  }
}
