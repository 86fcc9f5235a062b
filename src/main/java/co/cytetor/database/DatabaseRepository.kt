/*
 * Writes a downloaded chapter as a group of Room rows and reads those rows back as the app's
 * manga, chapter and page models through ModelMapper, always filtered by user uuid so that each
 * user's downloads stay apart. The manga row and its purchased-ids row are written again with
 * every chapter of that manga, and this repository removes them only when the manga's last
 * downloaded chapter is deleted. The DAO queries have no ORDER BY, so every reader sorts chapters
 * and pages by orderNumber itself. Writes that touch several tables run in one transaction, and
 * page image files are deleted only after their rows are gone.
 */
package co.cytetor.database

import co.cytetor.appmodels.ImageSource
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.PurchasedIds
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.appmodels.reader.ChapterPageDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.util.Date

/**
 * The downloads kept in Room for each user: mangas, chapters, their pages (image files in app
 * storage) and purchased ids. Every call runs on the IO dispatcher.
 */
class DatabaseRepository : KoinComponent {
    /**
     * Resolved from Koin on first use, not when the repository is built.
     */
    private val appDatabase: AppDatabase by inject()

    /**
     * Stores a downloaded chapter with its manga and purchased ids. pageImageSources holds the
     * downloaded file of each page of chapterPageDetails.pages, in the same order; a page's index
     * is its order number.
     */
    suspend fun insertDownloadedChapter(
        userUuid: String,
        supportedReadingModes: SupportedReadingModes,
        userMangaInfo: UserMangaInfo,
        expirationDate: Date,
        chapterDetails: ChapterDetails,
        chapterPageDetails: ChapterPageDetails,
        pageImageSources: List<ImageSource>,
    ) = withContext(Dispatchers.IO) {
        // Both the manga row and the purchased-ids row are keyed by this uuid, together with the
        // user uuid.
        val mangaUuid = chapterDetails.manga.uuid
        // All rows of the chapter commit together or not at all. If any insert throws, for example
        // because pageImageSources has fewer entries than there are pages, the whole download is
        // rolled back.
        appDatabase.runInTransaction {
            // The manga, chapter and purchased-ids inserts use REPLACE, so downloading another
            // chapter of the same manga, or the same chapter again, overwrites the earlier row
            // with the latest name, direction and reading modes.
            appDatabase.userMangaDao().insert(
                ModelMapper.buildDbUserManga(userUuid, supportedReadingModes, chapterDetails.manga))
            // Overwritten with the user's current purchases on every chapter download, so the
            // stored ids follow the most recent download.
            appDatabase.userMangaPurchasedIdsDao().insert(
                ModelMapper.buildDbUserMangaPurchasedIds(userUuid, mangaUuid, userMangaInfo))
            appDatabase.userMangaChapterDao().insert(
                ModelMapper.buildDbUserMangaChapter(userUuid, mangaUuid, expirationDate, chapterDetails, chapterPageDetails))
            // The list index becomes the page's order number and also picks its file. For example,
            // the third page gets index 2 and pageImageSources[2].
            chapterPageDetails.pages.forEachIndexed { index, page ->
                appDatabase.userMangaPageDao().insert(
                    ModelMapper.buildDbUserMangaPage(userUuid, chapterDetails.chapter.uuid, index, pageImageSources[index], page))
            }
        }
    }

    /**
     * Each downloaded manga with its downloaded chapters in order.
     */
    suspend fun downloadedMangaToChaptersMap(userUuid: String): Map<Manga, List<Chapter>> = withContext(Dispatchers.IO) {
        // The chapters are grouped once in memory instead of being queried per manga. A chapter
        // whose manga has no row is never looked up, so it is left out of the result.
        val chaptersByMangaUuid = appDatabase.userMangaChapterDao().getAllByUserUuid(userUuid).groupBy { it.mangaUuid }
        // A manga row with no chapters still appears, paired with an empty list.
        appDatabase.userMangaDao().getAllByUserUuid(userUuid).associate { userManga ->
            ModelMapper.buildAppManga(userManga) to
                    (chaptersByMangaUuid[userManga.mangaUuid] ?: emptyList())
                        .sortedBy { it.orderNumber }
                        .map { ModelMapper.buildAppMangaChapter(it) }
        }
    }

    /**
     * Downloaded chapters of one manga, in order.
     */
    suspend fun downloadedChapters(userUuid: String, mangaUuid: String): List<Chapter> = withContext(Dispatchers.IO) {
        // Sorted ascending by orderNumber, so a chapter with order 1 comes before one with order
        // 3.
        appDatabase.userMangaChapterDao().getAllByUserUuidAndMangaUuid(userUuid, mangaUuid)
            .sortedBy { it.orderNumber }
            .map { ModelMapper.buildAppMangaChapter(it) }
    }

