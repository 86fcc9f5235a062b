/*
 * Moves the schema from version 2 to 3 by rebuilding `UserMangaPurchasedVolumeIds` under the new
 * name `UserMangaPurchasedIds`, with an extra `purchased_chapter_ids` column. The rows are copied
 * into the new table before the old one is dropped, and the post-migrate hook runs last.
 */
package co.cytetor.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("ALL")
class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.AppAutoMigrationFrom2To3();

  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_UserMangaPurchasedIds` (`user_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `purchased_volume_ids` TEXT NOT NULL DEFAULT '[]', `purchased_chapter_ids` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`user_uuid`, `manga_uuid`))");
    // `purchased_chapter_ids` is not in the column list, so every copied row gets its default
    // `'[]'`. The existing volume ids are carried over unchanged.
    db.execSQL("INSERT INTO `_new_UserMangaPurchasedIds` (`user_uuid`,`purchased_volume_ids`,`manga_uuid`) SELECT `user_uuid`,`purchased_volume_ids`,`manga_uuid` FROM `UserMangaPurchasedVolumeIds`");
    db.execSQL("DROP TABLE `UserMangaPurchasedVolumeIds`");
    db.execSQL("ALTER TABLE `_new_UserMangaPurchasedIds` RENAME TO `UserMangaPurchasedIds`");
    callback.onPostMigrate(db);
  }
}
