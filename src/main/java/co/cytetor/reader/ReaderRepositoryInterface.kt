/*
 * Declares every data call the reader view model makes. It loads the chapter, its pages, the
 * series' chapter list with the user's info and the supported reading modes, and it asks whether
 * the user is premium or signed in. It also saves progress and the per-series mode preference. The
 * suspending calls run in the view model's coroutine scope; the preference and sign-in calls are
 * plain functions that return at once.
 */
package co.cytetor.reader

import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.Order
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.util.Resource

/**
 * The data the reader reads: the chapter and its pages, the series' chapters and reading modes,
 * the user's reading mode preference, and the progress it sends.
 */
interface ReaderRepositoryInterface {
    /**
     * ReaderViewModel passes shouldPrioritizeLocalData as true only when the reader was opened
     * from downloads.
     */
    suspend fun chapterDetails(
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<ChapterDetails>

    suspend fun chapterPageDetails(
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<ChapterPageDetails>

    /**
     * The two results can fail independently. ReaderViewModel still opens the chapter when either
     * one is an Error, treating it as an empty list or as empty user info.
     */
    suspend fun chapterListWithUserMangaInfo(
        mangaId: String,
        order: Order,
        count: Int,
        offset: Int,
        shouldPrioritizeLocalData: Boolean,
    ): Pair<Resource<List<ChapterListItem>>, Resource<UserMangaInfo>>

    suspend fun supportedReadingModes(
        mangaId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<SupportedReadingModes>

    /**
     * The page reached in the chapter; needs a signed-in user.
     */
    suspend fun saveChapterProgress(chapterId: String, pageId: String): Resource<Unit>

    /**
     * The ReadingMode ordinal the user chose for the series, or null when none was chosen.
     */
    fun readReadingModePreference(mangaId: String): Int?

    fun writeReadingModePreference(mangaId: String, readingMode: Int)

    /**
     * Returns a plain Boolean with no error case, and ReaderViewModel keeps it for the whole
     * session.
     */
    suspend fun userIsCurrentlyPremium(shouldPrioritizeLocalData: Boolean): Boolean

    fun isSignedIn(): Boolean
}