    /**
     * Keyed by manga uuid, with one entry for each purchased-ids row the user has.
     */
    suspend fun downloadedMangaIdToPurchasedIdsMap(userUuid: String): Map<String, PurchasedIds> = withContext(Dispatchers.IO) {
        appDatabase.userMangaPurchasedIdsDao().getAllByUserUuid(userUuid)
            .associate { it.mangaUuid to PurchasedIds(it.purchasedVolumeIds, it.purchasedChapterIds) }
    }

    /**
     * Null when no purchased-ids row exists for this user and manga.
     */
    suspend fun purchasedIds(userUuid: String, mangaUuid: String): PurchasedIds? = withContext(Dispatchers.IO) {
        appDatabase.userMangaPurchasedIdsDao().getByUserUuidAndMangaUuid(userUuid, mangaUuid)
            ?.let { PurchasedIds(it.purchasedVolumeIds, it.purchasedChapterIds) }
    }

    /**
     * Null when the manga has no downloaded row for this user.
     */
    suspend fun supportedReadingModes(userUuid: String, mangaUuid: String): SupportedReadingModes? = withContext(Dispatchers.IO) {
        appDatabase.userMangaDao().getByUserUuidAndMangaUuid(userUuid, mangaUuid)
            ?.let { ModelMapper.buildAppSupportedReadingModes(it) }
    }

    /**
     * Null when the chapter is not downloaded.
     */
    suspend fun downloadedChapterDetails(userUuid: String, mangaChapterUuid: String): ChapterDetails? = withContext(Dispatchers.IO) {
        // The chapter row is looked up first because it holds the manga uuid needed to find the
        // manga row.
        val userMangaChapter = appDatabase.userMangaChapterDao().getByUserUuidAndMangaChapterUuid(userUuid, mangaChapterUuid)
        val userManga = userMangaChapter?.let { appDatabase.userMangaDao().getByUserUuidAndMangaUuid(userUuid, it.mangaUuid) }
        // Both rows are needed: a chapter whose manga row is missing also gives null.
        if (userMangaChapter == null || userManga == null) null
        else ModelMapper.buildAppMangaChapterDetails(userManga, userMangaChapter)
    }

    /**
     * The chapter's pages in order, each image pointing at its downloaded file. Null when the
     * chapter is not downloaded.
     */
    suspend fun downloadedChapterPageDetails(userUuid: String, mangaChapterUuid: String): ChapterPageDetails? = withContext(Dispatchers.IO) {
        // The pages are sorted by the orderNumber that insertDownloadedChapter took from the list
        // index, which restores the downloaded order.
        appDatabase.userMangaChapterDao().getByUserUuidAndMangaChapterUuid(userUuid, mangaChapterUuid)?.let { userMangaChapter ->
            ModelMapper.buildAppMangaChapterPageDetails(
                userMangaChapter,
                appDatabase.userMangaPageDao().getAllByUserUuidAndMangaChapterUuid(userUuid, mangaChapterUuid).sortedBy { it.orderNumber })
        }
    }

    /**
     * Deletes the chapter's rows and page image files. A manga left with no downloaded chapter is
     * deleted with its purchased ids.
     */
    suspend fun deleteChapterDownload(userUuid: String, mangaUuid: String, mangaChapterUuid: String) = withContext(Dispatchers.IO) {
        // Read before the rows are deleted, because these rows hold the file paths that are
        // removed at the end.
        val userMangaPages = appDatabase.userMangaPageDao().getAllByUserUuidAndMangaChapterUuid(userUuid, mangaChapterUuid)
        appDatabase.runInTransaction {
            // The spread turns the list into the vararg delete. An empty list deletes nothing.
            appDatabase.userMangaPageDao().delete(*userMangaPages.toTypedArray())
            appDatabase.userMangaChapterDao().getByUserUuidAndMangaChapterUuid(userUuid, mangaChapterUuid)
                ?.let { appDatabase.userMangaChapterDao().delete(it) }
            // Runs inside the transaction after the chapter delete, so the chapter just removed is
            // no longer counted. With one chapter left, this sees an empty list and removes the
            // manga.
            if (appDatabase.userMangaChapterDao().getAllByUserUuidAndMangaUuid(userUuid, mangaUuid).isEmpty()) {
                appDatabase.userMangaDao().getByUserUuidAndMangaUuid(userUuid, mangaUuid)
                    ?.let { appDatabase.userMangaDao().delete(it) }
                appDatabase.userMangaPurchasedIdsDao().getByUserUuidAndMangaUuid(userUuid, mangaUuid)
                    ?.let { appDatabase.userMangaPurchasedIdsDao().delete(it) }
            }
        }
        // Runs only after the transaction has returned. If the transaction throws, the files stay
        // on disk along with their rows.
        userMangaPages.forEach { File(it.imageFileLocation).delete() }
    }
}
