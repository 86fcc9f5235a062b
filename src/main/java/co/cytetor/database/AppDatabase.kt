/*
 * Declares the Room database with four entity tables, the converters for their non-primitive
 * fields, one DAO getter per table, and the auto-migrations that carry a version 1 or 2 file up to
 * version 3 one step at a time.
 */
package co.cytetor.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RenameColumn
import androidx.room.RenameTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import co.cytetor.databasemodels.Converters
import co.cytetor.databasemodels.UserManga
import co.cytetor.databasemodels.UserMangaChapter
import co.cytetor.databasemodels.UserMangaPage
import co.cytetor.databasemodels.UserMangaPurchasedIds

/**
 * Downloaded mangas, chapters, pages and purchased ids, per user. Version 2 renamed the chapter
 * column orderNumber and added the purchased volume ids table; version 3 renamed that table to
 * UserMangaPurchasedIds and added the purchased chapter ids.
 */
@Database(
    entities = [
        UserManga::class,
        UserMangaChapter::class,
        UserMangaPage::class,
        UserMangaPurchasedIds::class,
    ],
    version = 3,
    autoMigrations = [
        AutoMigration(from = 1, to = 2, spec = AppDatabase.AppAutoMigrationFrom1To2::class),
        AutoMigration(from = 2, to = 3, spec = AppDatabase.AppAutoMigrationFrom2To3::class),
    ],
)
/**
 * Room uses Converters to turn field types that SQLite lacks into column values and back.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userMangaDao(): UserMangaDao

    abstract fun userMangaChapterDao(): UserMangaChapterDao

    abstract fun userMangaPageDao(): UserMangaPageDao

    abstract fun userMangaPurchasedIdsDao(): UserMangaPurchasedIdsDao

    /**
     * Declaring the rename lets the 1 to 2 migration move the column's data instead of treating it
     * as one column dropped and another added.
     */
    @RenameColumn(tableName = "UserMangaChapter", fromColumnName = "orderNumber", toColumnName = "order_number")
    class AppAutoMigrationFrom1To2 : AutoMigrationSpec

    /**
     * The rename spec keeps existing rows when the table changes its name.
     */
    @RenameTable(fromTableName = "UserMangaPurchasedVolumeIds", toTableName = "UserMangaPurchasedIds")
    class AppAutoMigrationFrom2To3 : AutoMigrationSpec
}
