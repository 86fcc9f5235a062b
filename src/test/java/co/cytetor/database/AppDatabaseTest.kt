/*
 * Checks that the app upgrades a database file written by hand in the version 1 layout, and that
 * the JSON Converters round-trip. The migration test uses raw SQLite to create the four version-1
 * tables with one row each, sets user_version to 1 and closes the file. It then reads everything
 * back through the DatabaseRepository from Koin, so the app opens and migrates that file. Its
 * results prove the rows survived, and the file ends at version 3. stopKoin in tearDown lets the
 * next test's application start Koin again.
 */
package co.cytetor.database

import android.database.sqlite.SQLiteDatabase
import co.cytetor.app.CytetorApplication
import co.cytetor.appmodels.manga.PurchasedIds
import co.cytetor.databasemodels.Converters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = CytetorApplication::class)
class AppDatabaseTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aVersion1DatabaseOpenedByTheAppMigratesTo3WithItsRowsKept() {
        // A fixed instant, so the expiration date read back can be compared exactly.
        val expirationDate = Date(1_900_000_000_000)
        // The app must find and open this very file, not create a new one.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("cytetor-app-database")
        // The databases folder may not exist yet in a fresh app, and SQLite cannot create a file
        // in a missing folder.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // The tables are built in the exact version-1 shapes the migrations must handle,
            // including the camel-case orderNumber column beside snake-case ones.
            execSQL("CREATE TABLE `UserManga` (`user_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `is_ltr` INTEGER NOT NULL, `reading_modes` TEXT NOT NULL, PRIMARY KEY(`user_uuid`, `manga_uuid`))")
            execSQL("CREATE TABLE `UserMangaChapter` (`user_uuid` TEXT NOT NULL, `manga_chapter_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `label` TEXT NOT NULL, `orderNumber` INTEGER NOT NULL, `spreads` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, PRIMARY KEY(`user_uuid`, `manga_chapter_uuid`))")
            execSQL("CREATE TABLE `UserMangaPage` (`user_uuid` TEXT NOT NULL, `manga_page_uuid` TEXT NOT NULL, `manga_chapter_uuid` TEXT NOT NULL, `order_number` INTEGER NOT NULL, `spread_index` INTEGER NOT NULL, `is_double_page` INTEGER NOT NULL, `side` TEXT NOT NULL, `image_file_location` TEXT NOT NULL, `image_width` INTEGER, `image_height` INTEGER, PRIMARY KEY(`user_uuid`, `manga_page_uuid`))")
            execSQL("CREATE TABLE `UserMangaPurchasedVolumeIds` (`user_uuid` TEXT NOT NULL, `manga_uuid` TEXT NOT NULL, `purchased_volume_ids` TEXT NOT NULL, PRIMARY KEY(`user_uuid`, `manga_uuid`))")
            // The JSON columns are written through the same Converters the app reads with, so the
            // migrated rows hold data in the app's own format.
            execSQL("INSERT INTO `UserManga` VALUES (?, ?, ?, ?, ?)",
                arrayOf("user", "manga", "Harbor of Lanterns", 1, Converters.mapOfStringToBooleanToJson(mapOf("vertical" to true))))
            execSQL("INSERT INTO `UserMangaChapter` VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("user", "chapter", "manga", "1", 1, Converters.listOfListOfNullableIntToJson(listOf(listOf(0, null))), Converters.dateToRfc3339Json(expirationDate)))
            execSQL("INSERT INTO `UserMangaPage` VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("user", "page", "chapter", 0, 0, 0, "left", "/pages/page.png", 320, 480))
            execSQL("INSERT INTO `UserMangaPurchasedVolumeIds` VALUES (?, ?, ?)",
                arrayOf("user", "manga", Converters.listOfStringToJson(listOf("volume"))))
            // Setting version writes SQLite's user_version, which marks this file as version 1 and
            // so triggers the migrations on open.
            version = 1
            close()
        }

        // Reads through the repository open the file in the app's way, which runs the upgrade to
        // version 3 before any query.
        val databaseRepository: DatabaseRepository = GlobalContext.get().get()
        runBlocking {
            val (manga, chapters) = databaseRepository.downloadedMangaToChaptersMap("user").entries.single()
            assertEquals("Harbor of Lanterns", manga.name)
            // The chapter's expiration date survives the migration to the millisecond.
            assertEquals(listOf("chapter" to expirationDate), chapters.map { it.uuid to it.downloadExpirationDate })
            // Version 1 stored only volume ids, so after migration the second list of PurchasedIds
            // comes back empty.
            assertEquals(mapOf("manga" to PurchasedIds(listOf("volume"), emptyList())), databaseRepository.downloadedMangaIdToPurchasedIdsMap("user"))
            assertEquals(listOf("page"), databaseRepository.downloadedChapterPageDetails("user", "chapter")!!.pages.map { it.uuid })
        }
        // Reopens the file read-only after the app is done with it; user_version must now read 3.
        assertEquals(3, SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { it.version })
    }

    @Test
    fun theConvertersRoundTrip() {
        // The instant has milliseconds, so the round trip must keep sub-second precision.
        val date = Date(1_765_000_000_123)
        assertEquals(date, Converters.rfc3339JsonToDate(Converters.dateToRfc3339Json(date)))
        assertEquals(listOf("a", "b"), Converters.jsonToListOfString(Converters.listOfStringToJson(listOf("a", "b"))))
        val spreads = listOf(listOf(0, 1), listOf(null, 2))
        assertEquals(spreads, Converters.jsonToListOfListOfNullableInt(Converters.listOfListOfNullableIntToJson(spreads)))
        val readingModes = mapOf("vertical" to true, "spread" to false)
        assertEquals(readingModes, Converters.jsonToMapOfStringToBoolean(Converters.mapOfStringToBooleanToJson(readingModes)))
        // Null encodes and decodes back to null, not to an empty value.
        assertNull(Converters.rfc3339JsonToDate(Converters.dateToRfc3339Json(null)))
        assertNull(Converters.jsonToListOfString(Converters.listOfStringToJson(null)))
    }
}
